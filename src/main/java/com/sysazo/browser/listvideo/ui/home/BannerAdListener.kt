/*
 * Reports the lifecycle of the AdView it is built with. Every callback writes a debug log. Click,
 * load and load failure also send an analytics event through AnalyticUtils, carrying the view's ad
 * unit id and a fixed placement value. Closed, impression and opened events are only logged.
 */
package com.sysazo.browser.listvideo.ui.home

import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.sysazo.browser.utils.AnalyticUtils

import java.util.HashMap

class BannerAdListener(
    private val adView: AdView
) : AdListener() {

    override fun onAdClicked() {
        Log.d("VideosAdapter", "banner: onAdClicked")
        val params = HashMap<String, Any>()
        // A missing ad unit id is reported as "Unknown" here but as "null" on load, so the two
        // events differ for the same case.
        params["name"] = adView.adUnitId ?: "Unknown"
        params["placement"] = "banner_vlf"
        AnalyticUtils.sendEvent("Banner Clicked", false, params)
    }

    override fun onAdClosed() {
        Log.d("VideosAdapter", "banner: onAdClosed")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("VideosAdapter", "banner: onAdFailedToLoad: adError = $adError")
        val params = HashMap<String, Any>()
        params["name"] = adView.adUnitId
        // The code and message are taken from the LoadAdError so that failures can be grouped by
        // cause.
        params["error_code"] = adError.code
        params["error_message"] = adError.message ?: "null"
        params["placement"] = "banner_vlf"
        AnalyticUtils.sendEvent("ADS Failed (banner)", false, params)
    }

    override fun onAdImpression() {
        Log.d("VideosAdapter", "banner: onAdImpression")
    }

    override fun onAdLoaded() {
        Log.d("VideosAdapter", "banner: onAdLoaded")
        val params = HashMap<String, Any>()
        params["name"] = adView.adUnitId ?: "null"
        params["placement"] = "banner_vlf"
        AnalyticUtils.sendEvent("ADS loaded (banner)", false, params)
    }

    override fun onAdOpened() {
        Log.d("VideosAdapter", "banner: onAdOpened")
    }
}
