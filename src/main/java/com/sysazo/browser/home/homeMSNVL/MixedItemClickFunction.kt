/*
 * Forwards each mixed-item click to the fragment's itemMixedClickListener as a one-argument
 * function object.
 */
package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.home.homeMSNVL.data.MixedItem

internal class MixedItemClickFunction(
    private val fragment: HomeFragmentMSNVL,
) : Function1<MixedItem, Unit> {
    override fun invoke(p1: MixedItem) {
        fragment.itemMixedClickListener(p1)
    }
}
