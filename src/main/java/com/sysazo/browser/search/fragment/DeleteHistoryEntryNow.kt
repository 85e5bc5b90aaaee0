/*
 * Passes the URL straight to the repository's deleteHistoryEntrySync call on the caller's thread.
 */
package com.sysazo.browser.search.fragment

internal fun HomeSearchFragment.deleteHistoryEntryNow(url: String) {
    historyRepository.deleteHistoryEntrySync(url)
}
