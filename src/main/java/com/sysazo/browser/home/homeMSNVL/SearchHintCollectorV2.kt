package com.sysazo.browser.home.homeMSNVL

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Reveals the query in the search hint one character at a time.
class SearchHintCollectorV2(private val fragment: HomeFragmentMSNVL_V2) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Each character waits 100 ms, so a five-character query is fully shown after 500 ms.
        for (index in value.indices) {
            delay(100)
            fragment.binding?.etSearchInput?.hint = value.take(index + 1)
        }
    }
}
