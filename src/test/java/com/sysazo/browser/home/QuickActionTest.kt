/*
 * Drives the quick actions through a DefaultBrowserActivity that Robolectric builds.
 * startQuickActionWindow sets remote config and a valid UTM source before the activity exists, so
 * the window starts on the variant-1 UTM home. runAction navigates straight to quickActionAnimDlg
 * with an action_type. awaitClosing then waits for the return to homeFragment with at least one
 * snackbar recorded. recordSnackbars has to be installed before an action starts, because it only
 * sees snackbars added afterwards, and results are checked in UserPreferences and the history
 * database.
 */
package com.sysazo.browser.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.AppTest
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.database.history.HistoryDatabase
import com.sysazo.browser.databinding.FragmentHomeUtmBinding
import com.sysazo.browser.dialog.bonusDialog.BonusDialog
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AppConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A quick-action toggle of the home screen opens the quick-action dialog, which performs the
 * action and reports it in a snackbar. The home screen also opens the bonus dialog.
 */
@RunWith(RobolectricTestRunner::class)
class QuickActionTest : AppTest() {

    /**
     * A getter, so each use builds a new UserPreferences over the app's stored values.
     */
    private val prefs get() = UserPreferences(app)

    /** The browser window on the home screen that shows quick actions (variant 1 for UTM users). */
    private fun startQuickActionWindow(): BrowserActivity {
        // Set before the activity is built so the window starts on the variant-1 home.
        remoteConfig("""{"home_page_variant": 1}""")
        BrowserApp.setValidUtmSource(app, true)
        AppConfigUtils.init(app) {}
        // Lets work posted during AppConfigUtils.init finish before the activity is created.
        ShadowLooper.idleMainLooper()
        // setup() takes the activity through to resumed; the extra idle lets the first navigation
        // settle.
        return Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /**
     * Its controller tells which screen or dialog is current; every wait and check here reads it.
     */
    private val BrowserActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun BrowserActivity.quickActions(): FragmentHomeUtmBinding {
        // The home destination nests HomeFragmentUtm in its own child container, so the lookup
        // goes two fragment managers deep.
        val home = navHost.childFragmentManager.primaryNavigationFragment as HomeFragment
        // Binds the existing view instead of inflating a new one, so clicks reach the live
        // toggles.
        return FragmentHomeUtmBinding.bind((home.childFragmentManager.findFragmentById(R.id.container) as HomeFragmentUtm).requireView())
    }

    /**
     * Records the text of each snackbar the window adds from now on, so that none is missed
     * however its showing and the dialog's closing fall between the test's looks.
     */
    private fun BrowserActivity.recordSnackbars(): List<String> {
        val shown = mutableListOf<String>()
        // Replaces any hierarchy listener on the coordinator layout; each added child holding a
        // snackbar text view adds its text.
        binding.coordinatorLayout.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                child.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let { shown += it.text.toString() }
            }

            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        // The list keeps filling after return, which is what awaitClosing polls.
        return shown
    }

    /**
     * Waits (the actions take a few seconds) until the dialog has closed and a snackbar has shown,
     * after any snackbar it replaces; the snackbars shown.
     */
    private fun BrowserActivity.awaitClosing(shown: List<String>): List<String> {
        // Both conditions are needed: home alone could pass before the snackbar shows, and a
        // snackbar alone could show before the dialog closes.
        waitUntil(100) { navHost.navController.currentDestination?.id == R.id.homeFragment && shown.isNotEmpty() }
        return shown
    }

    private fun BrowserActivity.runAction(type: Int): List<String> {
        val shown = recordSnackbars()
        // Opens the dialog as a toggle would; the test below pairs types 1, 2, 3 and 5 with ad
        // block, private mode, safe search and clearing history.
        navHost.navController.navigate(R.id.quickActionAnimDlg, bundleOf("action_type" to type))
        ShadowLooper.idleMainLooper()
        // Confirms the dialog opened, so a return to home can't pass without it having run.
        assertEquals(R.id.quickActionAnimDlg, navHost.navController.currentDestination?.id)
        return awaitClosing(shown)
    }

    @Test
    fun bonusIntentOpensTheBonusDialogWhoseButtonOpensItsUrl() {
        remoteConfig("""{"bonus_dlg_url": "https://bonus.example.com/", "bonus_dlg_btn_caption": "Get it",
                       "bonus_dlg_image": "https://bonus.example.com/banner.png"}""")
        // fetchAndActivate makes these values live before the window reads them.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // An intent with this action opens the bonus dialog as soon as the window starts.
        val intent = Intent(app, DefaultBrowserActivity::class.java).setAction("com.securex.browser.ACTION_BONUS_DLG")
        val window = Robolectric.buildActivity(DefaultBrowserActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.bonusDlg, window.navHost.navController.currentDestination?.id)
        // single() also checks that only one bonus dialog is on the nav host.
        val dialog = window.navHost.childFragmentManager.fragments.filterIsInstance<BonusDialog>().single().requireDialog()
        assertEquals("Get it", dialog.findViewById<TextView>(R.id.btnCaption).text.toString())

        dialog.findViewById<View>(R.id.cvActionBtn).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.homeFragment, window.navHost.navController.currentDestination?.id)
        // The button closes the dialog and loads the configured URL into the content frame's first
        // child, a WebView.
        assertEquals("https://bonus.example.com/", shadowOf(window.binding.contentFrame.getChildAt(0) as WebView).lastLoadedUrl)
    }

    @Test
    fun proxyToggleConnectsARandomUnblockedProxy() {
        // Only the second entry is unblocked, so the random pick has one possible result.
        withProxyList(
            """[{"name": "Blocked", "ip": "10.0.0.1", "port": 8080, "login": "", "pass": "", "isBlocked": true, "priority": 1, "country": "us"},
                {"name": "Open", "ip": "10.0.0.2", "port": 3128, "login": "u", "pass": "p", "isBlocked": false, "priority": 2, "country": "de"}]"""
        ) {
            val window = startQuickActionWindow()
            // Recording starts before the tap so the snackbar can't be missed.
            val shown = window.recordSnackbars()
            window.quickActions().flQuickAction4.performClick()
            // Checked before the looper runs the dialog: against a local server the action can end at once.
            assertEquals(R.id.quickActionAnimDlg, window.navHost.navController.currentDestination?.id)
            assertEquals(listOf(app.getString(R.string.proxy_activated)), window.awaitClosing(shown))
        }
        // Read after the block ends, from stored preferences: manual choice with the open entry's
        // host and port.
        assertEquals(ProxyChoice.MANUAL, prefs.proxyChoice)
        assertEquals("10.0.0.2", prefs.proxyHost)
        assertEquals(3128, prefs.proxyPort)
    }

    @Test
    fun actionsTurnOnAdBlockPrivateModeSafeSearchAndClearHistory() {
        val window = startQuickActionWindow()
        // Everything is switched off first, so each check shows the action turned it on rather
        // than it being on already.
        prefs.setAdBlockEnabled(false)
        prefs.setCookiesEnabled(false)
        prefs.setPrivacySettingsHistoryEnabled(false)
        prefs.setSafeSearchEnabled(false)
        val history = HistoryDatabase(app)
        // blockingAwait makes sure the entry is stored before clearing runs.
        history.visitHistoryEntry("https://example.com/", "Example").blockingAwait()

        // Each runAction installs a fresh listener and list, so every result holds only that
        // action's own snackbar.
        assertEquals(listOf(app.getString(R.string.adblocker_activated)), window.runAction(1))
        assertTrue(prefs.adBlockEnabled)
        assertEquals(listOf(app.getString(R.string.private_mode_activated)), window.runAction(2))
        assertTrue(prefs.cookiesEnabled && prefs.privacySettingsHistoryEnabled)
        assertEquals(listOf(app.getString(R.string.search_safe_activated)), window.runAction(3))
        assertTrue(prefs.safeSearchEnabled)
        assertEquals(listOf(app.getString(R.string.history_cleared)), window.runAction(5))
        assertEquals(0L, history.getHistoryEntriesCount())
    }
}
