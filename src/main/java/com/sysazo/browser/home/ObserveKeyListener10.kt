/*
 * Mirrors one preference key into a MutableStateFlow<String>: each change callback for that key
 * rereads the value from the constructor's prefs and publishes it, and start and completion
 * actions built by the ObserveKeyRegister and ObserveKeyUnregister extensions register and
 * unregister listeners like this.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow

class ObserveKeyListener10(
    private val key: kotlin.String,
    private val stateFlow: MutableStateFlow<String>,
    private val prefs: SharedPreferences,
    private val default: Any?
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: kotlin.String?) {
        // Callbacks for other keys, or with a null key, change nothing; the runtime type of
        // default picks the getter, and a null default throws IllegalArgumentException.
        if (this.key == key) {
            // The stored value is read by the type of the default and must be a String.
            val state = when (default) {
                is kotlin.String -> prefs.getString(this.key, default) as String
                is Int -> prefs.getInt(this.key, default) as String
                is Long -> prefs.getLong(this.key, default) as String
                is Boolean -> prefs.getBoolean(this.key, default) as String
                is Float -> prefs.getFloat(this.key, default) as String
                is Set<*> -> prefs.getStringSet(this.key, default as Set<kotlin.String>) as String
                is MutableSet<*> -> prefs.getStringSet(
                    this.key,
                    default as MutableSet<kotlin.String>
                ) as String
                else -> throw IllegalArgumentException("generic type not handle ${kotlin.String::class.java.name}")
            }

            // Setting an equal String does not notify collectors.
            stateFlow.value = state
        }
    }

}
