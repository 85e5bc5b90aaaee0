package com.sysazo.browser.home

import com.sysazo.browser.BrowserApp
import com.sysazo.browser.home.homeVPN.HomeFragmentVpn
import com.sysazo.browser.utils.AppConfigUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : HomeTest() {

    @Test
    fun firstRunWithoutAttributionShowsUtmHome() {
        assertTrue(startWindow().homeScreen() is HomeFragmentUtm)
    }

    @Test
    fun validUtmSourceWithVpnVariantShowsVpnHome() {
        remoteConfig("""{"homepage_variant_validutm": 4}""")
        BrowserApp.setValidUtmSource(app, true)
        AppConfigUtils.init(app) {}
        ShadowLooper.idleMainLooper()

        assertTrue(startWindow().homeScreen() is HomeFragmentVpn)
    }
}
