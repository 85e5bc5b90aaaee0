/*
 * Prints each received throwable's stack trace to the standard error stream.
 */
package com.sysazo.browser.browser

object SelectTabStackTracePrinterC : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
