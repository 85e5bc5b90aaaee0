/*
 * Posts a notification under id 4 whose tap starts SplashActivity with ACTION_SPLASH_NOTIFICATION.
 * Its channel is created in the constructor on Android O and later. show() and hide() both use
 * splashNotificationId, so hide() cancels what show() posted.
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

class SplashNotification(
    private val context: Context,
    private val notificationManager: NotificationManager
) {
    /**
     * Because the id is fixed, calling show() again replaces the posted notification instead of
     * adding a second one.
     */
    private val splashNotificationId = 4
    private val channelId = "securex_channel_notification_splash"

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel()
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
        // This action is what separates this tap intent from the others built with request code 0.
        intent.action = ACTION_SPLASH_NOTIFICATION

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

        notificationManager.notify(splashNotificationId, builder)
    }

    fun hide() {
        notificationManager.cancel(splashNotificationId)
    }


    companion object {
        const val ACTION_SPLASH_NOTIFICATION = "action_notification_splash"
    }
}
