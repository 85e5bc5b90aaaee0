/*
 * Robolectric tests for SettingsActivity opened from the browser's bottom-sheet menu. The menu
 * choice picks the first preference screen, and a preference click writes through to the
 * activity's userPreferences. The open screen must survive recreation. A theme change made while
 * the activity runs must recreate it in that theme.
 */
package com.sysazo.browser.settings

import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.sysazo.browser.AppTest
import com.sysazo.browser.AppTheme
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.browser.menu.MenuSelection
import com.sysazo.browser.settings.activity.SettingsActivity
import com.sysazo.browser.settings.fragment.PrivacySettingsFragment
import com.sysazo.browser.settings.fragment.RootSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : AppTest() {

    /**
     * Sets up the browser window and idles so its posted startup work ends. It then picks the menu
     * entry and builds SettingsActivity from the intent the window recorded as started.
     */
    private fun openFromMenu(selection: MenuSelection): ActivityController<SettingsActivity> {
        val window = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        window.bottomSheetMenuClicked(selection)
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(window).nextStartedActivity).setup()
    }

    /**
     * The fragment in R.id.root; the cast throws if it is not a preference screen.
     */
    private val SettingsActivity.screen get() = supportFragmentManager.findFragmentById(R.id.root) as PreferenceFragmentCompat

    @Test
    fun rootScreenOpensPrivacyAndChangesReachUserPreferences() {
        val controller = openFromMenu(MenuSelection.SETTINGS)
        val settings = controller.get()
        val root = settings.screen as RootSettingsFragment
        assertTrue(root.findPreference<ListPreference>("Theme") != null)

        // The switch to the privacy screen is a fragment transaction that runs on the main looper,
        // hence the idle that follows.
        root.onPreferenceTreeClick(root.findPreference("privacy")!!)
        ShadowLooper.idleMainLooper()
        val privacy = settings.screen as PrivacySettingsFragment
        val userPreferences = settings.userPreferences
        assertFalse(userPreferences.cookiesEnabled)
        assertFalse(userPreferences.adBlockEnabled)

        // The click toggles the switch, and the new value is read back from userPreferences right
        // away.
        privacy.findPreference<SwitchPreferenceCompat>("AdBlock")!!.performClick()
        assertTrue(userPreferences.adBlockEnabled)

        // Rebuilt, as on a rotation, the window keeps the open screen.
        controller.recreate()
        assertTrue(controller.get().screen is PrivacySettingsFragment)
    }

    @Test
    fun privacyMenuEntryOpensPrivacyAndThemeChangeRecreatesInThatTheme() {
        val controller = openFromMenu(MenuSelection.PRIVACY_SETTINGS)
        val settings = controller.get()
        assertTrue(settings.screen is PrivacySettingsFragment)

        settings.userPreferences.useTheme = AppTheme.BLACK
        // The theme is written while the activity runs. Recreation happens only after pause,
        // resume and an idle, and it yields a new instance that uses the black settings theme.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        val recreated = controller.get()
        assertNotSame(settings, recreated)
        assertEquals(R.style.Theme_SettingsTheme_Black, shadowOf(recreated).callGetThemeResId())
    }
}
