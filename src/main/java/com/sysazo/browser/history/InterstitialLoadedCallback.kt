/*
 * Follows an interstitial shown by HistoryInterstitialLoadCallback through its full-screen events.
 * History is cleared through fragment.handleClearAllHistory when the ad appears or fails to
 * appear. On dismissal it records the last show time and empties the shared Ref. Unlike
 * HistoryInterstitialAdCallback, it neither resets AdsWrapper nor preloads a new ad.
 */
package com.sysazo.browser.history

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlin.jvm.internal.Ref

class InterstitialLoadedCallback(
    private val id: String,
    private val fragment: HistoryFragment,
    private val mInterstitialAd: Ref.ObjectRef<InterstitialAd?>,
    type: AdType
) : CustomFullScreenContentCallback(id, type) {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.d("HistoryFragment", "Ad was shown.")
        fragment.handleClearAllHistory()
    }

    /**
     * The shared Ref keeps the failed ad here; only dismissal empties it.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        Log.d("HistoryFragment", "Ad failed to show.")
        fragment.handleClearAllHistory()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf("placement" to "historyFragment"))
        // Skipped when the fragment has no activity.
        fragment.activity?.applicationContext?.let {
            AppConfigUtils.setInterLastShowTime(
                it
            )
        }
        Log.d("HistoryFragment", "Ad was dismissed.")
        mInterstitialAd.element = null
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticUtils.sendEvent("paid_ad_impression_click", true, mutableMapOf("placement" to "historyFragment"))
    }
}
