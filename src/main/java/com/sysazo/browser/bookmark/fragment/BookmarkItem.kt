/*
 * Holds one bookmark row: the title shown as text, with both fields passed to the favicon lookup.
 */
package com.sysazo.browser.bookmark.fragment

data class BookmarkItem(val title: String,
                        val url: String)
