/*
 * Publishes the current Boolean stored under one preference key to a MutableStateFlow whenever
 * SharedPreferences reports that key changed, reading through the prefs given at construction;
 * registration and removal of the listener happen in the start and completion actions from the
 * ObserveKeyRegister and ObserveKeyUnregister extensions.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow

class ObserveKeyListener13(
    private val key: String,
    private val stateFlow: MutableStateFlow<Boolean>,
    private val prefs: SharedPreferences,
    private val default: Any?
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // Only a matching non-null key proceeds, after which the class of default, for example
        // Boolean, selects getBoolean, and anything unlisted, null included, throws
        // IllegalArgumentException.
        if (this.key == key) {
            // The stored value is read by the type of the default and must be a Boolean.
            val state = when (default) {
                is String -> prefs.getString(this.key, default) as Boolean
                is Int -> prefs.getInt(this.key, default) as Boolean
                is Long -> prefs.getLong(this.key, default) as Boolean
                is Boolean -> prefs.getBoolean(this.key, default) as Boolean
                is Float -> prefs.getFloat(this.key, default) as Boolean
                is Set<*> -> prefs.getStringSet(this.key, default as Set<String>) as Boolean
                is MutableSet<*> -> prefs.getStringSet(
                    this.key,
                    default as MutableSet<String>
                ) as Boolean
                else -> throw IllegalArgumentException("generic type not handle ${Boolean::class.java.name}")
            }

            // The flow emits only when the new Boolean differs from its current value.
            stateFlow.value = state
        }
    }

}
