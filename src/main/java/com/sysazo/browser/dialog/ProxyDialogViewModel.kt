/*
 * Holds the proxy dialog flags in a StateFlow that the dialogs and their host share. It starts
 * with needShowBottomSheetDialog set. Each click method sets one flag through an atomic update
 * that keeps the other flags. dialogShownEvent resets every flag to false.
 */
package com.sysazo.browser.dialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProxyDialogViewModel : ViewModel() {

    private val _state = MutableStateFlow(
        ProxyDialogState(
            true,
            false,
            false
        )
    )
    val state: StateFlow<ProxyDialogState> = _state.asStateFlow()

    fun buttonConnectClicked() {
        _state.update {
            it.copy(
                bottomSheetConnection = true
            )
        }
    }

    fun addTimeSuccessfulDialogClick() {
        _state.update {
            it.copy(
                isSuccessfulDialogAction = true
            )
        }
    }

    fun dialogShownEvent() {
        _state.value = ProxyDialogState()
    }
}
