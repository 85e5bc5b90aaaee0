/*
 * Builds and posts a high-importance notification that, when tapped, starts SplashActivity with
 * ACTION_CLEAR_HISTORY in a fresh task. The constructor creates the notification channel on
 * Android O and later, so show() can post to channelId right away. hide() cancels the same fixed
 * id that show() posted.
 */
package com.sysazo.browser.notification

import android.app.Notification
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

class ClearHistoryNotification(
    private val context: Context,
    private val notificationManager: NotificationManager
) {
   /**
    * show() and hide() both use this id, so hide() removes only what show() put up, and a repeated
    * show() replaces it.
    */
   private val clearHistoryNotificationId = 1
   private val channelId = "securex_channel_clear_history"

    init {
        // Channels exist only from API 26. On older versions the builder ignores the channel id,
        // and setPriority applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel()
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannel(
            channelId,
            this::class.java.simpleName,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableVibration(false)
        notificationManager.createNotificationChannel(notificationChannel)
    }


    fun show() {
        val intent = Intent(context, SplashActivity::class.java)
        intent.action = ACTION_CLEAR_HISTORY
        // CLEAR_TASK together with NEW_TASK clears the task SplashActivity starts in, so
        // SplashActivity becomes its new root.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val pendingIntent = PendingIntent.getActivity(context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_action_delete)
            .setContentTitle(context.getString(R.string.notification_history_title))
            .setContentIntent(pendingIntent)
            .setContentText(context.getString(R.string.notification_history_body))
            .setAutoCancel(true)
            .setColor(ThemeUtils.getAccentColor(context))
            .setPriority(Notification.PRIORITY_MAX)
            .build()

        notificationManager.notify(clearHistoryNotificationId, builder)
    }

    fun hide() {
        notificationManager.cancel(clearHistoryNotificationId)
    }


    companion object {
        const val ACTION_CLEAR_HISTORY = "action_clear_history"
    }
}
