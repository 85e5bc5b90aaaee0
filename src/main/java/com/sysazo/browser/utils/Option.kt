/*
 * Wraps a possibly-null value as Some or None; fromNullable turns null into None.
 */
package com.sysazo.browser.utils

sealed class Option<out T> {
    data class Some<out T>(val some:T):Option<T>()
    object None:Option<Nothing>()
    companion object {
        fun <T> fromNullable(value: T?): Option<T> = value?.let { Some(value) } ?: None
    }
}
