package com.sysazo.browser.database.downloads

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The downloads, kept in an SQLite table with one row per URL.
 */
@Singleton
class DownloadsDatabase @Inject constructor(
    application: Application
) : SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION), DownloadsRepository {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_DOWNLOADS ($KEY_URL TEXT PRIMARY KEY, $KEY_TITLE TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_DOWNLOADS")
        onCreate(db)
    }

    override fun getAllDownloads(): Single<List<DownloadEntry>> = Single.fromCallable {
        readableDatabase.query(TABLE_DOWNLOADS, arrayOf(KEY_URL, KEY_TITLE), null, null, null, null,
            "rowid DESC").use { cursor ->
            generateSequence { if (cursor.moveToNext()) DownloadEntry(cursor.getString(0), cursor.getString(1)) else null }
                .toList()
        }
    }

    override fun deleteDownload(url: String): Single<Boolean> = Single.fromCallable {
        writableDatabase.delete(TABLE_DOWNLOADS, "$KEY_URL = ?", arrayOf(url)) > 0
    }

    override fun deleteAllDownloads(): Completable = Completable.fromAction {
        writableDatabase.delete(TABLE_DOWNLOADS, null, null)
    }

    override fun addDownload(entry: DownloadEntry): Completable = Completable.fromAction {
        val values = ContentValues().apply { put(KEY_URL, entry.url); put(KEY_TITLE, entry.title) }
        writableDatabase.insertWithOnConflict(TABLE_DOWNLOADS, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        private const val DATABASE_NAME = "downloadManager"
        private const val DATABASE_VERSION = 1
        private const val TABLE_DOWNLOADS = "download"
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
    }
}
