/*
 * Error callback that prints the given throwable's stack trace to standard error.
 */
package com.sysazo.browser.browser

object SelectTabStackTracePrinterB : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
