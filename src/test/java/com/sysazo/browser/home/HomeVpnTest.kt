package com.sysazo.browser.home

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.home.homeVPN.HomeFragmentVpn
import com.sysazo.browser.home.homeVPN.HomeViewModelVpn
import com.sysazo.browser.preference.UserPreferences
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeVpnTest : HomeTest() {

    private val proxies = """[{"name":"Blocked","ip":"10.0.0.1","port":8080,"login":"","pass":"","isBlocked":true,"priority":1,"country":"US"},
        {"name":"Germany","ip":"10.0.0.2","port":3128,"login":"u","pass":"p","isBlocked":false,"priority":2,"country":"DE"}]"""
    /**
     * A getter, so each use builds a new UserPreferences over the app's stored values.
     */
    private val prefs get() = UserPreferences(app)

    private fun startVpnHome() = startUtmWindow("""{"homepage_variant_validutm": 4}""")

    /** The view model the window holds for its VPN home, once it has fetched its proxy. */
    private fun BrowserActivity.vpnModel() = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[HomeViewModelVpn::class.java]
        .also { model -> waitUntil(100) { model.state.value.proxyModel != null } }

    /**
     * Moves the main looper in 100 ms steps, ten per second, so timers fire in order along the
     * way; advance(3) runs 30 steps.
     */
    private fun advance(seconds: Long) = repeat(seconds.toInt() * 10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun connectAppliesTheServersProxyAndTheTimeCountsDownAndAddTimeRunsItsAdPath() = withProxyList(proxies) {
        prefs.remainProxyTime = 90_000
        val window = startVpnHome()
        val home = window.homeScreen() as HomeFragmentVpn
        val b = home.binding!!
        // First home with no proxy chosen: the VPN sheet opens once.
        assertEquals(R.id.bottomSheetVpn, window.screen())
        // The shown flag is set as soon as the sheet opens.
        assertTrue(prefs.isProxyDialogShowed)
        window.nav.popBackStack()
        assertEquals(app.getString(R.string.remain_time_s, "00:01:30"), b.remainTimer.text.toString())
        waitUntil(100) { b.etSearchInput.hint?.toString() in trendQueries }

        // Connecting is only tried after the view model holds a proxy.
        window.vpnModel()
        b.circleConnect.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.successConnectProxyDlg, window.screen())
        // The blocked first entry is skipped, so the manual proxy is the second server.
        assertEquals(ProxyChoice.MANUAL, prefs.proxyChoice)
        assertEquals("10.0.0.2", prefs.proxyHost)
        assertEquals(R.drawable.badge_green, shadowOf(b.ivVpnCheckIcon.drawable).createdFromResId)
        // Three connected seconds take 90 s down to 87 s, shown as 00:01:27.
        advance(3)
        assertEquals(app.getString(R.string.remain_time_s, "00:01:27"), b.remainTimer.text.toString())
        window.nav.popBackStack()

        // With no ad to fill, each entry shows the loading screen for 8 s and adds no time.
        for (entry in listOf(b.addTimeFreeRoot, b.addTimeAdsRoot)) {
            entry.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(View.VISIBLE, b.includedProgress.root.visibility)
            assertEquals(View.GONE, b.scrollView.visibility)
            // Nine seconds outlast the 8 s loading screen.
            advance(9)
            assertEquals(View.GONE, b.includedProgress.root.visibility)
        }
        // From 90 000, 3 s went while connected and about 18 s over the two waits, so the total
        // stays under 80 000 only if the countdown kept running and nothing was added.
        assertTrue(prefs.remainProxyTime < 80_000)
    }

    @Test
    fun theTimeCountsDownOnlyWhileAProxyIsChosenAndRunningOutDisconnects() = withProxyList(proxies) {
        prefs.remainProxyTime = 60_000
        val window = startVpnHome()
        window.vpnModel()
        advance(3)
        // No proxy chosen yet, so three seconds take nothing off.
        assertEquals(60_000L, prefs.remainProxyTime)

        prefs.proxyChoice = ProxyChoice.MANUAL
        advance(3)
        val counted = prefs.remainProxyTime
        // With a proxy chosen, three seconds take off between 2 and 5 s, allowing for where the
        // ticks fall.
        assertTrue(counted in 55_000L..58_000L)

        prefs.proxyChoice = ProxyChoice.NONE
        advance(3)
        assertEquals(counted, prefs.remainProxyTime)

        // With 2 s left, four seconds run the time out; it stops at zero, not below, and the
        // choice drops back to NONE.
        prefs.remainProxyTime = 2_000
        prefs.proxyChoice = ProxyChoice.MANUAL
        advance(4)
        assertEquals(0L, prefs.remainProxyTime)
        assertEquals(ProxyChoice.NONE, prefs.proxyChoice)
    }
}
