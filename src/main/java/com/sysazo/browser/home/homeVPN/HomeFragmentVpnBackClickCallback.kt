/*
 * Registers an always-enabled back-press callback whose handler does nothing, so back presses are
 * swallowed.
 */
package com.sysazo.browser.home.homeVPN

import androidx.activity.OnBackPressedCallback

class HomeFragmentVpnBackClickCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = Unit
}
