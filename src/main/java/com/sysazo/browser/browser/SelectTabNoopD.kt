/*
 * A no-argument callback that returns Unit without doing anything.
 */
package com.sysazo.browser.browser

object SelectTabNoopD : () -> Unit {
    override fun invoke() = Unit
}
