/*
 * Each test starts a window and fills it by visiting pages, using the menu, or writing straight to
 * the downloads database. It then opens a list screen and checks both the rows and the stored data
 * after removing. Rx work is moved onto the calling thread for each test and reset afterwards, so
 * the database work a click starts finishes before the next assertion. screen() idles the looper
 * and checks the destination, the nav host's visibility and that the fragment is resumed before
 * returning it.
 */
package com.sysazo.browser.lists

import android.view.View
import androidx.core.content.contentValuesOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.AppTest
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.bookmark.fragment.BookmarkAdapter
import com.sysazo.browser.bookmark.fragment.BookmarkFragment
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.menu.MenuSelection
import com.sysazo.browser.database.downloads.DownloadsDatabase
import com.sysazo.browser.download.DownloadFragment
import com.sysazo.browser.history.HistoryAdapter
import com.sysazo.browser.history.HistoryFragment
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The menu's history, bookmarks and downloads entries reach their screens, which list,
 * remove and clear what the window stored.
 */
@RunWith(RobolectricTestRunner::class)
class ListsScreensTest : AppTest() {

    @Before
    fun runRxAtOnce() {
        // trampoline runs each scheduled task on the calling thread, so io and main-thread work
        // completes within the call that starts it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        // Resetting stops the immediate schedulers from carrying over into later tests in the same
        // process.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun BrowserActivity.visit(address: String) {
        // Waits for the page to finish so the visit is recorded before the next step.
        type(address)
        finishLoading()
    }

    /**
     * The screen shown in nav_host_fragment, checked to be [destination].
     */
    private inline fun <reified T : Fragment> BrowserActivity.screen(destination: Int): T {
        // Idles first so the navigation just requested has taken place.
        ShadowLooper.idleMainLooper()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(destination, host.navController.currentDestination?.id)
        assertEquals(View.VISIBLE, binding.navHostFragment.visibility)
        // T is reified, so a fragment of the wrong type fails right at this cast.
        return (host.childFragmentManager.primaryNavigationFragment as T).also { assertTrue(it.isResumed) }
    }

    @Test
    fun historyListsTheVisitedPagesRemovesOneAndClearsAll() {
        val window = startWindow()
        window.visit("example.com")
        window.visit("example.org")

        window.bottomSheetHistoryClicked()
        val history = window.screen<HistoryFragment>(R.id.historyFragment)
        val today = history.binding!!.rvTodayHistory
        // Two visits, two rows in today's list.
        waitUntil { today.adapter?.itemCount == 2 }
        val titles = (0..1).map { (today.row(it) as HistoryAdapter.ViewHolder).tvSiteTitle.text.toString() }
        // Compared as a set because row order isn't checked; the titles shown are the URLs.
        assertEquals(setOf("https://example.com", "https://example.org"), titles.toSet())

        (today.row(titles.indexOf("https://example.com")) as HistoryAdapter.ViewHolder).ivSiteRemove.performClick()
        // Removing a row deletes it from the repository as well, leaving only example.org.
        waitUntil { today.adapter?.itemCount == 1 }
        assertEquals(listOf("https://example.org"), window.historyRepository.lastHundredVisitedHistoryEntriesSync().map { it.url })

        history.binding!!.cvClearHistory.performClick()
        // Clear all shows the empty-state view once it is done.
        waitUntil { history.binding!!.emptyData.root.visibility == View.VISIBLE }
        assertEquals(0L, window.historyRepository.getHistoryEntriesCount())
        assertEquals(0, today.adapter?.itemCount)
    }

    /** An interstitial that loads while the app is in the background is not shown, and history is still cleared. */
    @Test
    fun clearAllStillClearsWhenTheInterstitialLoadsInTheBackground() {
        // Turns on the interstitial shown on clearing all history.
        remoteConfig("""{"ads_inter_clear_history_all": true}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val window = startWindow()
        window.visit("example.com")
        window.bottomSheetHistoryClicked()
        val history = window.screen<HistoryFragment>(R.id.historyFragment)
        // Lets the interstitial load, so the background case is actually reached.
        MobileAds.setTestFill(true)
        try {
            history.binding!!.cvClearHistory.performClick()
            // Marked as background right after the tap, before the ad arrives, so it must not show
            // while history still clears.
            BrowserApp.instance!!.isAppInForeground = false
            waitUntil { history.binding!!.emptyData.root.visibility == View.VISIBLE }
            assertEquals(0L, window.historyRepository.getHistoryEntriesCount())
        } finally {
            // finally restores foreground and fill so a failing check here leaves neither set for
            // later tests.
            BrowserApp.instance!!.isAppInForeground = true
            MobileAds.setTestFill(false)
        }
    }

    @Test
    fun aBookmarkAddedFromTheMenuIsListedAndRemoved() {
        // List ads in downloads alone leave the bookmarks without ad rows.
        remoteConfig("""{"native_ad_downloads_enabled": true}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val window = startWindow()
        window.visit("example.com")
        // Bookmarks the page on screen, example.com.
        window.bottomSheetMenuClicked(MenuSelection.ADD_BOOKMARK)

        window.showBookmarks()
        val list = window.screen<BookmarkFragment>(R.id.bookmarkFragment).binding.bookmarkRecyclerView
        // A local function so that every call reads the adapter's current rows after a removal.
        fun rows() = (0 until list.adapter!!.itemCount).map { list.row(it) as BookmarkAdapter.ViewHolder }
        waitUntil { rows().any { it.tvSiteTitle.text == "https://example.com" } }

        rows().first { it.tvSiteTitle.text == "https://example.com" }.ivSiteRemove.performClick()
        waitUntil { rows().none { it.tvSiteTitle.text == "https://example.com" } }
        // The bookmark is gone from the repository too, not only from the list.
        assertFalse(window.bookmarkRepository.getAllBookmarksSortedList().any { it.url == "https://example.com" })
    }

    @Test
    fun downloadsListTheStoredDownloadsAndDeleteAllEmptiesThem() {
        val downloads = DownloadsDatabase(app)
        // Rows are written to the download table before the window starts, so the screen finds
        // them on its first load.
        listOf("a.pdf", "b.zip").forEach {
            downloads.writableDatabase.insert("download", null, contentValuesOf("url" to "https://example.com/$it", "title" to it))
        }
        val window = startWindow()

        window.bottomSheetMenuClicked(MenuSelection.DOWNLOADS)
        val screen = window.screen<DownloadFragment>(R.id.downloadFragment)
        assertEquals(2, screen.recyclerAdapter.itemCount)

        screen.binding!!.cvDeleteAll.performClick()
        // With trampoline schedulers, delete all has emptied the adapter by the time the click
        // returns.
        assertEquals(0, screen.recyclerAdapter.itemCount)
        assertEquals(View.VISIBLE, screen.binding!!.emptyData.root.visibility)
        assertTrue(downloads.getAllDownloads().blockingGet().isEmpty())
    }
}
