/*
 * Click callback that forwards to the adapter listener's onCommentsClick with the position and
 * video fixed at construction.
 */
package com.sysazo.browser.listvideo.ui.home

import android.view.View

import com.sysazo.browser.listvideo.ui.data.VideoItem

internal class BannerCommentsClick(
    private val adapter: VideoLstAdapter,
    private val position: Int,
    private val video: VideoItem
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        adapter.listener.onCommentsClick(position, video)
    }
}
