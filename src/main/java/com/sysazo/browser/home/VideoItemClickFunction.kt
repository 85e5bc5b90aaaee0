/*
 * Wraps a fragment instance as a one-argument function over VideoItem, forwarding each call to
 * that fragment's click listener.
 */
package com.sysazo.browser.home

import com.sysazo.browser.listvideo.ui.data.VideoItem
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [HomeFragmentUtm.itemVideoClickListener]. */
internal class VideoItemClickFunction(homeFragment: Any?) : FunctionReferenceImpl(
    1,
    homeFragment,
    HomeFragmentUtm::class.java,
    "itemVideoClickListener",
    "itemVideoClickListener(Lcom/sysazo/browser/listvideo/ui/data/VideoItem;)V",
    0
), (VideoItem) -> Any? {
    /**
     * The constructor accepts Any?, so this cast throws if the stored receiver is not a
     * HomeFragmentUtm.
     */
    override fun invoke(p1: VideoItem) = (receiver as HomeFragmentUtm).itemVideoClickListener(p1)
}
