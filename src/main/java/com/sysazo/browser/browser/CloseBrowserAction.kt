/*
 * Wraps the navigator's closeBrowser call as a no-argument function callback.
 */
package com.sysazo.browser.browser

class CloseBrowserAction(private val navigator: BrowserContract.Navigator) : () -> Unit {
    override fun invoke() {
        navigator.closeBrowser()
    }
}
