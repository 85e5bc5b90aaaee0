/*
 * Hands every proxy dialog state to a ProxyDialogStateCollector bound to this fragment, suspending
 * while collection runs.
 */
package com.sysazo.browser.home.homeVPN

internal suspend fun HomeFragmentVpn.observeProxyDialogState() {
    proxyDialogViewModel.state.collect(ProxyDialogStateCollector(this))
}
