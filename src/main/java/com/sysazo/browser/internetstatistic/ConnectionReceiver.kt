/*
 * Turns a broadcast whose action is "connection_change" into a high-priority notification that
 * opens the internet-info screen. onReceive filters on the action and hands the application
 * context to showNotification. showNotification builds collapsed and expanded RemoteViews, wires
 * their buttons to PendingIntents from IntentHelper, ensures the channel exists and posts under a
 * fixed id. Every broadcast, matching or not, first sends an analytics event.
 */
package com.sysazo.browser.internetstatistic

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.sysazo.browser.R
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.IntentHelper

class ConnectionReceiver : BroadcastReceiver() {
    companion object {
        const val KEY_CONNECTION_CHANGE = "connection_change"
        /**
         * Fixed id, so each new connection-change notification replaces the one already shown
         * instead of stacking.
         */
        const val CONNECTION_CHANGE_NOTIFICATION_ID = 0x01ca
        const val CHANNEL_ID = "channel_connection"
    }

    /**
     * Channels exist only from API 26; below that the builder's priority and defaults apply
     * instead. Recreating an existing channel id does not reset settings the user changed, so
     * calling this per notification is fine.
     */
    private fun NotificationManager.buildChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "Connection Notification Channel"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.description = "Show notification when change connection type"
            mChannel.enableVibration(true)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            createNotificationChannel(mChannel)
        }
    }

    /**
     * Request code 1 keeps this PendingIntent distinct from the code-0 one in showNotification,
     * since intent flags do not count toward PendingIntent matching, so FLAG_UPDATE_CURRENT on one
     * does not overwrite the other.
     */
    private fun getCheckIntent(context: Context): PendingIntent {
        val activityIntent = IntentHelper.createInternetInfoIntent(context)
        activityIntent.flags = if (Build.VERSION.SDK_INT >= 31) {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        return PendingIntent.getActivity(
            context,
            1,
            activityIntent,
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun showNotification(
        context: Context,
        channel: String = CHANNEL_ID
    ) {
        val remoteViews =
            RemoteViews(context.packageName, R.layout.notification_connection_change)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            IntentHelper.createInternetInfoIntent(context),
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        //click event
        remoteViews.setOnClickPendingIntent(R.id.tvCheckButton, pendingIntent)
        val remoteViewsSmall = RemoteViews(
            context.packageName,
            R.layout.notification_connection_change_small
        )
        remoteViewsSmall.setOnClickPendingIntent(R.id.rl_search, pendingIntent)
        // Replaces the click target set on tvCheckButton above, so the expanded button ends up
        // using getCheckIntent's task-clearing intent.
        remoteViews.setOnClickPendingIntent(R.id.tvCheckButton, getCheckIntent(context))
        remoteViewsSmall.setOnClickPendingIntent(R.id.tvButton, getCheckIntent(context))

        // The small layout serves as both heads-up and collapsed content, the large one when
        // expanded; auto-cancel dismisses on tap.
        val notificationBuilder = NotificationCompat.Builder(context, channel).setSmallIcon(
            R.drawable.ic_launcher_foreground
        ).setContentTitle(context.getString(R.string.mobile_internet_connected))
            .setAutoCancel(true).setDefaults(Notification.DEFAULT_VIBRATE)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setCustomHeadsUpContentView(
                remoteViewsSmall
            ).setCustomBigContentView(remoteViews).setContent(
                remoteViewsSmall
            )
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On API 26+ the channel must exist before notify, otherwise the notification is not
        // shown.
        notificationManager.buildChannel()
        val notification = notificationBuilder.build()
        AnalyticUtils.sendEvent("ConnectionReceiver: notify connection change")
        notificationManager.notify(CONNECTION_CHANGE_NOTIFICATION_ID, notification)
    }

    override fun onReceive(context: Context, intent: Intent) {
        AnalyticUtils.sendEvent("ConnectionReceiver: onReceive")
        Log.d("OnReceivvve", "intent - $intent")
        // Any other action is only logged and counted.
        if (intent.action == KEY_CONNECTION_CHANGE) {
            Log.d("OnReceivvve", "intent - $intent")
            val app = context.applicationContext
            showNotification(app)
        }
    }
}
