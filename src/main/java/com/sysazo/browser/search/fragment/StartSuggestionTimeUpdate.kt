/*
 * Resets the suggestion timer and resubmits the current search text.
 */
package com.sysazo.browser.search.fragment

internal fun HomeSearchFragment.startSuggestionTimeUpdate() {
    timeSuggestionStartUpdate = System.currentTimeMillis()
    // A null binding or text sends the literal text null as the query.
    viewModel?.queryChanged(binding?.etSearchInput?.text.toString())
}
