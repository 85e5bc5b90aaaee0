/*
 * Reacts to what happens when the proxy screen's interstitial is shown. Each outcome except a
 * click ends by hiding the proxy dialog and connecting the fragment's chosenProxy, so connecting
 * waits on the ad. On failure or dismissal it clears the shared Ref that holds the ad, resets
 * AdsWrapper's interstitial and preloads another one with the "other" placement ID. Dismissal also
 * sends analytics, may add VPN time and records the last show time, while a click only sends
 * analytics.
 */
package com.sysazo.browser.browser.proxy

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.splash.FlowHandler
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ProxyInterstitialAdCallback(
    adId: String,
    private val adsWrInterstitialAd: Ref.ObjectRef<InterstitialAd?>,
    private val proxyFragment: ProxyFragment,
    type: CustomFullScreenContentCallback.AdType
) : CustomFullScreenContentCallback(adId, type) {

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.d("ProxyFragment", "Ad was shown.")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // The Ref is cleared first, so whoever holds it no longer sees the ad that failed to show.
        adsWrInterstitialAd.element = null
        super.onAdFailedToShowFullScreenContent(adError)
        Log.d("ProxyFragment", "Ad failed to show.")
        proxyFragment.hideProxyDialog()
        // chosenProxy must be set before the ad is shown, because the !! throws when it is null.
        proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
        AdsWrapper.resetInterstitialAd()
        // The preload is skipped when the fragment is detached, since activity is then null.
        proxyFragment.activity?.let {
            AdsWrapper.preloadInterstitial(
                it,
                AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
            )
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        Log.d("ProxyFragment", "Ad was dismissed.")
        AnalyticUtils.sendEvent(
            "paid_ad_impression_close", true,
            mutableMapOf("placement" to "proxyFragment")
        )
        proxyFragment.hideProxyDialog()
        // requireContext throws if the fragment is detached. Only the "FLOW_VPN" flow gets extra
        // time, for example 5 configured minutes becomes 300000 ms.
        if (FlowHandler.getFlowType(proxyFragment.requireContext()) == "FLOW_VPN") {
            proxyFragment.vpnViewModel.onAddTimeEvent(TimeUnit.MINUTES.toMillis(AppConfigUtils.getMinProxyForInter()))
        }
        proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
        proxyFragment.activity?.let {
            // The last show time is stored through the application context, not the activity.
            AppConfigUtils.setInterLastShowTime(it.applicationContext)
        }
        // The Ref is cleared only after the connection starts and the time is stored.
        adsWrInterstitialAd.element = null
        AdsWrapper.resetInterstitialAd()
        proxyFragment.activity?.let {
            AdsWrapper.preloadInterstitial(
                it,
                AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
            )
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticUtils.sendEvent(
            "paid_ad_impression_click", true,
            mutableMapOf("placement" to "proxyFragment")
        )
    }
}
