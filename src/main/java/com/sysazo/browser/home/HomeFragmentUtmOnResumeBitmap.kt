/*
 * Renders the binding's root view into a bitmap for the home view listener; if no listener is set,
 * no bitmap is made.
 */
package com.sysazo.browser.home

import com.sysazo.browser.databinding.FragmentHomeUtmBinding

suspend fun HomeFragmentUtm.sendHomeViewBitmap(binding: FragmentHomeUtmBinding) {
    // send bitmap to the listener
    homeViewBitmapListener?.let {
        val bitmap = getBitmapFromView(binding.root)
        it.homeViewBitmapUpdated(bitmap)
    }
}
