/*
 * Handles interstitial ad display events for the browser activity. While the ad is on screen, it
 * pauses the first WebView in the content frame, and it resumes that WebView when the ad is
 * dismissed. When the ad fails or is dismissed, it clears the shared ad holder, resets the
 * wrapper's interstitial state and preloads another ad. Dismissals and clicks also send analytics
 * events.
 */
package com.sysazo.browser.browser

import android.webkit.WebView
import androidx.core.view.children
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlin.jvm.internal.Ref

/**
 * InterstitialAdCallback - Callback for interstitial ad lifecycle events
 */
class InterstitialAdCallback(
    placement: String,
    private val activity: BrowserActivity,
    private val adsWrInterstitialAd: Ref.ObjectRef<InterstitialAd?>,
    type: AdsWrapper.CustomFullScreenContentCallback.AdType
) : AdsWrapper.CustomFullScreenContentCallback(placement, type) {

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.logger.log("BrowserActivity", "Ad was shown.")
        try {
            // If the frame has no WebView child, first throws, and the empty catch swallows the
            // exception, so the ad still shows with nothing paused.
            val firstChild = activity.binding.contentFrame.children.first { it is WebView } as WebView
            firstChild.onPause()
        } catch (e: Exception) {

        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // The ObjectRef is shared with the caller, so nulling its element also drops the caller's
        // handle to the failed ad.
        adsWrInterstitialAd.element = null
        super.onAdFailedToShowFullScreenContent(adError)
        activity.logger.log("BrowserActivity", "Ad failed to show.")
        // The reset runs before the preload, so the replacement load starts from cleared wrapper
        // state.
        AdsWrapper.resetInterstitialAd()
        AdsWrapper.preloadInterstitial(activity, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        activity.logger.log("BrowserActivity", "Ad was dismissed.")
        try {
            val firstChild = activity.binding.contentFrame.children.first { it is WebView } as WebView
            firstChild.onResume()
        } catch (e: Exception) {

        }
        // This event uses a fixed placement label, not the placement passed to the constructor.
        AnalyticUtils.sendEvent(
            "paid_ad_impression_close",
            true,
            mutableMapOf("placement" to "site_play_video")
        )
        AppConfigUtils.setInterLastShowTime(activity.applicationContext)
        // Clear the ad reference after dismissal
        adsWrInterstitialAd.element = null
        AdsWrapper.resetInterstitialAd()
        AdsWrapper.preloadInterstitial(activity, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticUtils.sendEvent(
            "paid_ad_impression_click",
            true,
            mutableMapOf("placement" to "site_play_video")
        )
    }
}
