/*
 * Drives a real browser window under Robolectric through its search bar and WebView client
 * callbacks. It covers typed addresses and searches, back navigation, the incognito window, the
 * find bar and certificate dialog, ad blocking and proxied requests. Each test starts from
 * startWindow and types into the search bar. It then calls the client the shadow WebView recorded,
 * feeding it requests built by the request helper. A custom shadow keeps the certificate the stock
 * shadow drops, and a local proxy-list server gives the proxied request something to answer.
 */
package com.sysazo.browser.browser

import android.net.Uri
import android.net.http.SslCertificate
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.webkit.WebView
import com.sysazo.browser.AppTest
import com.sysazo.browser.IncognitoBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.browser.menu.MenuSelection
import com.sysazo.browser.dialog.AdBlockDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.Date
import server.ProxyListServer
import com.sysazo.browser.browser.proxy.ProxyChoice

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest : AppTest() {

    /**
     * Only the newest hundred entries are read. The history write after a page finishes is
     * asynchronous, so the tests poll or pause before checking.
     */
    private fun BrowserActivity.historyUrls() = historyRepository.lastHundredVisitedHistoryEntriesSync().map { it.url }

    @Test
    fun typedAddressAndWordsOpenInTheCurrentTabAndGoIntoHistory() {
        val window = startWindow()
        assertEquals(View.VISIBLE, window.binding.navHostFragment.visibility)

        window.type("example.com")
        assertEquals("https://example.com", shadowOf(window.webView()).lastLoadedUrl)
        assertEquals(View.VISIBLE, window.binding.contentFrame.visibility)
        window.finishLoading()

        window.type("kotlin coroutines")
        // Words without a domain go to the search URL, with the space encoded as a plus.
        assertEquals("https://www.google.com/search?q=kotlin+coroutines", shadowOf(window.webView()).lastLoadedUrl)
        window.finishLoading()

        val visited = listOf("https://example.com", "https://www.google.com/search?q=kotlin+coroutines")
        // containsAll is used rather than equality, so order and any extra entries don't matter.
        waitUntil { window.historyUrls().containsAll(visited) }
    }

    @Test
    fun backGoesBackInThePageThenHome() {
        val window = startWindow()
        listOf("https://example.com/a", "https://example.com/b").forEach {
            window.type(it)
            // Pushing each URL into the shadow's back-forward list is what gives the first back
            // press a page to return to.
            shadowOf(window.webView()).pushEntryToHistory(it)
        }

        window.onBackPressedDispatcher.onBackPressed()
        assertEquals("https://example.com/a", window.webView().originalUrl)

        // With one entry left, the second back press leaves the page and shows home.
        window.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, window.binding.contentFrame.visibility)
        assertEquals(View.VISIBLE, window.binding.navHostFragment.visibility)
    }

    @Test
    fun incognitoWindowOpensTheGivenUrlInItsOwnThemeAndKeepsNoHistory() {
        val launcher = startWindow()
        val intent = IncognitoBrowserActivity.intent(launcher, "https://example.com/private")
        val window = Robolectric.buildActivity(IncognitoBrowserActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(R.style.Theme_DarkTheme, shadowOf(window).callGetThemeResId())
        assertEquals("https://example.com/private", shadowOf(window.webView()).lastLoadedUrl)
        window.finishLoading()
        // A fixed pause is used rather than waitUntil, because the condition checked is that
        // nothing appeared.
        Thread.sleep(200)
        assertTrue(window.historyUrls().isEmpty())
    }

    /**
     * Robolectric's WebView keeps no certificate; this one keeps what the page is given.
     */
    @Implements(WebView::class)
    class CertificateWebView : ShadowWebView() {
        /**
         * Held per shadow, and each shadow belongs to one WebView instance.
         */
        private var certificate: SslCertificate? = null

        @Implementation
        protected fun getCertificate(): SslCertificate? = certificate

        @Implementation
        protected fun setCertificate(certificate: SslCertificate?) {
            this.certificate = certificate
        }
    }

    @Test
    @Config(shadows = [CertificateWebView::class])
    fun findBarStepsThroughMatchesAndSslIconShowsTheCertificate() {
        val window = startWindow()
        window.type("https://example.com")
        window.bottomSheetMenuClicked(MenuSelection.FIND)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_edit_text)!!.setText("domain")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, window.binding.findBar.visibility)
        assertEquals("domain", window.binding.findQuery.text.toString())
        window.binding.findQuit.performClick()
        assertEquals(View.GONE, window.binding.findBar.visibility)

        @Suppress("DEPRECATION")
        window.webView().certificate = SslCertificate("CN=example.com", "CN=Test CA", Date(0), Date())
        window.finishLoading()
        window.binding.searchSslStatus.performClick()
        val sslDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("example.com", sslDialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun adBlockAnswersBlackListedHostsEmptyAndCountsThem() {
        val window = startWindow()
        window.userPreferences.adBlockEnabled = true
        window.type("https://example.com")
        val webView = window.webView()
        val client = shadowOf(webView).webViewClient

        // A blocked host gets a response with an empty body rather than null. An allowed host
        // returns null, which lets the WebView load the request itself.
        val blocked = client.shouldInterceptRequest(webView, request("https://doubleclick.net/ad.js"))
        assertNotNull(blocked)
        assertEquals(0, blocked!!.data.available())
        assertNull(client.shouldInterceptRequest(webView, request("https://example.com/app.js")))
        // The blocked count and its badge are read only after the main looper has run what the
        // interception posted.
        ShadowLooper.idleMainLooper()
        assertEquals(1L, window.adBlockManager.getBlockedCount())
        assertEquals("1", window.binding.adCountSite.text.toString())

        window.binding.adCountSite.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = window.supportFragmentManager.fragments.filterIsInstance<AdBlockDialog>().single()
        // Toggling the dialog's switch turns ad blocking off in the preferences, and the same
        // client stops blocking from the next request on.
        dialog.requireDialog().findViewById<CompoundButton>(R.id.switch_adblock).performClick()
        assertEquals(false, window.userPreferences.adBlockEnabled)
        assertNull(client.shouldInterceptRequest(webView, request("https://doubleclick.net/ad.js")))
    }

    /** With a proxy chosen, requests go through the window's own client, cached in the app's cache folder. */
    @Test
    fun proxiedRequestsAreCachedInTheAppCacheFolder() {
        // Serves a temporary file holding an empty JSON array; the test needs only a 200 answer
        // from a local server.
        val server = ProxyListServer(File.createTempFile("page", ".json").apply { deleteOnExit(); writeText("[]") }.toPath(), 0)
        try {
            val window = startWindow()
            window.userPreferences.proxyChoice = ProxyChoice.MANUAL
            window.type("https://example.com")
            val webView = window.webView()
            // With MANUAL chosen, the client fetches the request itself, so a real answer comes
            // back and the cache journal appears under the app's cache folder.
            val answer = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request(server.url() + "/proxies"))
            assertEquals(200, answer!!.statusCode)
            assertTrue(File(app.cacheDir, "okhttpcache/journal").exists())
        } finally {
            // Closed in finally so that a failing assertion still shuts the server down.
            server.close()
        }
    }

    /**
     * A minimal GET subresource request for calling shouldInterceptRequest directly; only the URL
     * varies between calls.
     */
    private fun request(url: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
