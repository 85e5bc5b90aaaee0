/*
 * For each UI state, it logs the suggestion count and titles, reports suggestion timing through
 * the fragment, then pushes the list into the adapter.
 */
package com.sysazo.browser.search.fragment

import com.sysazo.browser.utils.AnalyticUtils
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val fragment: HomeSearchFragment,
) : FlowCollector<HomeSearchUiState> {
    override suspend fun emit(value: HomeSearchUiState) {
        // Titles are joined with a comma and space, so titles A and B become "A, B".
        val allTitleSuggest = value.suggestionList.map { it.title }.joinToString(", ")
        AnalyticUtils.sendEvent(
            "Search screen: show suggestions",
            false,
            mutableMapOf("count" to value.suggestionList.size.toString(), "suggestions" to allTitleSuggest)
        )
        fragment.sendSuggestionTimeEvent()
        fragment.suggestionsAdapter?.updateList(value.suggestionList)
    }
}
