/*
 * Prints the stack trace of any throwable passed in to standard error.
 */
package com.sysazo.browser.browser

object SelectTabStackTracePrinterA : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
