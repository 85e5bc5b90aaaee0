/*
 * Suspending helper that returns true only when both inputs are true.
 */
package com.sysazo.browser.home

suspend fun combineBooleansAnd(a: Boolean, b: Boolean): Boolean {
    return a && b
}
