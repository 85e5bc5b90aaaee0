package com.sysazo.browser.home

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.sysazo.browser.AppTest
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.home.homeVPN.HomeFragmentVpn
import com.sysazo.browser.utils.AppConfigUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : AppTest() {

    private fun shownHomeScreen(): Fragment? {
        val activity = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = navHost.childFragmentManager.primaryNavigationFragment as HomeFragment
        return home.childFragmentManager.findFragmentById(R.id.container)?.takeIf { it.isResumed && it.view != null }
    }

    @Test
    fun firstRunWithoutAttributionShowsUtmHome() {
        assertTrue(shownHomeScreen() is HomeFragmentUtm)
    }

    @Test
    fun validUtmSourceWithVpnVariantShowsVpnHome() {
        remoteConfig("""{"homepage_variant_validutm": 4}""")
        BrowserApp.setValidUtmSource(app, true)
        AppConfigUtils.init(app) {}
        ShadowLooper.idleMainLooper()

        assertTrue(shownHomeScreen() is HomeFragmentVpn)
    }
}
