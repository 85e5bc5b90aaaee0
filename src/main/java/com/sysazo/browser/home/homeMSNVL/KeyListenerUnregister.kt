/*
 * Stops change callbacks for a listener earlier passed to registerKeyListener with these prefs.
 */
package com.sysazo.browser.home.homeMSNVL

import android.content.SharedPreferences

fun unregisterKeyListener(prefs: SharedPreferences, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    prefs.unregisterOnSharedPreferenceChangeListener(listener)
}
