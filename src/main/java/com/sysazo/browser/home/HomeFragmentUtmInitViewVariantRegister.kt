/*
 * Registers the given listener with the preferences so it hears later key changes.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

fun register(
    sharedPreferences: SharedPreferences,
    preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener
) {
    sharedPreferences.registerOnSharedPreferenceChangeListener(preferencesListener)
}
