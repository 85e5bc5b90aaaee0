package com.sysazo.browser

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.Picasso
import com.sysazo.browser.browser.BrowserActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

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
        if (!WorkManager.isInitialized()) WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun clearProcessState() {
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        remoteConfig("{}")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /**
     * Points the remote-config stand-in at [json], as the config server would answer.
     */
    protected fun remoteConfig(json: String) {
        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        file.writeText(json)
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    /**
     * The browser window, as the launcher's splash opens it.
     */
    protected fun startWindow(): BrowserActivity =
        Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * Types [text] into the window's search bar and confirms it.
     */
    protected fun BrowserActivity.type(text: String) {
        binding.search.setText(text)
        binding.search.onEditorAction(EditorInfo.IME_ACTION_GO)
        ShadowLooper.idleMainLooper()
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
     * The text of the snackbar the window shows, if any.
     */
    protected fun BrowserActivity.snackbarText(): String? {
        fun find(v: View): TextView? = if (v.id == com.google.android.material.R.id.snackbar_text) v as TextView
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(binding.coordinatorLayout)?.text?.toString()
    }

    /**
     * Screens read their stores off the main thread: runs the main looper until [condition] holds.
     */
    protected fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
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
}
