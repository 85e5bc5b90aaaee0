/*
 * Merges nested bookmark lists into one list in order; empty inner lists contribute nothing.
 */
package com.sysazo.browser.browser

import com.sysazo.browser.database.Bookmark
import io.reactivex.rxjava3.functions.Function

object BookmarkListFlattener : Function<List<List<Bookmark>>, List<Bookmark>> {
    override fun apply(bookmarks: List<List<Bookmark>>): List<Bookmark> = bookmarks.flatten()
}
