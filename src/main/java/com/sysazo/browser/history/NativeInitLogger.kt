/*
 * Debug-logs native ad setup messages, prefixed with initNative.
 */
package com.sysazo.browser.history

import android.util.Log

internal val nativeInitLogger: (String) -> Unit = {
    Log.d("HistoryFragment", "initNative: $it")
}
