/*
 * Robolectric tests for opening downloaded files. Each test first writes a file into a temporary
 * external storage's Download folder and gets its FileProvider content URI. The file then reaches
 * FileOpenerActivity through a tap on the downloads screen, the download notification built by
 * CustomPushWorker, or an explicit intent. Tests check whether the opener shows its image view or
 * its player, and that files it cannot show are handed to another app as ACTION_VIEW with the same
 * URI and MIME type. A last test checks that a video view intent resolves to VideoPlayerActivity
 * and plays the URI it was given.
 */
package com.sysazo.browser.fileopener

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.sysazo.browser.AppTest
import com.sysazo.browser.R
import com.sysazo.browser.browser.menu.MenuSelection
import com.sysazo.browser.database.downloads.DownloadsDatabase
import com.sysazo.browser.download.DownloadFragment
import com.sysazo.browser.service.CustomPushWorker
import com.sysazo.browser.splash.SplashActivity
import com.sysazo.browser.videoplayer.VideoPlayerActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * Downloaded files open inside the app (an image in the viewer, media in the player) or in
 * another app; the video player plays what it is asked to view.
 */
@RunWith(RobolectricTestRunner::class)
class FileOpenerTest : AppTest() {

    private companion object {
        /**
         * The temp file is created only to claim a unique path. It is then deleted and recreated
         * as a directory that serves as external storage for every test in the class.
         */
        val externalStorage: File = File.createTempFile("external", "").apply { delete(); mkdirs(); deleteOnExit() }
    }

    /** A downloaded file in the downloads folder, as the content URI the app hands out for it. */
    private fun downloaded(name: String, content: ByteArray = byteArrayOf(1, 2, 3)): Uri {
        // The downloads folder in the test's external storage, as on a device; FileProvider's roots
        // are computed for that storage, whatever an earlier test's leftover work computed.
        ShadowEnvironment.setExternalStorageDirectory(externalStorage.toPath())
        forgetFileProviderRoots()
        val dir = File(externalStorage, "Download").apply { mkdirs() }
        // The app reads the download folder from the "downloadLocation" entry of its settings
        // preferences, so it is pointed at this folder.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("downloadLocation", dir.path).apply()
        val file = File(dir, name).apply { writeBytes(content) }
        // This authority must match the provider the app declares, or getUriForFile throws.
        return FileProvider.getUriForFile(app, "com.securex.browser.fileprovider", file)
    }

    /** Taps [name] on the downloads screen the main menu opens; returns what that started. */
    private fun openFromDownloads(name: String): Intent {
        // One row in the download table gives the downloads list exactly one item, which is row 0
        // below.
        DownloadsDatabase(app).writableDatabase.insert("download", null,
            contentValuesOf("url" to "https://example.com/$name", "title" to name))
        val window = startWindow()
        window.bottomSheetMenuClicked(MenuSelection.DOWNLOADS)
        ShadowLooper.idleMainLooper()
        val host = window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as DownloadFragment
        // binding is non-null only while the screen's view exists, which the idle above ensures.
        screen.binding!!.recyclerView.row(0).itemView.performClick()
        // nextStartedActivity consumes the intent, so each call returns the next one started.
        return shadowOf(app).nextStartedActivity
    }

    private fun FileOpenerActivity.player() = findViewById<PlayerView>(R.id.video_player_view)

    @Test
    fun aDownloadedImageShowsInTheOpenerAndBackGoesToTheSplash() {
        val uri = downloaded("photo.png")

        // A PNG opens inside the app, and the URI is passed as a string extra instead of the
        // intent data.
        val started = openFromDownloads("photo.png")
        assertEquals(FileOpenerActivity::class.java.name, started.component!!.className)
        assertEquals(uri.toString(), started.getStringExtra(FileOpenerActivity.OPEN_INTERNAL_FILE_EXTRA))

        val opener = Robolectric.buildActivity(FileOpenerActivity::class.java, started).setup().get()
        val image = opener.findViewById<ImageView>(R.id.image_container)
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.GONE, opener.player().visibility)
        // Picasso is asked for the file (decoding a content URI needs java.io opened to Robolectric).
        assertTrue(ShadowLog.getLogs().any { it.tag == "Picasso" && it.msg.contains("Request{$uri}") })

        // Back from the opener finishes it and starts the splash screen.
        opener.onBackPressed()
        assertTrue(opener.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFileDownloadedNotificationOpensTheFileAndMediaGoesToThePlayer() {
        val uri = downloaded("clip.mp4")
        // The toolId value, 101, is used as the notification id read back below.
        val worker = TestListenableWorkerBuilder<CustomPushWorker>(app).setInputData(workDataOf(
            CustomPushWorker.toolId to 101, "file_uri" to uri.toString(), "file_mimetype" to "video/mp4",
            "file_name" to "clip.mp4")).build()
        runBlocking { worker.doWork() }

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(101)
        assertEquals("clip.mp4", shadowOf(notification).contentTitle)
        assertEquals("File downloaded", shadowOf(notification).contentText)
        // The notification's PendingIntent wraps an explicit intent to the opener.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(FileOpenerActivity::class.java.name, intent.component!!.className)

        val opener = Robolectric.buildActivity(FileOpenerActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, opener.player().visibility)
        assertEquals(View.GONE, opener.findViewById<View>(R.id.image_container).visibility)
        // An MP4 shows the player, which is loaded with the same content URI.
        assertEquals(uri, opener.player().player!!.currentMediaItem!!.localConfiguration!!.uri)
    }

    @Test
    fun filesTheAppCannotShowGoToAnotherApp() {
        val pdf = downloaded("paper.pdf")
        // A PDF never reaches the opener and goes straight to another app.
        val other = openFromDownloads("paper.pdf")
        assertEquals(Intent.ACTION_VIEW, other.action)
        assertEquals(pdf, other.data)
        assertEquals("application/pdf", other.type)

        // Media the player can't read: the player's error hands it on and closes the opener.
        val clip = downloaded("clip.mp4")
        val opener = Robolectric.buildActivity(FileOpenerActivity::class.java, Intent(app, FileOpenerActivity::class.java)
            .putExtra(FileOpenerActivity.OPEN_INTERNAL_FILE_EXTRA, clip.toString())).setup().get()
        // The player error arrives asynchronously, so this polls until the opener is finishing.
        waitUntil { opener.isFinishing }
        val handedOn = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handedOn.action)
        assertEquals(clip, handedOn.data)
        assertEquals("video/mp4", handedOn.type)
    }

    @Test
    fun aVideoToViewOpensThePlayerWhichPlaysIt() {
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(downloaded("clip.mp4"), "video/mp4")
        // The manifest filter for video/mp4 views resolves to VideoPlayerActivity.
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(VideoPlayerActivity::class.java.name, target.name)

        // The intent is made explicit so Robolectric builds that activity with the same data.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, view.setClassName(app, target.name)).setup().get()
        val playerView = player.findViewById<PlayerView>(R.id.video_player_view)
        assertEquals(view.data, playerView.player!!.currentMediaItem!!.localConfiguration!!.uri)

        // Back from the player also leads to the splash screen.
        player.onBackPressed()
        assertTrue(player.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
