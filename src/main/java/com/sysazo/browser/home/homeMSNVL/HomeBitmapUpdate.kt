/*
 * Hands the root view's bitmap to homeViewBitmapListener; with no listener, getBitmapFromView is
 * never called.
 */
package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.databinding.FragmentHomeMsNvlV2Binding

suspend fun updateHomeBitmap(fragment: HomeFragmentMSNVL_V2, binding: FragmentHomeMsNvlV2Binding) {
    fragment.homeViewBitmapListener?.homeViewBitmapUpdated(fragment.getBitmapFromView(binding.root))
}
