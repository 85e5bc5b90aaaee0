/*
 * Robolectric tests for the dialogs a BrowserActivity opens on its own triggers: back on home,
 * finished page loads, leaving and returning to the app, the feedback menu entry and navigation to
 * the proxy destinations. Each test sets remote config before calling startWindow, so the window
 * reads the test's values. It then fires the trigger and idles the main looper so posted work
 * runs. The dialog is found by its class's simple name, its buttons are pressed through click, and
 * the test checks the bottom bar, loaded URLs, preferences or the shared ProxyDialogViewModel
 * state.
 */
package com.sysazo.browser.dialog

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.MobileAds
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.AppTest
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.dialog.browserexit.BrowserExitDialog
import com.sysazo.browser.dialog.clearprivacy.ClearPrivacyDialog
import com.sysazo.browser.dialog.feedback.FeedbackDialog
import com.sysazo.browser.dialog.privacy.PrivacyDialog
import com.sysazo.browser.dialog.videopause.VideoPauseDialog
import com.sysazo.browser.utils.AppConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The window's dialogs, each opened where the window opens it; those that hide the bottom bar
 * bring it back when they close.
 */
@RunWith(RobolectricTestRunner::class)
class DialogsTest : AppTest() {

    /**
     * This only finds dialogs shown with their simple class name as the fragment tag, and it
     * returns null when none is attached. The unchecked cast would fail at the call site if a
     * fragment of another type held that tag.
     */
    private inline fun <reified T : DialogFragment> BrowserActivity.shownDialog(): T? =
        supportFragmentManager.findFragmentByTag(T::class.java.simpleName) as T?

    private fun DialogFragment.click(id: Int) {
        // requireDialog throws if the fragment has no dialog yet. Idling afterwards lets the
        // listener's posted work (dismissal, navigation, snackbars) finish before the caller
        // asserts.
        requireDialog().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Dialogs that cover the window set this frame to GONE, and closing them must set it back to
     * VISIBLE, which is what most tests check.
     */
    private fun BrowserActivity.bottomBar() = binding.bottomNavigationFrame.visibility

    @Test
    fun backOnHomeAsksBeforeLeavingAndCloseMinimizes() {
        // With the default config the video site is off, so the exit dialog has no watch-video
        // button, which is why the lookup below returns null.
        val window = startWindow()
        window.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val exit = window.shownDialog<BrowserExitDialog>()!!
        assertNull(exit.requireDialog().findViewById(R.id.button_watch_video))
        assertEquals(View.GONE, window.bottomBar())

        // Closing does not finish the activity; it moves the task to the back, dismisses the
        // dialog and restores the bottom bar.
        exit.click(R.id.close_browser_button)
        assertTrue(shadowOf(window).isTaskMovedToBack)
        assertNull(window.shownDialog<BrowserExitDialog>())
        assertEquals(View.VISIBLE, window.bottomBar())
    }

    @Test
    fun withTheVideoSiteEnabledTheExitDialogOffersIt() {
        // enabled_site switches on the watch-video button, and the organic list holds one site
        // whose url that button loads. Config is fetched and activated before the window starts so
        // the dialog sees it.
        remoteConfig("""{"enabled_site": true, "banner_site_organic_list": "[{\"url\": \"https://video.example/\"}]"}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val window = startWindow()
        window.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()

        window.shownDialog<BrowserExitDialog>()!!.click(R.id.button_watch_video)
        // Choosing the video keeps the app in front, unlike the close button.
        assertEquals("https://video.example/", shadowOf(window.webView()).lastLoadedUrl)
        assertFalse(shadowOf(window).isTaskMovedToBack)
        assertEquals(View.VISIBLE, window.bottomBar())
    }

    @Test
    fun afterPagesLoadThePrivacyDialogsShowOnceASession() {
        val window = startWindow()
        // Ad blocking starts off so the privacy dialog has something to offer. The single blocked
        // URL below makes its count read 1.
        window.userPreferences.adBlockEnabled = false
        window.adBlockManager.blockedNewUrl("https://ads.example/banner.js")
        window.type("https://example.com")
        // The first finished load of the session shows PrivacyDialog over the page.
        window.finishLoading()
        ShadowLooper.idleMainLooper()

        val privacy = window.shownDialog<PrivacyDialog>()!!
        assertEquals("We blocked 1 trackers", privacy.requireDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, window.bottomBar())
        // Continue turns ad blocking on and announces it in a snackbar.
        privacy.click(R.id.continue_button)
        assertTrue(window.userPreferences.adBlockEnabled)
        assertEquals(app.getString(R.string.ad_block_enabled), window.snackbarText())
        assertEquals(View.VISIBLE, window.bottomBar())

        // The second finished load shows the other dialog, ClearPrivacyDialog.
        window.finishLoading()
        ShadowLooper.idleMainLooper()
        val clear = window.shownDialog<ClearPrivacyDialog>()!!
        // This is clicked without idling, so its snackbar is still queued behind the first when
        // the collection runs.
        clear.requireDialog().findViewById<View>(R.id.continue_button).performClick()
        // Its snackbar waits for the first one to go; a collection meanwhile must not drop it.
        System.gc()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.junks_cleared), window.snackbarText())
        clear.click(R.id.button_cancel)
        assertEquals(View.VISIBLE, window.bottomBar())

        // A third load shows neither dialog: each appears once per session.
        window.finishLoading()
        ShadowLooper.idleMainLooper()
        assertNull(window.shownDialog<PrivacyDialog>())
        assertNull(window.shownDialog<ClearPrivacyDialog>())
    }

    @Test
    fun leavingTheVideoSitePausesItAndThePauseDialogResumesIt() {
        remoteConfig("""{"show_pause_dlg_on_msm_enabled": true}""")
        // The config is initialised and the looper idled before the activity is built, so the
        // pause-dialog flag is already active. The activity is driven through its controller so
        // the test can step its lifecycle.
        AppConfigUtils.init(app) {}
        ShadowLooper.idleMainLooper()
        val controller = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup()
        val window = controller.get()
        ShadowLooper.idleMainLooper()
        // The pause logic applies only while the video site is open.
        window.navigateToUrl("https://video.example/watch", true)
        val page = shadowOf(window.webView())

        // Leaving the app pauses the page's WebView.
        controller.pause().stop()
        assertTrue(page.wasOnPauseCalled())
        // Coming back shows VideoPauseDialog, and its continue button resumes the page.
        controller.restart().start().resume()
        ShadowLooper.idleMainLooper()
        window.shownDialog<VideoPauseDialog>()!!.click(R.id.continue_button)
        assertTrue(page.wasOnResumeCalled())
        assertNull(window.shownDialog<VideoPauseDialog>())

        // Away from the video site the page is left as it is.
        window.type("https://example.com")
        // The same stop and restart on a non-video page shows no pause dialog.
        controller.pause().stop().restart().start().resume()
        ShadowLooper.idleMainLooper()
        assertNull(window.shownDialog<VideoPauseDialog>())
    }

    /**
     * Every play_video_inter_event_count pages on the video site count play_video_inter_period
     * seconds down to the interstitial: the first round finds none and loads one, which the next
     * round shows over the paused page.
     */
    @Test
    fun pagesOnTheVideoSiteCountDownToItsInterstitial() {
        // Period 3 gives a countdown of 3 seconds, and event count 2 starts it on every second
        // video-site page.
        remoteConfig("""{"play_video_inter_enabled": true, "play_video_inter_period": 3, "play_video_inter_event_count": 2}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // The finally block turns this off again and clears the stored interstitial, so ad state
        // does not leak into other tests.
        MobileAds.setTestFill(true)
        try {
            val window = startWindow()
            window.navigateToUrl("https://video.example/1", true)
            val label = window.binding.rlAdsLabel
            fun openPage(url: String) {
                window.type(url)
                window.finishLoading()
                ShadowLooper.idleMainLooper()
            }
            // Page 1 of the pair: no countdown yet, so the label stays hidden.
            openPage("https://video.example/1")
            assertEquals(View.GONE, label.visibility)
            // Page 2 starts the countdown at the period, 3, and it drops one per second of idled
            // time.
            openPage("https://video.example/2")
            assertEquals(View.VISIBLE, label.visibility)
            assertEquals("3", window.binding.tvAdsCount.text.toString())
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals("2", window.binding.tvAdsCount.text.toString())
            // At zero the label hides; this first round had no ad to show, so it only loaded one.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            assertEquals(View.GONE, label.visibility)
            assertTrue(AdsWrapper.getInterstitialAd() != null)

            openPage("https://video.example/3")
            // The non-video page between video pages 3 and 4 leaves the label hidden.
            openPage("https://example.com/")
            assertEquals(View.GONE, label.visibility)
            // Video pages 3 and 4 make the second pair. After its 3-second countdown the loaded ad
            // shows, pausing the page and then resuming it.
            openPage("https://video.example/4")
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            assertTrue(shadowOf(window.webView()).wasOnPauseCalled())
            assertTrue(shadowOf(window.webView()).wasOnResumeCalled())
            // Right after showing an interstitial the config no longer allows another.
            assertFalse(AppConfigUtils.canShowInter(window))
        } finally {
            MobileAds.setTestFill(false)
            ShadowLooper.idleMainLooper()
            AdsWrapper.resetInterstitialAd()
        }
    }

    @Test
    fun feedbackAboveThreeStarsGoesToTheStoreThreeOrLessToTheStoredForm() {
        // Both flags are on so a high rating leads to the Play Store page.
        remoteConfig("""{"google_play_open_for_review_enabled": true, "google_review_dialog_enabled": true}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val window = startWindow()
        window.bottomSheetFeedbackClicked()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, window.bottomBar())
        val navHost = window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // FeedbackDialog lives in the nav host's child fragment manager, not the activity's, so
        // shownDialog cannot find it. single() fails unless exactly one is present.
        val feedback = navHost.childFragmentManager.fragments.filterIsInstance<FeedbackDialog>().single()
        val dialog = feedback.requireDialog()

        // 4 stars (above three) starts an ACTION_VIEW intent to the Play Store details page, and
        // the text form stays hidden.
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        feedback.click(R.id.buttonRateApp)
        val store = shadowOf(window).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details"))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.etFeedback).visibility)

        // 3 stars instead reveals the feedback form.
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 3f
        feedback.click(R.id.buttonRateApp)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.etFeedback).visibility)
        dialog.findViewById<EditText>(R.id.etFeedback).setText("Pages load slowly")
        feedback.click(R.id.buttonSendFeedback)

        // The test reads the collection's private documents field by reflection to see what the
        // dialog stored.
        val stored = FirebaseFirestore.getInstance().collection("feedback").let { feedbackCollection ->
            feedbackCollection.javaClass.getDeclaredField("documents").apply { isAccessible = true }.get(feedbackCollection) as List<*>
        }
        assertTrue(stored.contains(mapOf("text" to "Pages load slowly")))
        // Sending stores the text as a map under "text", closes the dialog and brings back the
        // bottom bar.
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, window.bottomBar())
    }

    /**
     * The proxy dialogs, opened with the arguments that the VPN home hands them, report their
     * buttons to the window's ProxyDialogViewModel.
     */
    @Test
    fun proxyDialogsReportTheirButtons() {
        val window = startWindow()
        val navHost = window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // This view model is scoped to the activity, so it is the same instance the dialogs report
        // to.
        val proxyDialogs = ViewModelProvider(window)[ProxyDialogViewModel::class.java]
        // This navigates with the given pairs as the arguments bundle. The newest child fragment
        // of the nav host is the dialog just opened.
        fun open(id: Int, vararg args: Pair<String, Any>): DialogFragment {
            navHost.navController.navigate(id, bundleOf(*args))
            ShadowLooper.idleMainLooper()
            return navHost.childFragmentManager.fragments.last() as DialogFragment
        }

        // BTN_ADD_CUNT_MIN 30 becomes the caption "Add 30 min"; the total time is given in
        // milliseconds (120000).
        val connected = open(R.id.successConnectProxyDlg,
            SuccessfulConnectProxyDialog.BTN_ADD_CUNT_MIN to 30, SuccessfulConnectProxyDialog.TOTAL_FINISHED_TIME to 120_000L)
        assertEquals("Add 30 min", connected.requireDialog().findViewById<TextView>(R.id.tvBtnCaption).text.toString())
        // The caption button records isSuccessfulDialogAction in the view model and removes the
        // dialog.
        connected.click(R.id.tvBtnCaption)
        assertTrue(proxyDialogs.state.value.isSuccessfulDialogAction)
        assertFalse(connected.isAdded)

        val rewarded = open(R.id.successRIProxyDlg,
            SuccessfulRIAdProxyDialog.TITLE_ADD_COUNT_MIN to 30, SuccessfulRIAdProxyDialog.TITLE_TOTAL_MIN to 45)
        // TITLE_TOTAL_MIN 45, not the added 30, is the number that appears in the description.
        assertEquals("Great! You have 45 free minutes", rewarded.requireDialog().findViewById<TextView>(R.id.tvDescription).text.toString())
        rewarded.click(R.id.tvOkButton)
        assertFalse(rewarded.isAdded)

        val sheet = open(R.id.bottomSheetVpn)
        // The button belongs to the sheet's content view, so requireView is used instead of
        // requireDialog.
        sheet.requireView().findViewById<View>(R.id.button_try).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(proxyDialogs.state.value.bottomSheetConnection)
        // Try reports bottomSheetConnection and leaves navigation on the home destination.
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination?.id)
    }
}
