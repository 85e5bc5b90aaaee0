/*
 * Renders the root view to a bitmap for the listener, and skips rendering when no listener is set.
 */
package com.sysazo.browser.home.homeVPN

import com.sysazo.browser.databinding.FragmentHomeVpnBinding

suspend fun publishHomeBitmap(vpn: HomeFragmentVpn, binding: FragmentHomeVpnBinding) {
    vpn.homeViewBitmapListener?.homeViewBitmapUpdated(
        vpn.getBitmapFromView(binding.root)
    )
}
