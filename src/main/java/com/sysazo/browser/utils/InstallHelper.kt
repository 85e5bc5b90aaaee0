/*
 * Works out install attribution from the Play install referrer, records flags and analytics events
 * from it, and tells the caller whether the utm_source matches the expected pattern. initialize is
 * the entry point. If the install_saved preference is set, it answers from a stored BrowserApp
 * flag; otherwise it calls checkReferrer, which answers through resolve and reject callbacks. On
 * resolve, the utm_source and raw referrer are stored in the install_helper preferences, the
 * caller is answered, and one document is added to a Firestore collection. Only a successful
 * Firestore write sets install_saved, so if the write fails the whole path runs again on the next
 * call.
 */
package com.sysazo.browser.utils

import android.content.Context
import android.util.Log
import com.adapty.Adapty
import com.adapty.models.AdaptyProfileParameters
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.installations.FirebaseInstallations
import com.sysazo.browser.BrowserApp
import java.util.regex.Pattern

object InstallHelper {

    private val TAG = "InstallHelper"
    /**
     * Preferences file shared by every getter and setter here, apart from getUtmSource, which
     * reads another file.
     */
    private const val SP_INSTALL_HELPER = "install_helper"
    private const val KEY_FULL_REFERRER = "full_referrer"
    private const val KEY_INSTALL_SAVED = "install_saved"
    private const val KEY_REFERRER = "install_referrer"
    private const val INSTALLS = "installs_full_referrer"

    private fun log(msg: String) {
        Log.d(TAG, msg)
    }

    /**
     * Answers the caller before any network upload starts, so the caller waits only for the
     * referrer lookup and not for Firebase or Firestore.
     */
    fun initialize(context: Context, callback: (Boolean) -> Unit) {
        log("initialize")
        if (isInstallSaved(context)) {
            log("isInstallSaved: true")
            // Once the install is saved, validity comes from the flag that checkReferrer wrote
            // through BrowserApp, not from running the pattern again.
            callback(BrowserApp.isValidUtmSource(context))
            return
        }
        checkReferrer(context, { utmSource, fullReferrer ->
            InstallHelper.saveFullReferrer(context, fullReferrer)
            InstallHelper.saveReferrer(context, utmSource)
            log("getFirebaseId")
            // The result is the pattern check on utm_source alone; the Firebase ID and Firestore
            // steps below do not change it.
            callback(isValidSource(utmSource))
            FirebaseInstallations.getInstance().id
                .addOnSuccessListener { firebaseId ->
                    log("getFirebaseId success = $firebaseId")
                    val db = FirebaseFirestore.getInstance()
                    // FieldValue.serverTimestamp() is a marker that Firestore replaces with the
                    // server's time when it writes the document.
                    val install = Install(
                        bundle = "com.securex.browser",
                        referer = fullReferrer,
                        firebase_id = firebaseId,
                        timestamp = FieldValue.serverTimestamp()
                    )
                    db.collection(INSTALLS).add(install)
                        .addOnSuccessListener {
                            log("getFirebaseId success = $firebaseId")
                            // This is the only place install_saved becomes true.
                            saveInstall(context)
                        }
                        .addOnFailureListener {
                            log("getFirebaseId failure")
                            it.printStackTrace()
                        }
                }
                .addOnFailureListener { it.printStackTrace() }
        }, {
            // Nothing is stored on rejection, so the next initialize asks the referrer service
            // again.
            it.printStackTrace()
            callback(false)
        })
    }

    private fun isInstallSaved(context: Context): Boolean {
        val sp = context.getSharedPreferences(SP_INSTALL_HELPER, Context.MODE_PRIVATE)
        return sp.getBoolean(KEY_INSTALL_SAVED, false)
            .also { log("isInstallSaved: $it") }
    }

    private fun saveInstall(context: Context) {
        log("saveInstall")
        val sp = context.getSharedPreferences(SP_INSTALL_HELPER, Context.MODE_PRIVATE)
        sp.edit().putBoolean(KEY_INSTALL_SAVED, true).apply()
    }

    fun getFullReferrer(context: Context): String {
        val sp = context.getSharedPreferences(SP_INSTALL_HELPER, Context.MODE_PRIVATE)
        return sp.getString(KEY_FULL_REFERRER, "") ?: ""
    }

    private fun saveFullReferrer(context: Context, referrer: String) {
        log("saveFullReferrer: $referrer")
        val sp = context.getSharedPreferences(SP_INSTALL_HELPER, Context.MODE_PRIVATE)
        sp.edit().putString(KEY_FULL_REFERRER, referrer).apply()
    }

    fun getReferrer(context: Context): String {
        val sp = context.getSharedPreferences(SP_INSTALL_HELPER, Context.MODE_PRIVATE)
        // Callers get the text "no_utm_source" when no referrer has been stored yet.
        return sp.getString(KEY_REFERRER, "no_utm_source") ?: "no_utm_source"
    }

    private fun saveReferrer(context: Context, referrer: String) {
        log("saveReferrer: $referrer")
        val sp = context.getSharedPreferences(SP_INSTALL_HELPER, Context.MODE_PRIVATE)
        sp.edit().putString(KEY_REFERRER, referrer).apply()
    }

    /**
     * Reads a separate preferences file under its own key; with a stored full referrer, a
     * non-empty value here lets checkReferrer skip the referrer service.
     */
    private fun getUtmSource(context: Context): String {
        val sp = context.getSharedPreferences(
            "sp_securex_browser",
            Context.MODE_PRIVATE
        )
        return sp.getString("utm_source", "") ?: ""
    }

    // A valid source starts with "<word>_<digits>_<digits>"
    private fun isValidSource(utmSource: String): Boolean {
        log("isValidSource: utmSource=$utmSource")
        // find() with a leading ^ checks only the start of the text: "promo_12_34_extra" matches,
        // but "promo_12" and "x promo_1_2" do not.
        return Pattern
            .compile("^\\w+_\\d+_\\d+")
            .matcher(utmSource)
            .find()
    }

    /**
     * Calls resolve(utmSource, fullReferrer) on success and reject(error) on failure.
     */
    private fun checkReferrer(
        context: Context,
        resolve: (String, String) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        log("checkReferrer")
        val utmSource = getUtmSource(context)
        val fullReferrer = getFullReferrer(context)
        // The cached path needs both values non-empty, and on that path no analytics or Adapty
        // call is made.
        if (utmSource.isNotEmpty() && fullReferrer.isNotEmpty()) {
            resolve(utmSource, fullReferrer)
            return
        }
        val referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            // Both listener methods check this flag, so whichever of setup-finished or
            // disconnected fires first decides the result and the other is ignored.
            private var done = false

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (done) return
                done = true
                try {
                    AnalyticUtils.sendEvent(
                        "onInstallReferrerSetupFinished",
                        false,
                        hashMapOf(
                            "responseCode" to responseCode.toString()
                        )
                    )

                    log("onInstallReferrerSetupFinished: responseCode=$responseCode")
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Fallback used when the referrer details or their string are null; it
                            // is still parsed as a query below.
                            var referrerUrl = "no_referrer_url"
                            referrerClient.installReferrer?.installReferrer?.let {
                                referrerUrl = it
                            }
                            log("referrerUrl: $referrerUrl")

                            try {
                                val query = UrlUtils.getHashMapFromQuery(referrerUrl)

                                // Runs for every OK response, even without utm_source; a missing
                                // key is saved as an empty string.
                                BrowserApp.saveAdImp(context, query["adimp"] ?: "")
                                BrowserApp.saveAdType(context, query["ad_type"] ?: "")

                                val utmSource = query["utm_source"]
                                val utmContent = query["utm_content"]
                                // Only presence counts here: any non-empty gclid value makes it
                                // true.
                                val isValidGclid = !query["gclid"].isNullOrEmpty()
                                val gclid = query["gclid"]
                                val campaign = query["utm_campaign"] ?: "unknown"
                                val adType = query["ad_type"] ?: ""

                                // A missing utm_source counts as not valid.
                                val isValid = utmSource?.let { isValidSource(utmSource) } ?: false
                                val isMainstream = utmSource?.startsWith("main", true) ?: false

                                // Each elvis binds tighter than ||, so each null check becomes
                                // false before the OR; a null utm_source gives false.
                                val isFacebookOrInstagram =
                                    utmSource?.contains("apps.facebook.com", true) ?: false ||
                                            utmSource?.contains("apps.instagram.com", true)
                                        ?: false
                                // Because toString() is called on nullable values, a missing gclid
                                // or utm_source is sent as the text "null".
                                val map = hashMapOf<String, Any>(
                                    "is_valid_gclid" to isValidGclid,
                                    "gclid" to gclid.toString(),
                                    "utm_source" to utmSource.toString(),
                                    "is_valid_utm_source" to isValid,
                                    "is_valid_main_stream" to isMainstream,
                                    "is_valid_fb_flow" to isFacebookOrInstagram,
                                    "campaign" to campaign,
                                    "ad_type" to adType
                                )

                                AnalyticUtils.sendEvent(
                                    "install_params",
                                    false,
                                    map
                                )

                                BrowserApp.setValidFBFlow(context, isFacebookOrInstagram)
                                BrowserApp.setValidGclid(context, isValidGclid)


                                // Without utm_source, reject is called instead; flags already written
                                // above stay set, and the Adapty event is still sent.
                                if (utmSource != null) {
                                    // resolve runs before the utm_source and validity flags below
                                    // are written, so code inside resolve still sees the
                                    // BrowserApp flags from before this run.
                                    resolve(utmSource, referrerUrl)
                                    BrowserApp.saveUtmSource(context, utmSource)
                                    log("utmSource=$utmSource")

                                    log("isValidSource: $isValid")
                                    // These flags are only ever set to true here and never
                                    // cleared.
                                    if (isValid) {
                                        BrowserApp.setValidUtmSource(context, true)
                                    }

                                    // Both checks must pass: "main_1_2" sets the mainstream flag,
                                    // but "main_1" (pattern fails) and "promo_1_2" (no "main"
                                    // prefix) do not.
                                    if (isValid && isMainstream) {
                                        BrowserApp.setValidMainstreamSource(context, true)
                                    }
                                } else {
                                    reject.invoke(Exception("NO_UTM_SOURCE"))
                                }

                                // Runs on both branches, including when utm_source is missing.
                                sendCustomAdaptyEvent(context, utmSource, utmContent)
                            } catch (e: Exception) {
                                // Any exception from parsing, the BrowserApp calls, or the
                                // caller's resolve code ends up here and is passed to reject.
                                reject.invoke(e)
                                e.printStackTrace()
                            }
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            reject.invoke(Exception("FEATURE_NOT_SUPPORTED"))
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            reject.invoke(Exception("SERVICE_UNAVAILABLE"))
                        }
                        else -> {
                            reject.invoke(Exception("responseCode=$responseCode"))
                        }
                    }
                } catch (e: Exception) {
                    reject.invoke(e)
                    e.printStackTrace()
                } finally {
                    // Placed in finally so the connection is closed after every response code,
                    // including the rejection branches.
                    referrerClient.endConnection()
                }
            }

            // A disconnect that comes before setup finishes rejects with SERVICE_DISCONNECTED; one
            // that comes after is only logged.
            override fun onInstallReferrerServiceDisconnected() {
                log("onInstallReferrerServiceDisconnected")
                if (!done) {
                    done = true
                    reject.invoke(Exception("SERVICE_DISCONNECTED"))
                }
            }
        })
    }

    /**
     * Missing values only produce an event; the profile update still goes ahead.
     */
    private fun sendCustomAdaptyEvent(context: Context, utmSource: String?, utmContent: String?) {
        try {
            if (utmContent.isNullOrEmpty() || utmSource.isNullOrEmpty()) {
                AnalyticUtils.sendEvent("Adapty custom attributes can't be sent")
            }

            // Null parts show up as the text "null": source "abc_1_2" with no content gives
            // "abc_1_2&null". The value is cut to its first 49 characters below.
            val tricky = "$utmSource&$utmContent"
            // Asynchronous: if the instance ID is null, the listener returns without updating the
            // profile.
            FirebaseAnalytics.getInstance(context).appInstanceId.addOnSuccessListener { id ->
            val customerUserID = id ?: return@addOnSuccessListener

            // The custom attribute value is limited to 49 characters
            Adapty.updateProfile(
                AdaptyProfileParameters.Builder()
                    .withFirebaseAppInstanceId(customerUserID)
                    .withCustomAttribute("tracker_clickid", tricky.take(49))
                    .build()
            ) { error ->
                error?.let {
                    // Errors reported by Adapty's own completion callback are sent here.
                    AnalyticUtils.sendEvent(
                        "Adapty update profile error",
                        false,
                        mutableMapOf<String, String>().apply { put("error", it.toString()) }
                    )
                }
            }
            }

        } catch (e: Exception) {
            // Catches only failures thrown while the calls are being set up, not errors that
            // arrive later in callbacks.
            AnalyticUtils.sendEvent(
                "Adapty update profile error catch",
                false,
                mutableMapOf<String, String>().apply { put("error", e.toString()) }
            )
        }
    }

    /**
     * Document body written to Firestore once per resolved referrer; bundle is a fixed string, not
     * read from the app.
     */
    data class Install(
        val bundle: String,
        val referer: String,
        val firebase_id: String,
        val timestamp: FieldValue
    )
}
