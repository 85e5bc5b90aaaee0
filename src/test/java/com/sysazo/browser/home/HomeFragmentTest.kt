package com.sysazo.browser.home

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.Picasso
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.home.homeVPN.HomeFragmentVpn
import com.sysazo.browser.utils.AppConfigUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Each test makes a new BrowserApp in the same class loader; BrowserApp.onCreate sets Picasso's
     * singleton, which may be set only once, so it is cleared around every test.
     */
    @Before
    fun clearPicasso() {
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        clearPicasso()
    }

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
        val app = ApplicationProvider.getApplicationContext<BrowserApp>()
        val config = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        config.writeText("""{"homepage_variant_validutm": 4}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        BrowserApp.setValidUtmSource(app, true)
        AppConfigUtils.init(app) {}
        ShadowLooper.idleMainLooper()

        assertTrue(shownHomeScreen() is HomeFragmentVpn)
    }
}
