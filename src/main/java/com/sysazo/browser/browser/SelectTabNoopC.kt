/*
 * Does nothing when invoked; usable as an empty no-argument callback.
 */
package com.sysazo.browser.browser

object SelectTabNoopC : () -> Unit {
    override fun invoke() = Unit
}
