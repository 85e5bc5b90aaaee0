/*
 * Runs when a native ad has loaded for ProxyFragment. It logs the load, stores the ad on the
 * fragment and logs a show event. It then asks AdsWrapper to reload a native ad for the given id
 * and displays the stored ad.
 */
package com.sysazo.browser.browser.proxy

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.utils.AnalyticUtils

internal class ProxyFragmentNativeAdLoaded(
    private val destinationPlace: String,
    private val fragment: ProxyFragment,
    private val context: Context,
    private val idNativeAdmob: String,
) : (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        AnalyticUtils.sendEvent("native_start_loaded", true, mutableMapOf("placement" to destinationPlace))
        fragment.nativeAdBanner = nativeAd
        AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to destinationPlace))
        AdsWrapper.reloadNative(context, idNativeAdmob,"show_home_native")
        fragment.showNativeAd(fragment.nativeAdBanner)
    }
}
