/*
 * Checks the VD home variant in one window, with settings under which the home screen is expected
 * to be HomeFragmentVD. First, news rows and a trend-query hint load, the private-mode check icon
 * follows the cookie and history preferences, and a quick action switches it off. Then exactly one
 * VD bottom sheet must be on the nav host; its try button opens the view pager with the VD
 * onboarding type and removes the sheet. Going back home brings one sheet back, and vdSheets is
 * the lookup every sheet count uses.
 */
package com.sysazo.browser.home

import android.view.View
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.vdflow.ModalBottomSheetVd
import com.sysazo.browser.preference.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeVdTest : HomeTest() {

    @Test
    fun vdHomeShowsNewsAndHintAndItsSheetOpensTheVdOnboarding() {
        val window = startUtmWindow("""{"homepage_variant_validutm": 2, "home_page_variant": 1, "news_enabled_flow_ref": true}""")
        val home = window.homeScreen() as HomeFragmentVD

        // Waits for two news rows and a hint from trendQueries, so later checks don't race the
        // loading.
        waitUntil(100) { home.newsList?.adapter?.itemCount == 2 && home.searchInput?.hint?.toString() in trendQueries }

        // Private mode is off at first; once on, its quick action turns it off again.
        val privateCheck = home.requireView().findViewById<View>(R.id.iv_incognito_check_icon)
        assertEquals(View.GONE, privateCheck.visibility)
        // The icon is expected to appear once both preferences are on while the screen is already
        // showing, so it must follow preference changes live.
        val prefs = UserPreferences(app)
        prefs.cookiesEnabled = true
        prefs.privacySettingsHistoryEnabled = true
        waitUntil { privateCheck.visibility == View.VISIBLE }
        home.requireView().findViewById<View>(R.id.fl_quick_action_2).performClick()
        waitUntil { privateCheck.visibility == View.GONE }
        // The quick action clears both preferences, not only the icon.
        assertFalse(prefs.cookiesEnabled || prefs.privacySettingsHistoryEnabled)

        // single() fails if the sheet is missing or shown twice, so this also checks it opens
        // exactly once.
        val sheet = window.vdSheets().single()
        assertEquals(R.id.modalBottomSheetVd, window.screen())
        sheet.requireView().findViewById<View>(R.id.button_try).performClick()
        // Runs the pending navigation so the view pager is the current destination.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.viewPagerContainerFragment, window.screen())
        // The onboarding type travels as an ordinal under the key ViewpagerTypeBundle.
        assertEquals(ViewPagerFragmentType.ONBOARDING_VD.ordinal, window.nav.currentBackStackEntry?.arguments?.getInt("ViewpagerTypeBundle"))
        assertEquals(emptyList<ModalBottomSheetVd>(), window.vdSheets())

        window.tapOnPage(R.id.iv_back_button)
        waitUntil { window.homeScreen() is HomeFragmentVD }
        // Returning to the VD home shows the sheet again, once.
        assertEquals(1, window.vdSheets().size)
    }

    /**
     * Counts only sheets still added and not being removed, so one mid-dismissal is left out.
     */
    private fun BrowserActivity.vdSheets() =
        navHost.childFragmentManager.fragments.filterIsInstance<ModalBottomSheetVd>().filter { it.isAdded && !it.isRemoving }
}
