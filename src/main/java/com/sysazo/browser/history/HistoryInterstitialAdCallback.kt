/*
 * Reacts to the full-screen events of a history-screen interstitial. Both showing and failing to
 * show call fragment.handleClearAllHistory, so the history action goes ahead whether or not the ad
 * appears. Failure and dismissal drop the ad from the shared Ref, reset AdsWrapper and, when the
 * fragment still has an activity, preload a new interstitial with the OTHER id.
 */
package com.sysazo.browser.history

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlin.jvm.internal.Ref

class HistoryInterstitialAdCallback(
    private val id: String,
    private val fragment: HistoryFragment,
    private val adsWrInterstitialAd: Ref.ObjectRef<InterstitialAd?>,
    type: AdType) : CustomFullScreenContentCallback(id,type)
{
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.d("HistoryFragment", "Ad was shown.")
        fragment.handleClearAllHistory()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Emptied before the base handler runs, so the shared Ref no longer holds the failed ad by
        // then.
        adsWrInterstitialAd.element = null
        super.onAdFailedToShowFullScreenContent(adError)
        Log.d("HistoryFragment", "Ad failed to show.")
        fragment.handleClearAllHistory()
        AdsWrapper.resetInterstitialAd()
        fragment.activity?.let {
            AdsWrapper.preloadInterstitial(
                it,
                AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
            )
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        Log.d("HistoryFragment", "Ad was dismissed.")

        AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf("placement" to "historyFragment"))
        // Recorded only while the fragment still has an activity; a detached fragment skips it.
        fragment.activity?.applicationContext?.let {
            AppConfigUtils.setInterLastShowTime(
                it
            )
        }

        adsWrInterstitialAd.element = null
        AdsWrapper.resetInterstitialAd()
        fragment.activity?.let {
            AdsWrapper.preloadInterstitial(
                it,
                AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
            )
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticUtils.sendEvent("paid_ad_impression_click", true, mutableMapOf("placement" to "historyFragment"))
    }
}
