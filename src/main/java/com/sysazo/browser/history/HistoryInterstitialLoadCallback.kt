/*
 * Handles the load result of the interstitial requested before history is cleared. A failed load
 * and a loaded ad that cannot be shown both end in fragment.handleClearAllHistory. A shown ad is
 * left to InterstitialLoadedCallback, which is attached here and clears history once the ad is on
 * screen. The loaded ad goes into the shared mInterstitialAd Ref, and progressDialog is a Ref to
 * the waiting dialog that both paths dismiss.
 */
package com.sysazo.browser.history

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.ads.AdsWrapper.CustomInterstitialAdLoadCallback
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlin.jvm.internal.Ref

class HistoryInterstitialLoadCallback(
    adId: String,
    private val context: Context,
    private val mInterstitialAd: Ref.ObjectRef<InterstitialAd?>,
    private val fragment: HistoryFragment,
    private val progressDialog: Ref.ObjectRef<AlertDialog?>
) : CustomInterstitialAdLoadCallback(adId) {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Counts failed loads in the GoogleReview preferences: a stored 2 becomes 3, and with no
        // entry the default 0 becomes 1; apply writes asynchronously.
        val adRemoved: Int =
            context.getSharedPreferences("GoogleReview", Activity.MODE_PRIVATE).getInt("adRemoved", 0)
        context.getSharedPreferences("GoogleReview", Activity.MODE_PRIVATE).edit()
            .putInt("adRemoved", (adRemoved + 1)).apply()
        mInterstitialAd.element = null
        // If the fragment is no longer added, nothing on it is touched and history is not cleared.
        if (fragment.isAdded) {
            if (progressDialog.element?.isShowing == true) {
                progressDialog.element?.dismiss()
            }
            fragment.handleClearAllHistory()
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        AnalyticUtils.sendEvent("interstitial_start_loaded", true, mutableMapOf("placement" to "historyFragment"))
        Log.d("HistoryFragment", "Ad was loaded.")
        AnalyticUtils.sendEvent("Interstitial: loaded")
        // Only an existing dialog that is already closed returns here, without clearing history or
        // showing the ad; a null dialog makes the check null, not false, so the flow goes on.
        if (progressDialog.element?.isShowing == false) {
            Log.d("HistoryFragment", "progressDialog is not showing")
            AnalyticUtils.sendEvent("Interstitial: progressDialog is not showing")
            return
        }
        if (progressDialog.element?.isShowing == true) {
            progressDialog.element?.dismiss()
        }
        // In the background the ad is not shown, but history is still cleared. A null app
        // instance does not match false, so it continues.
        if (BrowserApp.instance?.isAppInForeground == false) {
            Log.d("HistoryFragment", "app is not in foreground")
            AnalyticUtils.sendEvent("Interstitial: app is not in foreground")
            fragment.handleClearAllHistory()
            return
        }
        AnalyticUtils.sendEvent("Interstitial: show")
        mInterstitialAd.element = interstitialAd
        mInterstitialAd.element?.let {
            AnalyticUtils.logPaidAdImpressionInterstitial(
                context,
                it,
                "interstitial_clean_history"
            )
        }
        // This is InterstitialLoadedCallback, not HistoryInterstitialAdCallback, so a dismissal
        // here does not preload another ad.
        mInterstitialAd.element?.fullScreenContentCallback =
            InterstitialLoadedCallback(adId, fragment, mInterstitialAd, CustomFullScreenContentCallback.AdType.INTERSTITIAL)

        if (mInterstitialAd.element != null) {
            // With no activity attached nothing happens; canShowInter decides between showing the
            // ad and clearing history at once.
            fragment.activity?.let { activity ->
                if (AppConfigUtils.canShowInter(activity.applicationContext)) {
                    AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "historyFragment"))
                    mInterstitialAd.element?.show(activity)
                } else {
                    fragment.handleClearAllHistory()
                }
            }
        } else {
            fragment.handleClearAllHistory()
            Log.d("HistoryFragment", "The rewarded ad wasn't ready yet.")
        }
    }
}
