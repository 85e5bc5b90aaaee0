/*
 * One history row: display title, url and an already formatted visit date.
 */
package com.sysazo.browser.history

data class HistoryItem(val title: String, val url: String, val date: String)
