/*
 * Callback run when a native ad finishes loading. It logs a load event and an impression event,
 * both tagged with the placement, and stores the ad on the fragment. It then asks AdsWrapper to
 * reload with the given ad unit ID, and finally shows the stored ad.
 */
package com.sysazo.browser.search.fragment

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.utils.AnalyticUtils

internal class NativeAdLoadedHandler(
    private val destinationPlace: String,
    private val fragment: HomeSearchFragment,
    private val context: Context,
    private val idNativeAdmob: String,
) : Function1<NativeAd, Unit> {
    override fun invoke(it: NativeAd) {
        AnalyticUtils.sendEvent(
            "native_start_loaded",
            true,
            mutableMapOf("placement" to destinationPlace)
        )
        fragment.nativeAdBanner = it
        AnalyticUtils.sendEvent(
            "paid_ad_impression_show",
            true,
            mutableMapOf("placement" to destinationPlace)
        )
        // The reload is requested before the ad is shown, with a fixed placement tag rather than
        // destinationPlace.
        AdsWrapper.reloadNative(context, idNativeAdmob, "show_home_native")
        // Passes the fragment field rather than the argument, so it shows whatever nativeAdBanner
        // holds at this point.
        fragment.showNativeAd(fragment.nativeAdBanner)
    }
}
