package com.sysazo.browser.search.fragment

/**
 * Suspends until the flow completes, or returns at once if viewModel is null.
 */
internal suspend fun HomeSearchFragment.collectUiState() {
    val model = viewModel
    val flow = model?.uiState
    flow?.collect(UiStateCollector(this))
}
