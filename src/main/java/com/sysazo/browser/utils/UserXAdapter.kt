/*
 * Starts UserX session tracking once AppMetrica supplies a device id, gated on remote config flags
 * and the stored ad type. initialize requests the startup parameter asynchronously. Its callback
 * sends analytics events and decides whether tracking is enabled. If so, it calls the listener,
 * sets the UserX user id and attaches attribution events through addUserXEvents. Request errors
 * are only recorded to Crashlytics.
 */
package com.sysazo.browser.utils

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.StartupParamsCallback
import java.math.BigInteger
import pro.userx.UserX

object UserXAdapter {

    private const val TAG = "UserXAdapter"
    private const val DEFAULT_PERCENT = 20f
    private const val DEFAULT_AD_TYPE_PERCENT = 100f

    /**
     * listener runs only when tracking is enabled, just before the user id is set; if the device
     * id is null or neither condition holds, it is never called.
     */
    fun initialize(context: Context, listener: () -> Unit) {
        AppMetrica.requestStartupParams(
            context,
            object :StartupParamsCallback {
                override fun onReceive(result: StartupParamsCallback.Result?) {
                    // A null result and a missing device id both lead to the else branch below.
                    val appMetricaId = result?.deviceId
                    if(appMetricaId != null) {
                        AnalyticUtils.sendEvent("Init UserX")
                        val isAdTypeEnabledByFirebase = FirebaseRemoteConfig
                            .getInstance().getBoolean("userx_adtype_enabled")
                        AnalyticUtils.sendEvent("UserXAdapter adTypeEnabled",
                            false, mutableMapOf("adTypeEnabled" to isAdTypeEnabledByFirebase))
                        AnalyticUtils.sendEvent("UserXAdapter adType",
                            false, mutableMapOf("adType" to BrowserApp.getAdType(context)))
                        Log.d(TAG, "appMetricaId - $appMetricaId")
                        // UserX is started either for users with an ad type (when enabled remotely) or for all users
                        if(BrowserApp.getAdType(context).isNotEmpty()
                            && isAdTypeEnabledByFirebase) {
                            listener()
                            UserX.setUserId(appMetricaId)
                            addUserXEvents(context)
                        } else if(FirebaseRemoteConfig.getInstance()
                                .getBoolean("userx_all_enabled")) {
                            listener()
                            UserX.setUserId(appMetricaId)
                            addUserXEvents(context)
                        }
                    } else {
                        AnalyticUtils.sendEvent("AppMetricaId = null, result - $result")
                    }
                }
                override fun onRequestError(
                    reason: StartupParamsCallback.Reason,
                    result: StartupParamsCallback.Result?
                ) {
                    // Reason and result are joined into the exception message; a null result
                    // appears there as the text "null".
                    FirebaseCrashlytics.getInstance().recordException(
                        Exception(reason.toString() + result)
                    )
                }
            }, listOf("appmetrica_device_id"))
    }

    /**
     * Only the first matching source check adds its event, in this priority order; the ad type and
     * utm_source events are added in every case.
     */
    fun addUserXEvents(context: Context) {
        UserX.addEvent("ad_type=${BrowserApp.getAdType(context)}")
        if(BrowserApp.isValidMainstreamSource(context)) {
            UserX.addEvent("source_mainstream")
        } else if(BrowserApp.isValidUtmSource(context)) {
            UserX.addEvent("source_utm")
        } else if(BrowserApp.isValidGclid(context)) {
            UserX.addEvent("source_gclid")
        } else if(BrowserApp.isValidFBFlow(context)) {
            UserX.addEvent("source_fb_flow")
        }
        UserX.addEvent("utm_source",
            hashMapOf("source" to BrowserApp.getUtmSource(context)))
    }

    private fun getProbability(yid: BigInteger): Float = yid.remainder(BigInteger.valueOf(100L)).toFloat()



}
