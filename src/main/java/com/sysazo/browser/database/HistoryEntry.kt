package com.sysazo.browser.database

/**
 * A visited page; [lastTimeVisited] is in milliseconds since the epoch.
 */
data class HistoryEntry(
    val url: String,
    val title: String,
    val lastTimeVisited: Long = System.currentTimeMillis()
)
