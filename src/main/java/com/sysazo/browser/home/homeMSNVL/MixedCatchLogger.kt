/*
 * Writes a debug log entry for a caught throwable, printing null when absent.
 */
package com.sysazo.browser.home.homeMSNVL

import android.util.Log

fun logMixedCatch(throwable: Throwable?) {
    Log.d("HomeFragmentMSNVL", "catch: handleVideoLstState: $throwable")
}
