/*
 * A background job that posts one tool notification per run, chosen by the integer tool id in its
 * input data. doWork first makes sure the shared low-importance channel exists. It then builds
 * either a file-download notification that opens the file viewer or a custom-layout notification
 * that opens the splash screen with a tool action. The notification is posted under the tool id,
 * and analytics events report the outcome. The job returns success whether or not posting worked.
 */
package com.sysazo.browser.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.sysazo.browser.R
import com.sysazo.browser.fileopener.FileOpenerActivity
import com.sysazo.browser.splash.SplashActivity
import com.sysazo.browser.utils.AnalyticUtils

class CustomPushWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    /**
     * Nullable, so a missing service means the channel is not created and nothing is posted; every
     * use goes through ?.
     */
    private val notificationManager: NotificationManager? =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    override suspend fun doWork(): Result {
        createNotificationChannel()

        // A missing tool_id yields -1, which falls to the else branches below and posts the
        // running-apps layout under notification id -1.
        val id = inputData.getInt(toolId, -1)
        // Id 44 posts nothing: it sends an analytics event and ends the run as successful, after
        // the channel check but before any notification is built.
        if (id == 44) {
            AnalyticUtils.sendEvent("Test coroutineWorker " + "44")
            return Result.success()
        }

        try {
            // Ids 1 and 2, and every other id except 101, go through createNotification, which
            // picks its layouts by id; 101 builds the plain file notification.
            val notification = when (id) {
                1 -> createNotification(id)
                2 -> createNotification(id)
                101 -> createSimpleNotification()
                else -> createNotification(id)
            }

            // The tool id doubles as the notification id, so a later run for the same id replaces
            // the earlier notification instead of adding another.
            notificationManager?.notify(id, notification)
            AnalyticUtils.sendEvent("CustomPushWorker: push notification show", false, mutableMapOf("toolId" to id))
        } catch (e: Exception) {
            AnalyticUtils.sendEvent("CustomPushWorker: push notification error", false, mutableMapOf("error" to e))
        }

        return Result.success()
    }

    /**
     * Returns the memory in use as a whole-number percent string. Available and total memory are
     * divided by the same constant, which cancels out, so the result is 100 minus
     * available/total*100, truncated. With 2 of 8 units available, percentAvail is 25 and the
     * result is "75".
     */
    private fun getPercentUsedMemory(): String {
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        val percentAvail = memInfo.availMem / 1073741824.toDouble() * 100.0 / (memInfo.totalMem / 1073741824.toDouble())
        return (100 - percentAvail).toInt().toString()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when it is absent, so repeated runs reuse the existing
            // one.
            if (notificationManager?.getNotificationChannel(channelId) == null) {
                val channelName = "Tools channel"
                val importance = NotificationManager.IMPORTANCE_LOW
                val channel = NotificationChannel(channelId, channelName, importance)
                channel.description = "Tools channel"
                try {
                    notificationManager?.createNotificationChannel(channel)
                } catch (e: Exception) {
                    Log.d("6666", "createNotificationChannel: $e")
                }
            }
        }
    }

    private fun createSimpleNotification(): Notification {
        // FLAG_IMMUTABLE is added from Android 12 (S) onward, where a PendingIntent must declare
        // whether it is mutable.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intent = Intent(applicationContext, FileOpenerActivity::class.java)
        intent.action = Intent.ACTION_VIEW

        val data = inputData.getString("file_uri")

        intent.setDataAndType(Uri.parse(data ?: ""), inputData.getString("file_mimetype") ?: "image/*")
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // This uses request code 0, like createNotification; the two PendingIntents stay distinct
        // because they target different activities.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            flag,
        )

        return NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentText("File downloaded")
            .setContentTitle(inputData.getString("file_name") ?: "Image")
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * Builds the collapsed and expanded custom views for a tool. Id 2 uses the battery-status
     * layouts and every other id the running-apps layouts. Only id 1 fills the percent text with
     * the current memory use, which is read once for each view.
     */
    private fun createNotification(id: Int): Notification {
        val remoteViewsSmall: RemoteViews =
            when (id) {
                1 -> {
                    RemoteViews(applicationContext.packageName, R.layout.running_apps_small_custom)
                }

                2 -> {
                    RemoteViews(applicationContext.packageName, R.layout.battery_status_small_custom)
                }

                else -> {
                    RemoteViews(applicationContext.packageName, R.layout.running_apps_small_custom)
                }
            }

        if (id == 1) {
            remoteViewsSmall.setTextViewText(R.id.percent, "${getPercentUsedMemory()}%")
        }

        val remoteViewsExpanded: RemoteViews =
            when (id) {
                1 -> {
                    RemoteViews(applicationContext.packageName, R.layout.running_apps_expanded_custom)
                }

                2 -> {
                    RemoteViews(applicationContext.packageName, R.layout.battery_status_expanded_custom)
                }

                else -> {
                    RemoteViews(applicationContext.packageName, R.layout.running_apps_expanded_custom)
                }
            }

        if (id == 1) {
            remoteViewsExpanded.setTextViewText(R.id.percent, "${getPercentUsedMemory()}%")
        }

        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intent = Intent(applicationContext, SplashActivity::class.java)

        // The action tells SplashActivity which tool was tapped; ids other than 1 and 2 reuse the
        // running-apps action.
        intent.action =
            when (id) {
                1 -> "com.securex.browser.ACTION_RUNNING_APPS"
                2 -> "com.securex.browser.ACTION_BATTERY_STATUS"
                else -> "com.securex.browser.ACTION_RUNNING_APPS"
            }

        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            flag,
        )

        return NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(
                R.drawable.ic_push_icon,
            )
            .setColor(ContextCompat.getColor(applicationContext, R.color.accent_color))
            .setStyle(
                NotificationCompat.DecoratedCustomViewStyle(),
            )
            .setCustomContentView(remoteViewsSmall)
            .setCustomBigContentView(remoteViewsExpanded)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    companion object {
        private const val channelId = "tools_channel"
        /**
         * The public input-data key under which callers pass the tool id.
         */
        const val toolId = "tool_id"
    }
}
