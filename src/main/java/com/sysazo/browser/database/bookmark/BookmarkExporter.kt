package com.sysazo.browser.database.bookmark

import android.content.Context
import com.sysazo.browser.database.Bookmark
import java.io.InputStream
import org.json.JSONArray

/**
 * Reads bookmarks from a JSON array of objects with "url" and "title".
 */
object BookmarkExporter {

    private const val DEFAULT_BOOKMARKS_ASSET = "default_bookmarks.json"

    /**
     * The bookmarks every new install starts with.
     */
    fun importBookmarksFromAssets(context: Context): List<Bookmark.Entry> =
        context.assets.open(DEFAULT_BOOKMARKS_ASSET).use(::importBookmarksFromFileStream)

    fun importBookmarksFromFileStream(inputStream: InputStream): List<Bookmark.Entry> {
        val array = JSONArray(inputStream.bufferedReader().readText())
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            Bookmark.Entry(item.getString("url"), item.optString("title", item.getString("url")))
        }
    }
}
