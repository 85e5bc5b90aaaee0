package com.sysazo.browser.browser.menu

/**
 * The entries of the main menu that the browser window handles itself.
 */
enum class MenuSelection {
    SHARE,
    COPY_LINK,
    ADD_BOOKMARK,
    FIND,
    SETTINGS,
    PRIVACY_SETTINGS,
    DOWNLOADS
}
