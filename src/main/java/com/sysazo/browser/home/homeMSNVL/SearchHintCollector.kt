/*
 * Shows each emitted query as the search field's hint, typed out in 100 ms steps.
 */
package com.sysazo.browser.home.homeMSNVL

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class SearchHintCollector(
    private val fragment: HomeFragmentMSNVL,
) : FlowCollector<String> {
    // Reveals the hint one character at a time.
    override suspend fun emit(value: String) {
        var i = 0
        while (i < value.length) {
            // For "ab", the hint is "a" at 100 ms and "ab" at 200 ms.
            delay(timeMillis = 100)
            // Skipped while the binding is null.
            fragment.binding?.etSearchInput?.let {
                it.hint = value.take(i + 1)
            }
            i++
        }
    }
}
