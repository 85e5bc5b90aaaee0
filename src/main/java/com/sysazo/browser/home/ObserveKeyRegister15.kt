package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.FlowCollector

// Start action that begins listening for preference changes.
fun SharedPreferences.ObserveKeyRegister15(
    listener: SharedPreferences.OnSharedPreferenceChangeListener
): suspend FlowCollector<Boolean>.() -> Unit = {
    registerOnSharedPreferenceChangeListener(listener)
}
