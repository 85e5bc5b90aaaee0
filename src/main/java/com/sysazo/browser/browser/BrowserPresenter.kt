package com.sysazo.browser.browser

import android.webkit.WebView
import com.sysazo.browser.browser.tab.TabModel
import com.sysazo.browser.browser.tab.TabsRepository
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.preference.userAgent
import io.reactivex.rxjava3.core.Single

/**
 * Keeps the tabs of a browser window and what the window's actions change in them.
 */
class BrowserPresenter(
    private val view: BrowserActivity,
    private val userPreferences: UserPreferences
) {

    val model = TabsRepository()

    /**
     * The id of the tab last opened by an action of the app rather than by the user; -1 for none.
     */
    var tabIdOpenedFromAction = -1

    private var fgServiceStarted = false

    fun isFgServiceStarted(): Boolean = fgServiceStarted

    fun setFgServiceStarted(started: Boolean) {
        fgServiceStarted = started
    }

    /**
     * Opens a tab on [url] (or on home for null) and selects it when [select] is set.
     */
    fun newTab(url: String?, select: Boolean = true, openedFromAction: Boolean = false): TabModel {
        val tab = TabModel(model.newTabId(), view.createWebView())
        model.add(tab)
        Single.just(tab).subscribe(NewTabSelectConsumer<TabModel>(select, this, openedFromAction))
        url?.let { tab.webView.loadUrl(it) }
        return tab
    }

    fun selectTab(tab: TabModel?) {
        view.showTab(tab)
    }

    fun onToggleAdBlocking() {
        userPreferences.adBlockEnabled = !userPreferences.adBlockEnabled
        model.selectedTab?.webView?.reload()
    }

    /**
     * Switches the current tab between the chosen user agent and the desktop one.
     */
    fun onToggleDesktopAgent() {
        val webView: WebView = model.selectedTab?.webView ?: return
        val choice = userPreferences.userAgentChoice
        userPreferences.userAgentChoice = DESKTOP_USER_AGENT_CHOICE
        val desktopAgent = userPreferences.userAgent(view.application)
        userPreferences.userAgentChoice = choice
        val desktopMode = webView.settings.userAgentString != desktopAgent
        webView.settings.userAgentString =
            if (desktopMode) desktopAgent else userPreferences.userAgent(view.application)
        webView.reload()
    }

    companion object {
        private const val DESKTOP_USER_AGENT_CHOICE = 2
    }
}
