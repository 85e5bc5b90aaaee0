package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.FlowCollector

// Completion action that stops listening for preference changes.
fun SharedPreferences.ObserveKeyUnregister2(
    listener: SharedPreferences.OnSharedPreferenceChangeListener
): suspend FlowCollector<Boolean>.(Throwable?) -> Unit = {
    unregisterOnSharedPreferenceChangeListener(listener)
}
