/*
 * Turns each paid ad impression from the mobile ads SDK into revenue and milestone events for
 * Firebase Analytics, AppMetrica, the Facebook app events logger and UserX, and tags generic
 * events with a session number. Each logPaidAdImpression* method installs an OnPaidEventListener.
 * The listener converts the micro amount to a currency value and runs one chain: batched revenue,
 * a Firebase paid_ad_impression event with an optional HTTP report, an AppMetrica ad revenue
 * record, Facebook level and purchase events, and one-shot lifetime value milestones. Running
 * totals, milestone flags, the Facebook level counter, the session number and the last-use time
 * all live in one private SharedPreferences file. Doubles are stored there as strings and written
 * with apply(). Session numbering depends on tryUpdateAppSessionId reading the time that
 * updateAppLastTime stored earlier.
 */
package com.sysazo.browser.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonObject
import com.sysazo.browser.BrowserApp
import io.appmetrica.analytics.AdRevenue
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import pro.userx.UserX
import java.io.IOException
import java.util.Currency
import java.util.Date

/**
 * Holds no state in memory; everything persistent goes through the SharedPreferences file named
 * SP_NAME, so each method needs a Context and values survive process restarts.
 */
object AnalyticUtils {

    private const val SP_NAME = "AnalyticUtils"
    /**
     * Key for revenue not yet sent as ad_revenue_001. It holds currency units (micros divided by
     * one million), stored as a string.
     */
    private const val KEY_VALUE_MICROS = "value_micros"
    /**
     * Key for the lifetime revenue total used by logLtv; it is only ever added to.
     */
    private const val KEY_VALUE_LTV = "value_ltv"
    const val DEBUG_FIREBASE_ANALYTICS = "DEBUG_FIREBASE_ANALYTICS"

    /**
     * Key for the pending amount of the Facebook purchase event, reset to zero once it reaches
     * 0.01.
     */
    private const val KEY_TEMP_VALUE_FACEBOOK = "temp_value_facebook_micros"

    private const val TAG = "AnalyticUtils"

    private const val KEY_APPMETRICA_DEVICE_ID = "appmetrica_DEVICE_ID"
    /**
     * The session counter is stored as a Long in the same file as the milestone flags, whose keys
     * are the AD_LTV_* strings, so all keys must stay distinct.
     */
    private const val KEY_SESSION_NUMBER = "id"
    private const val KEY_LAST_UPDATE = "last_update"
    /**
     * Key for the next level number of the Facebook achieved-level event; it reads as 1 when
     * absent.
     */
    private const val KEY_AD_IMPR_LEVEL_FACEBOOK = "ad_impr_level_facebook"
    /**
     * Milliseconds between the stored last-use time and now after which tryUpdateAppSessionId
     * starts a new session.
     */
    private const val TIMEOUT = 60000 // 60sec

    /**
     * Each AD_LTV_* string is both the Firebase event name and the boolean prefs key that marks
     * that milestone as already sent.
     */
    private const val AD_LTV_003 = "ad_ltv_003"
    private const val AD_LTV_005 = "ad_ltv_005"
    private const val AD_LTV_008 = "ad_ltv_008"
    private const val AD_LTV_01 = "ad_ltv_01"
    private const val AD_LTV_02 = "ad_ltv_02"
    private const val AD_LTV_03 = "ad_ltv_03"
    private const val AD_LTV_04 = "ad_ltv_04"
    private const val AD_LTV_05 = "ad_ltv_05"
    private const val AD_LTV_06 = "ad_ltv_06"
    private const val AD_LTV_07 = "ad_ltv_07"
    private const val AD_LTV_08 = "ad_ltv_08"
    private const val AD_LTV_09 = "ad_ltv_09"
    private const val AD_LTV_1 = "ad_ltv_1"

    /**
     * One client for every impression report, so requests share OkHttp's connection pool and
     * dispatcher threads.
     */
    val okHttpClient: OkHttpClient = OkHttpClient()

    /**
     * Adds the current session number to params and forwards the event. Firebase gets it only when
     * needFirebase is true, while logcat, AppMetrica and UserX always get it. Example: in session
     * 7, params gain session_id=7 and session_7=true.
     */
    fun sendEvent(event: String, needFirebase: Boolean = false, params: MutableMap<String, out Any?>? = null) {
        // The cast does not copy, so a map passed by the caller is changed in place; the out
        // projection lets callers pass maps with narrower value types.
        @Suppress("UNCHECKED_CAST")
        val paramsValue = (params ?: mutableMapOf<String, Any?>()) as MutableMap<String, Any?>

        // When BrowserApp.instance is null, the event goes out without session keys.
        BrowserApp.instance?.let {
            val sessionId = getSessionId(it)
            paramsValue["session_id"] = sessionId
            paramsValue["session_$sessionId"] = true
        }

        if (needFirebase) {
            val bundle = Bundle()
            // Every value is stored through toString(), so a null becomes "null" and numbers reach
            // Firebase as strings.
            for ((key, value) in paramsValue) {
                bundle.putString(key, value.toString())
            }
            addStringOnTop("$event:${params}")
            Firebase.analytics.logEvent(event, bundle)
        }
        Log.d(TAG, "$event: ${paramsValue.map { "${it.key}: ${it.value}" }.joinToString()}")
        // When params was non-null, it is the same map that received the session keys above; when
        // it was null, null is passed and AppMetrica gets no parameters.
        AppMetrica.reportEvent(event, params)
        UserX.addEvent(event)
    }

    /**
     * Assigning the property replaces any paid-event listener set before on this ad, so each ad
     * reports through one listener.
     */
    fun logPaidAdImpressionInterstitial(context: Context, interstitialAd: InterstitialAd, placement: String) {
        interstitialAd.onPaidEventListener = OnPaidEventListener { adValue ->
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            // The mediation adapter class name is used as the ad network for Firebase, and for
            // AppMetrica with a fallback.
            val adNetwork = interstitialAd.responseInfo.mediationAdapterClassName

            // Converts micros to currency units, e.g. 2_500 micros becomes 0.0025; logAppMetrica
            // below still gets the raw Long.
            val value = valueMicros.toDouble() / 1_000_000

            // revenue
            logRevenue(context, value, currencyCode)

            val adUnitId = interstitialAd.adUnitId

            // firebase
            logPaidAdImpression(context, adNetwork, adValue, "interstitialAd", adUnitId, placement)

            // appmetrica
            val precisionType = adValue.precisionType.toString()
            logAppMetrica(adUnitId, valueMicros, currencyCode, precisionType, AdType.INTERSTITIAL, adNetwork, placement)

            // facebook
            logFacebookImpression(context, value, currencyCode)

            // ltv
            logLtv(context, value, currencyCode)
        }
    }

    /**
     * Native ads report the caller-supplied adUnitName as the unit id to both Firebase and
     * AppMetrica.
     */
    fun logPaidAdImpressionNative(context: Context, nativeAd: NativeAd, adUnitName: String, placement: String) {
        nativeAd.setOnPaidEventListener(OnPaidEventListener { adValue ->
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            // responseInfo is nullable here, so adNetwork may be null; logAppMetrica then falls
            // back to "Admob", and Firebase stores a null source.
            val adNetwork = nativeAd.responseInfo?.mediationAdapterClassName

            val value = valueMicros.toDouble() / 1_000_000

            // revenue
            logRevenue(context, value, currencyCode)

            // firebase
            logPaidAdImpression(context, adNetwork, adValue, "nativeAd", adUnitName, placement)

            // appmetrica
            val precisionType = adValue.precisionType.toString()
            logAppMetrica(adUnitName, valueMicros, currencyCode, precisionType, AdType.NATIVE, adNetwork, placement)

            // facebook
            logFacebookImpression(context, value, currencyCode)

            // ltv
            logLtv(context, value, currencyCode)
        })
    }

    /**
     * Same chain as the interstitial listener, tagged "rewardedAd" for Firebase and
     * AdType.REWARDED for AppMetrica.
     */
    fun logPaidAdImpressionRewarded(context: Context, rewardedAd: RewardedAd, placement: String) {
        rewardedAd.onPaidEventListener = OnPaidEventListener { adValue ->
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            val adNetwork = rewardedAd.responseInfo.mediationAdapterClassName

            val value = valueMicros.toDouble() / 1_000_000

            // revenue
            logRevenue(context, value, currencyCode)

            val adUnitId = rewardedAd.adUnitId

            // firebase
            logPaidAdImpression(context, adNetwork, adValue, "rewardedAd", adUnitId, placement)

            // appmetrica
            val precisionType = adValue.precisionType.toString()
            logAppMetrica(adUnitId, valueMicros, currencyCode, precisionType, AdType.REWARDED, adNetwork, placement)

            // facebook
            logFacebookImpression(context, value, currencyCode)

            // ltv
            logLtv(context, value, currencyCode)
        }
    }

    /**
     * Rewarded interstitials are reported to Firebase as "rewardedInterAd" but to AppMetrica under
     * the generic AdType.OTHER.
     */
    fun logPaidAdImpressionRewardedInter(context: Context, rewardedAd: RewardedInterstitialAd, placement: String) {
        rewardedAd.onPaidEventListener = OnPaidEventListener { adValue ->
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            val adNetwork = rewardedAd.responseInfo.mediationAdapterClassName

            val value = valueMicros.toDouble() / 1_000_000

            // revenue
            logRevenue(context, value, currencyCode)

            val adUnitId = rewardedAd.adUnitId

            // firebase
            logPaidAdImpression(context, adNetwork, adValue, "rewardedInterAd", adUnitId, placement)

            // appmetrica
            val precisionType = adValue.precisionType.toString()
            logAppMetrica(adUnitId, valueMicros, currencyCode, precisionType, AdType.OTHER, adNetwork, placement)

            // facebook
            logFacebookImpression(context, value, currencyCode)

            // ltv
            logLtv(context, value, currencyCode)
        }
    }

    fun logPaidAdImpressionBanner(context: Context, bannerAd: AdView, placement: String) {
        bannerAd.setOnPaidEventListener(OnPaidEventListener { adValue ->
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            // responseInfo is nullable on the banner view, so the network can be null, just as for
            // native ads.
            val adNetwork = bannerAd.responseInfo?.mediationAdapterClassName

            val value = valueMicros.toDouble() / 1_000_000

            // revenue
            logRevenue(context, value, currencyCode)

            val adUnitId = bannerAd.adUnitId

            // firebase
            logPaidAdImpression(context, adNetwork, adValue, "bannerAd", adUnitId, placement)

            // appmetrica
            val precisionType = adValue.precisionType.toString()
            logAppMetrica(adUnitId, valueMicros, currencyCode, precisionType, AdType.BANNER, adNetwork, placement)

            // facebook
            logFacebookImpression(context, value, currencyCode)

            // ltv
            logLtv(context, value, currencyCode)
        })
    }

    /**
     * Sends Firebase paid_ad_impression with both the decimal value and the raw micros as a
     * string, plus a bare event of the same name to Facebook. If the opt-in flag is set, it also
     * posts the impression over HTTP.
     */
    private fun logPaidAdImpression(
        context: Context,
        adNetwork: String?,
        adValue: AdValue,
        adFormat: String,
        adUnitName: String,
        placement: String
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "AdMob")
        bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, adNetwork)
        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat)
        bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitName)
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, adValue.valueMicros.toDouble() / 1_000_000)
        bundle.putString("valuemicros", adValue.valueMicros.toString())
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, adValue.currencyCode)
        bundle.putString("precision", adValue.precisionType.toString())
        bundle.putString("placement_name", placement)

        addStringOnTop("paid_ad_impression:$bundle")

        Firebase.analytics.logEvent("paid_ad_impression", bundle)
        // Only the event name goes to Facebook here; amounts reach Facebook through
        // logFacebookImpression.
        AppEventsLogger.newLogger(context).logEvent("paid_ad_impression")

        // The opt-in flag lives in a different prefs file; only the exact string "1" enables the
        // HTTP report.
        val sp = context.getSharedPreferences("sp_securex_browser", Context.MODE_PRIVATE)
        if (sp.getString("ad_imp", "") ?: "" == "1") {
            sendAdImpressionToAPI(context, adValue)
        }
    }

    /**
     * Batches small impressions: valueMicros already holds currency units and is added to the
     * stored total. Once the total reaches 0.01, ad_revenue_001 carries the whole total and the
     * total resets. Example: impressions of 0.004 each give totals of 0.004, 0.008 and 0.012, and
     * only the third sends, with value 0.012.
     */
    private fun logRevenue(context: Context, valueMicros: Double, currencyCode: String) {
        Log.d(TAG, "logRevenue: valueMicros=$valueMicros")
        addValueMicros(context, valueMicros)
        val totalValueMicros = getValueMicros(context)
        if (totalValueMicros >= 0.01) { // send after 0.01
            // firebase
            val bundle = Bundle()
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalValueMicros)
            // The whole batched total is labelled with the currency of the latest impression.
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
            addStringOnTop("ad_revenue_001:$bundle")
            // Firebase gets the batched total, while the AppMetrica event that follows carries
            // only the name.
            Firebase.analytics.logEvent("ad_revenue_001", bundle)

            // appmetrica
            AppMetrica.reportEvent("ad_revenue_001") // like firebase

            // reset value
            resetValueMicros(context)
        }
    }

    /**
     * Adds the amount to the lifetime total, then fires every milestone the total has reached
     * whose flag is unset. One call can fire several: a total moving from 0.04 to 0.09 sends
     * ad_ltv_005 and ad_ltv_008, both with value 0.09.
     */
    private fun logLtv(context: Context, valueMicros: Double, currencyCode: String) {
        Log.d(TAG, "logLtv: valueMicros=$valueMicros")
        addValueLtv(context, valueMicros)
        val currentValueLtv = getValueLtv(context)
        val bundle = Bundle()
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, currentValueLtv)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)

        // The checks are independent; each compares the same total with its own threshold and
        // reads its own flag, so a milestone fires once while its flag stays stored.
        if (currentValueLtv >= 0.03 && !isValueLtvSend(context, AD_LTV_003)) {
            Firebase.analytics.logEvent(AD_LTV_003, bundle)
            setIsValueLtvSend(context, AD_LTV_003)
        }

        if (currentValueLtv >= 0.05 && !isValueLtvSend(context, AD_LTV_005)) {
            Firebase.analytics.logEvent(AD_LTV_005, bundle)
            setIsValueLtvSend(context, AD_LTV_005)
        }

        if (currentValueLtv >= 0.08 && !isValueLtvSend(context, AD_LTV_008)) {
            Firebase.analytics.logEvent(AD_LTV_008, bundle)
            setIsValueLtvSend(context, AD_LTV_008)
        }

        if (currentValueLtv >= 0.1 && !isValueLtvSend(context, AD_LTV_01)) {
            Firebase.analytics.logEvent(AD_LTV_01, bundle)
            setIsValueLtvSend(context, AD_LTV_01)
        }
        if (currentValueLtv >= 0.2 && !isValueLtvSend(context, AD_LTV_02)) {
            Firebase.analytics.logEvent(AD_LTV_02, bundle)
            setIsValueLtvSend(context, AD_LTV_02)
        }
        if (currentValueLtv >= 0.3 && !isValueLtvSend(context, AD_LTV_03)) {
            Firebase.analytics.logEvent(AD_LTV_03, bundle)
            setIsValueLtvSend(context, AD_LTV_03)
        }
        if (currentValueLtv >= 0.4 && !isValueLtvSend(context, AD_LTV_04)) {
            Firebase.analytics.logEvent(AD_LTV_04, bundle)
            setIsValueLtvSend(context, AD_LTV_04)
        }
        if (currentValueLtv >= 0.5 && !isValueLtvSend(context, AD_LTV_05)) {
            Firebase.analytics.logEvent(AD_LTV_05, bundle)
            setIsValueLtvSend(context, AD_LTV_05)
        }
        if (currentValueLtv >= 0.6 && !isValueLtvSend(context, AD_LTV_06)) {
            Firebase.analytics.logEvent(AD_LTV_06, bundle)
            setIsValueLtvSend(context, AD_LTV_06)
        }
        if (currentValueLtv >= 0.7 && !isValueLtvSend(context, AD_LTV_07)) {
            Firebase.analytics.logEvent(AD_LTV_07, bundle)
            setIsValueLtvSend(context, AD_LTV_07)
        }
        if (currentValueLtv >= 0.8 && !isValueLtvSend(context, AD_LTV_08)) {
            Firebase.analytics.logEvent(AD_LTV_08, bundle)
            setIsValueLtvSend(context, AD_LTV_08)
        }
        if (currentValueLtv >= 0.9 && !isValueLtvSend(context, AD_LTV_09)) {
            Firebase.analytics.logEvent(AD_LTV_09, bundle)
            setIsValueLtvSend(context, AD_LTV_09)
        }
        if (currentValueLtv >= 1.0 && !isValueLtvSend(context, AD_LTV_1)) {
            Firebase.analytics.logEvent(AD_LTV_1, bundle)
            setIsValueLtvSend(context, AD_LTV_1)
        }
    }

    // appmetrica

    fun saveAppMetricaDeviceId(context: Context, deviceId: String) {
        // Stores the AppMetrica device id so that isSavedAppMetricaDeviceId can report it later.
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(KEY_APPMETRICA_DEVICE_ID, deviceId)
        editor.apply()
    }

    /**
     * Any non-empty stored id counts as saved; a missing or empty value does not.
     */
    fun isSavedAppMetricaDeviceId(context: Context): Boolean {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return (sp.getString(KEY_APPMETRICA_DEVICE_ID, "") ?: "").isNotEmpty()
    }

    /**
     * Reports one impression to AppMetrica as ad revenue in raw micros. Currency.getInstance
     * throws IllegalArgumentException for an unknown code, so currencyCode must be a valid ISO
     * 4217 code.
     */
    private fun logAppMetrica(
        adId: String,
        valueMicros: Long,
        currencyCode: String,
        precisionType: String,
        adType: AdType,
        adGroup: String?,
        placement: String
    ) {
        // The network is the adapter class name when known, else "Admob"; the same id fills both
        // unit id and unit name.
        val adRevenue = AdRevenue
            .newBuilder(valueMicros, Currency.getInstance(currencyCode))
            .withAdNetwork(adGroup ?: "Admob")
            .withAdType(adType)
            .withAdPlacementName(placement)
            .withPrecision(precisionType)
            .withAdUnitId(adId)
            .withAdUnitName(adId)
            .build()

        AppMetrica.reportAdRevenue(adRevenue)

        UserX.addEvent("Ad metrica log- $placement $adType")
    }

    // facebook

    private fun logFacebookImpression(context: Context, value: Double, currencyCode: String) {
        // Runs two Facebook streams per impression: an achieved-level event that counts
        // impressions, and a purchase event batched against a 0.01 threshold, like logRevenue.
        addTempFacebookValue(context, value)

        val logger: AppEventsLogger = AppEventsLogger.newLogger(context)

        // The level is sent before it is incremented, so the first impression ever sends level 1
        // and stores 2, and later impressions send 2, 3, and so on.
        logAchieveLevelEvent(context, getCurrentFacebookLevel(context))
        incrementCurrentFacebookLevel(context)

        val facebookValue = getTempFacebookValue(context)
        if (facebookValue >= 0.01) {
            val bundle = Bundle()
            bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyCode)
            // _valueToSum holds only this impression's value, while the amount passed to logEvent
            // below is the batched pending total.
            bundle.putDouble("_valueToSum", value)
            Log.d("FacebookLog", "purchase: value=$facebookValue")
            logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, facebookValue, bundle)

            // Clears the pending amount after sending, so the next purchase event covers only
            // later impressions.
            resetTempFacebookValue(context)
        }
    }

    private fun logAchieveLevelEvent(context: Context, level: Int) {
        val logger: AppEventsLogger = AppEventsLogger.newLogger(context)
        val bundle = Bundle()
        bundle.putInt(AppEventsConstants.EVENT_PARAM_LEVEL, level)
        Log.d("FacebookLog", "achieveLevel: $bundle")
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, bundle)
    }

    private fun getCurrentFacebookLevel(context: Context): Int {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // A default of 1 makes the first impression level 1.
        return sp.getInt(KEY_AD_IMPR_LEVEL_FACEBOOK, 1)
    }

    private fun incrementCurrentFacebookLevel(context: Context) {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val currentValue: Int = getCurrentFacebookLevel(context)
        sp.edit().putInt(KEY_AD_IMPR_LEVEL_FACEBOOK, currentValue + 1).apply()
    }

    private fun resetTempFacebookValue(context: Context) {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sp.edit().putString(KEY_TEMP_VALUE_FACEBOOK, 0.0.toString()).apply()
    }

    private fun addTempFacebookValue(context: Context, value: Double) {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val currentValue = (sp.getString(KEY_TEMP_VALUE_FACEBOOK, "0.0") ?: "").toDouble()
        val newValue = currentValue + value
        Log.d("FacebookLog", "addTempFacebookValue: current=$currentValue; new=$newValue")
        sp.edit().putString(KEY_TEMP_VALUE_FACEBOOK, newValue.toString()).apply()
    }

    private fun getTempFacebookValue(context: Context): Double {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return (sp.getString(KEY_TEMP_VALUE_FACEBOOK, "0.0") ?: "0.0").toDouble()
    }

    // session num

    fun tryUpdateAppSessionId(appContext: Context) {
        Log.d(TAG, "tryUpdateAppSessionId")

        // A new session number is set when at least TIMEOUT ms have passed since the stored
        // last-use time, or when no time is stored. Example: last use at t, a call at t+45 000 ms
        // keeps the number, one at t+61 000 ms increments it. The very first call takes it from 0
        // to 1.
        val sessionNumber = getSessionId(appContext)
        val lastUpdate = getAppLastUsed(appContext)
        val currentTime = Date().time

        if (currentTime - lastUpdate >= TIMEOUT || lastUpdate == 0L) {
            setSessionId(appContext, sessionNumber + 1)
        }

        // Only the first run stores a time here; afterwards the stored time moves only through
        // updateAppLastTime.
        if (lastUpdate == 0L) {
            setAppLastUsed(appContext, currentTime)
        }

    }

    /**
     * The gap between this stored time and the next tryUpdateAppSessionId call decides whether a
     * new session starts.
     */
    fun updateAppLastTime(appContext: Context) {
        Log.d(TAG, "updateAppLastTime")

        val currentTime = Date().time

        setAppLastUsed(appContext, currentTime)
    }

    fun getSessionId(appContext: Context): Long {
        val sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Reads 0 until the first session is started; sendEvent reads it for every event.
        return sp.getLong(KEY_SESSION_NUMBER, 0).also {
            Log.d(TAG, "getSessionId: $it")
        }
    }

    private fun setSessionId(appContext: Context, sessionNumber: Long) {
        Log.d(TAG, "setSessionId: $sessionNumber")
        val sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sp.edit().putLong(KEY_SESSION_NUMBER, sessionNumber).apply()
    }

    private fun getAppLastUsed(appContext: Context): Long {
        val sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return sp.getLong(KEY_LAST_UPDATE, 0)
    }

    private fun setAppLastUsed(appContext: Context, time: Long) {
        val sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sp.edit().putLong(KEY_LAST_UPDATE, time).apply()
    }

    // ad value

    private fun resetValueMicros(context: Context) {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sp.edit().putString(KEY_VALUE_MICROS, 0.0.toString()).apply()
    }

    /**
     * valueMicros holds currency units; the running total is read, increased and written back as a
     * string.
     */
    private fun addValueMicros(context: Context, valueMicros: Double) {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val currentValue = (sp.getString(KEY_VALUE_MICROS, "0.0") ?: "").toDouble()
        val newValue = currentValue + valueMicros
        Log.d(TAG, "currentValue=$currentValue; newValue=$newValue")
        sp.edit().putString(KEY_VALUE_MICROS, newValue.toString()).apply()
    }

    private fun getValueMicros(context: Context): Double {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return (sp.getString(KEY_VALUE_MICROS, "0.0") ?: "0.0").toDouble()
    }

    /**
     * Nothing in this object resets the lifetime total, so milestones cover all revenue since the
     * prefs file was created.
     */
    private fun addValueLtv(context: Context, valueMicros: Double) {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val currentValue = (sp.getString(KEY_VALUE_LTV, "0.0") ?: "0.0").toDouble()
        val newValue = currentValue + valueMicros
        Log.d(TAG, "currentValue=$currentValue; newValue=$newValue")
        sp.edit().putString(KEY_VALUE_LTV, newValue.toString()).apply()
    }

    private fun getValueLtv(context: Context): Double {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return (sp.getString(KEY_VALUE_LTV, "0.0") ?: "0.0").toDouble()
    }

    /**
     * A missing flag reads as false, so milestones can fire again after the prefs file is cleared.
     */
    private fun isValueLtvSend(context: Context, key: String): Boolean {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return sp.getBoolean(key, false)
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory prefs at once, so a
     * following isValueLtvSend call in the same process already sees true.
     */
    private fun setIsValueLtvSend(context: Context, key: String) {
        addStringOnTop("logLtv:$key")

        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sp.edit().putBoolean(key, true).apply()
    }


    /**
     * Posts the referrer and the raw micro value as JSON. The call is asynchronous, and errors are
     * only printed, never rethrown.
     */
    private fun sendAdImpressionToAPI(context: Context, adValue: AdValue) {
        try {
            val jsonObject = JsonObject().apply {
                addProperty("referrer", InstallHelper.getFullReferrer(context))
                // Sends raw micros as a number, not the decimal value.
                addProperty("value", adValue.valueMicros)
            }
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

            val request = Request.Builder()
                .url("https://impressions.example/impression")
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build()

            // The Firebase Performance wrapper enqueues the call so that it is recorded as a
            // network trace; the callbacks run on OkHttp's background threads.
            FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                }

                override fun onResponse(call: Call, response: Response) {
                    // Closing releases the connection back to the pool; the body is never read.
                    response.close()
                }
            })
        } catch (e: Exception) {
            // Reached only for errors while building or enqueuing the request; network failures
            // arrive in onFailure above.
            e.printStackTrace()
        }
    }

    private fun addStringOnTop(additionalValue: String) {}
}
