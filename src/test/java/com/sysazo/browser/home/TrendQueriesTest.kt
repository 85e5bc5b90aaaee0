/*
 * Checks that queries from the replacement trends server reach the home search hint, and that the
 * fetcher keeps their order and answers an empty object or a non-JSON page with an empty list.
 */
package com.sysazo.browser.home

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrendQueriesTest : HomeTest() {

    @Test
    fun homeSearchHintTypesATrendQueryFromTheServer() {
        val home = startWindow().homeScreen() as HomeFragmentUtm

        // Any query of trendQueries passes, since which one the hint shows is not fixed.
        waitUntil(100) { home.binding?.etSearchInput?.hint?.toString() in trendQueries }
    }

    @Test
    fun relatedQueriesInOrderAndNoneFromAnEmptyOrBrokenAnswer() {
        val fetcher = GoggleTrendQueriesFetcher(app)
        assertEquals(trendQueries, runBlocking { fetcher.getTrendQueriesSync() }.map { it.query })

        trendsFile.writeText("{}")
        assertEquals(emptyList<QueryData>(), runBlocking { fetcher.getTrendQueriesSync() })

        trendsFile.writeText("<html>Service unavailable</html>")
        assertEquals(emptyList<QueryData>(), runBlocking { fetcher.getTrendQueriesSync() })
    }
}
