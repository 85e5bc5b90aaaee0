package com.sysazo.browser.database.downloads

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * A repository layer to interact with the downloads table.
 */
interface DownloadsRepository {

    /**
     * All downloads, the latest first.
     */
    fun getAllDownloads(): Single<List<DownloadEntry>>

    /**
     * Delete the download of a URL; emits whether one was deleted.
     */
    fun deleteDownload(url: String): Single<Boolean>

    fun deleteAllDownloads(): Completable

    /**
     * Record a completed download; a later download of the same URL takes its place.
     */
    fun addDownload(entry: DownloadEntry): Completable
}
