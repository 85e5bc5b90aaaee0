/*
 * A no-argument callback that only sends one analytics event when invoked.
 */
package com.sysazo.browser.browser.proxy

import com.sysazo.browser.utils.AnalyticUtils

internal object ProxyFragmentShowNativeAd3 : () -> Unit {
    override fun invoke() {
        AnalyticUtils.sendEvent("History screen: native ad empty data is null")
    }
}
