package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.FlowCollector

// Completion action that stops listening for preference changes.
fun SharedPreferences.ObserveKeyUnregister11(
    listener: SharedPreferences.OnSharedPreferenceChangeListener
): suspend FlowCollector<String>.(Throwable?) -> Unit = {
    unregisterOnSharedPreferenceChangeListener(listener)
}
