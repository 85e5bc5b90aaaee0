/*
 * Turns Intent values sent into a conflated channel into screen states exposed as a StateFlow. A
 * coroutine launched in init consumes the channel for the ViewModel's lifetime. DoCloseScreen sets
 * CloseScreen, and resetState returns to Idle, which lets a later CloseScreen emit again.
 */
package com.sysazo.browser.browser.cleanup.file_utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FileUtilsViewModel : ViewModel() {

	/**
	 * CONFLATED keeps only the latest unread intent, so send never suspends and rapid repeats may
	 * collapse into one.
	 */
	val intentChannel = Channel<Intent>(Channel.CONFLATED)

	private val _stateFileUtilsStatus = MutableStateFlow<StateFileUtilsScreen>(StateFileUtilsScreen.Idle)
	val stateFileUtilsStatus: StateFlow<StateFileUtilsScreen>
		get() = _stateFileUtilsStatus

	init {
		viewModelScope.launch {
			handleIntents()
		}
	}

	fun resetState(){
		_stateFileUtilsStatus.value = StateFileUtilsScreen.Idle
	}

	private suspend fun handleIntents() {
		intentChannel.consumeAsFlow().collect { intent ->
			when (intent) {
				Intent.DoCloseScreen -> {
					_stateFileUtilsStatus.value = StateFileUtilsScreen.CloseScreen
				}
			}
		}
	}

	// User actions sent to the view model
	sealed class Intent {
		object DoCloseScreen : Intent()
	}

	sealed class StateFileUtilsScreen{
		object Idle : StateFileUtilsScreen()
		object CloseScreen : StateFileUtilsScreen()
	}

}
