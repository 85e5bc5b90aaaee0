/*
 * Keeps a MutableStateFlow in step with one SharedPreferences key. Once registered, the listener
 * rereads that key after each change, using the getter that matches the runtime type of the
 * default, and pushes the value into the flow. Changes to other keys leave the flow untouched.
 */
package com.sysazo.browser.home

import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Listener for preferences change
 */
class PreferencesListener<T : Any>(
    private val key: String,
    private val flow: MutableStateFlow<T>,
    private val sharedPreferences: SharedPreferences,
    private val default: T
) : SharedPreferences.OnSharedPreferenceChangeListener {

    @Suppress("UNCHECKED_CAST")
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, keys: String?) {
        // The changed key arrives here, and only the watched key triggers a reread from the stored
        // preferences instance.
        if (key == keys) {
            // A default of 0 picks getInt(key, 0). A default with no matching branch, such as a
            // Double, throws IllegalArgumentException inside the callback.
            flow.value = when (default) {
                is String -> sharedPreferences.getString(key, default)
                is Int -> sharedPreferences.getInt(key, default)
                is Long -> sharedPreferences.getLong(key, default)
                is Boolean -> sharedPreferences.getBoolean(key, default)
                is Float -> sharedPreferences.getFloat(key, default)
                is Set<*> -> sharedPreferences.getStringSet(
                    key,
                    default as Set<String>
                )

                is MutableSet<*> -> sharedPreferences.getStringSet(
                    key,
                    default as MutableSet<String>
                )

                else -> throw IllegalArgumentException("generic type not handle ${default::class.java.name}")
            }!! as T
        }
    }
}
