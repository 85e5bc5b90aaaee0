/*
 * Snapshot of a timer value, proxy connection and timer-end flags, plus a reassignable proxy
 * model.
 */
package com.sysazo.browser.home.homeVPN

import com.sysazo.browser.browser.proxy.ProxyModel

data class State(
    val timerTime: Long = 0L,
    val isProxyConnected: Boolean = false,
    val isTimerFinished: Boolean = false,
    var proxyModel: ProxyModel? = null
)
