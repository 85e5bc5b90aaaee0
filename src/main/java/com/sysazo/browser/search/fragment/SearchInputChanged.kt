/*
 * Reads the search text, then on the IO dispatcher records the start time and hands the query to
 * the view model.
 */
package com.sysazo.browser.search.fragment

import android.text.Editable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeSearchFragment.searchInputChanged(editable: Editable) {
    // The text is copied to a String before switching threads.
    val query = editable.toString()
    withContext(Dispatchers.IO) {
        timeSuggestionStartUpdate = System.currentTimeMillis()
        viewModel?.queryChanged(query)
    }
}
