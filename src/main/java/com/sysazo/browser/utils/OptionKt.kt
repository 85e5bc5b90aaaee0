/*
 * Unwraps an Option to a nullable value; None becomes null.
 */
@file:JvmName("OptionKt")

package com.sysazo.browser.utils

fun <T> Option<T>.value():T? {
    return when(this) {
        is Option.Some -> this.some
        Option.None -> null
    }
}
