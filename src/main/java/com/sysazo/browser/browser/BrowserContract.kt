/*
 * Declares the navigator a browser screen must provide: closing the browser.
 */
package com.sysazo.browser.browser

interface BrowserContract {

    interface Navigator {

        fun closeBrowser()
    }
}
