/*
 * Handles lifecycle events for rewarded interstitial ads in the browser activity. A failure or a
 * dismissal clears the shared ad holder, resets the wrapper's rewarded state and preloads a
 * replacement. Dismissals and clicks send analytics events with a fixed browsing-screen placement.
 */
package com.sysazo.browser.browser

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.utils.AnalyticUtils
import kotlin.jvm.internal.Ref

class RewardedVideoCallback(
    private val rewardedInterstitialAd: Ref.ObjectRef<RewardedInterstitialAd?>,
    private val activity: BrowserActivity,
    placement: String,
     type: AdsWrapper.CustomFullScreenContentCallback.AdType
) : AdsWrapper.CustomFullScreenContentCallback(placement, type) {

    /**
     * This override adds nothing to the base behaviour.
     */
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rewardedInterstitialAd.element = null
        super.onAdFailedToShowFullScreenContent(adError)
        AdsWrapper.resetRewardedInterAd()
        if (activity != null) {
            // After a failure, the preload uses the rewarded interstitial unit ID.
            AdsWrapper.preloadRewardedInterAd(activity, AdsWrapper.ID_REWARDED_INTERSTITIAL_ADMOB)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AnalyticUtils.sendEvent(
            "paid_ad_impression_close",
            true,
            mutableMapOf("placement" to "BrowsingScreen")
        )
        // Nulling the shared ObjectRef drops the caller's handle to the ad that was just used.
        rewardedInterstitialAd.element = null
        // The reset comes before the preload, so the new load starts from cleared wrapper state.
        AdsWrapper.resetRewardedInterAd()
        if (activity != null) {
            AdsWrapper.preloadRewardedInterAd(activity, AdsWrapper.ID_REWARDED_INTERSTITIAL_ADMOB)
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticUtils.sendEvent(
            "paid_ad_impression_click",
            true,
            mutableMapOf("placement" to "BrowsingScreen")
        )
    }
}
