/*
 * Animates a percent label from 0 to 100, then shows the interstitial and hides the progress
 * views.
 */
package com.sysazo.browser.home.homeVPN

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun runInterstitialProgress(vpn: HomeFragmentVpn, repeatInterval: Ref.LongRef) {
    vpn.showProgressViews()
    for (i in 0..100) {
        delay(repeatInterval.element)
        if (vpn.mInterstitialAd != null) {
            // Once the ad is loaded, each remaining step waits only 10 ms.
            repeatInterval.element = 10L
        }
        vpn.binding?.includedProgress?.tvPercent?.text = i.toString()
    }
    vpn.showInterstitial()
    delay(300L)
    vpn.hideProgressViews()
}
