/*
 * Applies each VPN view-model state to the fragment. It first updates the timer and proxy model,
 * then handles a timeout with a snackbar. Finally, the checked flag sets the connect button text
 * and applies or resets the proxy settings.
 */
package com.sysazo.browser.home.homeVPN

import com.sysazo.browser.R
import com.sysazo.browser.extensions.snackbar
import kotlinx.coroutines.flow.FlowCollector

internal class VpnStateCollector(private val vpn: HomeFragmentVpn) : FlowCollector<HomeViewModelVpn.State> {
    override suspend fun emit(value: HomeViewModelVpn.State) {
        vpn.apply {
            setTimer(value.remainProxyTime)
            mProxyModel = value.proxyModel
        }

        // The checked branch still runs after a timeout, so a state with both proxyTimeOut and
        // checked true ends with the proxy set up again.
        if (value.proxyTimeOut) {
            vpn.resetProxySettings()
            vpn.activity?.snackbar(vpn.getString(R.string.please_add_proxy_time))
            vpn.binding?.tvConnect?.text = vpn.getString(R.string.connect_button)
        }

        if (value.checked) {
            vpn.binding?.tvConnect?.text = vpn.getString(R.string.disconnect_button)
            vpn.setupProxySettings()
        } else {
            vpn.binding?.tvConnect?.text = vpn.getString(R.string.connect_button)
            vpn.resetProxySettings()
        }
    }
}
