package com.sysazo.browser.home.homeVPN

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class SearchHintCollector(private val vpn: HomeFragmentVpn) : FlowCollector<String> {

    // Types the query into the search hint one character at a time.
    override suspend fun emit(value: String) {
        // An empty value changes nothing; "abc" shows "a", "ab", "abc", 100 ms apart.
        value.forEachIndexed { index, _ ->
            delay(100L)
            vpn.binding?.etSearchInput?.hint = value.take(index + 1)
        }
    }

}
