/*
 * Stores bookmarks in SQLite through SQLiteOpenHelper, with the URL as primary key so each URL has
 * one row. The plain methods run on whatever thread calls them; the Single and Completable
 * variants do their work only when subscribed, on the subscriber's scheduler.
 */
package com.sysazo.browser.database.bookmark

import android.app.Application
import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.sysazo.browser.database.Bookmark
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The bookmarks, kept in an SQLite table with one row per URL.
 */
@Singleton
class BookmarkRepository @Inject constructor(
    application: Application
) : SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // Because url is the primary key, a second insert of the same URL conflicts, which the two
        // add methods resolve differently.
        db.execSQL("CREATE TABLE $TABLE_BOOKMARK ($KEY_URL TEXT PRIMARY KEY, $KEY_TITLE TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Raising DATABASE_VERSION runs this, replacing the table with an empty one, so stored
        // bookmarks are not carried over.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_BOOKMARK")
        onCreate(db)
    }

    fun count(): Long = DatabaseUtils.queryNumEntries(readableDatabase, TABLE_BOOKMARK)

    /**
     * Adds the bookmark unless one with its URL is stored; emits whether it was added.
     */
    fun addBookmarkIfNotExists(entry: Bookmark.Entry): Single<Boolean> = Single.fromCallable {
        // insertWithOnConflict returns -1 when the URL already exists and the row is ignored, so
        // the Single emits false and the stored title stays.
        writableDatabase.insertWithOnConflict(TABLE_BOOKMARK, null, entry.toValues(),
            SQLiteDatabase.CONFLICT_IGNORE) != -1L
    }

    fun addBookmarkList(bookmarks: List<Bookmark.Entry>): Completable = Completable.fromAction {
        writableDatabase.apply {
            beginTransaction()
            // Inside one transaction: an exception on any row ends it without
            // setTransactionSuccessful, rolling back every insert of this call; CONFLICT_REPLACE
            // overwrites the titles of URLs already stored.
            try {
                bookmarks.forEach {
                    insertWithOnConflict(TABLE_BOOKMARK, null, it.toValues(), SQLiteDatabase.CONFLICT_REPLACE)
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    fun isBookmark(url: String): Single<Boolean> = Single.fromCallable {
        // Matches the URL exactly, with no normalising of scheme or trailing slash.
        DatabaseUtils.queryNumEntries(readableDatabase, TABLE_BOOKMARK, "$KEY_URL = ?", arrayOf(url)) > 0
    }

    fun deleteBookmarkByUrl(url: String) {
        writableDatabase.delete(TABLE_BOOKMARK, "$KEY_URL = ?", arrayOf(url))
    }

    /**
     * All bookmarks, ordered by title without regard to case.
     */
    fun getAllBookmarksSortedList(): List<Bookmark.Entry> =
        readableDatabase.query(TABLE_BOOKMARK, arrayOf(KEY_URL, KEY_TITLE), null, null, null, null,
            "$KEY_TITLE COLLATE NOCASE").use { cursor ->
            generateSequence { if (cursor.moveToNext()) Bookmark.Entry(cursor.getString(0), cursor.getString(1)) else null }
                .toList()
        }

    private fun Bookmark.Entry.toValues() = ContentValues().apply {
        put(KEY_URL, url)
        put(KEY_TITLE, title)
    }

    companion object {
        private const val DATABASE_NAME = "bookmarkManager"
        private const val DATABASE_VERSION = 1
        private const val TABLE_BOOKMARK = "bookmark"
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
    }
}
