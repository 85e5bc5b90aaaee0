/*
 * Mirrors a TabsRepository's emissions into a StateFlow on the main scheduler, for the tabs screen
 * to collect.
 */
package com.sysazo.browser.browser.tab

import androidx.lifecycle.ViewModel
import com.sysazo.browser.browser.di.AppModule
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class TabsUiState(val tabsList: List<TabViewState> = emptyList())

/**
 * Follows the window's tabs for the tabs screen.
 */
class TabsViewModel @Inject constructor(
    @Named(AppModule.MAIN_SCHEDULER) private val mainScheduler: Scheduler
) : ViewModel() {

    private val _uiState = MutableStateFlow(TabsUiState())
    val uiState: StateFlow<TabsUiState> = _uiState.asStateFlow()

    private var tabsSubscription: Disposable? = null

    /**
     * Drops any earlier subscription first so only one repository updates the state; the
     * repository's BehaviorSubject replays its current list at once, filling uiState immediately.
     */
    fun setTabsRepository(repository: TabsRepository) {
        tabsSubscription?.dispose()
        tabsSubscription = repository.tabs
            .observeOn(mainScheduler)
            .subscribe { tabs -> _uiState.value = TabsUiState(tabs) }
    }

    /**
     * Stops the subscription so the repository no longer holds this view model.
     */
    override fun onCleared() {
        tabsSubscription?.dispose()
    }
}
