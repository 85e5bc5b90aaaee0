package com.sysazo.browser.download

import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.sysazo.browser.database.downloads.DownloadEntry
import com.sysazo.browser.database.downloads.DownloadsRepository
import com.sysazo.browser.service.CustomPushWorker
import io.reactivex.rxjava3.core.Scheduler
import java.io.File
import javax.inject.Inject

/**
 * Downloads a file that a page offers into the Download folder through the system's
 * DownloadManager. When the system reports it done, the file is recorded for the downloads screen
 * and CustomPushWorker posts its "file downloaded" notification (tool 101).
 */
class DownloadHandler @Inject constructor(
    private val application: Application,
    private val downloadsRepository: DownloadsRepository,
    private val databaseScheduler: Scheduler
) {

    fun download(url: String, contentDisposition: String?, mimeType: String?) {
        if (!URLUtil.isNetworkUrl(url)) return
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        val manager = application.getSystemService(DownloadManager::class.java)
        val id = manager.enqueue(
            DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setMimeType(mimeType)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        )
        // The system sends the completion broadcast from its own process, for a failed download too.
        ContextCompat.registerReceiver(application, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                application.unregisterReceiver(this)
                manager.query(DownloadManager.Query().setFilterById(id)).use {
                    if (it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        completed(url, File(Uri.parse(it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).path!!), mimeType)
                    }
                }
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * The file's name is the one the system gave it, which the downloads screen looks up.
     */
    private fun completed(url: String, file: File, mimeType: String?) {
        downloadsRepository.addDownload(DownloadEntry(url, file.name)).subscribeOn(databaseScheduler).subscribe()
        val uri = FileProvider.getUriForFile(application, "com.securex.browser.fileprovider", file)
        val request = OneTimeWorkRequestBuilder<CustomPushWorker>()
            .setInputData(workDataOf(CustomPushWorker.toolId to 101, "file_uri" to "$uri", "file_mimetype" to mimeType, "file_name" to file.name))
            .build()
        WorkManager.getInstance(application).enqueue(request)
    }
}
