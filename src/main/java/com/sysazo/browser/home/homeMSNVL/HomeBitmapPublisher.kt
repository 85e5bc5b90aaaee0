/*
 * Turns the root view into a bitmap and passes it to the fragment's bitmap listener.
 */
package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.databinding.FragmentHomeMsNvlBinding

internal class HomeBitmapPublisher(
    private val fragment: HomeFragmentMSNVL,
    private val binding: FragmentHomeMsNvlBinding,
) {
    suspend fun publish() {
        // The whole call is skipped when no listener is set, and the bitmap is then not built
        // either.
        fragment.homeViewBitmapListener?.homeViewBitmapUpdated(fragment.getBitmapFromView(binding.root))
    }
}
