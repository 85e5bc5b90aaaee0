/*
 * Suspends while each randomTrendQuery value is typed into the search hint by
 * SearchHintCollectorV2.
 */
package com.sysazo.browser.home.homeMSNVL

suspend fun collectRandomTrendQuery(fragment: HomeFragmentMSNVL_V2) {
    fragment.searchViewModel.randomTrendQuery.collect(SearchHintCollectorV2(fragment))
}
