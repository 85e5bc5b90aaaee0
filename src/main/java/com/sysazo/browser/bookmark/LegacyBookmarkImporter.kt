package com.sysazo.browser.bookmark

import com.sysazo.browser.database.Bookmark
import com.sysazo.browser.database.bookmark.BookmarkExporter
import java.io.InputStream
import javax.inject.Inject

/**
 * Class for reading Bookmarks backup file and restoring them to app
 *
 */
@Suppress("unused")
class LegacyBookmarkImporter @Inject constructor() : BookmarkImporter {

    /**
     * Parsing is left wholly to BookmarkExporter.importBookmarksFromFileStream; this class adds no
     * handling of its own.
     */
    override fun importBookmarks(inputStream: InputStream): List<Bookmark.Entry> =
        BookmarkExporter.importBookmarksFromFileStream(inputStream)
}
