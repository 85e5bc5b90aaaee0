/*
 * Singleton (Boolean) -> Unit callback that ignores its success flag.
 */
package com.sysazo.browser.utils

internal object AppConfigInitCallback : (Boolean) -> Unit {
	override fun invoke(isSuccess: Boolean) {
		// Intentionally empty
	}
}
