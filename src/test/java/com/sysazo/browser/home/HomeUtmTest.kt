/*
 * Walks the UTM home's pieces with the video list, running-process tool and partner banner all
 * enabled by config. Each tap is checked to lead where it should. The helper home() navigates back
 * and re-reads the fragment after every tap that leaves home, because the home fragment is
 * recreated.
 */
package com.sysazo.browser.home

import android.view.View
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.extensions.getPrettyCount
import com.sysazo.browser.listvideo.ui.data.VideoItem
import com.sysazo.browser.preference.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeUtmTest : HomeTest() {

    /** The Utm home of the window, back on home. */
    private fun BrowserActivity.home(): HomeFragmentUtm {
        // Navigating home replaces the screen, so the fragment returned after idling is a new one.
        navigateToHome()
        ShadowLooper.idleMainLooper()
        return homeScreen() as HomeFragmentUtm
    }

    @Test
    fun piecesFromTheServersAndConfigEachLeadOn() {
        // The video list, the process tool and the partner banner are switched on;
        // banner_site_list supplies the banner's url and icon.
        val window = startUtmWindow("""{"video_lst_enabled": true, "running_process_tool_enabled_ref_main_gclid_fb": true,
            "enabled_site": true, "banner_site_list": "[{\"url\": \"https://partner.example/\", \"icon\": \"https://images.example/p.png\"}]"}""")
        var home = window.homeScreen() as HomeFragmentUtm
        // The config does not switch safe search off, so it is on.
        assertTrue(UserPreferences(app).safeSearchEnabled)

        // The native ad does not fill here, so its card is hidden.
        assertEquals(View.GONE, home.binding!!.cvNative.visibility)
        val videos = home.binding!!.rvVideos
        // The three videos come from the video server, so the test waits for them.
        waitUntil(100) { videos.adapter?.itemCount == 3 }
        assertEquals(1500L.getPrettyCount(), videos.row(0).itemView.findViewById<android.widget.TextView>(R.id.tv_like_count).text)
        videos.row(1).itemView.performClick()
        assertEquals(R.id.videoLstFragment, window.screen())
        // The second video opens the video list with its VideoItem (id 102) as the current_video
        // argument.
        assertEquals(102L, window.nav.currentBackStackEntry!!.arguments!!.getParcelable<VideoItem>("current_video")!!.id)

        home = window.home()

        val sites = home.binding!!.rvPinnedSites
        // The config-enabled Process tool sits third, after the two fixed sites.
        assertEquals(listOf("Facebook", "Vimeo", "Process"), (0..2).map {
            sites.row(it).itemView.findViewById<android.widget.TextView>(R.id.tv_site_title).text.toString()
        })
        sites.row(2).itemView.performClick()
        assertEquals(R.id.runningAppsDlg, window.screen())

        home = window.home()
        // The last pinned item opens the view pager screen.
        home.binding!!.rvPinnedSites.let { it.row(it.adapter!!.itemCount - 1) }.itemView.performClick()
        assertEquals(R.id.viewPagerContainerFragment, window.screen())

        home = window.home()
        home.binding!!.clSearch.performClick()
        assertEquals(R.id.homeSearchFragment, window.screen())

        home = window.home()
        // The banner loads the url from banner_site_list into the WebView.
        home.binding!!.videoImage.performClick()
        assertEquals("https://partner.example/", shadowOf(window.webView()).lastLoadedUrl)

        // The window is browsing now; the home underneath still answers.
        home.binding!!.rvPinnedSites.row(0).itemView.performClick()
        // Tapping the first pinned site loads its address.
        assertEquals("https://facebook.com", shadowOf(window.webView()).lastLoadedUrl)

        // A later tap on the banner opens the partner site again.
        window.home().binding!!.videoImage.performClick()
        assertEquals("https://partner.example/", shadowOf(window.webView()).lastLoadedUrl)
    }
}
