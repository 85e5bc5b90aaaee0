/*
 * Pushes the stored value of one SharedPreferences key into a MutableStateFlow each time that key
 * changes. Callbacks arrive only after the listener is registered on a SharedPreferences instance,
 * which the register helpers in this package do. The getter is chosen by the runtime type of
 * defaultValue.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

class PreferenceChangeListener(
    private val key: String,
    private val flow: MutableStateFlow<Boolean>,
    private val preferences: SharedPreferences,
    private val defaultValue: Any?
) : SharedPreferences.OnSharedPreferenceChangeListener {
    @Suppress("UNCHECKED_CAST")
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, s: String?) {
        // Callbacks for any other key, or for a null key, leave the flow unchanged.
        if (key == s) {
            // The stored value is read with the getter matching the default's type, then cast to Boolean
            flow.value = when (defaultValue) {
                is String -> preferences.getString(key, defaultValue)
                is Int -> preferences.getInt(key, defaultValue)
                is Long -> preferences.getLong(key, defaultValue)
                is Boolean -> preferences.getBoolean(key, defaultValue)
                is Float -> preferences.getFloat(key, defaultValue)
                is Set<*> -> preferences.getStringSet(key, defaultValue as Set<String>)
                else -> throw IllegalArgumentException(
                    "generic type not handle ${Boolean::class.java.name}",
                )
            } as Boolean
        }
    }
}
