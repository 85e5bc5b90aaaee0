package com.sysazo.browser.search.fragment

internal fun HomeSearchFragment.startSuggestionTimeUpdate() {
    timeSuggestionStartUpdate = System.currentTimeMillis()
    val model = viewModel
    val editText = binding?.etSearchInput
    // With a null binding, null.toString() sends the string "null" as the query.
    model?.queryChanged(editText?.text.toString())
}
