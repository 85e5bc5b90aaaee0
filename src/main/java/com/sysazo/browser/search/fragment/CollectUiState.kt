/*
 * Hands each emitted UI state to UiStateCollector; a null viewModel skips collection.
 */
package com.sysazo.browser.search.fragment

internal suspend fun HomeSearchFragment.collectUiState() {
    viewModel?.uiState?.collect(UiStateCollector(this))
}
