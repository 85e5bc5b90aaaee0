/*
 * Wraps the fragment as a (MixedItem) -> Unit function, so each invocation forwards the item to
 * itemMixedClickListener.
 */
package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.home.homeMSNVL.data.MixedItem

class MixedClickListenerReference(private val receiver: HomeFragmentMSNVL_V2) : (MixedItem) -> Unit {
    override fun invoke(item: MixedItem) {
        receiver.itemMixedClickListener(item)
    }
}
