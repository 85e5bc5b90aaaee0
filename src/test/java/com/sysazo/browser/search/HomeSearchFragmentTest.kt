/*
 * Checks the search screen the window navigates to. It covers remote-config suggestions and
 * history entries matched to typed text, deleting and opening history rows, the pinned sites, the
 * clipboard row and the bookmarks entry. Every test goes through openSearch. It builds a
 * DefaultBrowserActivity, lets the caller seed state, navigates to search, and confirms the nav
 * controller is on homeSearchFragment before returning the window with the fragment. Opened pages
 * are read from the WebView at the content frame's first child.
 */
package com.sysazo.browser.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.AppTest
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.home.PinnedSitesAdapter
import com.sysazo.browser.home.SiteData
import com.sysazo.browser.search.fragment.HomeSearchFragment
import com.sysazo.browser.search.fragment.adapter.SuggestionsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The search screen the window opens for typing.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSearchFragmentTest : AppTest() {

    /**
     * The hook runs after the first idle but before navigation, so anything it seeds is stored
     * before the screen first queries.
     */
    private fun openSearch(beforeOpening: (BrowserActivity) -> Unit = {}): Pair<BrowserActivity, HomeSearchFragment> {
        val window = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        beforeOpening(window)
        window.navigateToSearch()
        ShadowLooper.idleMainLooper()
        val host = window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.homeSearchFragment, host.navController.currentDestination?.id)
        return window to host.childFragmentManager.primaryNavigationFragment as HomeSearchFragment
    }

    /**
     * Expects the web view to be the content frame's first child; the cast fails the test
     * otherwise.
     */
    private fun BrowserActivity.loadedUrl() = shadowOf(binding.contentFrame.getChildAt(0) as WebView).lastLoadedUrl

    @Test
    fun typedWordsSuggestRemoteWordsAndHistoryThatCanBeDeletedOrOpened() {
        // The suggestion list is a JSON string nested inside the config JSON, hence the escaped
        // quotes. Its one entry is a search titled "kotlin tutorial".
        remoteConfig("""{"suggestion_list_enabled": true, "suggestion_list": "[{\"title\": \"kotlin tutorial\", \"subtitle\": \"\", \"type\": \"search\"}]"}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val (window, search) = openSearch { window ->
            window.historyRepository.visitHistoryEntry("https://kotlinlang.org/docs", "Kotlin docs").blockingAwait()
            window.historyRepository.visitHistoryEntry("https://example.com", "Example").blockingAwait()
        }
        val list = search.binding!!.rvSuggestion
        fun rows() = (0 until list.adapter!!.itemCount).map { list.row(it) as SuggestionsAdapter.Holder }
        // The screen asks for the empty input's suggestions as it opens; the last answer wins, so that one comes first.
        waitUntil { rows().isNotEmpty() }

        search.binding!!.etSearchInput.setText("kotlin")
        // For "kotlin", the remote suggestion comes before the matching history title, and the
        // example.com visit is filtered out.
        waitUntil { rows().map { it.tvTitle.text.toString() } == listOf("kotlin tutorial", "Kotlin docs") }

        // Deleting row 1 removes the Kotlin docs visit from history, leaving only example.com.
        rows()[1].ivDelete.performClick()
        waitUntil { window.historyRepository.lastHundredVisitedHistoryEntriesSync().map { it.url } == listOf("https://example.com") }

        search.binding!!.etSearchInput.setText("exam")
        waitUntil { rows().map { it.tvTitle.text.toString() } == listOf("Example") }
        // Tapping a history row loads its URL in the window's web view.
        rows()[0].root.performClick()
        assertEquals("https://example.com", window.loadedUrl())
    }

    @Test
    fun pinnedSitesClipboardRowAndBookmarks() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is set before openSearch, so it is already present when the screen is built.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://copied.example/page"))
        val (window, search) = openSearch()
        val binding = search.binding!!

        val pinned = binding.rvPinnedSites.adapter as PinnedSitesAdapter
        val titles = (0 until pinned.itemCount).map { (binding.rvPinnedSites.row(it) as PinnedSitesAdapter.SiteViewHolder).tvTitle.text.toString() }
        // containsAll allows other pinned sites as well; the titles list serves as the failure
        // message.
        assertTrue(titles.toString(), titles.containsAll(listOf("Facebook", "Vimeo", "Dailymotion", "Ebay")))

        assertEquals("https://copied.example/page", binding.tvCopiedText.text.toString())
        binding.copiedTextRoot.performClick()
        assertEquals("https://copied.example/page", window.loadedUrl())

        // The star entry opens the bookmarks screen.
        pinned.onItemClickListener!!(SiteData("Bookmarks", "", R.drawable.ic_star))
        ShadowLooper.idleMainLooper()
        val host = window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.bookmarkFragment, host.navController.currentDestination?.id)
    }
}
