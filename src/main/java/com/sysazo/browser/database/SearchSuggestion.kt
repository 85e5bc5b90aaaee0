package com.sysazo.browser.database

/**
 * A suggested search: the page [url] and its [title].
 */
data class SearchSuggestion(
    val url: String,
    val title: String
)
