/*
 * Unregisters the listener from the given preferences; the HomeFragmentUtm receiver is never used
 * here.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

fun HomeFragmentUtm.unregister(
    sharedPreferences: SharedPreferences,
    preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener
) {
    sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferencesListener)
}
