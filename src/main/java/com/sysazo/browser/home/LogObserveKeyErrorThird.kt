/*
 * Logs the caught throwable, which may be null, under the HomeFragment debug tag.
 */
package com.sysazo.browser.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

suspend fun logObserveKeyErrorThird(collector: FlowCollector<Boolean>, e: Throwable?) {
    Log.d("HomeFragment", "catch: observeKey: $e")
}
