package com.sysazo.browser.log

/**
 * A logger that drops every message.
 */
class NoOpLogger : Logger {

    override fun log(tag: String, message: String) = Unit

    override fun log(tag: String, message: String, throwable: Throwable) = Unit
}
