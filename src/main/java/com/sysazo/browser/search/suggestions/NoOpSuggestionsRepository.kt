/*
 * A suggestion source that never returns results: every query, including an empty one, gets the
 * same prebuilt Single that emits an empty list.
 */
package com.sysazo.browser.search.suggestions

import com.sysazo.browser.database.SearchSuggestion
import io.reactivex.rxjava3.core.Single

class NoOpSuggestionsRepository : SuggestionsRepository {
    private val emptySingle =
        Single
            .just(
                emptyList<SearchSuggestion>(),
            )

    override fun resultsForSearch(rawQuery: String): Single<List<SearchSuggestion>> = emptySingle
}
