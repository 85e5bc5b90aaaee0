package com.sysazo.browser.search

import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.search.suggestions.NoOpSuggestionsRepository
import com.sysazo.browser.search.suggestions.SuggestionsRepository
import java.net.URLEncoder
import javax.inject.Inject

/**
 * The search engine that typed words go to, and its suggestions.
 */
class SearchEngineProvider @Inject constructor(
    private val userPreferences: UserPreferences
) {

    /**
     * The engine's result page for [query], filtered when safe search is on.
     */
    fun searchUrl(query: String): String {
        val url = SEARCH_URL + URLEncoder.encode(query, "UTF-8")
        return if (userPreferences.safeSearchEnabled) "$url&safe=active" else url
    }

    fun provideSearchSuggestions(): SuggestionsRepository = NoOpSuggestionsRepository()

    companion object {
        private const val SEARCH_URL = "https://www.google.com/search?q="
    }
}
