/*
 * Checks the paywall that the home screen's premium tile opens. The first paywall page must show
 * the trial terms with the product's price, and a purchase removes ads only once Adapty reports
 * premium. An emptied paywall cache makes opening premium show an error toast and stay on home. Ad
 * removal is read from the adRemoved preferences file, and the premium flag is cleared after every
 * test.
 */
package com.sysazo.browser.paywall

import android.content.Context
import android.view.View
import android.widget.TextView
import com.adapty.Adapty
import com.sysazo.browser.AppTest
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.paywall.fragments.PaywallFragment1
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The home's premium tile opens the pager's paywall, whose products come from the billing
 * stand-in; only a paid purchase removes the ads.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallTest : AppTest() {

    @After
    fun unpaid() = Adapty.setTestPremium(false)

    /**
     * Read fresh on each access; false when the key was never written.
     */
    private val adRemoved get() = app.getSharedPreferences("adRemoved", Context.MODE_PRIVATE).getBoolean("adRemoved", false)

    /** The premium tile of the home screen. */
    private fun BrowserActivity.premiumTile(): View = findViewById<View>(R.id.container).findViewById(R.id.premium_lottie_animation)

    private fun BrowserActivity.openPremium() {
        premiumTile().performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun purchaseStaysUnpaidUntilBillingAnswersPaidThenAdsAreRemoved() {
        val window = startWindow()
        window.openPremium()
        val page = window.pagerPage() as PaywallFragment1
        // The expected text is formatted from day_trial_then_year with the product price, so the
        // string resource and the price must both match.
        assertEquals(app.getString(R.string.day_trial_then_year, "USD 29.99"),
            page.requireView().findViewById<TextView>(R.id.tv_terms_conditions).text.toString())

        window.tapOnPage(R.id.button)
        assertFalse(adRemoved)
        // An unpaid purchase leaves the pager on the same page.
        assertEquals(page, window.pagerPage())

        Adapty.setTestPremium(true)
        window.tapOnPage(R.id.button)
        assertTrue(adRemoved)

        window.tapOnPage(R.id.iv_close)
        assertEquals(R.id.homeFragment, window.screen())
        // Once paid, the premium tile on home is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, window.premiumTile().visibility)
    }

    @Test
    fun withNoPaywallCachedThePageSaysSoAndCloses() {
        val window = startWindow()
        // As before the billing service has answered.
        (PaywallManager::class.java.getDeclaredField("paywallCacheList").apply { isAccessible = true }
            .get(app.paywallManager) as MutableList<*>).clear()

        // PaywallManager's private paywallCacheList was emptied by reflection on the app's
        // instance, so opening premium finds nothing to show.
        window.openPremium()
        assertEquals(app.getString(R.string.oops_something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, window.screen())
    }
}
