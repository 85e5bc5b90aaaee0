/*
 * Logs a throwable's string form at debug level under the BrowserPresenter tag.
 */
package com.sysazo.browser.browser

import android.util.Log

object SelectTabLogError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.d("BrowserPresenter", throwable.toString())
    }
}
