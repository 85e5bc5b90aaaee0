/*
 * Feeds each random trend query into a SearchHintCollector; observe suspends while collecting.
 */
package com.sysazo.browser.home.homeMSNVL

internal class RandomTrendQueryObserver(
    private val fragment: HomeFragmentMSNVL,
) {
    suspend fun observe() {
        fragment.searchViewModel.randomTrendQuery.collect(SearchHintCollector(fragment))
    }
}
