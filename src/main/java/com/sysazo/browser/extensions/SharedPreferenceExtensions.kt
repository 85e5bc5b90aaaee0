/*
 * Reads preferences typed by their default value and exposes one key as a Flow that re-reads it
 * when that key changes.
 */
package com.sysazo.browser.extensions

import android.content.SharedPreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

inline fun <reified T : Any?> SharedPreferences.getItem(key: String, o: T): T {
    // The default's runtime type picks the getter; for example, getItem("n", 0) calls getInt and
    // gives 0 if "n" is absent, and other types throw.
    return when (o) {
        is String -> {
            getString(key, o) as T
        }
        is Set<*> -> {
            getStringSet(key, o as Set<String>) as T
        }
        is MutableSet<*> -> {
            getStringSet(key, o as MutableSet<String>) as T
        }
        is Int -> {
            getInt(key, o) as T
        }
        is Long -> {
            getLong(key, o) as T
        }
        is Boolean -> {
            getBoolean(key, o) as T
        }
        is Float -> {
            getFloat(key, o) as T
        }
        else -> throw IllegalArgumentException("generic type not handle " + T::class.java.name)
    }
}
inline fun <reified T : Any?> SharedPreferences.observeKey(key: String, default:T): Flow<T> {
    val keyFlow = MutableStateFlow(getItem(key,default))

    // Changes to other keys are ignored, and MutableStateFlow emits nothing when the re-read value
    // equals the current one.
    val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (key == changedKey) keyFlow.value = getItem(key,default)!!
        }

    // The listener is registered when collection starts and removed when it completes or is
    // cancelled.
    return keyFlow
        .onCompletion { unregisterOnSharedPreferenceChangeListener(listener) }
        .onStart { registerOnSharedPreferenceChangeListener(listener) }
}
