/*
 * Full-screen callback that ProxyFragmentInitRewardedVideo3 attaches to its rewarded ad just
 * before showing it. It turns the end of the ad into the proxy connection. A failed show and a
 * dismissal both hide the proxy dialog and connect to the fragment's chosenProxy. Dismissals and
 * clicks are reported to analytics under the proxyFragment placement.
 */
package com.sysazo.browser.browser.proxy

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType
import com.sysazo.browser.utils.AnalyticUtils
import kotlin.jvm.internal.Ref

class ProxyFragmentInitRewardedVideo3OnAdLoaded2(
    adId: String,
    private val proxyFragment: ProxyFragment,
    private val mRewardedAd: Ref.ObjectRef<RewardedAd?>,
    type: AdType,
) : CustomFullScreenContentCallback(adId, type) {
    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        super.onAdShowedFullScreenContent()
        Log.d("ProxyFragment", "Ad was shown.")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Called when ad fails to show.
        Log.d("ProxyFragment", "Ad failed to show.")
        proxyFragment.hideProxyDialog()
        // chosenProxy must still be set when the ad ends, because !! throws on null.
        proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf("placement" to "proxyFragment"))
        // Called when ad is dismissed.
        Log.d("ProxyFragment", "Ad was dismissed.")
        // Only the dismissal path clears the shared ad reference; after a failed show it keeps its
        // value.
        mRewardedAd.element = null
        proxyFragment.hideProxyDialog()
        proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticUtils.sendEvent("paid_ad_impression_click", true, mutableMapOf("placement" to "proxyFragment"))
    }
}
