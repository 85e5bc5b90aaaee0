/*
 * Holds the bookmark list for the screen state, which is empty unless one is given.
 */
package com.sysazo.browser.bookmark.fragment

data class BookmarkUiState(val bookmarkList: List<BookmarkItem> = listOf())
