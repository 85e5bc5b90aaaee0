/*
 * Load callback for the home VPN rewarded ad. A failed load clears the fragment's ad reference. A
 * successful load is stored on the fragment only if the app is in the foreground. The stored ad is
 * then passed to the paid-impression logger and given a RewardedVideoDismissCallback, so closing
 * the ad starts the next load.
 */
package com.sysazo.browser.home.homeVPN

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.ads.AdsWrapper.CustomRewardedAdLoadCallback
import com.sysazo.browser.utils.AnalyticUtils

internal class RewardedVideoLoadCallback(
    adId: String,
    private val vpn: HomeFragmentVpn,
    private val context: Context
) : CustomRewardedAdLoadCallback(adId) {
    private var isRewarded = false

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        vpn.mRewardedAd = null
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        Log.d("HomeFragmentVPN", "Ad was loaded.")
        AnalyticUtils.sendEvent("RewardedVideo: loaded")
        // Only an explicit false discards the ad, so a null BrowserApp.instance counts as
        // foreground. A discarded ad leaves mRewardedAd with its previous value.
        if (BrowserApp.instance?.isAppInForeground == false) {
            Log.d("BuyDialogC", "app is not in foreground")
            AnalyticUtils.sendEvent("RewardedVideo: app is not in foreground")
        } else {
            AnalyticUtils.sendEvent("RewardedVideo: show")
            Log.d("BuyDialogC", "mBuyPremiumDialog is showing")
            vpn.mRewardedAd = rewardedAd
            vpn.mRewardedAd?.run {
                AnalyticUtils.logPaidAdImpressionRewarded(context, this, "rewarded_home_vpn")
                // The same adId is reused for the dismissal callback, tagged as a REWARDED ad.
                setFullScreenContentCallback(RewardedVideoDismissCallback(adId, vpn, CustomFullScreenContentCallback.AdType.REWARDED))
            }
        }
    }
}
