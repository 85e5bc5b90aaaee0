package com.sysazo.browser.home

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.sysazo.browser.AppTest
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.listvideo.repositories.network.videos.VideoRepositoryImpl
import com.sysazo.browser.utils.AppConfigUtils
import java.io.File
import java.nio.file.Path
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowLooper
import server.TrendsServer
import server.VideoServer

/**
 * Home screens against the replacement trends and video servers, serving this folder's
 * trends.json and videos.json.
 */
abstract class HomeTest : AppTest() {

    /** What the trends server answers; a test may write another answer into it. */
    protected val trendsFile: File = File.createTempFile("trends", ".json").apply {
        deleteOnExit(); writeText(resource("trends.json").toFile().readText())
    }
    private val trends = TrendsServer(trendsFile.toPath(), 0)
    /** The related queries of trends.json, in its order. */
    protected val trendQueries = listOf("bridge traffic", "harbour ferry", "comet time")
    private val videos = VideoServer(resource("videos.json"), 10, 0)

    private fun resource(name: String) = Path.of(HomeTest::class.java.getResource("/home/$name")!!.toURI())

    @Before
    fun pointAtServers() {
        System.setProperty(GoggleTrendQueriesFetcher.PROPERTY_SERVER_URL, trends.url())
        System.setProperty(VideoRepositoryImpl.PROPERTY_SERVER_URL, videos.url())
    }

    @After
    fun stopServers() {
        System.clearProperty(GoggleTrendQueriesFetcher.PROPERTY_SERVER_URL)
        System.clearProperty(VideoRepositoryImpl.PROPERTY_SERVER_URL)
        trends.close()
        videos.close()
    }

    /**
     * The window as a user with a valid UTM source reaches it, remote config answering [config].
     */
    protected fun startUtmWindow(config: String): BrowserActivity {
        BrowserApp.setValidUtmSource(app, true)
        remoteConfig(config)
        AppConfigUtils.init(app) {}
        ShadowLooper.idleMainLooper()
        return startWindow()
    }

    protected val BrowserActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    protected val BrowserActivity.nav: NavController get() = navHost.navController

    /**
     * The home screen the chooser put in the window's home, once shown.
     */
    protected fun BrowserActivity.homeScreen(): Fragment? {
        val home = navHost.childFragmentManager.primaryNavigationFragment as? HomeFragment ?: return null
        return home.childFragmentManager.findFragmentById(R.id.container)?.takeIf { it.isResumed && it.view != null }
    }

    /**
     * The window's current destination fragment.
     */
    protected fun BrowserActivity.shownFragment(): Fragment? = navHost.childFragmentManager.primaryNavigationFragment
}
