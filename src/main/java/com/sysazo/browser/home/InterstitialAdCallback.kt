/*
 * Handles full-screen events of an interstitial ad placed before the running-apps dialog. A show
 * or a click is only logged or reported. A failed show or a dismissal clears the shared ad
 * reference, navigates to the running-apps dialog, resets the wrapper's ad state and preloads the
 * next interstitial. The ObjectRef is shared with whoever created this callback, so clearing
 * element here is visible to that caller.
 */
package com.sysazo.browser.home

import android.util.Log
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlin.jvm.internal.Ref

class InterstitialAdCallback(
    name: String,
    private val adsWrInterstitialAd: Ref.ObjectRef<InterstitialAd>,
    private val homeFragment: HomeFragmentUtm,
    type: AdsWrapper.CustomFullScreenContentCallback.AdType
) : AdsWrapper.CustomFullScreenContentCallback(name, type) {

    /** Called when ad is shown.  */
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.d("HomeFragment", "Ad was shown.")
    }

    /** Called when ad fails to show.  */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        adsWrInterstitialAd.element = null
        super.onAdFailedToShowFullScreenContent(adError)
        Log.d("HomeFragment", "Ad failed to show.")
        (homeFragment).findNavController().navigate(R.id.runningAppsDlg)
        AdsWrapper.resetInterstitialAd()
        // If the fragment has no activity, the method returns here and no preload happens.
        AdsWrapper.preloadInterstitial(homeFragment.activity ?: return, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
    }

    /** Called when ad is dismissed.  */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        Log.d("HomeFragment", "Ad was dismissed.")
        AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf("placement" to "running_apps"))
        // In this class the last-show time is recorded only on dismissal, not on a failed show. It
        // is skipped when the fragment has no activity.
        homeFragment.activity?.let { AppConfigUtils.setInterLastShowTime(it.applicationContext) }
        homeFragment.findNavController().navigate(R.id.runningAppsDlg)
        // Set the ad reference to null so you don't show the ad a second time.
        adsWrInterstitialAd.element = null
        AdsWrapper.resetInterstitialAd()
        // Same early return as the failure path: there is no preload without an activity.
        AdsWrapper.preloadInterstitial(homeFragment.activity ?: return, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
    }

    /** Called when the ad is clicked.  */
    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticUtils.sendEvent("paid_ad_impression_click", true, mutableMapOf("placement" to "running_apps"))
    }
}
