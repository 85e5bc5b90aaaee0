/*
 * Checks which home screen the chooser puts in the window's home for a first run and for a valid
 * UTM source.
 */
package com.sysazo.browser.home

import com.sysazo.browser.home.homeVPN.HomeFragmentVpn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : HomeTest() {

    @Test
    fun firstRunWithoutAttributionShowsUtmHome() {
        assertTrue(startWindow().homeScreen() is HomeFragmentUtm)
    }

    /**
     * Variant 4 under homepage_variant_validutm selects the VPN home.
     */
    @Test
    fun validUtmSourceWithVpnVariantShowsVpnHome() {
        assertTrue(startUtmWindow("""{"homepage_variant_validutm": 4}""").homeScreen() is HomeFragmentVpn)
    }
}
