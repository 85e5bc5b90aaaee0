/*
 * Turns quick-action requests sent into an unbounded channel into states that the home screen
 * observes. One collector, started at construction, reads the channel in order. For most actions
 * it launches a separate coroutine that waits three seconds, changes a preference, the history or
 * the proxy setting, and then switches to the main thread to publish a result on stateQA.
 * Interstitial ad load outcomes are published on a separate stateADS flow that is independent of
 * stateQA. Since each action runs in its own coroutine, actions can finish out of order, and
 * whichever writes stateQA last sets its final value.
 */
package com.sysazo.browser.home.quickAction

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.browser.proxy.ProxyModel
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.ProxyUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickActionViewModel @Inject constructor(
    private val userPreferences: UserPreferences,
    private val proxyFetcher: ProxyFetcher,
    private val proxyUtils: ProxyUtils,
    private val historyRepository: HistoryRepository) : ViewModel() {

    companion object {
        private const val TAG = "QuickActionViewModel"
    }

    /**
     * Messages sent through intentChannel; handleIntents matches each object to one branch.
     */
    sealed class Intent {
        object QActionAdBlocker : Intent()
        object QActionSearchSafe: Intent()
        object QActionProxy : Intent()
        object QActionIncognito : Intent()
        object QActionClearHistory: Intent()
        object AdsInterstitialLoadSuccessful: Intent()
        object AdsInterstitialLoadFailed: Intent()
        object SetGoToNext: Intent()
    }

    /**
     * QActionCompleted is shared by four actions, so the state alone does not say which one
     * finished; only the proxy action has its own success and error states.
     */
    sealed class State {
        object Idle : State()
        object QActionCompleted : State()
        object QActionProxyCompleted : State()
        object QActionProxyError : State()
        object AdsInterstitialCompleted: State()
        object GoToNext: State()
    }

    /**
     * UNLIMITED capacity means send never suspends, so intents queue until the collector reads
     * them.
     */
    val intentChannel = Channel<Intent>(Channel.UNLIMITED)
    /**
     * Starts as Idle and is written both from action coroutines and directly by the collector,
     * always on the main thread. StateFlow drops a value equal to the current one, so two actions
     * completing back to back yield one QActionCompleted emission unless another state is set in
     * between.
     */
    private val _stateQA = MutableStateFlow<State>(State.Idle)

    private val _stateADS = MutableStateFlow<State>(State.Idle)

    val stateQA: StateFlow<State>
        get() = _stateQA

    val stateADS: StateFlow<State>
        get() = _stateADS


    init {
        viewModelScope.launch { handleIntents() }
    }


    /**
     * consumeAsFlow lets the channel be collected only once and cancels it when collection stops,
     * so this call runs once for the ViewModel's life, from init.
     */
    private suspend fun handleIntents() {
        intentChannel.consumeAsFlow().collect { intent ->
            when (intent) {
                is Intent.QActionAdBlocker -> {
                    Log.d(TAG, "handleIntents: QActionAdBlocker")
                    viewModelScope.launch(Dispatchers.IO) {
                        // Every non-proxy action waits a fixed 3000 ms before applying its change;
                        // the wait is cancelled with viewModelScope.
                        delay(3000)
                        userPreferences.setAdBlockEnabled(true)
                        withContext(Dispatchers.Main) {
                            _stateQA.value = State.QActionCompleted
                            Log.d(TAG, "handleIntents: QActionAdBlocker - completed")
                        }
                    }
                }
                is Intent.QActionClearHistory -> {
                    Log.d(TAG, "handleIntents: QActionClearHistory")
                    viewModelScope.launch (Dispatchers.IO) {
                        delay(3000)
                        historyRepository.deleteHistorySync()
                        withContext(Dispatchers.Main){
                            _stateQA.value = State.QActionCompleted
                            Log.d(TAG, "handleIntents: QActionClearHistory - completed")
                        }
                    }
                }
                is Intent.QActionIncognito -> {
                    Log.d(TAG, "handleIntents: QActionIncognito")
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(3000)
                        userPreferences.setCookiesEnabled(true)
                        userPreferences.setPrivacySettingsHistoryEnabled(true)
                        withContext(Dispatchers.Main) {
                            _stateQA.value = State.QActionCompleted
                            Log.d(TAG, "handleIntents: QActionIncognito - completed")
                        }
                    }
                }
                is Intent.QActionProxy -> {
                    Log.d(TAG, "handleIntents: QActionProxy")
                    viewModelScope.launch(Dispatchers.IO) {

                        // An empty list is reported to analytics and ends with QActionProxyError
                        // without changing any proxy setting.
                        val proxies: List<ProxyModel> = proxyFetcher.getProxyList()
                        if (proxies.isEmpty()) {
                            AnalyticUtils.sendEvent("QuickActionViewModel: proxy list empty")
                            withContext(Dispatchers.Main) {
                                _stateQA.value = State.QActionProxyError
                                Log.d(TAG, "handleIntents: QActionProxy - error")
                            }
                            return@launch
                        }

                        // Blocked entries are dropped; if every proxy is blocked, randomOrNull
                        // returns null and the run branch below reports QActionProxyError.
                        val unblockedProxies : List<ProxyModel> = proxies.filter { !it.isBlocked }
                        unblockedProxies.randomOrNull()?.let { proxyModel ->
                            proxyUtils.setProxySettings(proxyModel)
                            // setProxySettings has already been called by now; if no application
                            // instance is available, updateProxySettings is skipped and the result
                            // is still reported as an error.
                            BrowserApp.instance?.applicationContext?.let { context ->
                                proxyUtils.updateProxySettings(context)
                            } ?: run {

                                withContext(Dispatchers.Main) {
                                    _stateQA.value = State.QActionProxyError
                                    Log.d(TAG, "handleIntents: QActionProxy - error")
                                }
                                // Returning from the launch skips the completed state published at
                                // the end.
                                return@launch
                            }
                        } ?: run {
                            withContext(Dispatchers.Main) {
                                _stateQA.value = State.QActionProxyError
                                Log.d(TAG, "handleIntents: QActionProxy - error")
                            }
                            return@launch
                        }

                        // Reached only after a proxy was picked and applied with an available
                        // context.
                        withContext(Dispatchers.Main) {
                            _stateQA.value = State.QActionProxyCompleted
                            Log.d(TAG, "handleIntents: QActionProxy - completed")
                        }
                    }
                }
                is Intent.QActionSearchSafe -> {
                    Log.d(TAG, "handleIntents: QActionSearchSafe")
                    // Runs on Dispatchers.Default, where the other preference actions use IO; the
                    // same delay-then-publish order is kept.
                    viewModelScope.launch(Dispatchers.Default) {
                        delay(3000)
                        userPreferences.setSafeSearchEnabled(true)
                        withContext(Dispatchers.Main){
                            _stateQA.value = State.QActionCompleted
                            Log.d(TAG, "handleIntents: QActionSearchSafe - completed")
                        }
                    }
                }
                is Intent.AdsInterstitialLoadSuccessful -> {
                    Log.d(TAG, "handleIntents: AdsInterstitialLoadSuccessful")
                    // Success and failure both map to AdsInterstitialCompleted, so an observer
                    // learns only that loading ended, not how.
                    _stateADS.value = State.AdsInterstitialCompleted
                }
                is Intent.AdsInterstitialLoadFailed -> {
                    Log.d(TAG, "handleIntents: AdsInterstitialLoadFailed")
                    _stateADS.value = State.AdsInterstitialCompleted
                }
                is Intent.SetGoToNext -> {
                    // Set directly without withContext because the collector runs in
                    // viewModelScope, whose dispatcher is the main thread.
                    _stateQA.value = State.GoToNext
                }
            }

        }
    }
}
