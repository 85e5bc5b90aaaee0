/*
 * Configures the shared BrowserActivity for normal browsing: regular home icon, main menu,
 * incognito off.
 */
package com.sysazo.browser

import com.sysazo.browser.browser.BrowserActivity

class DefaultBrowserActivity : BrowserActivity() {

    override fun homeIcon(): Int = R.drawable.ic_action_home

    override fun menu(): Int = R.menu.main

    override fun isIncognito(): Boolean = false

}
