/*
 * Full-screen callback for a rewarded ad shown from the VPN home fragment. It logs show and
 * failure, but only dismissal changes state: it sends a close event with the proxyFragment
 * placement, drops the fragment's ad reference, resets the shared rewarded ad in AdsWrapper and
 * asks the fragment to start a new load with initRewardedVideo.
 */
package com.sysazo.browser.home.homeVPN

import android.util.Log
import com.google.android.gms.ads.AdError
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType
import com.sysazo.browser.utils.AnalyticUtils

class RewardedVideoDismissCallback(id: String, private val vpn: HomeFragmentVpn, type: AdType) :
    CustomFullScreenContentCallback(id, type) {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.d("HomeFragmentVPN", "Ad was shown.")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        Log.d("HomeFragmentVPN", "Ad failed to show.")
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf("placement" to "proxyFragment"))
        Log.d("HomeFragmentVPN", "Ad was dismissed.")
        // A shown rewarded ad cannot be shown again, so the reference is dropped before a new load
        // is requested.
        vpn.mRewardedAd = null
        AdsWrapper.resetRewardedAd()
        vpn.initRewardedVideo()
    }
}
