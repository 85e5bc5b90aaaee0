/*
 * Unregisters the change listener from the preferences; the throwable is received but never
 * inspected before removal.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector

suspend fun unregisterListenerOnError(
    preferences: SharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener,
    collector: FlowCollector<Boolean>,
    e: Throwable?
) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
}
