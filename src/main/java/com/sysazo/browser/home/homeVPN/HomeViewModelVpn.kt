/*
 * Holds the home screen's proxy session in one StateFlow: the remaining time, whether the
 * connection is on, whether the time ran out, and the chosen proxy. On creation it fetches a proxy
 * list on the IO dispatcher and picks a random unblocked entry. It also starts watching the stored
 * proxy choice in SharedPreferences. Under MANUAL a countdown runs and writes the remaining
 * milliseconds back to UserPreferences on each tick, so the time survives restarts. As a lifecycle
 * observer it restarts the timer on resume and cancels it on stop.
 */
package com.sysazo.browser.home.homeVPN

import android.content.SharedPreferences
import android.os.CountDownTimer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.browser.proxy.ProxyModel
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class HomeViewModelVpn @Inject constructor(
    private val userPreferences: UserPreferences,
    internal val proxyFetcher: ProxyFetcher
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * remainProxyTime is in milliseconds, as CountDownTimer takes it. proxyTimeOut becomes true
     * when the countdown ends, and a tick or added time clears it.
     */
    data class State(
        val remainProxyTime: Long = 0L,
        val checked: Boolean = false,
        val proxyTimeOut: Boolean = false,
        val proxyModel: ProxyModel? = null
    )

    /**
     * Starts from the stored remaining time, so the screen shows it before any tick.
     */
    private val _state = MutableStateFlow(State(remainProxyTime = userPreferences.remainProxyTime))
    val state: StateFlow<State> = _state.asStateFlow()
    /**
     * startTimer cancels this timer before it makes a new one, so only one countdown writes the
     * store.
     */
    private var timer: CountDownTimer? = null

    /**
     * What the home screen shows: the time left, the proxy to connect while connection is on
     * (null: disconnected), and an event after each connect click that has a proxy to connect.
     */
    val remainTime: Flow<Long> = state.map { it.remainProxyTime }.distinctUntilChanged()
    val proxyModel: Flow<ProxyModel?> = state.map { if (it.checked) it.proxyModel else null }.distinctUntilChanged()
    /**
     * A buffer of one lets tryEmit from a plain click handler succeed while a collector is still
     * busy.
     */
    private val _showAddMoreDialogEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val showAddMoreDialogEvent: SharedFlow<Unit> = _showAddMoreDialogEvent

    /**
     * getProxy runs asynchronously, so proxyModel can still be null when the first proxy choice is
     * applied.
     */
    init {
        getProxy()
        observeProxy()
    }

    /**
     * Adds to the stored total, so 60000 added to 30000 left gives 90000. It then restarts the
     * countdown from the new total.
     */
    fun onAddTimeEvent(time: Long) {
        userPreferences.remainProxyTime += time
        _state.update { it.copy(remainProxyTime = userPreferences.remainProxyTime, proxyTimeOut = false) }
        startTimer()
    }

    fun onCircleConnectClicked() {
        if (userPreferences.proxyChoice != ProxyChoice.MANUAL) {
            _state.update { it.copy(checked = true) }
            // The dialog event fires only once a proxy has loaded.
            if (_state.value.proxyModel != null) _showAddMoreDialogEvent.tryEmit(Unit)
        } else {
            _state.update { it.copy(checked = false) }
        }
    }

    fun onProxyChanged(proxy: ProxyModel) {
        _state.update { it.copy(proxyModel = proxy) }
    }

    private fun startTimer() {
        stopTimer()
        // No countdown runs unless the choice is MANUAL.
        if (userPreferences.proxyChoice != ProxyChoice.MANUAL) return
        timer = object : CountDownTimer(userPreferences.remainProxyTime, 1000L) {
            override fun onTick(milliSecondsUntilFinished: Long) {
                // Persisting each tick lets a later start resume from here rather than from the
                // full time.
                userPreferences.remainProxyTime = milliSecondsUntilFinished
                _state.update { it.copy(remainProxyTime = milliSecondsUntilFinished, proxyTimeOut = false) }
            }

            override fun onFinish() {
                // The connection is switched off and the time is zeroed. A later onAddTimeEvent
                // clears the timeout flag.
                _state.update { it.copy(checked = false, proxyTimeOut = true) }
                userPreferences.remainProxyTime = 0L
            }
        }.start()
    }

    private fun observeProxy() {
        val pref = userPreferences.pref
        val key = "proxyChoice"
        val defaultValue = 0
        val proxyChoiceFlow =
            MutableStateFlow(pref.getInt(key, defaultValue))
        // Mirrors changes of the stored proxy choice into the flow while it is collected
        val proxyChoiceListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(prefs: SharedPreferences, key1: String?) {
                if (key == key1) {
                    proxyChoiceFlow.value = pref.getInt(key, defaultValue)
                }
            }
        }
        // The listener is registered when collection starts and removed when it completes, which
        // happens when viewModelScope is cancelled.
        proxyChoiceFlow
            .onCompletion {
                pref.unregisterOnSharedPreferenceChangeListener(proxyChoiceListener)
            }
            .onStart {
                pref.registerOnSharedPreferenceChangeListener(proxyChoiceListener)
            }.onEach {
                // Compares the raw stored int with ProxyChoice.MANUAL.value.
                if (it == ProxyChoice.MANUAL.value) {
                    _state.update { it.copy(checked = true) }
                    startTimer()
                } else {
                    _state.update { it.copy(checked = false) }
                    stopTimer()
                }
            }.launchIn(this.viewModelScope)
    }

    private fun stopTimer() {
        timer?.cancel()
    }

    private fun getProxy() {

        AnalyticUtils.sendEvent("Vpn viewmodel: get proxy list")

        viewModelScope.launch {
            // The fetch runs off the main thread. The state update after it runs back in
            // viewModelScope.
            val proxyList = withContext(Dispatchers.IO) {
                proxyFetcher.getProxyList()
            }
            // An empty list leaves proxyModel null, so a connect click emits no dialog event.
            if (proxyList.isEmpty()) {
                AnalyticUtils.sendEvent("Vpn viewmodel: error proxy list empty")
                return@launch
            }

            AnalyticUtils.sendEvent("Vpn viewmodel: proxy list loaded")

            // If every entry is blocked, randomOrNull gives null with the same outcome.
            val proxy = proxyList.filter { !it.isBlocked }.randomOrNull() ?: return@launch

            _state.update { it.copy(proxyModel = proxy) }
        }
    }

    /**
     * Resume and stop are paired, so the countdown runs only while the owner is visible. The store
     * keeps the time in between.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startTimer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stopTimer()
    }

    /**
     * Cancelling here stops timer callbacks from updating state after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }
}
