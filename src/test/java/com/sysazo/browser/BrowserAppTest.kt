/*
 * Tests the application's own start. The first run imports its bookmarks and counts one start. A
 * second onCreate in the incognito process must still let an incognito window open a URL.
 */
package com.sysazo.browser

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserAppTest : AppTest() {

    @Test
    fun startInjectsGraphImportsDefaultBookmarksAndCountsStart() {
        val repository = app.bookmarkModel
        val deadline = System.currentTimeMillis() + 5_000
        // The import runs off the main thread, so this polls in 20 ms steps for up to five
        // seconds. If the store is still empty after that, the next assertion fails.
        while (repository.count() == 0L && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(listOf("Google", "Wikipedia", "YouTube"), repository.getAllBookmarksSortedList().map { it.title })
        assertTrue(app.userPreferences.defaultBookmarkInitialized)
        assertEquals(1, app.userPreferences.appOnCreateCount)
    }

    @Test
    fun theIncognitoWindowsProcessGetsAGraphToo() {
        // The app starts again, now in the process the manifest gives the incognito window.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
            listOf(ActivityManager.RunningAppProcessInfo("${app.packageName}:incognito", Process.myPid(), null))
        )
        // The field the first start filled is cleared by reflection, so the second onCreate starts
        // from the state a new process would have.
        BrowserApp::class.java.getDeclaredField("applicationComponent").apply { isAccessible = true }.set(app, null)
        app.onCreate()

        val intent = Intent(app, IncognitoBrowserActivity::class.java).setData(Uri.parse("https://example.com/private"))
        val window = Robolectric.buildActivity(IncognitoBrowserActivity::class.java, intent).setup().get()
        assertEquals("https://example.com/private", window.binding.search.text.toString())
    }
}
