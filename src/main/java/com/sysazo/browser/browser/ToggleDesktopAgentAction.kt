package com.sysazo.browser.browser

/**
 * Passes each invocation to the presenter's desktop-agent toggle.
 */
private class ToggleDesktopAgentAction(private val presenter: BrowserPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onToggleDesktopAgent()
    }
}
