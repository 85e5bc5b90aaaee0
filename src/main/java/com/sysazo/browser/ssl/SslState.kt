/*
 * Sealed set of SSL states, where only Invalid carries the SslError.
 */
package com.sysazo.browser.ssl

import android.net.http.SslError

sealed class SslState {
	object None : SslState()
	object Valid : SslState()
	class Invalid(val sslError: SslError) : SslState()
}
