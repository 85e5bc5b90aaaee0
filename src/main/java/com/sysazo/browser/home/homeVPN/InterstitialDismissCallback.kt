/*
 * Handles dismissal of a full-screen ad: credits proxy time to the VPN view model, shows one of
 * two dialogs, preloads the next interstitial and stores the last-show time.
 */
package com.sysazo.browser.home.homeVPN

import android.util.Log
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.utils.AppConfigUtils
import java.util.concurrent.TimeUnit

class InterstitialDismissCallback(
    adUnitId: String,
    private val vpn: HomeFragmentVpn,
    type: AdsWrapper.CustomFullScreenContentCallback.AdType
) : AdsWrapper.CustomFullScreenContentCallback(adUnitId, type) {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The configured minutes are turned into milliseconds, so 5 minutes gives 300000 ms.
        vpn.homeVpnViewModel.onAddTimeEvent(
            TimeUnit.MINUTES.toMillis(AppConfigUtils.getMinProxyForInter())
        )
        // The flag is cleared before the dialog is shown, so the add-more dialog appears only
        // once.
        if (vpn.userPreferences.needProxyAddMoreDialog) {
            vpn.userPreferences.needProxyAddMoreDialog = false
            vpn.showSuccessAddMoreDialog()
        } else {
            vpn.showFinishSuccessTimeDialog(AppConfigUtils.getMinProxyForInter().toInt())
        }
        vpn.loadInterstitial()
        Log.d(
            "HomeFragmentVPN",
            "Ad was dismissed."
        )
        vpn.activity?.let {
            AppConfigUtils.setInterLastShowTime(it.applicationContext)
        }
    }
}
