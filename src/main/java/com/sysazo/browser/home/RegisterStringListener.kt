/*
 * Attaches the listener to prefs when invoked, without emitting anything to the String collector.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.FlowCollector

class RegisterStringListener(
    private val prefs: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(it: FlowCollector<String>) {
        // Callbacks stop if listener is garbage-collected, since SharedPreferences references it
        // weakly.
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }
}
