/*
 * Feeds each random trend query to SearchHintCollector, which types it into the search hint.
 */
package com.sysazo.browser.home.homeVPN

internal suspend fun HomeFragmentVpn.observeRandomTrendQuery() {
    searchViewModel.randomTrendQuery.collect(SearchHintCollector(this))
}
