/*
 * Logs any upstream string-flow exception at debug level, then completes without rethrowing.
 */
package com.sysazo.browser.home

import android.util.Log

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

fun Flow<String>.logObserveKeyErrorString(): Flow<String> = catch {
    Log.d("###", "catch: observeKey: $it")
}
