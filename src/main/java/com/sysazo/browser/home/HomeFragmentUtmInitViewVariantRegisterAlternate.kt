/*
 * Registers the listener with the given preferences; the HomeFragmentUtm receiver is never used
 * here.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

fun HomeFragmentUtm.register(
    sharedPreferences: SharedPreferences,
    preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener
) {
    sharedPreferences.registerOnSharedPreferenceChangeListener(preferencesListener)
}
