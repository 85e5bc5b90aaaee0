/*
 * Turns proxy dialog state flags into UI actions: a rewarded-ad progress step, the one-time VPN
 * bottom sheet, or an interstitial progress step. Each handled flag is acknowledged through
 * proxyDialogViewModel.dialogShownEvent. Flags are checked in a fixed priority order, so at most
 * one action runs per emission. An emission with no flag set does nothing and is not acknowledged.
 */
package com.sysazo.browser.home.homeVPN

import androidx.navigation.fragment.findNavController
import com.sysazo.browser.R
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.dialog.ProxyDialogState
import kotlinx.coroutines.flow.FlowCollector

internal class ProxyDialogStateCollector(private val vpn: HomeFragmentVpn) : FlowCollector<ProxyDialogState> {
    override suspend fun emit(value: ProxyDialogState) {
        // Order decides the outcome: if isSuccessfulDialogAction and bottomSheetConnection are
        // both true, only showProgressRewarded runs.
        when {
            value.isSuccessfulDialogAction -> {
                vpn.showProgressRewarded()
                vpn.proxyDialogViewModel.dialogShownEvent()
            }
            value.needShowBottomSheetDialog -> {
                // Shows the sheet only while isProxyDialogShowed is false and the choice is not
                // MANUAL; setting it true first makes this a one-time navigation.
                if (vpn.userPreferences.isProxyDialogShowed == false
                    && vpn.userPreferences.proxyChoice != ProxyChoice.MANUAL
                ) {
                    vpn.userPreferences.isProxyDialogShowed = true
                    vpn.userPreferences.needProxyAddMoreDialog = true
                    vpn.findNavController().navigate(R.id.bottomSheetVpn)
                }

                // Acknowledged even when the sheet was skipped, so the flag is consumed either
                // way.
                vpn.proxyDialogViewModel.dialogShownEvent()
            }
            value.bottomSheetConnection -> {
                vpn.showProgressInterstitial()
                vpn.proxyDialogViewModel.dialogShownEvent()
            }
        }
    }
}
