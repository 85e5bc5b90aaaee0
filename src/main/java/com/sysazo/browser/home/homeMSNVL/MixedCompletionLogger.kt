/*
 * Writes a debug log entry with the completion throwable, printing null when absent.
 */
package com.sysazo.browser.home.homeMSNVL

import android.util.Log

fun logMixedCompletion(throwable: Throwable?) {
    Log.d("HomeFragmentMSNVL", "onCompletion: handleVideoLstState: $throwable")
}
