/*
 * Runs a splash wait that can end early once an ad loads. Callers send intents into a channel that
 * a coroutine started in init collects. StartWait launches a polling job that sets WaitCompleted
 * when it stops, and AdLoaded clears the flag that job polls.
 */
package com.sysazo.browser.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow

class SplashAdViewModel : ViewModel() {
    private var isNotLoad = true
    /**
     * CONFLATED keeps only the newest unread intent, so a second send before collection replaces
     * the first.
     */
    val intentChannel = Channel<Intent>(Channel.CONFLATED)
    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State>
        get() = _state

    init {
        viewModelScope.launch {
            handleIntents()
        }
    }

    fun resetState() {
        _state.value = State.Idle
    }

    private suspend fun handleIntents() {
        intentChannel.consumeAsFlow().collect {
            when (it) {
                is Intent.StartWait -> {
                    val time = it.timeInMillis
                    viewModelScope.launch {
                        // Poll until the ad has loaded or the wait time runs out
                        withTimeoutOrNull(time) {
                            // Checks every 500 ms; with the default 16000 ms the countdown breaks
                            // after 32 decrements, about when the timeout also fires.
                            var remain = time
                            delay(500)
                            while (isActive && isNotLoad) {
                                remain -= 500
                                if (remain <= 0) {
                                    break
                                }
                                delay(500)
                            }
                        }
                        // Set whether the ad loaded or time ran out; StateFlow skips equal values,
                        // so resetState must set Idle before a second WaitCompleted is seen.
                        _state.value = State.WaitCompleted
                    }
                }
                is Intent.AdLoaded -> {
                    isNotLoad = false
                }
            }
        }
    }

    sealed class State {
        object Idle : State()
        object WaitCompleted : State()
    }

    sealed class Intent {
        object AdLoaded : Intent()
        data class StartWait(val timeInMillis: Long = 16000) : Intent()

    }
}
