package com.sysazo.browser.browser

import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import com.sysazo.browser.AppTest
import com.sysazo.browser.DefaultBrowserActivity
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest : AppTest() {

    @Before
    fun runRxAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun startWindow(): BrowserActivity =
        Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    private fun BrowserActivity.type(text: String) {
        binding.search.setText(text)
        binding.search.onEditorAction(EditorInfo.IME_ACTION_GO)
        ShadowLooper.idleMainLooper()
    }

    private fun BrowserActivity.webView() = binding.contentFrame.getChildAt(0) as WebView

    private fun BrowserActivity.finishLoading() {
        val webView = webView()
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun typedAddressAndWordsOpenInTheCurrentTabAndGoIntoHistory() {
        val window = startWindow()
        assertEquals(View.VISIBLE, window.binding.navHostFragment.visibility)

        window.type("example.com")
        assertEquals("https://example.com", shadowOf(window.webView()).lastLoadedUrl)
        assertEquals(View.VISIBLE, window.binding.contentFrame.visibility)
        window.finishLoading()

        window.type("kotlin coroutines")
        assertEquals("https://www.google.com/search?q=kotlin+coroutines", shadowOf(window.webView()).lastLoadedUrl)
        window.finishLoading()

        val history = window.historyRepository.lastHundredVisitedHistoryEntriesSync().map { it.url }
        assertTrue(history.containsAll(listOf("https://example.com", "https://www.google.com/search?q=kotlin+coroutines")))
    }

    @Test
    fun backGoesBackInThePageThenHome() {
        val window = startWindow()
        listOf("https://example.com/a", "https://example.com/b").forEach {
            window.type(it)
            shadowOf(window.webView()).pushEntryToHistory(it)
        }

        window.onBackPressedDispatcher.onBackPressed()
        assertEquals("https://example.com/a", window.webView().originalUrl)

        window.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, window.binding.contentFrame.visibility)
        assertEquals(View.VISIBLE, window.binding.navHostFragment.visibility)
    }
}
