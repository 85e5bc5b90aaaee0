package com.sysazo.browser.database.history

import com.sysazo.browser.database.HistoryEntry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * An repository layer to interact with the history table.
 */
interface HistoryRepository {

    /**
     * Register a visit to a history entry.
     */
    fun visitHistoryEntry(url: String, title: String): Completable

    /**
     * Get latest visited history entries.
     * The size is one hundred.
     */
    fun lastHundredVisitedHistoryEntries(): Single<List<HistoryEntry>>

    /**
     * Returns the list directly rather than through a Single, so the caller waits until the result
     * is ready.
     */
    fun lastHundredVisitedHistoryEntriesSync(): List<HistoryEntry>

    /**
     * Get visited history entries.
     *
     * @param count The number of entries to get
     */
    fun getVisitedHistoryEntries(count: Int): Single<List<HistoryEntry>>

    /**
     * Also returns the list directly, without a Single, so the calling thread waits for the
     * result.
     */
    fun getTodayHistoryEntriesSync(): List<HistoryEntry>

    /**
     * Get links visited earlier today.
     *
     * @param size The number of entries to get
     */
    fun getVisitedHistoryEarlierTodaySync(size: Int): List<HistoryEntry>

    /**
     * Find history entries containing [query][query] in its url or title.
     *
     * @return List of [HistoryEntry]
     */
    fun findHistoryEntriesContaining(query: String): Single<List<HistoryEntry>>

    /**
     * Delete history entries from the database.
     */
    fun deleteHistory(): Completable

    /**
     * Delete a history entry by URL
     *
     * @param url the URL of the history entry
     */
    fun deleteHistoryEntry(url: String): Completable

    fun getHistoryEntriesCount(): Long

    fun getHistoryEntriesCountNotBlank(): Long

    /**
     * Unlike deleteHistoryEntry, gives back no Completable, so the caller has nothing to subscribe
     * to for completion or errors.
     */
    fun deleteHistoryEntrySync(url: String)

    /**
     * Likewise returns no Completable to subscribe to, unlike deleteHistory.
     */
    fun deleteHistorySync()
}
