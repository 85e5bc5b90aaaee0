/*
 * Captures the binding's root view as a bitmap for the listener.
 */
package com.sysazo.browser.home

import com.sysazo.browser.databinding.FragmentHomeVdBinding

suspend fun updateHomeViewBitmap(vd: HomeFragmentVD, binding: FragmentHomeVdBinding) {
    // With no listener set, no bitmap is captured.
    vd.homeViewBitmapListener?.run {
        val homeViewBitmap = vd.getBitmapFromView(binding.root)
        homeViewBitmapUpdated(homeViewBitmap)
    }
}
