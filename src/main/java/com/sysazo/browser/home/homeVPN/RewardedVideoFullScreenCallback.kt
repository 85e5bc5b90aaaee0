/*
 * Full-screen callback for the proxy-connect rewarded ad. Both failure to show and dismissal drop
 * the fragment's ad reference, reset the shared rewarded ad and, when the fragment still has an
 * activity, preload the proxy-connect ad through AdsWrapper. Dismissal and clicks also send
 * analytics events with the proxyFragment placement. Unlike RewardedVideoDismissCallback, it never
 * calls initRewardedVideo, so the next ad comes from the AdsWrapper preload.
 */
package com.sysazo.browser.home.homeVPN

import android.util.Log
import com.google.android.gms.ads.AdError
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType
import com.sysazo.browser.utils.AnalyticUtils

internal class RewardedVideoFullScreenCallback(id: String, private val vpn: HomeFragmentVpn, type: AdType) :
    CustomFullScreenContentCallback(id, type) {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.d("HomeFragmentVPN", "Ad was shown.")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Cleared before the superclass handler runs, so the fragment no longer holds the failed
        // ad.
        vpn.mRewardedAd = null
        super.onAdFailedToShowFullScreenContent(adError)
        Log.d("HomeFragmentVPN", "Ad failed to show.")
        AdsWrapper.resetRewardedAd()
        // A detached fragment has no activity, so the preload is skipped and no new ad is
        // requested.
        vpn.activity?.let {
            AdsWrapper.preloadRewardedAd(it, AdsWrapper.ID_REWARDED_ADMOB_PROXY_CONNECT)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        Log.d("HomeFragmentVPN", "Ad was dismissed.")
        AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf("placement" to "proxyFragment"))
        vpn.mRewardedAd = null
        AdsWrapper.resetRewardedAd()
        vpn.activity?.let {
            AdsWrapper.preloadRewardedAd(it, AdsWrapper.ID_REWARDED_ADMOB_PROXY_CONNECT)
        }
    }

    /**
     * Clicks are reported to analytics; shows are only logged.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticUtils.sendEvent("paid_ad_impression_click", true, mutableMapOf("placement" to "proxyFragment"))
    }
}
