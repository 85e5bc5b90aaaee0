/*
 * Drives a countdown for the browser screen. Callers send a StartTimeoutTimer intent into a
 * conflated channel, and a single collector started in init turns it into once-per-second Progress
 * states, then WaitIsComplete when the timeout ends. Intents are handled one at a time, so an
 * intent sent during a countdown waits for it to finish. resetState puts the flow back to Idle.
 */
package com.sysazo.browser.browser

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

class BrowserActivityViewModel : ViewModel() {

    sealed class Intent {
        data class StartTimeoutTimer(val timeout: Long) : Intent()
    }

    sealed class State {
        data class Progress(val progress: String) : State()
        object WaitIsComplete : State()
        object Idle : State()
    }

    /**
     * Conflated, so intents not yet taken replace each other, and only the newest waits while a
     * countdown runs.
     */
    val intentChannel = Channel<Intent>(Channel.CONFLATED)

    private val _state = MutableStateFlow<State>(State.Idle)

    init {
        viewModelScope.launch {
            handleIntents()
        }
    }

    val state: StateFlow<State> get() = _state

    fun resetState() {
        _state.value = State.Idle
    }

    private suspend fun handleIntents() {
        intentChannel.consumeAsFlow().collect { intent ->
            when (intent) {
                is Intent.StartTimeoutTimer -> {
                    withContext(Dispatchers.Main) {
                        // The loop has no exit of its own; the timeout cancels it. For a timeout
                        // of 3000, timeLeft starts at 2000 and shows "3", then "2", then "1", and
                        // the timeout at 3000 ms stops it during the third delay.
                        withTimeoutOrNull(intent.timeout) {
                            var timeLeft = intent.timeout - 1000
                            while (isActive) {
                                _state.value = State.Progress((timeLeft / 1000 + 1).toString())
                                delay(1000)
                                timeLeft -= 1000
                            }
                        }
                        // Set after the block whether or not the timeout ended it, so every
                        // started countdown ends in WaitIsComplete.
                        _state.value = State.WaitIsComplete
                    }
                }
            }
        }
    }
}
