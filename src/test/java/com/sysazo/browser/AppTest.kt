package com.sysazo.browser

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.Picasso
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.paywall.viewpager.ViewPagerContainerFragment
import com.sysazo.browser.splash.SplashActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import server.ProxyListServer

/**
 * Base of the tests that start the app. Robolectric makes a new BrowserApp for each test in the
 * same class loader, so what BrowserApp sets statically once per process is cleared after each.
 */
abstract class AppTest {

    protected val app: BrowserApp
        get() = ApplicationProvider.getApplicationContext()

    @Before
    fun prepareDevice() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A fresh WorkManager for each test's app: the earlier one keeps the earlier test's work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun clearProcessState() {
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        forgetFileProviderRoots()
        remoteConfig("{}")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", RuntimeEnvironment.getApiLevel())
    }

    /**
     * FileProvider keeps each authority's roots statically, computed from the storage of the
     * moment; work left from an earlier test (Picasso opening a file) can compute them again after
     * that test.
     */
    protected fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /**
     * The SDK level the app's code reads, for its paths below Robolectric's SDK 35 (an older
     * android-all lacks Arm's native libraries); back to 35 after the test.
     */
    protected fun appSeesSdk(level: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)

    /**
     * Points the remote-config stand-in at [json], as the config server would answer.
     */
    protected fun remoteConfig(json: String) {
        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        file.writeText(json)
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    /**
     * Runs [block] with the app's proxy list served from [proxies] (the JSON array the proxy-list
     * server answers).
     */
    protected fun withProxyList(proxies: String, block: () -> Unit) {
        val list = File.createTempFile("proxies", ".json").apply { deleteOnExit() }
        list.writeText(proxies)
        ProxyListServer(list.toPath(), 0).use { server ->
            System.setProperty(ProxyFetcher.PROPERTY_SERVER_URL, server.url())
            try {
                block()
            } finally {
                System.clearProperty(ProxyFetcher.PROPERTY_SERVER_URL)
            }
        }
    }

    /**
     * Starts the launcher's splash, with [extra] and [action] on its intent, and waits out its ad
     * timers; returns it and what it started.
     */
    protected fun launchSplash(extra: Pair<String, String>? = null, action: String = Intent.ACTION_MAIN): Pair<SplashActivity, Intent?> {
        val intent = Intent(action).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashActivity::class.java)
        extra?.let { intent.putExtra(it.first, it.second) }
        return startSplash(intent)
    }

    private fun startSplash(intent: Intent): Pair<SplashActivity, Intent?> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        return splash to shadowOf(splash).nextStartedActivity
    }

    /**
     * The browser window, as the launcher's splash opens it, or with what a splash hands on.
     */
    protected fun startWindow(intent: Intent? = null): BrowserActivity =
        Robolectric.buildActivity(DefaultBrowserActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * What the splash, started with [intent] as a notification starts it, hands on to the window
     * once it has given up on its ad.
     */
    protected fun throughSplash(intent: Intent): Intent {
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        return startSplash(intent).second!!
    }

    /**
     * Types [text] into the window's search bar and confirms it.
     */
    protected fun BrowserActivity.type(text: String) {
        binding.search.setText(text)
        binding.search.onEditorAction(EditorInfo.IME_ACTION_GO)
        ShadowLooper.idleMainLooper()
    }

    /**
     * The next start of [service] that the app asked of the system, passing over other services'.
     */
    protected fun nextStartOf(service: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == service.name }

    /**
     * The app's screen that the window shows, once the work its screens hand off the main thread
     * came back.
     */
    protected fun BrowserActivity.destination(): Int? {
        repeat(3) { Thread.sleep(50); ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        return screen()
    }

    protected fun BrowserActivity.webView() = binding.contentFrame.getChildAt(0) as WebView

    /**
     * Tells the window the current tab's page has loaded, as the WebView would.
     */
    protected fun BrowserActivity.finishLoading() {
        val webView = webView()
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
    }

    /**
     * The text of the snackbar the window shows, if any, once a snackbar it replaces has slid out.
     */
    protected fun BrowserActivity.snackbarText(): String? {
        ShadowLooper.idleMainLooper(SNACKBAR_SLIDE_MILLIS, TimeUnit.MILLISECONDS)
        fun find(v: View): TextView? = if (v.id == com.google.android.material.R.id.snackbar_text) v as TextView
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(binding.coordinatorLayout)?.text?.toString()
    }

    /**
     * Screens read their stores off the main thread: runs the main looper until [condition] holds,
     * moving its clock [tickMillis] a round for the screens that wait on timers.
     */
    protected fun waitUntil(tickMillis: Long = 0, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + WAIT_MILLIS
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(tickMillis, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("condition not met", condition())
    }

    /**
     * The row the list shows at [position], made and bound by its adapter.
     */
    protected fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        val adapter = adapter!!
        return adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    /**
     * The current screen of the window: home, the pager, or another destination.
     */
    protected fun BrowserActivity.screen(): Int? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    /**
     * The page the window's onboarding and paywall pager shows.
     */
    protected fun BrowserActivity.pagerPage(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<ViewPagerContainerFragment>().single().childFragmentManager.fragments.single { it.isResumed }

    /**
     * Taps the view [id] of the pager's page.
     */
    protected fun BrowserActivity.tapOnPage(id: Int) {
        pagerPage().requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private companion object {
        /** Longer than a snackbar's slide in or out, shorter than its shortest showing. */
        const val SNACKBAR_SLIDE_MILLIS = 600L

        /** How long background work may take on a busy machine. */
        const val WAIT_MILLIS = 15_000L
    }
}
