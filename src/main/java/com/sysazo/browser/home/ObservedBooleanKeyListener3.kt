/*
 * Mirrors a single Boolean preference into a MutableStateFlow: when SharedPreferences signals that
 * the watched key changed, the stored value is fetched from prefs, falling back to the default,
 * and written to the flow.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow

class ObservedBooleanKeyListener3(
    private val key: String,
    private val flow: MutableStateFlow<Boolean>,
    private val prefs: SharedPreferences,
    private val defaultValue: Any?
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, s: String?) {
        // Only an exact match on the changed key proceeds, and a null key never matches.
        if (key == s) {
            // The getter is chosen by the runtime type of the default value.
            val value: Any = when (defaultValue) {
                is String -> prefs.getString(key, defaultValue)!!
                is Int -> prefs.getInt(key, defaultValue)
                is Long -> prefs.getLong(key, defaultValue)
                is Boolean -> prefs.getBoolean(key, defaultValue)
                is Float -> prefs.getFloat(key, defaultValue)
                is Set<*> -> prefs.getStringSet(key, defaultValue as Set<String>)!!
                else -> {
                    val type = Boolean::class.java.name
                    throw IllegalArgumentException("generic type not handle $type")
                }
            }

            // This succeeds only for a Boolean default; other types throw ClassCastException here,
            // and null throws IllegalArgumentException earlier.
            value as Boolean
            flow.value = value
        }
    }

}
