/*
 * Drives a timed wait: StartWait sent on intentChannel is collected by a coroutine started in
 * init, which waits about five seconds and then sets state to WaitCompleted; resetState returns it
 * to Idle.
 */
package com.sysazo.browser.browser.cleanup.success

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SuccessViewModel : ViewModel() {

    sealed class Intent {
        object StartWait : Intent()
    }

    sealed class State {
        object Idle : State()
        object WaitCompleted : State()
    }

    /**
     * Conflated, so a send never suspends and only the newest unread intent is kept.
     */
    val intentChannel = Channel<Intent>(Channel.CONFLATED)
    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state

    init {
        viewModelScope.launch { handleIntents() }
    }

    private suspend fun handleIntents() {
        intentChannel.consumeAsFlow().collect {
            when (it) {
                is Intent.StartWait -> {
                    withContext(Dispatchers.Main) {
                        // Five one-second delays bring tick from 5000 to 0, which ends the loop at
                        // about 5 s, before the 6000 ms limit; the result is ignored, so
                        // WaitCompleted follows either way.
                        withTimeoutOrNull(6000L) {
                            var tick = 5000
                            while (true) {
                                delay(1000)
                                if (!isActive) break
                                tick -= 1000
                                if (tick <= 0) break
                            }
                        }
                        _state.value = State.WaitCompleted
                    }
                }
            }
        }
    }

    fun resetState() {
        _state.value = State.Idle
    }
}
