/*
 * Runs when a native ad for the history screen has loaded: it logs the load, keeps the ad on the
 * fragment, asks AdsWrapper to load the next native ad for the same id, then displays the stored
 * ad.
 */
package com.sysazo.browser.history

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.utils.AnalyticUtils

internal class NativeAdLoadedHandler(
    private val destinationPlace: String,
    private val fragment: HistoryFragment,
    private val context: Context,
    private val idNativeAdmob: String
) : (NativeAd) -> Unit {
    override fun invoke(it: NativeAd) {
        AnalyticUtils.sendEvent("native_start_loaded", true, mutableMapOf("placement" to destinationPlace))

        fragment.nativeAdBanner = it

        AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to destinationPlace))
        AdsWrapper.reloadNative(
            context,
            idNativeAdmob,
            "show_home_native")

        fragment.showNativeAd(fragment.nativeAdBanner)
    }
}
