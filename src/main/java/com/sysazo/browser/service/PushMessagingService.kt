/*
 * Receives Firebase Cloud Messaging pushes and acts only on those AppMetrica reports as its own.
 * The raw data map becomes an AppMetrica PushMessage, and that message's payload is parsed as
 * JSON. A tool_id of 1 or 2 schedules a CustomPushWorker through WorkManager, unless one with the
 * same tag is already queued or running. Any other value, or a payload that fails to parse, goes
 * back to AppMetrica's own push handling. Token refreshes are forwarded to AppMetrica as well.
 */
package com.sysazo.browser.service

import android.util.Log

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sysazo.browser.utils.AnalyticUtils

import io.appmetrica.analytics.push.coreutils.internal.utils.CoreUtils
import io.appmetrica.analytics.push.model.PushMessage
import io.appmetrica.analytics.push.provider.firebase.AppMetricaMessagingService

import org.json.JSONObject

class PushMessagingService : FirebaseMessagingService() {

    companion object {
        const val TAG = "PushMessagingService"

        const val METRICA_DATA_ID = "yamp"
        const val METRICA_INCLUDED_DATA = "c"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Log.d("6666", "onMessageReceived: message.data = ${remoteMessage.data}\n message.notification = ${remoteMessage.notification}")

        if (AppMetricaMessagingService.isNotificationRelatedToSDK(remoteMessage)) {
            AnalyticUtils.sendEvent("Yandex push got successfully", false, mutableMapOf("data" to (remoteMessage.data[METRICA_DATA_ID] ?: "null")))

            // Building the PushMessage may throw on malformed data. A failure gives null, so the
            // payload below falls back to an empty string.
            val tmpData = try {
                PushMessage(
                    applicationContext,
                    CoreUtils.fromMapToBundle(remoteMessage.data)
                )
            } catch (e: Exception) {
                null
            }

            Log.d("6666", "onMessageReceived: tmpData = ${tmpData?.notification?.channelId}\n${tmpData?.bundle}\n${tmpData?.isSilent}")

            val payload = tmpData?.payload ?: ""
            // An empty or malformed payload makes JSONObject throw. That records an error event
            // and leaves payloadData null, which routes the push to the default branch.
            val payloadData: JSONObject? = try {
                JSONObject(payload)
            } catch (e: Exception) {
                AnalyticUtils.sendEvent("Error parsing push $e")
                null
            }

            payloadData?.let {
                Log.d("6666", "onMessageReceived: payloadData.tool_id = ${payloadData.optInt("tool_id")}")
            }

            // optInt gives 0 when tool_id is absent or not numeric, so {} yields 0 and is handled
            // like a null payload.
            val toolId = payloadData?.optInt("tool_id")

            if (toolId == 1) {
                val workManager = WorkManager.getInstance(applicationContext)
                // get() blocks until WorkManager answers, and only the first WorkInfo for the tag
                // is inspected. A running or enqueued job means this push is dropped.
                val currentWork = workManager.getWorkInfosByTag("1").get()?.getOrNull(0)?.state
                if (currentWork == WorkInfo.State.RUNNING || currentWork == WorkInfo.State.ENQUEUED) {
                    return
                }
                val request = OneTimeWorkRequestBuilder<CustomPushWorker>()
                    .addTag("1")
                    .setInputData(workDataOf("tool_id" to 1))
                    .build()
                // KEEP leaves existing unique work named "1" in place, so a competing request is
                // discarded rather than replacing it.
                workManager.enqueueUniqueWork("1", ExistingWorkPolicy.KEEP, request)
            } else if (toolId == 2) {
                // Same check and scheduling as tool 1, under tag and unique name "2".
                val workManager = WorkManager.getInstance(applicationContext)
                val currentWork = workManager.getWorkInfosByTag("2").get()?.getOrNull(0)?.state
                if (currentWork == WorkInfo.State.RUNNING || currentWork == WorkInfo.State.ENQUEUED) {
                    return
                }

                val request = OneTimeWorkRequestBuilder<CustomPushWorker>()
                    .addTag("2")
                    .setInputData(workDataOf("tool_id" to 2))
                    .build()
                workManager.enqueueUniqueWork("2", ExistingWorkPolicy.KEEP, request)
            } else {
                // A fresh AppMetricaMessagingService instance is used only to hand this message to
                // AppMetrica's standard processing.
                AppMetricaMessagingService().processPush(this, remoteMessage)
            }
        }
    }

    /**
     * Passes a parsed payload to NewsPush to build a notification; a null payload is only logged
     * and reported as an analytics event.
     */
    private fun showNewsMessage(payloadData: JSONObject?) {
        if (payloadData != null) {
            NewsPush(applicationContext).sendNotification(payloadData)
        } else {
            Log.d(TAG, "PayloadData null")
            AnalyticUtils.sendEvent("PayloadData null")
        }
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("6666", "onNewToken: token = $token")
        // The new token is forwarded to AppMetrica so it can keep sending pushes to this device.
        val service = AppMetricaMessagingService()
        service.processToken(this, token)
    }
}
