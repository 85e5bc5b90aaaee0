/*
 * Removes the listener from prefs when invoked, regardless of the collector or the completion
 * cause.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.FlowCollector

class UnregisterStringListener(
    private val prefs: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : suspend (FlowCollector<String>, Throwable?) -> Unit {
    override suspend fun invoke(it: FlowCollector<String>, cause: Throwable?) {
        // Removing a listener that is not registered leaves prefs unchanged, so repeated calls are
        // harmless.
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
