/*
 * Tests for the MSNVL home variants, run against the trends and video test servers that HomeTest
 * starts. startHome marks the UTM source valid and picks the variant through remote config. The
 * grid loads asynchronously from both servers, so each test polls with waitUntil before asserting
 * on adapter contents, view types or visibility. The V2 test also follows UserPreferences changes
 * to the proxy icon and a tap to the proxy screen.
 */
package com.sysazo.browser.home

import android.view.View
import android.widget.TextView
import com.sysazo.browser.R
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.extensions.getPrettyCount
import com.sysazo.browser.home.homeMSNVL.HomeFragmentMSNVL
import com.sysazo.browser.home.homeMSNVL.HomeFragmentMSNVL_V2
import com.sysazo.browser.listvideo.repositories.network.videos.VideoRepositoryImpl
import com.sysazo.browser.preference.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The mixed grids of trend news and videos and the MSNVL_V2 home with its proxy button.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMsnvlTest : HomeTest() {

    /**
     * Variant 1 gives HomeFragmentMSNVL and 3 gives HomeFragmentMSNVL_V2, as the casts below
     * require.
     */
    private fun startHome(variant: Int) = startUtmWindow("""{"homepage_variant_validutm": $variant}""")

    @Test
    fun gridMixesServerNewsAndVideosAndANewsTapOpensItsArticle() {
        val window = startHome(1)
        val home = window.homeScreen() as HomeFragmentMSNVL
        val grid = home.binding!!.rvMixedNewsVideos
        // The grid fills once both servers have answered, so this polls until all four items are
        // present.
        waitUntil(100) { grid.adapter?.itemCount == 4 }

        assertEquals(View.GONE, home.binding!!.pbLoading.visibility)
        // A native slot first (its ad does not fill, so it shows its news), then the videos but
        // the last, then the next news.
        assertEquals(listOf(3, 1, 1, 2), (0..3).map { grid.adapter!!.getItemViewType(it) })
        val slot = grid.row(0).itemView
        assertEquals(View.INVISIBLE, slot.findViewById<View>(R.id.cv_native).visibility)
        assertEquals("Harbour bridge reopens", slot.findViewById<TextView>(R.id.tv_title).text.toString())
        // The first video's like count of 1500 is shown through getPrettyCount, not as a raw
        // number.
        assertEquals(1500L.getPrettyCount(), grid.row(1).itemView.findViewById<TextView>(R.id.tv_like_count).text)

        // Row 3 is the second news item, and tapping it loads its article URL in the WebView.
        grid.row(3).itemView.performClick()
        assertEquals("https://www.sky.example/comet", shadowOf(window.webView()).lastLoadedUrl)
    }

    @Test
    fun withNoNewsAndNoVideosTheGridGivesWayToTryAgain() {
        // The trends answer is no longer JSON and the video server URL is cleared, so both sources
        // fail.
        trendsFile.writeText("<html>Service unavailable</html>")
        System.clearProperty(VideoRepositoryImpl.PROPERTY_SERVER_URL)
        val home = startHome(1).homeScreen() as HomeFragmentMSNVL

        // With nothing to show, the retry button replaces both the grid and the progress bar.
        waitUntil(100) { home.binding!!.btnTryAgain.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.binding!!.rvMixedNewsVideos.visibility)
        assertEquals(View.GONE, home.binding!!.pbLoading.visibility)
    }

    @Test
    fun v2ShowsTheGridAndHintAndItsProxyButtonFollowsTheProxyChoice() {
        val window = startHome(3)
        val home = window.homeScreen() as HomeFragmentMSNVL_V2
        val b = home.binding!!
        // The search hint is taken from one of the trend queries, so the wait also covers that
        // request.
        waitUntil(100) { b.rvMixedNewsVideos.adapter?.itemCount == 4 && b.etSearchInput.hint?.toString() in trendQueries }

        assertEquals(R.drawable.badge_red, shadowOf(b.ivVpnCheckIcon.drawable).createdFromResId)
        // Setting proxyChoice is enough: the icon updates after an idle, with no other call.
        UserPreferences(app).proxyChoice = ProxyChoice.MANUAL
        ShadowLooper.idleMainLooper()
        assertEquals(R.drawable.badge_green, shadowOf(b.ivVpnCheckIcon.drawable).createdFromResId)

        // The proxy row opens the proxy destination.
        b.clVpn.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.proxyFragment, window.screen())
    }
}
