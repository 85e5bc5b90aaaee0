/*
 * Immutable snapshot of the suggestion rows and the trend queries, both empty until the view model
 * fills them.
 */
package com.sysazo.browser.search.fragment

import com.sysazo.browser.home.QueryData

data class HomeSearchUiState(
    val suggestionList: List<SuggestionData> = listOf(),
    val googleTrendsQueriesList: List<QueryData> = listOf()
)
