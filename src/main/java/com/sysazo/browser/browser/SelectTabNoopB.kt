/*
 * A no-argument callback whose invocation has no effect and returns Unit.
 */
package com.sysazo.browser.browser

object SelectTabNoopB : () -> Unit {
    override fun invoke() = Unit
}
