/*
 * Does nothing when invoked; fits wherever a no-argument callback is required.
 */
package com.sysazo.browser.browser

object SelectTabNoopA : () -> Unit {
    override fun invoke() = Unit
}
