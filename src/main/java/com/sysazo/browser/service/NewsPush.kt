/*
 * Posts a news notification on demand. sendNotification makes sure the low-importance news channel
 * exists. It then builds a notification from two custom layouts whose tap opens the splash screen
 * with a news action. The notification is posted under the fixed id 333, so each call replaces the
 * previous news notification. Failures are caught, logged and reported to analytics instead of
 * being thrown.
 */
package com.sysazo.browser.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.sysazo.browser.R
import com.sysazo.browser.splash.SplashActivity
import com.sysazo.browser.utils.AnalyticUtils
import org.json.JSONObject

class NewsPush(val context: Context) {
    /**
     * Nullable; if the service is absent, channel creation and posting are skipped through ?.
     * calls.
     */
    private val notificationManager: NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    fun sendNotification(data: JSONObject) {
        createNotificationChannel()
        try {
            val notification = createNotification(data)
            // The show event is sent before notify, so it is recorded even when posting then fails
            // and the error event follows.
            AnalyticUtils.sendEvent("NewsPush: push notification show")
            notificationManager?.notify(333, notification)
        } catch (e: Exception) {
            Log.d(TAG, "Push notification error $e")
            AnalyticUtils.sendEvent("Push notification error", false, mutableMapOf("error" to e))
        }
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when absent, and it uses its own channel id, apart from
            // the tools channel.
            if (notificationManager?.getNotificationChannel(CHANEL_ID) == null) {
                val channelName = "News channel"
                val importance = NotificationManager.IMPORTANCE_LOW
                val channel = NotificationChannel(CHANEL_ID, channelName, importance)
                channel.description = "News channel"
                try {
                    notificationManager?.createNotificationChannel(channel)
                } catch (e: Exception) {
                    Log.d(TAG, "error createNotificationChannel: $e")
                }
            }
        }
    }

    private fun createNotification(data: JSONObject): Notification {
        val remoteViewsSmall = RemoteViews(context.packageName, R.layout.news_small_notification_layout)
        val remoteViewsExpanded = RemoteViews(context.packageName, R.layout.news_big_notification_layout)

        //Set values
        remoteViewsSmall.setTextViewText(R.id.percent, "Small layout text")
        remoteViewsExpanded.setTextViewText(R.id.percent, "Big layout text")

        // FLAG_IMMUTABLE is added from Android 12 (S) onward, where a PendingIntent must declare
        // whether it is mutable.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val intent = Intent(context, SplashActivity::class.java)

        //Set intent to open splash activity with the news action
        intent.action = "com.securex.browser.ACTION_NEWS"

        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // The intent and request code 0 are the same on every call, so FLAG_UPDATE_CURRENT reuses
        // one PendingIntent across calls.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            flag,
        )

        // Auto-cancel removes the notification once it is tapped, and the decorated style keeps
        // the system header around the custom views.
        return NotificationCompat.Builder(context, CHANEL_ID)
            .setSmallIcon(
                R.drawable.ic_push_icon,
            )
            .setColor(ContextCompat.getColor(context, R.color.accent_color))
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
        private const val CHANEL_ID = "news_channel"
        private const val TAG = "NEWS_PUSH_TAG"
    }
}
