/*
 * One-method contract: implementers hand back script text as a String.
 */
package com.sysazo.browser.js

interface TextReflow {
    fun provideJs(): String
}
