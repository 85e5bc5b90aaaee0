package com.sysazo.browser.browser

/**
 * Passes each invocation to the presenter's ad-blocking toggle.
 */
private class ToggleAdBlockingAction(private val presenter: BrowserPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onToggleAdBlocking()
    }
}
