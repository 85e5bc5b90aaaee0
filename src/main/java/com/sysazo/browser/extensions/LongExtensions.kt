package com.sysazo.browser.extensions

import java.util.Locale

/**
 * A count as shown under a video: 999, 1.2K, 3.4M, 1.1B; null shows as 0.
 */
fun Long?.getPrettyCount(): String {
    val count = this ?: 0L
    return when {
        count < 1_000L -> count.toString()
        count < 1_000_000L -> String.format(Locale.US, "%.1fK", count / 1_000.0)
        count < 1_000_000_000L -> String.format(Locale.US, "%.1fM", count / 1_000_000.0)
        else -> String.format(Locale.US, "%.1fB", count / 1_000_000_000.0)
    }
}
