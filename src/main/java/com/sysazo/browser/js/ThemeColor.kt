/*
 * Single-method contract that supplies a script, as String text, on request.
 */
package com.sysazo.browser.js

interface ThemeColor {
    fun provideJs(): String
}
