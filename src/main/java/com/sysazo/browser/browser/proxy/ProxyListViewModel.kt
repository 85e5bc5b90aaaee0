/*
 * Caches a list of unblocked proxies for the UI. A coroutine started in init collects GetProxy
 * intents from an unbounded channel for the view model's lifetime. For each intent it fetches on
 * the IO dispatcher if the cache is empty or over two minutes old, drops blocked entries, and
 * publishes ProxyOk or ProxyBad through the state flow. Otherwise it republishes the cached list.
 */
package com.sysazo.browser.browser.proxy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.browser.utils.AnalyticUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlin.math.abs

class ProxyListViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "ProxyListViewModel"
    }

    sealed class Intent {
        data class GetProxy(val params: Map<String, Any?>) : Intent()
    }

    sealed class State {
        object Idle : State()
        data class ProxyOk(val proxy: List<ProxyModel>) : State()
        data class ProxyBad(val params: Map<String, Any?>) : State()
    }

    /**
     * With UNLIMITED capacity a send never suspends; intents wait here until handleIntents
     * collects them.
     */
    val intentChannel = Channel<Intent>(capacity = Channel.UNLIMITED)
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Idle)
    /**
     * StateFlow skips a value equal to the current one, so an identical ProxyOk is not re-emitted
     * unless resetState sets Idle in between.
     */
    val state: StateFlow<State> get() = _state
    private val proxyFetcher = ProxyFetcher(application)
    private var proxyList: List<ProxyModel> = emptyList()
    private var timeLastLstRequest = 0L
    /**
     * Refresh interval: 120000 ms, two minutes.
     */
    private val delta = 120000L

    init {
        viewModelScope.launch {
            handleIntents()
        }
    }

    fun resetState() {
        _state.value = State.Idle
    }

    private suspend fun handleIntents() {
        intentChannel.consumeAsFlow().collect { intent ->
            when (intent) {
                is Intent.GetProxy -> {
                    // A separate coroutine per intent lets collection move on without waiting for
                    // the fetch.
                    viewModelScope.launch {
                        if (proxyList.isEmpty()) {
                            proxyList =
                                withContext(Dispatchers.IO) {
                                    proxyFetcher.getProxyList()
                                }
                            // Stamped after the fetch returns, so the two-minute window counts
                            // from completion, not from the request.
                            timeLastLstRequest = System.currentTimeMillis()
                            proxyList = proxyList.filter {
                                !it.isBlocked
                            }
                            if (proxyList.isEmpty()) {
                                AnalyticUtils.sendEvent("$TAG: proxy list empty")
                                // Params go back to the UI; the cache stays empty, so the next
                                // intent fetches again.
                                _state.value = State.ProxyBad(intent.params)
                            } else {
                                AnalyticUtils.sendEvent("$TAG: proxy list loaded")
                                _state.value = State.ProxyOk(proxyList)
                            }
                        } else {
                            // Example: last fetch at 1,000,000 ms and now 1,130,000 gives 130,000
                            // > 120,000, so it refetches; exactly 120,000 still uses the cache.
                            if (abs(timeLastLstRequest - System.currentTimeMillis()) > delta) {
                                // update only after 2 mins
                                proxyList =
                                    withContext(Dispatchers.IO) {
                                        proxyFetcher.getProxyList()
                                    }
                                timeLastLstRequest = System.currentTimeMillis()
                                proxyList = proxyList.filter {
                                    !it.isBlocked
                                }
                                if (proxyList.isEmpty()) {
                                    AnalyticUtils.sendEvent("$TAG: proxy list empty (update)")
                                    // An empty refresh empties the cache, so the next intent takes
                                    // the first-load branch.
                                    _state.value = State.ProxyBad(intent.params)
                                } else {
                                    AnalyticUtils.sendEvent("$TAG: proxy list loaded  (update)")
                                    _state.value = State.ProxyOk(proxyList)
                                }
                            } else {
                                _state.value = State.ProxyOk(proxyList)
                            }
                        }
                    }
                }
            }
        }
    }
}
