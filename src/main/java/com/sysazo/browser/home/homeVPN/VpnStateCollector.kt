package com.sysazo.browser.home.homeVPN

import com.sysazo.browser.R
import com.sysazo.browser.extensions.snackbar
import kotlinx.coroutines.flow.FlowCollector

internal class VpnStateCollector(private val vpn: HomeFragmentVpn) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        vpn.apply {
            // Timer and proxy model are updated on every emission, before any proxy settings
            // change.
            setTimer(value.timerTime)
            mProxyModel = value.proxyModel
        }

        // The connection check below still runs afterwards, so its flag decides the final button
        // text and settings.
        if (value.isTimerFinished) {
            vpn.resetProxySettings()
            vpn.activity?.snackbar(vpn.getString(R.string.please_add_proxy_time))
            vpn.binding?.tvConnect?.text = vpn.getString(R.string.connect_button)
        }

        if (value.isProxyConnected) {
            vpn.binding?.tvConnect?.text = vpn.getString(R.string.disconnect_button)
            vpn.setupProxySettings()
        } else {
            vpn.binding?.tvConnect?.text = vpn.getString(R.string.connect_button)
            vpn.resetProxySettings()
        }
    }
}
