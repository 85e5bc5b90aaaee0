package com.sysazo.browser.home.homeVPN

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Pause between showing the rewarded ad and hiding the progress views.
 */
private const val AD_LOAD_WAIT_MS = 300L

/**
 * repeatInterval is changed in place, so the caller sees the shortened interval afterwards.
 */
suspend fun runRewardedProgress(vpn: HomeFragmentVpn, repeatInterval: Ref.LongRef) {
    vpn.showProgressViews()
    // Loop exits at 100 %; no extra repeat after the threshold is reached.
    for (i in 0..100) {
        // A shortened interval takes effect from the next step, not this one.
        delay(repeatInterval.element)
        if (vpn.mRewardedAd != null) {
            // Ad is ready — compress the remaining steps.
            repeatInterval.element = 10L
        }
        vpn.binding?.includedProgress?.tvPercent?.text = i.toString()
    }
    vpn.showRewardedAd()
    delay(AD_LOAD_WAIT_MS)
    vpn.hideProgressViews()
}
