/*
 * Runs a view model that takes commands through an unbounded channel and reports results through a
 * single state flow. One coroutine, started at construction, consumes the commands in order. A
 * start command arms a countdown given in minutes, and its end sets the state that shows the ad. A
 * stop command cancels that countdown. A proxy request publishes a random unblocked proxy, loading
 * the list on first use and reusing it afterwards.
 */
package com.sysazo.browser.browser

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.browser.proxy.ProxyModel
import com.sysazo.browser.utils.AnalyticUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow

class RewardedInterstitialVM(application: Application) : AndroidViewModel(application) {
    sealed class Intent {
        data class StartTimer(val period: Int) : Intent()
        object GetProxy : Intent()
        object StopTimer : Intent()
    }

    sealed class State {
        object ShowRewardedInterstitial : State()
        data class ProxyOk(val proxy: ProxyModel) : State()
        object Idle : State()
        object ProxyBad : State()
    }

    /**
     * Guards against a second StartTimer while a countdown runs, so that command is ignored rather
     * than creating another timer.
     */
    private var isTimerStarted: Boolean = false
    private var timer: CountDownTimer? = null

    // PUBLIC

    val intentChannel = Channel<Intent>(Channel.UNLIMITED)

    val state: StateFlow<State>
        get() = _state

    /**
     * A StateFlow does not re-emit an equal value, so a repeated ShowRewardedInterstitial is only
     * seen again after this returns the state to Idle.
     */
    fun resetState() {
        _state.value = State.Idle
    }

    // INTERNAL

    private val _state = MutableStateFlow<State>(State.Idle)
    private val proxyFetcher = ProxyFetcher(application)
    private var proxyList: List<ProxyModel> = listOf()

    private suspend fun handleIntents() {
        intentChannel.consumeAsFlow().collect {
            when (it) {
                is Intent.StartTimer -> {
                    if (!isTimerStarted) {
                        isTimerStarted = true
                        // period is given in minutes
                        timer = object : CountDownTimer(it.period * 60L * 1000L, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                isTimerStarted = false
                                _state.value = State.ShowRewardedInterstitial
                            }
                        }
                        timer?.start()
                    }
                }

                // Cancelling skips onFinish, so no ad state is set; clearing the flag lets the
                // next StartTimer begin afresh.
                Intent.StopTimer -> {
                    timer?.cancel()
                    isTimerStarted = false
                }

                Intent.GetProxy -> {
                    // Launched separately so a slow fetch does not hold up later commands in the
                    // channel.
                    viewModelScope.launch {
                        // The list is fetched again only while it is empty, so an empty or fully
                        // blocked result is retried on the next request.
                        if (proxyList.isNotEmpty()) {
                            val selectedProxy = proxyList.random()
                            _state.value = State.ProxyOk(selectedProxy)
                            return@launch
                        }
                        proxyList = withContext(Dispatchers.IO) {
                            proxyFetcher.getProxyList()
                        }
                        proxyList = proxyList.filter { proxy ->
                            !proxy.isBlocked
                        }
                        if (proxyList.isEmpty()) {
                            AnalyticUtils.sendEvent("$TAG: proxy list empty")
                            _state.value = State.ProxyBad
                        } else {
                            AnalyticUtils.sendEvent("$TAG: proxy list loaded")
                            val selectedProxy = proxyList.random()
                            _state.value = State.ProxyOk(selectedProxy)
                        }
                    }
                }
            }
        }
    }

    /**
     * The CountDownTimer is not bound to viewModelScope, so it must be cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }

    companion object {
        private const val TAG = "RewardedInterstitialVM"
    }

    /**
     * Placed last so that _state and proxyFetcher are initialised before the collector can run.
     */
    init {
        viewModelScope.launch {
            handleIntents()
        }
    }
}
