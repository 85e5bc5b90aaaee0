/*
 * Builds and posts a default-importance notification whose tap starts SplashActivity with
 * ACTION_WATCH_VIDEO. The constructor creates channelId on Android O and later, before show() can
 * post to it. show() and hide() share the one id held in clearHistoryNotificationId, so hide()
 * cancels exactly what show() posted.
 */
package com.sysazo.browser.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.sysazo.browser.R
import com.sysazo.browser.splash.SplashActivity
import com.sysazo.browser.utils.ThemeUtils

class ContinueWatchNotification(private val context: Context, private val notificationManager: NotificationManager
) {

    private val clearHistoryNotificationId = 1
    private val channelId = "securex_channel_watch_video"

    init {
        // On API 26+ a notification posted to a channel that does not exist is not shown, so the
        // channel is made up front. Re-creating an existing channel keeps the settings the user
        // chose for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannel(
            channelId,
            this::class.java.simpleName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.enableVibration(false)
        notificationManager.createNotificationChannel(notificationChannel)
    }


    fun show() {
        val intent = Intent(context, SplashActivity::class.java)
        // Unlike ClearHistoryNotification, no task flags are set, so the tap does not clear an
        // existing task.
        intent.action = ACTION_WATCH_VIDEO

        // Request code 0 is also used by the other notification classes, but each intent carries a
        // different action, so their PendingIntents stay distinct.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_play)
            .setContentTitle(context.getString(R.string.notification_continue_watch_title))
            .setContentIntent(pendingIntent)
            .setContentText(context.getString(R.string.notification_continue_watch_body))
            .setAutoCancel(true)
            .setColor(ThemeUtils.getAccentColor(context))
            .build()

        notificationManager.notify(clearHistoryNotificationId, builder)
    }

    fun hide() {
        notificationManager.cancel(clearHistoryNotificationId)
    }


    companion object {
        const val ACTION_WATCH_VIDEO = "action_watch_video"
    }
}
