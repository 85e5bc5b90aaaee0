/*
 * Logs any upstream exception at debug level, then completes the flow without rethrowing.
 */
package com.sysazo.browser.home

import android.util.Log

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

fun Flow<Boolean>.logObserveKeyErrorAlternate(): Flow<Boolean> = catch {
    Log.d("###", "catch: observeKey: $it")
}
