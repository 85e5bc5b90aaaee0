/*
 * Robolectric tests that the tools menu's tiles navigate to history, bookmarks and recommended
 * sites. They also check that the recommended sites screen fills its two lists from remote config
 * and opens a tapped site in the browser window. The menu is reopened through showFileUtils before
 * each tap, since every tap leaves it. screen asserts the navigation destination and returns the
 * host's primary navigation fragment.
 */
package com.sysazo.browser.tools

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.AppTest
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.cleanup.file_utils.FileUtilsFragment
import com.sysazo.browser.databinding.FragmentFileUtilsBinding
import com.sysazo.browser.recommendedesites.RecommendedSitesAdapter
import com.sysazo.browser.recommendedesites.RecommendedSitesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The tools menu reaches history, bookmarks and recommended sites (also through its "More"
 * tile). Recommended sites lists the remote lists and a tap opens the site in the window.
 */
@RunWith(RobolectricTestRunner::class)
class ToolsMenuTest : AppTest() {

    private inline fun <reified T : Fragment> BrowserActivity.screen(destination: Int): T {
        // Runs the pending navigation. No clock time is added, so posts with a delay do not run.
        ShadowLooper.idleMainLooper()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(destination, host.navController.currentDestination?.id)
        // The navigation host makes the current destination's fragment its primary navigation
        // fragment.
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    private fun BrowserActivity.toolsMenu(): FragmentFileUtilsBinding {
        // Called before each tile tap, because every tap navigates away from the menu.
        showFileUtils()
        val menu = screen<FileUtilsFragment>(R.id.fileUtilsFragment).view!!
        return FragmentFileUtilsBinding.bind(menu)
    }

    @Test
    fun toolsMenuLinksReachHistoryBookmarksAndRecommendedSites() {
        val window = startWindow()
        window.toolsMenu().cvHistory.performClick()
        window.screen<Fragment>(R.id.historyFragment)

        window.toolsMenu().cvBookmarksApps.performClick()
        window.screen<Fragment>(R.id.bookmarkFragment)

        window.toolsMenu().clFileToolFreeMovies.performClick()
        window.screen<RecommendedSitesFragment>(R.id.recommendedSitesFragment)

        val pinned = window.toolsMenu().rvPinnedSites
        // The last pinned tile, taken here as "More", also leads to recommended sites.
        pinned.row(pinned.adapter!!.itemCount - 1).itemView.performClick()
        window.screen<RecommendedSitesFragment>(R.id.recommendedSitesFragment)
    }

    @Test
    fun recommendedSitesListTheRemoteListsAndATapOpensTheSite() {
        remoteConfig(
            """{"recommended_video_sites": [{"title": "Videos", "url": "https://videos.example.com/"}],
               "recommended_download_sites": [{"title": "Files", "url": "https://files.example.com/"},
                                              {"title": "More files", "url": "https://more.example.com/"}]}"""
        )
        // Activates the values set above so that the fragment reads them.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val window = startWindow()
        window.showRecommendedSites()
        val screen = window.screen<RecommendedSitesFragment>(R.id.recommendedSitesFragment)
        // The lists are filled after the fragment is shown, hence the second idle.
        ShadowLooper.idleMainLooper()
        // One video site and two download sites, matching the remote lists.
        assertEquals(1, screen.recommendedVideoAdapter!!.itemCount)
        assertEquals(2, screen.recommendedDownloadAdapter!!.itemCount)

        val videos = screen.view!!.findViewById<RecyclerView>(R.id.rv_videos)
        val row = videos.row(0) as RecommendedSitesAdapter.ViewHolder
        assertEquals("Videos", row.binding.tvSiteTitle.text.toString())
        row.itemView.performClick()
        ShadowLooper.idleMainLooper()

        // The site loads in a WebView placed as the first child of contentFrame. That frame is
        // shown while the navigation host is hidden, either gone or invisible.
        val webView = window.binding.contentFrame.getChildAt(0) as WebView
        assertEquals("https://videos.example.com/", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, window.binding.contentFrame.visibility)
        assertTrue(window.binding.navHostFragment.visibility != View.VISIBLE)
    }
}
