package com.sysazo.browser.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * Shared by the browser window's dialogs (activity scope): what they ask of the window when they
 * close.
 */
class DialogsViewModel : ViewModel() {

    /**
     * Unlimited, so the dialogs' trySend always succeeds.
     */
    val intentChannel = Channel<Intent>(Channel.UNLIMITED)
    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state

    init {
        viewModelScope.launch {
            intentChannel.consumeAsFlow().collect {
                when (it) {
                    is Intent.DoShowBottomMenu -> _state.value = State.ShowBottomMenu
                }
            }
        }
    }

    /**
     * StateFlow drops equal values, so ShowBottomMenu is only emitted again after a reset to Idle.
     */
    fun resetState() {
        _state.value = State.Idle
    }

    sealed class Intent {
        object DoShowBottomMenu : Intent()
    }

    sealed class State {
        object Idle : State()
        object ShowBottomMenu : State()
    }
}
