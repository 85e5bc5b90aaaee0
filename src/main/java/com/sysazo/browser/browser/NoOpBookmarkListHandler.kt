/*
 * Discards any bookmark list passed in; a handler that does nothing.
 */
package com.sysazo.browser.browser

import com.sysazo.browser.database.Bookmark

object NoOpBookmarkListHandler : (List<Bookmark>) -> Unit {
    override fun invoke(newList: List<Bookmark>) = Unit
}
