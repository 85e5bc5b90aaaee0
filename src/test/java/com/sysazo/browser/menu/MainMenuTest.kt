/*
 * Drives the bottom navigation's menu sheet in a Robolectric window. Each test opens the sheet,
 * taps one entry and checks where it led: a started chooser, the clipboard, a pinned shortcut, a
 * dialog, or the premium pager. The helpers keep one order. They select the menu item, then idle
 * the main looper so the sheet attaches. They find the single ModalBottomSheet among the nav
 * host's children. Then they click and idle again, so the entry's effects run before any
 * assertion.
 */
package com.sysazo.browser.menu

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.sysazo.browser.AppTest
import com.sysazo.browser.ModalBottomSheet
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.dialog.feedback.FeedbackDialog
import com.sysazo.browser.paywall.fragments.PaywallFragment1
import com.sysazo.browser.paywall.viewpager.ViewPagerContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainMenuTest : AppTest() {

    /**
     * The page that every browsing test types, and the value that share, copy and the pinned
     * shortcut must all carry back.
     */
    private val url = "https://example.com/page"

    private fun browsing(): BrowserActivity = startWindow().apply { type(url) }

    /**
     * Sheets, dialogs and the pager are all looked up by type among the nav host's child
     * fragments.
     */
    private fun BrowserActivity.shown(): List<Fragment> =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments

    private fun BrowserActivity.openMenu(): View {
        binding.bottomNavigation.selectedItemId = R.id.navigation_menu
        ShadowLooper.idleMainLooper()
        // single() fails the test if the sheet did not open, or if more than one sheet is present.
        return shown().filterIsInstance<ModalBottomSheet>().single().requireView()
    }

    private fun BrowserActivity.clickInMenu(id: Int) {
        openMenu().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun shareAndCopyLinkCarryThePageUrl() {
        val window = browsing()

        window.clickInMenu(R.id.button_share)
        val chooser = shadowOf(window).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent as its EXTRA_INTENT, so the page URL is read
        // from that inner intent.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT))

        window.clickInMenu(R.id.button_copy)
        val clipboard = window.getSystemService(ClipboardManager::class.java)
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun feedbackPinShortcutAndPremiumReachTheirTargets() {
        val window = browsing()

        window.clickInMenu(R.id.button_pin_shortcut)
        val pinned = window.getSystemService(ShortcutManager::class.java).pinnedShortcuts
        assertEquals(url, pinned.single().intent!!.dataString)

        window.clickInMenu(R.id.button_feedback)
        val feedback = window.shown().filterIsInstance<FeedbackDialog>().single()
        assertTrue(feedback.dialog!!.isShowing)
        // Dismissing and idling removes the dialog before the menu is opened again for the next
        // entry.
        feedback.dismiss()
        ShadowLooper.idleMainLooper()

        window.clickInMenu(R.id.button_premium)
        val pager = window.shown().filterIsInstance<ViewPagerContainerFragment>().single()
        assertTrue(pager.childFragmentManager.fragments.any { it is PaywallFragment1 && it.isResumed })
        // The pager lives among the nav host's children, so the nav host must stay shown while the
        // paywall is up.
        assertEquals(View.VISIBLE, window.binding.navHostFragment.visibility)
    }

    @Test
    fun browsingEntriesAreHiddenOnHome() {
        // No page was typed, so the window is on home. There the page-bound entries must be GONE
        // while feedback stays available.
        val menu = startWindow().openMenu()
        listOf(R.id.button_copy, R.id.button_search, R.id.button_share, R.id.button_add_bookmark, R.id.button_pin_shortcut)
            .forEach { assertEquals(View.GONE, menu.findViewById<View>(it).visibility) }
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.button_feedback).visibility)
    }
}
