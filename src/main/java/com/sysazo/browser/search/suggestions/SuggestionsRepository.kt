/*
 * Turns a raw search query into a Single of suggestions.
 */
package com.sysazo.browser.search.suggestions

import com.sysazo.browser.database.SearchSuggestion
import io.reactivex.rxjava3.core.Single

interface SuggestionsRepository {
    fun resultsForSearch(rawQuery: String): Single<List<SearchSuggestion>>
}
