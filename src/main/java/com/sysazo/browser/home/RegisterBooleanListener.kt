/*
 * Registers the listener on prefs when invoked, and emits nothing to the collector.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.FlowCollector

class RegisterBooleanListener(
    private val prefs: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(it: FlowCollector<Boolean>) {
        // SharedPreferences holds listeners weakly, so the caller must keep its own reference.
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }
}
