/*
 * Mirrors one SharedPreferences key into a MutableStateFlow: once registered with
 * registerKeyListener, each change callback for that key re-reads it with the getter matching
 * defaultValue's type and assigns the result to the flow.
 */
package com.sysazo.browser.home.homeMSNVL

import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow

// Pushes the current preference value into the flow whenever the observed key changes.
class SharedPrefKeyObserver<T>(
    private val key: String,
    private val flow: MutableStateFlow<T>,
    private val prefs: SharedPreferences,
    private val defaultValue: T
) : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Values are read from the constructor's prefs, not the sharedPreferences argument, and
     * callbacks for other keys are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (this@SharedPrefKeyObserver.key == key) {
            // For example, a default of 0 picks getInt and yields 0 if the key was removed, while
            // a null or unsupported default throws IllegalArgumentException.
            val value: Any? = when (defaultValue) {
                is String -> prefs.getString(this@SharedPrefKeyObserver.key, defaultValue)
                is Int -> prefs.getInt(this@SharedPrefKeyObserver.key, defaultValue)
                is Long -> prefs.getLong(this@SharedPrefKeyObserver.key, defaultValue)
                is Boolean -> prefs.getBoolean(this@SharedPrefKeyObserver.key, defaultValue)
                is Float -> prefs.getFloat(this@SharedPrefKeyObserver.key, defaultValue)
                is Set<*> -> prefs.getStringSet(this@SharedPrefKeyObserver.key, defaultValue as Set<String>)
                is MutableSet<*> -> prefs.getStringSet(
                    this@SharedPrefKeyObserver.key,
                    defaultValue as MutableSet<String>
                )
                else -> throw IllegalArgumentException("generic type not handle ${Int::class.java.name}")
            }
            flow.value = value!! as T
        }
    }
}
