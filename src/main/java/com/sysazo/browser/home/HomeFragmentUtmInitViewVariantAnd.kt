/*
 * Infix logical AND; unlike &&, both operands are always evaluated first.
 */
package com.sysazo.browser.home

infix fun Boolean.initViewVariantAnd(flag: Boolean): Boolean {
    return this && flag
}
