/*
 * Writes a debug log line with the given throwable; null is printed as text.
 */
package com.sysazo.browser.home.homeMSNVL

import android.util.Log

internal fun logMixedLstCompletion(e: Throwable?) {
    Log.d("HomeFragmentMSNVL", "onCompletion: handleVideoLstState: $e")
}
