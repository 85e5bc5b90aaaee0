/*
 * A callback that does nothing when invoked, for hooks that need one.
 */
package com.sysazo.browser.browser.proxy

internal object ProxyFragmentInitInterstitialAd4 : () -> Unit {
    override fun invoke() {

    }
}
