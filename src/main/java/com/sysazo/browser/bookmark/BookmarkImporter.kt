/*
 * Declares one operation that reads bookmark entries from an input stream and may fail with
 * IOException.
 */
package com.sysazo.browser.bookmark

import com.sysazo.browser.database.Bookmark
import java.io.IOException
import java.io.InputStream

interface BookmarkImporter {

    @Throws(IOException::class)
    fun importBookmarks(inputStream: InputStream): List<Bookmark.Entry>
}
