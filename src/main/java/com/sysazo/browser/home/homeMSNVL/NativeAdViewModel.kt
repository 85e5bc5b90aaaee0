/*
 * Turns LoadNative intents sent into a channel into a brief LoadAds pulse on a state flow, which
 * then returns to Idle. Collection starts in init on viewModelScope.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class NativeAdViewModel: ViewModel() {
    /**
     * Buffered, so a sender usually does not wait for the collector; handleIntents is the only
     * consumer.
     */
    val intentChannel = Channel<Intent>(Channel.BUFFERED)
    private val _stateAds = MutableStateFlow<StateAds>(StateAds.Idle)


    init {
        // handle intents
        viewModelScope.launch {
            handleIntents()
        }
    }

    val stateAds: StateFlow<StateAds> = _stateAds
    private suspend fun handleIntents() {

        intentChannel
            .consumeAsFlow()
            .collect { intent ->
                when (intent) {
                    Intent.LoadNative -> {
                        // Launched separately, so the collector can take the next intent while
                        // this pulse runs.
                        viewModelScope.launch {
                            yield()
                            _stateAds.value = StateAds.LoadAds
                            // StateFlow keeps only the latest value, so a slow collector may see
                            // only Idle.
                            yield()
                            _stateAds.value = StateAds.Idle
                        }
                    }
                }
            }
    }

    sealed class StateAds {
        object LoadAds : StateAds()
        object Idle : StateAds()
    }

    sealed class Intent {
        object LoadNative : Intent()
    }
}
