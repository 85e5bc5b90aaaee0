/*
 * Unregisters the change listener from the preferences whether or not a throwable is passed, so
 * its callbacks stop.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector

suspend fun unregisterListenerOnCompletion(
    preferences: SharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener,
    collector: FlowCollector<Boolean>,
    e: Throwable?
) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
}
