/*
 * Contract for tagged log messages, with an optional throwable overload.
 */
package com.sysazo.browser.log

interface Logger {

    fun log(tag: String, message: String)

    fun log(tag: String, message: String, throwable: Throwable)

}
