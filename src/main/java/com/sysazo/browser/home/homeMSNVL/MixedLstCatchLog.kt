/*
 * Writes a debug log line with the given throwable, printing "null" when it is null.
 */
package com.sysazo.browser.home.homeMSNVL

import android.util.Log

internal fun logMixedLstCatch(e: Throwable?) {
    Log.d("HomeFragmentMSNVL", "catch: handleVideoLstState: $e")
}
