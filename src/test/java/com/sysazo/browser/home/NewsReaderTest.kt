/*
 * Follows a news row from the UTM home into the article reader and back. The reader loads the
 * article URL in its WebView and shows the title, and the like button switches to the filled icon.
 * Share starts a chooser whose wrapped intent carries the URL, and the bookmark button saves the
 * article, so the bookmarks screen later lists it by title.
 */
package com.sysazo.browser.home

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.sysazo.browser.R
import com.sysazo.browser.bookmark.fragment.BookmarkAdapter
import com.sysazo.browser.bookmark.fragment.BookmarkFragment
import com.sysazo.browser.home.news.NewsItemFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NewsReaderTest : HomeTest() {

    @Test
    fun aNewsRowOpensTheArticleWithLikeBookmarkShareAndBack() {
        val window = startUtmWindow("""{"news_enabled_flow_ref": true}""")
        val news = (window.homeScreen() as HomeFragmentUtm).binding!!.rvNews
        // Two rows are expected once news has loaded.
        waitUntil(100) { news.adapter?.itemCount == 2 }

        // Newest first: the 40-minute-old article heads the list.
        news.row(0).itemView.performClick()
        ShadowLooper.idleMainLooper()
        val reader = window.shownFragment() as NewsItemFragment
        val page = reader.requireView()
        // shadowOf reads the last URL the WebView was asked to load, with no real page load.
        assertEquals("https://www.sky.example/comet", shadowOf(page.findViewById<WebView>(R.id.wv_news_item)).lastLoadedUrl)
        assertEquals("Comet seen tonight", page.findViewById<TextView>(R.id.tv_news_title).text.toString())

        val like = page.findViewById<ImageView>(R.id.iv_like_button)
        like.performClick()
        assertEquals(R.drawable.ic_like_filled, shadowOf(like.drawable).createdFromResId)

        page.findViewById<View>(R.id.iv_share_button).performClick()
        // The share tap starts a chooser; the share intent itself sits inside it under
        // EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://www.sky.example/comet", shared.getStringExtra(Intent.EXTRA_TEXT))

        page.findViewById<View>(R.id.iv_bookmark_button).performClick()
        // The bookmark is saved before leaving, and back returns to the UTM home.
        page.findViewById<View>(R.id.iv_back_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(window.homeScreen() is HomeFragmentUtm)

        window.showBookmarks()
        ShadowLooper.idleMainLooper()
        val bookmarks = (window.shownFragment() as BookmarkFragment).binding.bookmarkRecyclerView
        // The saved bookmark may reach the list after it is first drawn, so this waits for any row
        // with the article title.
        waitUntil {
            (0 until bookmarks.adapter!!.itemCount).any {
                (bookmarks.row(it) as BookmarkAdapter.ViewHolder).tvSiteTitle.text == "Comet seen tonight"
            }
        }
    }
}
