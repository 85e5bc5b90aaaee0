/*
 * Unregisters the given listener so the preferences stop notifying it of key changes.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

fun unregister(
    sharedPreferences: SharedPreferences,
    preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener
) {
    sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferencesListener)
}
