/*
 * Contract for remembering a proceed-or-cancel choice per domain, keyed by a URL string.
 */
package com.sysazo.browser.ssl

interface SslWarningPreferences {
	enum class Behavior {
		PROCEED,
		CANCEL
	}

	fun recallBehaviorForDomain(url: String): Behavior?

	fun rememberBehaviorForDomain(url: String, behavior: Behavior)
}
