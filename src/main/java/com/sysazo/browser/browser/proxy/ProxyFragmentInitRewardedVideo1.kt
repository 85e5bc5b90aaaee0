/*
 * Handles the full-screen events of a rewarded ad shown from ProxyFragment. A failed show and a
 * dismissal end the ad the same way. The shared ad reference is cleared, the proxy dialog is
 * hidden, and the connection to the fragment's chosen proxy starts. AdsWrapper then drops its
 * cached rewarded ad and preloads a fresh one. Clicks and dismissals are also reported to
 * analytics.
 */
package com.sysazo.browser.browser.proxy

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType
import com.sysazo.browser.utils.AnalyticUtils
import kotlin.jvm.internal.Ref

class ProxyFragmentInitRewardedVideo1(
    adId: String,
    private val adsWrRewarded: Ref.ObjectRef<RewardedAd?>,
    private val proxyFragment: ProxyFragment,
    type: AdType,
) : CustomFullScreenContentCallback(
    adId, type
) {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.d("ProxyFragment", "Ad was shown.")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Cleared first, so no later code reads this ad through the shared reference.
        adsWrRewarded.element = null
        super.onAdFailedToShowFullScreenContent(adError)

          Log.d("ProxyFragment", "Ad failed to show.")
          proxyFragment.hideProxyDialog()
          // chosenProxy must be set before the ad is shown, because !! throws when it is null.
          proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
          AdsWrapper.resetRewardedAd()
          // Preloading needs an activity, so if the fragment is already detached the next ad is
          // not preloaded here.
          proxyFragment.activity?.let {  AdsWrapper.preloadRewardedAd(it, AdsWrapper.ID_REWARDED_ADMOB_PROXY_CONNECT)  }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        Log.d("ProxyFragment", "Ad was dismissed.")
        AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf("placement" to "proxyFragment"))
        adsWrRewarded.element = null
          proxyFragment.hideProxyDialog()
          proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
          AdsWrapper.resetRewardedAd()
          proxyFragment.activity?.let {  AdsWrapper.preloadRewardedAd(it, AdsWrapper.ID_REWARDED_ADMOB_PROXY_CONNECT)  }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticUtils.sendEvent("paid_ad_impression_click", true, mutableMapOf("placement" to "proxyFragment"))
    }
}
