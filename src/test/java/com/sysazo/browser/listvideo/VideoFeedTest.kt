/*
 * Runs the video feed against a local VideoServer seeded with 30 videos whose likes fall as ids
 * rise, so video 1 has the most. The temp directory, playlist and server are set up as fields for
 * each test. Both repositories reach the server through system properties, which stopServer clears
 * before closing it. openFeed shows the feed for the tapped video 3 and waits for its first page.
 * The tests then compare the adapter's ids and the exact request lines the server logged.
 */
package com.sysazo.browser.listvideo

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.Player
import com.sysazo.browser.AppTest
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.listvideo.repositories.network.user.UserRepositoryImpl
import com.sysazo.browser.listvideo.repositories.network.videos.VideoRepositoryImpl
import com.sysazo.browser.listvideo.ui.data.VideoItem
import com.sysazo.browser.listvideo.ui.home.VideoLstAdapter
import com.sysazo.browser.listvideo.ui.home.VideoLstFragment
import com.sysazo.browser.splash.SplashActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import server.VideoServer

/**
 * The feed a home screen's video row opens, fed by the replacement video and users server.
 * The feed is opened as the row's tap does it: the window's navigation to videoLstFragment with
 * the tapped video under "current_video".
 */
@RunWith(RobolectricTestRunner::class)
class VideoFeedTest : AppTest() {

    /**
     * createTempFile reserves a unique name; deleting that file and making a directory under the
     * name gives a fresh folder.
     */
    private val dir = File.createTempFile("videos", "").apply { delete(); mkdirs(); deleteOnExit() }
    private val playlist = File(dir, "clip.m3u8").apply {
        // A one-segment, one-second HLS playlist that every video URL points at; the ?v= query
        // keeps the URLs distinct.
        writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1,\nclip.ts\n#EXT-X-ENDLIST\n")
    }
    private val avatar = "${dir.toURI()}avatar.png"

    /** Video [id]: the lower its id, the more likes it has. */
    private fun video(id: Int) = """{"id":$id,"url":"${playlist.toURI()}?v=$id","user_avatar":"$avatar",
        "user_name":"user$id","user_id":${100 + id},"description":"Clip $id","filename":"clip$id.mp4",
        "likes":${1000 - id},"share":0,"downloads":0,"user_liked":0,"comments_count":0,"thumbnail":""}"""

    private val server = VideoServer(File(dir, "videos.json").apply {
        // All 30 videos go into one JSON array before the server is created.
        writeText((1..30).joinToString(",", "[", "]") { video(it) })
    }.toPath(), 10, 0).also {
        // Set while the field is initialised, before any window starts, so both repositories reach
        // this server.
        System.setProperty(VideoRepositoryImpl.PROPERTY_SERVER_URL, it.url())
        System.setProperty(UserRepositoryImpl.PROPERTY_SERVER_URL, it.url())
    }

    @After
    fun stopServer() {
        // Cleared so no later test reaches a closed server.
        System.clearProperty(VideoRepositoryImpl.PROPERTY_SERVER_URL)
        System.clearProperty(UserRepositoryImpl.PROPERTY_SERVER_URL)
        server.close()
    }

    /** Video 3 as a home screen's video row holds it. */
    private val tapped = VideoItem(3, "clip3.mp4", 103, avatar, "${playlist.toURI()}?v=3", "", "", "Clip 3",
        "user3", 997, false, 0, 0)

    /**
     * Set by tapVideoRow and openFeed; a test must call one of them before using these.
     */
    private lateinit var window: BrowserActivity
    private lateinit var pager: ViewPager2
    private lateinit var feed: VideoLstAdapter

    /** A new window, on the feed as a home row's tap opens it. */
    private fun tapVideoRow(): View {
        window = startWindow()
        val host = window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The tapped video goes into the bundle under current_video, which is how the feed gets
        // the video it puts first.
        host.navController.navigate(R.id.videoLstFragment, bundleOf("current_video" to tapped))
        ShadowLooper.idleMainLooper()
        return (host.childFragmentManager.primaryNavigationFragment as VideoLstFragment).requireView()
    }

    /** [tapVideoRow], once the feed shows its list. */
    private fun openFeed() {
        pager = tapVideoRow().findViewById(R.id.view_pager_videos)
        feed = pager.adapter as VideoLstAdapter
        // Waits for both items and page 0's view holder, since the pager binds only after the list
        // arrives.
        waitUntil { feed.itemCount > 0 && page(0) != null }
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView as child 0; the result is null for a
     * page not bound.
     */
    private fun page(position: Int) = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)

    private fun ids() = (0 until feed.itemCount).map { feed.getVideoItem(it).id }

    /** Taps [id] of the current page, past the buttons' 500 ms throttle. */
    private fun tap(id: Int) {
        // Moves the clock a second first so the tap isn't dropped by the throttle after an earlier
        // one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        page(pager.currentItem)!!.itemView.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun likes(): String = page(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_like_count).text.toString()

    @Test
    fun feedOpensOnTheTappedVideoAndPreparesItsPlayer() {
        openFeed()

        // A first load asks for the top 14 videos with user_id -1, as no user id is stored yet.
        assertEquals(listOf("GET /get_top_videos?user_id=-1&count=14"), server.requests())
        // Expected order: the tapped video 3, then ids 2 through 14.
        assertEquals(listOf(3L) + (2L..14L), ids())
        assertEquals(0, pager.currentItem)
        val player = feed.getVideoItem(0).simpleExoPlayer!!
        assertEquals(tapped.url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The player is prepared for the tapped URL, so it has left the idle state.
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun firstEverLoadTakesTheTopVideosLaterOnesTheRegularList() {
        openFeed()
        // The second open is a later load, so top videos are asked for only once.
        openFeed()

        assertEquals("GET /get_videos?user_id=-1", server.requests().last())
        // After the tapped video, the regular list gives ids 2 to 10.
        assertEquals(listOf(3L) + (2L..10L), ids())
    }

    @Test
    fun likeButtonTogglesTheCountAndDoubleTapOnlyLikes() {
        openFeed()

        tap(R.id.ll_like)
        // Video 3 starts at 1000 - 3 = 997 likes, so one like shows 998.
        assertEquals("998", likes())
        assertTrue(feed.getVideoItem(0).isLiked)
        // The like reaches the server before the unlike tap.
        waitUntil { server.requests().contains("POST /like_video") }
        tap(R.id.ll_like)
        assertEquals("997", likes())
        assertFalse(feed.getVideoItem(0).isLiked)

        // Two double taps leave the video liked at 998, since a double tap only ever likes.
        repeat(2) { doubleTap(page(0)!!.itemView) }
        assertEquals("998", likes())
        assertTrue(feed.getVideoItem(0).isLiked)
        // Waits for three like requests: the button's like and unlike, and the first double tap's
        // like.
        waitUntil { server.requests().count { it == "POST /like_video" } == 3 }
    }

    private fun doubleTap(view: View) {
        val start = SystemClock.uptimeMillis()
        // Down and up at 0 and 50 ms, then at 100 and 150 ms; the second pair's down time is 100
        // ms later, so each pair is its own tap and together they make a double tap.
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 100L to MotionEvent.ACTION_DOWN,
            150L to MotionEvent.ACTION_UP).forEach { (at, action) ->
            view.dispatchTouchEvent(MotionEvent.obtain(start + (if (at < 100) 0 else 100), start + at, action, 10f, 10f, 0))
        }
        // Lets the gesture detector's pending timeouts pass before the next check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun shareOpensTheChooserWithTheDescriptionAndTheUrl() {
        openFeed()

        tap(R.id.ll_share)
        val chooser = shadowOf(window).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose subject is the description and whose text is
        // the video URL.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Clip 3", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(tapped.url, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pagingPlaysTheBannerSlotsVideoAndTheLastPageFetchesTheNextWithoutRepeatingIt() {
        openFeed()

        // The eighth video comes with a banner below it; it plays alone.
        pager.setCurrentItem(7, false)
        waitUntil { page(7) != null }
        assertTrue(feed.getVideoItem(7).simpleExoPlayer!!.playWhenReady)
        // The first page's player, if still present, is no longer set to play.
        assertFalse(feed.getVideoItem(0).simpleExoPlayer?.playWhenReady ?: false)

        pager.setCurrentItem(13, false)
        // Reaching the last of the 14 loaded pages triggers the next fetch.
        waitUntil { feed.itemCount > 14 }

        // The next fetch asks for videos after id 14, the last one in the list.
        assertEquals("GET /get_videos?user_id=-1&id=14", server.requests().last())
        // Nine new ids, 15 to 23, follow without repeating 14.
        assertEquals(listOf(3L) + (2L..23L), ids())
    }

    @Test
    fun anUnreachableServerLeavesTheFeedEmpty() {
        // Closed before the window starts, so every request fails.
        server.close()
        val view = tapVideoRow()
        // Loading hides and the top-video flag is still set even though the fetch failed.
        waitUntil { view.findViewById<View>(R.id.pb_loading).visibility == View.GONE && app.videoLstPreferences.isShowedTopVideo }

        assertEquals(0, view.findViewById<ViewPager2>(R.id.view_pager_videos).adapter!!.itemCount)
    }

    @Test
    fun splashStoresTheUserIdOnceAndTheFeedAsksWithIt() {
        for (starts in 1..2) {
            // Each splash start logs one fetched user_id line; counting per start keeps the two
            // starts apart.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            waitUntil { ShadowLog.getLogs().count { it.msg.startsWith("fetched user_id:") } == starts }
        }
        assertEquals(1, app.videoLstPreferences.userInternalId)
        // Only one get_user_id request across two starts, so the second start reuses the stored id
        // 1.
        assertEquals(listOf("GET /get_user_id?device_id=0123456789abcdef"), server.requests())

        openFeed()
        // The feed then sends the stored id instead of -1.
        assertEquals("GET /get_top_videos?user_id=1&count=14", server.requests().last())
    }
}
