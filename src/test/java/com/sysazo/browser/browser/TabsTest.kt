/*
 * Checks the tab list screen end to end. Two tabs are opened in a window, then the bottom
 * navigation opens the tabs screen, whose rows are selected, closed, added to and all cleared. The
 * list is measured and laid out by hand at 1000 by 2000 pixels so its rows exist as children.
 * settle gives the background differ time to post its result. tabsScreen is fetched again after
 * steps that leave the screen, since the fragment fetched earlier may no longer be the one shown.
 */
package com.sysazo.browser.browser

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.AppTest
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.browser.tab.TabsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TabsTest : AppTest() {

    private lateinit var window: BrowserActivity

    private fun open(url: String) {
        window.type(url)
        window.finishLoading()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The tab list's differ works on a background thread and posts its result.
     */
    private fun settle() = repeat(10) {
        // Ten rounds of a 20 ms sleep followed by a looper run, giving the differ's posted result
        // about 200 ms to arrive.
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }

    private fun tabsScreen(): TabsFragment {
        window.binding.bottomNavigation.selectedItemId = R.id.navigation_tabs
        settle()
        val navHost = window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment as TabsFragment
    }

    /**
     * Measured and laid out here so the RecyclerView has created its row children before they are
     * read.
     */
    private fun TabsFragment.list() = requireView().findViewById<RecyclerView>(R.id.rv_tabs).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    /**
     * Only rows laid out as children are read, which at this size covers both tabs.
     */
    private fun TabsFragment.titles() = list().let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun tabsScreenListsSelectsClosesAddsAndClosesAll() {
        window = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        open("https://example.com/one")
        window.addTab()
        open("https://example.com/two")

        assertEquals(listOf("https://example.com/one", "https://example.com/two"), tabsScreen().titles())

        // Row 0 is the first tab opened. Tapping it selects that tab and shows its page in the
        // content frame.
        tabsScreen().list().getChildAt(0).findViewById<View>(R.id.root).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("https://example.com/one", window.repository.selectedTab!!.webView.url)
        assertEquals(View.VISIBLE, window.binding.contentFrame.visibility)

        val screen = tabsScreen()
        screen.list().getChildAt(0).findViewById<View>(R.id.iv_close).performClick()
        settle()
        assertEquals(listOf("https://example.com/two"), screen.titles())

        screen.requireView().findViewById<View>(R.id.ll_tab_add_new).performClick()
        ShadowLooper.idleMainLooper()
        // One tab was closed and a new one added, so the count is two again.
        assertEquals(2, window.repository.size)
        assertEquals(View.VISIBLE, window.binding.navHostFragment.visibility)

        tabsScreen().requireView().findViewById<View>(R.id.cv_close_all_tabs).performClick()
        // The tabs are removed on an IO thread; the snackbar follows on the main thread.
        waitUntil { texts(window.window.decorView).contains(window.getString(R.string.tabs_are_closed)) }
        assertEquals(0, window.repository.size)
    }
}
