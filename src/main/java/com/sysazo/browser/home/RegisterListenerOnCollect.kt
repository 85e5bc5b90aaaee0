/*
 * Registers the change listener on the given preferences, and it stays registered until an
 * unregister call removes it.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector

suspend fun registerListenerOnCollect(
    preferences: SharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener,
    collector: FlowCollector<Boolean>
) {
    preferences.registerOnSharedPreferenceChangeListener(listener)
}
