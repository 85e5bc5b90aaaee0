/*
 * Exercises the proxy screen against a local ProxyListServer that serves a three-entry JSON list.
 * ProxyFetcher gets the server's URL through a system property that each test sets and that is
 * cleared afterwards. Tests open the screen, wait for all three rows, lay the list out so rows
 * exist, and tap the first row's connect. They then check the saved preferences, the reward
 * dialog, how a pending interstitial is handled, and the window's ad dialog after the proxy timer.
 * Several steps finish off the main looper, so the tests poll conditions rather than rely on a
 * single idle.
 */
package com.sysazo.browser.proxy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.AppTest
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.browser.proxy.ProxyFragment
import com.sysazo.browser.dialog.RewardedInterAdDialog
import com.sysazo.browser.utils.AppConfigUtils
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.ProxyListServer

@RunWith(RobolectricTestRunner::class)
class ProxyFragmentTest : AppTest() {

    private val proxies = """[
        {"name":"Germany 1","ip":"10.0.0.1","port":3128,"login":"u","pass":"p","isBlocked":false,"priority":9,"country":"DE"},
        {"name":"Blocked","ip":"10.0.0.2","port":3128,"login":"","pass":"","isBlocked":true,"priority":1,"country":"US"},
        {"name":"France 1","ip":"10.0.0.3","port":8080,"login":"","pass":"","isBlocked":false,"priority":5,"country":"FR"}]"""
    /**
     * The JSON is written to a temp file that is deleted when the JVM exits, and ProxyListServer
     * serves it at the address url() returns.
     */
    private val server = ProxyListServer(File.createTempFile("proxies", ".json").apply {
        deleteOnExit(); writeText(proxies)
    }.toPath(), 0)

    @After
    fun stopServer() {
        // Clearing the property and closing the server keeps one test's server address from
        // reaching the next.
        System.clearProperty(ProxyFetcher.PROPERTY_SERVER_URL)
        server.close()
    }

    /** The list's rows are added 20 ms apart on the main looper. */
    private fun waitFor(condition: () -> Boolean) = waitUntil(20, condition)

    private fun BrowserActivity.openProxyScreen(): ProxyFragment {
        navigateToProxy()
        ShadowLooper.idleMainLooper()
        val fragment = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ProxyFragment
        // All three entries become rows, the blocked one included.
        waitFor { fragment.binding!!.rvProxy.adapter?.itemCount == 3 }
        return fragment
    }

    /** Lays the list out and taps the first row's connect. */
    private fun ProxyFragment.connectFirstRow() {
        val list = binding!!.rvProxy
        // A RecyclerView has no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.tvConnect).performClick()
    }

    @Test
    fun listFromTheServerConnectAppliesTheProxyAndTheSwitchResetsIt() {
        System.setProperty(ProxyFetcher.PROPERTY_SERVER_URL, server.url())
        // With the rewarded proxy flag on, connect opens the reward dialog checked below.
        remoteConfig("""{"ads_rewarded_proxy": true}""")
        val window: BrowserActivity =
            Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        val fragment = window.openProxyScreen()
        fragment.connectFirstRow()
        val signal = fragment.binding!!.rvProxy.getChildAt(0).findViewById<ImageView>(R.id.ivSignal).drawable
        // The signal icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.signal_high, shadowOf(signal).createdFromResId)
        // The reward dialog's continue button: the rewarded ad does not fill, so it connects anyway.
        assertEquals(View.VISIBLE, fragment.binding!!.dialogProxy.root.visibility)
        fragment.binding!!.dialogProxy.tvContinueButton.performClick()
        val prefs = fragment.userPreferences
        // Connecting finishes asynchronously, so the test polls until the manual choice is saved
        // before reading host and port.
        waitFor { prefs.proxyChoice == ProxyChoice.MANUAL }
        assertEquals("10.0.0.1", prefs.proxyHost)
        assertEquals(3128, prefs.proxyPort)
        assertEquals(View.VISIBLE, fragment.binding!!.connectedRoot.visibility)

        // The success state comes after 3 s, timed off the main looper (launchWhenStarted).
        waitFor { fragment.binding!!.switchProxy.isChecked }
        // The reset is checked straight after unchecking, so the switch must clear the choice and
        // host synchronously.
        fragment.binding!!.switchProxy.isChecked = false
        assertEquals(ProxyChoice.NONE, prefs.proxyChoice)
        assertEquals("", prefs.proxyHost)
    }

    /** An interstitial held back by the spacing between interstitials still lets continue connect. */
    @Test
    fun continueConnectsWhenTheInterstitialIsHeldBack() {
        System.setProperty(ProxyFetcher.PROPERTY_SERVER_URL, server.url())
        remoteConfig("""{"ads_rewarded_proxy": true, "proxy_connect_inter": true}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Ads fill only for the length of this test. The finally block turns fill off, idles, and
        // clears the cached interstitial so later tests start without one.
        MobileAds.setTestFill(true)
        try {
            val window: BrowserActivity =
                Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
            val fragment = window.openProxyScreen()
            AdsWrapper.preloadInterstitial(app, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
            ShadowLooper.idleMainLooper()
            assertNotNull(AdsWrapper.getInterstitialAd())
            // Recording the last interstitial as shown just now puts the loaded ad inside the
            // spacing between interstitials.
            AppConfigUtils.setInterLastShowTime(app)

            fragment.connectFirstRow()
            fragment.binding!!.dialogProxy.tvContinueButton.performClick()
            val prefs = fragment.userPreferences
            waitFor { prefs.proxyChoice == ProxyChoice.MANUAL }
            assertEquals("10.0.0.1", prefs.proxyHost)
        } finally {
            MobileAds.setTestFill(false)
            ShadowLooper.idleMainLooper()
            AdsWrapper.resetInterstitialAd()
        }
    }

    /** An interstitial that loads while the app is in the background is not shown, and continue still connects. */
    @Test
    fun continueConnectsWhenTheInterstitialLoadsInTheBackground() {
        System.setProperty(ProxyFetcher.PROPERTY_SERVER_URL, server.url())
        remoteConfig("""{"ads_rewarded_proxy": true, "proxy_connect_inter": true}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val window: BrowserActivity =
            Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        val fragment = window.openProxyScreen()
        MobileAds.setTestFill(true)
        try {
            fragment.connectFirstRow()
            fragment.binding!!.dialogProxy.tvContinueButton.performClick()
            // The app is marked as in the background right after continue, so the interstitial
            // finishes loading while the app is not in the foreground.
            BrowserApp.instance!!.isAppInForeground = false
            ShadowLooper.idleMainLooper()
            assertEquals(View.GONE, fragment.binding!!.dialogProxy.root.visibility)
            val prefs = fragment.userPreferences
            waitFor { prefs.proxyChoice == ProxyChoice.MANUAL }
            assertEquals("10.0.0.1", prefs.proxyHost)
            // No dialog is left showing after the connect.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            // The foreground flag goes back on before fill is turned off. The idle lets queued
            // work run before the interstitial cache is reset.
            BrowserApp.instance!!.isAppInForeground = true
            MobileAds.setTestFill(false)
            ShadowLooper.idleMainLooper()
            AdsWrapper.resetInterstitialAd()
        }
    }

    /**
     * Finds the window's RewardedInterAdDialog by its simple class name as tag, and returns null
     * when no such fragment is added.
     */
    private fun BrowserActivity.adDialog() =
        supportFragmentManager.findFragmentByTag(RewardedInterAdDialog::class.java.simpleName) as RewardedInterAdDialog?

    private fun RewardedInterAdDialog.description() =
        requireDialog().findViewById<TextView>(R.id.tvDescription).text.toString()

    /**
     * For attributed users the proxy's timer, started on leaving the proxy screen, ends in
     * the window's ad dialog; "another proxy" connects one from the list and offers the ad again.
     */
    @Test
    fun afterTheProxyTimerTheWindowOffersTheAdOrAnotherProxy() {
        System.setProperty(ProxyFetcher.PROPERTY_SERVER_URL, server.url())
        // With a timer duration of 1, the dialog is absent 59 s after leaving the proxy screen and
        // present at 61 s.
        remoteConfig("""{"proxy_timer_feature_enabled": true, "proxy_timer_duration": 1, "ads_rewarded_proxy_ref": false}""")
        BrowserApp.setValidUtmSource(app, true)
        AppConfigUtils.init(app) {}
        ShadowLooper.idleMainLooper()
        val window = startWindow()
        val fragment = window.openProxyScreen()
        fragment.connectFirstRow()
        val prefs = fragment.userPreferences
        // Connecting the first row also records its country, DE for Germany 1.
        assertEquals("DE", prefs.proxyCountry)

        window.navigateToHome()
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS)
        assertNull(window.adDialog())
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val dialog = window.adDialog()!!
        assertEquals("Connecting to Default", dialog.description())

        dialog.requireDialog().findViewById<View>(R.id.tvAnotherProxyButton).performClick()
        // The old dialog is replaced rather than reused, so the test waits for a different
        // instance whose Dialog exists.
        waitFor { window.adDialog()?.takeIf { it != dialog }?.dialog != null }
        val offered = window.adDialog()!!
        val name = offered.description().removePrefix("Connecting to ")
        // Another proxy may pick either open entry, so the expected host is looked up from the
        // name shown. A blocked name is not in the map, which would yield null and fail.
        assertEquals(mapOf("Germany 1" to "10.0.0.1", "France 1" to "10.0.0.3")[name], prefs.proxyHost)
        assertEquals(ProxyChoice.MANUAL, prefs.proxyChoice)

        // The countdown ends in the ad, which does not fill here: the dialog closes, the proxy stays.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNull(window.adDialog())
        assertEquals(ProxyChoice.MANUAL, prefs.proxyChoice)
    }
}
