/*
 * Robolectric tests of how SplashActivity chooses where to go next. launchSplash, from AppTest,
 * returns the splash and the intent it started, or null if it started none. remoteConfig sets the
 * values the splash reads, and "{}" leaves every value at its default. The checks cover the next
 * intent's action, the extras passed through and the mandatory update view.
 */
package com.sysazo.browser.splash

import android.content.Intent
import android.view.View
import com.sysazo.browser.AppTest
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The launcher's splash gives up on the (never filling) splash ad and opens the browser with
 * the first-run flow action, or shows the mandatory update screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppTest() {

    @Test
    fun firstRunWithoutAttributionOpensBrowserWithLauncherAction() {
        remoteConfig("{}")
        val (splash, next) = launchSplash()

        assertEquals(View.GONE, splash.findViewById<View>(R.id.included_mandatory).visibility)
        // The !! fails the test if the splash started nothing.
        assertEquals(DefaultBrowserActivity::class.java.name, next!!.component!!.className)
        assertEquals(Intent.ACTION_MAIN, next.action)
    }

    @Test
    fun attributedFirstRunGetsOnboardingOnceThenLauncherAction() {
        BrowserApp.setValidUtmSource(app, true)
        remoteConfig("""{"onboarding_first_flow_enabled": true}""")

        // Two launches run in one test: the first takes onboarding, so the second gets the
        // launcher action.
        assertEquals("com.securex.browser.ACTION_ONBOARDING", launchSplash().second!!.action)
        assertEquals(Intent.ACTION_MAIN, launchSplash().second!!.action)
    }

    @Test
    fun mainstreamAdTypeChoosesMainstreamOnboarding() {
        BrowserApp.setValidMainstreamSource(app, true)
        // A mainstream source combined with the saved ad type "4" selects the mainstream
        // onboarding.
        BrowserApp.saveAdType(app, "4")
        remoteConfig("{}")

        assertEquals("com.securex.browser.ACTION_ONBOARDING_MAINSTREAM", launchSplash().second!!.action)
    }

    @Test
    fun pushUrlAndNotificationSiteArePassedOn() {
        remoteConfig("{}")
        // The pair goes into the launching intent as an extra. The second call also sets an
        // action, which is passed on unchanged together with its extra.
        val push = launchSplash("data" to "https://news.example/story").second!!
        assertEquals("com.securex.browser.ACTION_NOTIFICATION_EX_URL", push.action)
        assertEquals("https://news.example/story", push.getStringExtra("data"))

        val persist = "com.securex.browser.ACTION_PERSIST_EX_URL"
        val site = launchSplash("site_url" to "https://site.example/", persist).second!!
        assertEquals(persist, site.action)
        assertEquals("https://site.example/", site.getStringExtra("site_url"))
    }

    @Test
    fun mandatoryUpdateShowsAndStaysOnSplash() {
        remoteConfig("""{"update_link": "https://play.example/securex", "update_screen_do_not_show": 400}""")
        val (splash, next) = launchSplash()

        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.included_mandatory).visibility)
        // Nothing is started while the update screen is shown.
        assertNull(next)
        splash.findViewById<View>(R.id.button_continue).performClick()
        // Continue starts an intent whose data is the update_link value.
        assertEquals("https://play.example/securex", shadowOf(splash).nextStartedActivity.dataString)
    }
}
