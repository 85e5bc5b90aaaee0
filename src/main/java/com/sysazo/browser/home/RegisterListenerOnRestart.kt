/*
 * Registers the change listener on the given preferences; the unregister helpers in this package
 * undo this to stop callbacks.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector

suspend fun registerListenerOnRestart(
    preferences: SharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener,
    collector: FlowCollector<Boolean>
) {
    preferences.registerOnSharedPreferenceChangeListener(listener)
}
