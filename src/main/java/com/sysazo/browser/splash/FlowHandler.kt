/*
 * Decides which splash route a launch takes. getFlowType reports "FLOW_VPN" when one of the
 * mainstream, UTM or gclid checks holds and its matching home-page config variant is 4; otherwise
 * it reports "FLOW_ORGANIC", and it logs the result as an analytics event. getFlowAction starts
 * from the intent's action and overrides it in turn from push origin, first-run state, remote
 * config and ad type. It then marks the first run in shared preferences.
 */
package com.sysazo.browser.splash

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.squareup.picasso.Picasso

object FlowHandler {

    const val TAG = "FlowHandler"
    fun getFlowType(context: Context): String {
        // Each check is lazy, so the chain below evaluates only what it reaches; with a valid
        // mainstream source and variant 4, the UTM and gclid checks are never run.
        val isUtm = lazy { BrowserApp.isValidUtmSource(context) }
        val isGcLid = lazy { BrowserApp.isValidGclid(context) }
        val isMainStream = lazy { BrowserApp.isValidMainstreamSource(context) }
        val homePageVariantGcLid = lazy { AppConfigUtils.getHomePageGcLid(context) }
        val homePageVariantMainStream = lazy { AppConfigUtils.getHomePageMainStream(context) }
        val homePageVariantValidUtm = lazy { AppConfigUtils.getHomePageValidUtm(context) }

        val result = if ((isMainStream.value && homePageVariantMainStream.value == 4L)
            || (isUtm.value && homePageVariantValidUtm.value == 4L)
            || (isGcLid.value && homePageVariantGcLid.value == 4L)
        ) {
            "FLOW_VPN"
        } else {
            "FLOW_ORGANIC"
        }
        AnalyticUtils.sendEvent("$TAG getFlowType = $result")
        return result
    }

    fun getFlowAction(
        intent: Intent,
        isFromPushMessage: Boolean,
        applicationContext: Context
    ): String? {
        val prefs = applicationContext.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        // The flag defaults to false and is set to true at the end of every call, so every
        // non-push branch applies only while it is still unset.
        var firstRun = prefs.getBoolean("appFirstRun", false)
        var action = intent.action
        // A push origin sets the notification action, but the ad-type checks below still run and
        // can replace it while the flag is unset.
        if (isFromPushMessage) {
            action = "com.securex.browser.ACTION_NOTIFICATION_EX_URL"
        } else if (!firstRun && FirebaseRemoteConfig.getInstance().getBoolean("onboarding_first_flow_enabled") && (
                    BrowserApp.isValidUtmSource(applicationContext) ||
                            BrowserApp.isValidGclid(applicationContext) ||
                            BrowserApp.isValidFBFlow(applicationContext)
                    )
        ) {
            action = "com.securex.browser.ACTION_ONBOARDING"
        }
        // The ad types 4, 6 and 5 exclude each other, but whichever matches replaces the action
        // chosen above.
        if (!firstRun && (BrowserApp.isValidMainstreamSource(applicationContext) || BrowserApp.isValidUtmSource(
                applicationContext
            ) || BrowserApp.isValidGclid(applicationContext)
            ) &&
            BrowserApp.getAdType(applicationContext) == "4"
        ) {
            action = "com.securex.browser.ACTION_ONBOARDING_MAINSTREAM"
        }
        if (!firstRun && (BrowserApp.isValidMainstreamSource(applicationContext) || BrowserApp.isValidUtmSource(
                applicationContext
            ) || BrowserApp.isValidGclid(applicationContext)
            ) &&
            BrowserApp.getAdType(applicationContext) == "6"
        ) {
            action = "com.securex.browser.ACTION_VPN_ONBOARDING"
        }
        if (!firstRun && AppConfigUtils.getBonusDlgEnabled() && (BrowserApp.isValidMainstreamSource(
                applicationContext
            ) || BrowserApp.isValidUtmSource(
                applicationContext
            )) &&
            BrowserApp.getAdType(applicationContext) == "5"
        ) {
            // Prefetches the bonus dialog image through Picasso; an exception is only logged and
            // the bonus action is still returned.
            try {
                Picasso.get().load(AppConfigUtils.getBonusDlgImage()).fetch()
            } catch (e: Exception) {
                Log.d(TAG, "" + e.message)
            }
            action = "com.securex.browser.ACTION_BONUS_DLG"
        }
        // apply writes in the background; the flag is set whatever action was chosen.
        prefs.edit().putBoolean("appFirstRun", true).apply()
        return action
    }
}
