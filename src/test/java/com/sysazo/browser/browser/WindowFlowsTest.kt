/*
 * Helpers reach into the navigation host's child fragments. host finds the host, shownScreen takes
 * the view of its most recently added fragment, and homePinnedSites takes the pinned-site list's
 * adapter from the home fragment's inner container. Most tests check the screen id that
 * destination reads after its waits. The download test plays the system's part by writing the file
 * and sending the completion broadcast itself.
 */
package com.sysazo.browser.browser

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.sysazo.browser.AppTest
import com.sysazo.browser.R
import com.sysazo.browser.database.downloads.DownloadsDatabase
import com.sysazo.browser.databinding.FragmentHomeUtmBinding
import com.sysazo.browser.download.DownloadFragment
import com.sysazo.browser.home.HomeFragment
import com.sysazo.browser.splash.SplashActivity
import com.sysazo.browser.utils.IntentHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The window's own flows: home after browsing, what the splash hands on, the cleaner flow and
 * downloads.
 */
@RunWith(RobolectricTestRunner::class)
class WindowFlowsTest : AppTest() {

    private val BrowserActivity.host get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The last fragment in the list is taken as the screen showing; view!! fails if that fragment
     * has no view yet.
     */
    private fun BrowserActivity.shownScreen(): View = host.childFragmentManager.fragments.last().view!!

    /**
     * Non-null only once home has bound its inner layout, which is what the tests use to tell that
     * home was set up.
     */
    private fun BrowserActivity.homePinnedSites() = (host.childFragmentManager.primaryNavigationFragment as HomeFragment)
        .childFragmentManager.findFragmentById(R.id.container)!!.view!!
        .let { FragmentHomeUtmBinding.bind(it).rvPinnedSites.adapter }

    @Test
    fun homeIsSetUpAgainAfterBrowsingAndAfterARestart() {
        val window = startWindow()
        window.type("example.com")
        window.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertNotNull(window.homePinnedSites())

        window.type("example.com")
        window.finish()
        assertNotNull(startWindow().homePinnedSites())
    }

    @Test
    fun notificationSiteAndActionsHandedOnBySplashOpenTheirPlaces() {
        val persist = Intent(app, SplashActivity::class.java).setAction("com.securex.browser.ACTION_PERSIST_EX_URL")
            .putExtra("site_url", "https://site.example/")
        // throughSplash runs the splash with this intent and returns what the splash starts, so
        // the window receives the same extras a real notification tap would hand on.
        val window = startWindow(throughSplash(persist))
        assertEquals("https://site.example/", shadowOf(window.webView()).lastLoadedUrl)
        assertEquals(View.VISIBLE, window.binding.contentFrame.visibility)

        val proxy = startWindow(throughSplash(IntentHelper.createServiceProxyIntent(app)))
        // The proxy service's intent lands on the proxy screen instead of a page.
        assertEquals(R.id.proxyFragment, proxy.destination())
    }

    @Test
    fun clearActionRunsRunningAppsThenBatteryThenSuccess() {
        val window = startWindow(throughSplash(IntentHelper.createServiceClearIntent(app)))
        assertEquals(R.id.runningAppsDlg, window.destination())
        // shownScreen re-reads the newest fragment each time, because each step replaces the
        // screen.
        window.shownScreen().findViewById<View>(R.id.continue_button).performClick()
        assertEquals(R.id.batteryStatusDlg, window.destination())
        window.shownScreen().findViewById<View>(R.id.continue_button).performClick()
        assertEquals(R.id.successDlg, window.destination())
        val success = window.shownScreen()
        assertEquals(app.getString(R.string.success_title), success.findViewById<TextView>(R.id.tv_success_title).text.toString())
        assertEquals(app.getString(R.string.success_description), success.findViewById<TextView>(R.id.tv_success_description).text.toString())
    }

    @Test
    fun aPageDownloadGoesToTheDownloadFolderAndIsListedAndNotifiedWhenDone() {
        // As on a device, the public folders lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val window = startWindow()
        window.type("https://files.example/report")
        // A data: link is no download the system can fetch; it is left alone.
        shadowOf(window.webView()).downloadListener.onDownloadStart(
            "data:text/plain;base64,SGVsbG8=", "", "attachment; filename=\"hello.txt\"", "text/plain", 5
        )
        // Only this second call should queue a download, so the first row the query returns is
        // taken as its id.
        shadowOf(window.webView()).downloadListener.onDownloadStart(
            "https://files.example/report.pdf", "", "attachment; filename=\"report.pdf\"", "application/pdf", 5
        )
        val manager = app.getSystemService(DownloadManager::class.java)
        // The cursor is closed by use; moveToFirst relies on exactly one queued download.
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(manager).getRequest(id)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.pdf")
        assertEquals(file.path, shadowOf(request).destination.path)

        // The system writes the file and tells the app.
        file.parentFile!!.mkdirs()
        file.writeText("%PDF")
        // The request is marked done before the broadcast, so any query made in answer to the
        // broadcast finds a successful download.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        ShadowLooper.idleMainLooper()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polled because the notification is posted after background work.
        waitUntil { notifications.getNotification(101) != null }
        val opener = shadowOf(notifications.getNotification(101).contentIntent).savedIntent
        // The notification's tap intent carries the download's MIME type, so the system can pick a
        // viewer for it.
        assertEquals("application/pdf", opener.type)
        assertEquals("report.pdf", shadowOf(notifications.getNotification(101)).contentTitle)
        // A new database object is made here to read the stored rows; blockingGet waits for the
        // query to finish.
        waitUntil { DownloadsDatabase(app).getAllDownloads().blockingGet().isNotEmpty() }

        window.showDownloads()
        assertEquals(R.id.downloadFragment, window.destination())
        // recyclerAdapter is read straight from the fragment. One item means only the finished
        // download is listed, not the data: link.
        val listed = (window.host.childFragmentManager.fragments.last() as DownloadFragment).recyclerAdapter
        assertEquals(1, listed.itemCount)
    }
}
