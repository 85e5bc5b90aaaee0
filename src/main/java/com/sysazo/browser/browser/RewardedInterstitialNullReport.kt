package com.sysazo.browser.browser

import com.sysazo.browser.utils.AnalyticUtils

/**
 * Sends one fixed analytics event each time it is invoked.
 */
internal object RewardedInterstitialNullReport : () -> Unit {
    override fun invoke() {
        AnalyticUtils.sendEvent("RewardedInterstitialAd is null")
    }
}
