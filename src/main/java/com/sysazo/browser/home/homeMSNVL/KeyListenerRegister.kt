/*
 * Starts change callbacks for the listener on prefs; unregisterKeyListener reverses it.
 */
package com.sysazo.browser.home.homeMSNVL

import android.content.SharedPreferences

fun registerKeyListener(prefs: SharedPreferences, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    prefs.registerOnSharedPreferenceChangeListener(listener)
}
