/*
 * Walks each first-run flow end to end under Robolectric. A flow is picked either by the splash,
 * from the stored source and ad type plus remote config, or by an explicit action on the intent.
 * The test then taps through the pager's pages and advances the main looper's clock so timed steps
 * can finish. Assertions read the current pager page, the preferences a page wrote and the
 * window's final nav destination. Remote config and the BrowserApp source and ad-type values are
 * set before the window is built, since the flow is chosen while it starts.
 */
package com.sysazo.browser.onboarding

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.AppTest
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding2Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding4Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding5Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding6Fragment
import com.sysazo.browser.onboarding.vpnonboarding.VpnOnboardingFragment1
import com.sysazo.browser.onboarding.vpnonboarding.VpnOnboardingFragment2
import com.sysazo.browser.splash.FlowHandler
import com.sysazo.browser.vdflow.VdOnboarding1Fragment
import com.sysazo.browser.vdflow.VdOnboarding4Fragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The first-run flows, from the flow action the launcher's splash chooses to the pager's pages
 * and back to the window's screens. The onboarding interstitial never fills here.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppTest() {

    /** The window the launcher's splash opens, with the flow action it chose. */
    private fun startFromLauncher(): BrowserActivity {
        // The second value of the pair is the intent the splash chose; !! fails the test when
        // there is none.
        val intent = launchSplash().second!!
        // setup() drives create, start and resume; the idle then runs whatever the first page
        // posted.
        return Robolectric.buildActivity(DefaultBrowserActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    /**
     * Searches the current pager page's view. Views taken from it are tied to that page, so call
     * it again after each page change.
     */
    private fun BrowserActivity.pageView(id: Int): View = pagerPage().requireView().findViewById(id)

    @Test
    fun standardFlowTurnsOnAdBlockingThenClosesToSearch() {
        // With a valid UTM source and the first-flow flag on, the launcher opens the standard flow
        // at Onboarding1Fragment.
        BrowserApp.setValidUtmSource(app, true)
        remoteConfig("""{"onboarding_first_flow_enabled": true}""")
        val window = startFromLauncher()
        assertTrue(window.pagerPage() is Onboarding1Fragment)

        window.tapOnPage(R.id.button)
        val adBlockPage = window.pagerPage() as Onboarding2Fragment
        window.tapOnPage(R.id.button)
        assertTrue(window.pagerPage() is Onboarding3Fragment)
        // The ad-block page is kept from before the tap so its preferences can be checked after
        // the pager has moved on.
        assertTrue(adBlockPage.userPreferences.adBlockEnabled)

        // The onboarding interstitial is not ready 13 s later, so the flow closes and search opens.
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS)
        assertEquals(R.id.homeSearchFragment, window.screen())
    }

    @Test
    fun remoteConfigTurnsTheCloseButtonOfTheAdBlockPageIntoAnExitDialog() {
        // The exit-dialog flag is activated before the window is built, so the ad-block page sees
        // it when it is created.
        remoteConfig("""{"onboarding_exit_dialog_enabled": true}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // The onboarding action is set on the intent directly, so the splash's choice is skipped.
        val intent = Intent(app, DefaultBrowserActivity::class.java).setAction("com.securex.browser.ACTION_ONBOARDING")
        val window = Robolectric.buildActivity(DefaultBrowserActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        window.tapOnPage(R.id.button)
        val page = window.pagerPage() as Onboarding2Fragment
        val dialog = page.binding.dialogExit
        // With the flag on, the close icon is hidden and back presses work the exit dialog
        // instead.
        assertEquals(View.GONE, page.binding.ivClose.visibility)
        assertEquals(View.GONE, dialog.root.visibility)

        // Back toggles the dialog. The first press shows it, the second hides it, and the third
        // shows it again for the cancel tap.
        window.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, dialog.root.visibility)
        window.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, dialog.root.visibility)

        window.onBackPressedDispatcher.onBackPressed()
        // Cancel ends the flow on the search screen, the same destination as the timed close of
        // the standard flow.
        dialog.buttonCancel.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.homeSearchFragment, window.screen())
    }

    @Test
    fun mainstreamFlowScansAppsAndBatteryThenReturnsHome() {
        // A mainstream source with ad type "4" leads to the mainstream flow, which the last test
        // also checks through FlowHandler.
        BrowserApp.setValidMainstreamSource(app, true)
        BrowserApp.saveAdType(app, "4")
        remoteConfig("{}")
        val window = startFromLauncher()

        window.tapOnPage(R.id.button)
        assertTrue(window.pagerPage() is MainstreamOnboarding2Fragment)
        window.tapOnPage(R.id.continue_button)
        assertTrue(window.pagerPage() is MainstreamOnboarding4Fragment)
        // The running-apps scan ends without an ad and lifts its progress layer off the page.
        val scan = window.pageView(R.id.cl_app_loading_progress)
        // The progress layer's view is captured before waiting because it is removed from the
        // page; its parent turning null marks the scan as finished.
        waitUntil(100) { scan.parent == null }
        // Only the GB unit is checked, since the figures depend on the memory the test device
        // reports.
        assertTrue((window.pageView(R.id.ram_used_available_total) as TextView).text.endsWith("GB"))

        window.tapOnPage(R.id.continue_button)
        assertTrue(window.pagerPage() is MainstreamOnboarding5Fragment)
        // Both views are captured first, because the loading layer leaves the hierarchy and could
        // not be found by id afterwards.
        val battery = window.pageView(R.id.battery_remaining_percent) as TextView
        val reading = window.pageView(R.id.cl_battery_loading_progress)
        waitUntil(100) { reading.parent == null }
        assertTrue(battery.text.isNotEmpty())

        window.tapOnPage(R.id.continue_button)
        assertTrue(window.pagerPage() is MainstreamOnboarding6Fragment)
        // Five seconds of success page, then the no-ad path closes the flow.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(R.id.homeFragment, window.screen())
    }

    /**
     * The list server serves one blocked entry and one open entry, and the country title must end
     * on the open one's name.
     */
    @Test
    fun vpnFlowConnectsAProxyFromTheListServer() = withProxyList(
        """[{"name":"Blocked","ip":"10.0.0.2","port":3128,"login":"","pass":"","isBlocked":true,"priority":1,"country":"US"},
            {"name":"Germany 1","ip":"10.0.0.1","port":3128,"login":"u","pass":"p","isBlocked":false,"priority":9,"country":"DE"}]"""
    ) {
        BrowserApp.setValidMainstreamSource(app, true)
        // A mainstream source with ad type "6" leads to the VPN flow, which the last test confirms
        // through FlowHandler.
        BrowserApp.saveAdType(app, "6")
        remoteConfig("{}")
        val window = startFromLauncher()
        val page = window.pagerPage() as VpnOnboardingFragment1

        val country = window.pageView(R.id.tv_title_country) as TextView
        // Polls until the proxy panel is shown, then checks that the loading view has gone.
        waitUntil(100) { window.pageView(R.id.proxy_root).visibility == View.VISIBLE }
        assertEquals(View.GONE, window.pageView(R.id.loading_proxy).visibility)
        assertEquals("Germany 1", country.text.toString())

        // Connecting moves to the second page and writes the manual choice and the open entry's
        // host. These are read through the first page, kept in page.
        window.tapOnPage(R.id.circle_connect)
        assertTrue(window.pagerPage() is VpnOnboardingFragment2)
        assertEquals(ProxyChoice.MANUAL, page.userPreferences.proxyChoice)
        assertEquals("10.0.0.1", page.userPreferences.proxyHost)

        // Four seconds of clock carry the second page on to the home screen.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(R.id.homeFragment, window.screen())
    }

    @Test
    fun vdHomeOpensTheVdFlowWhoseLastPageOpensTheVideoSite() {
        BrowserApp.setValidUtmSource(app, true)
        // For an attributed install, homepage variant 2 gives home a vd tile, whose root is tapped
        // directly on the window.
        remoteConfig("""{"homepage_variant_validutm": 2}""")
        val window = startFromLauncher()

        window.findViewById<View>(R.id.vd_root).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(window.pagerPage() is VdOnboarding1Fragment)
        // Three forward taps step from the first vd page to the fourth.
        repeat(3) { window.tapOnPage(R.id.button_forward) }
        assertTrue(window.pagerPage() is VdOnboarding4Fragment)

        window.tapOnPage(R.id.button_try)
        // The last page's try button loads a fixed URL into the window's web view and hides the
        // nav host.
        assertEquals("https://mixkit.co/free-stock-video/young-black-haired-girl-dancing-40367/",
            shadowOf(window.webView()).lastLoadedUrl)
        assertEquals(View.GONE, window.binding.navHostFragment.visibility)
    }

    @Test
    fun laterFirstRunRulesOverrideTheOnboardingAndPushActions() {
        BrowserApp.setValidUtmSource(app, true)
        remoteConfig("""{"onboarding_first_flow_enabled": true}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        ShadowLooper.idleMainLooper()
        // Removes appFirstRun from the adRemoved preferences; commit() writes it before the next
        // lookup runs.
        val firstRun = { app.getSharedPreferences("adRemoved", 0).edit().remove("appFirstRun").commit() }

        BrowserApp.saveAdType(app, "6")
        // Even with the first-flow flag active and a valid UTM source, ad type "6" yields the VPN
        // onboarding action.
        assertEquals("com.securex.browser.ACTION_VPN_ONBOARDING", FlowHandler.getFlowAction(Intent(Intent.ACTION_MAIN), false, app))

        firstRun()
        BrowserApp.saveAdType(app, "4")
        // After the reset, ad type "4" yields the mainstream onboarding action.
        assertEquals("com.securex.browser.ACTION_ONBOARDING_MAINSTREAM", FlowHandler.getFlowAction(Intent(Intent.ACTION_MAIN), true, app))
    }
}
