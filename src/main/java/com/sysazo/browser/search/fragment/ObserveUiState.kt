/*
 * Starts UI-state collection in a new coroutine, so the caller returns without suspending.
 */
package com.sysazo.browser.search.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun HomeSearchFragment.observeUiState(scope: CoroutineScope) {
    scope.launch {
        collectUiState()
    }
}
