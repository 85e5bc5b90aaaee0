/*
 * Builds Kotlin property delegates over one SharedPreferences key each. A getter lambda and a
 * setter lambda are captured when the property is declared, and every read or assignment of that
 * property calls them, with nothing cached.
 */
package com.sysazo.browser.preference.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates that read and write one key of [SharedPreferences] on every access.
 */
private class PreferenceDelegate<T>(
    private val read: () -> T,
    private val write: (T) -> Unit
) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = read()

    /**
     * The write applies the edit, so the next read returns the value at once.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = write(value)
}

fun SharedPreferences.booleanPreference(name: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> =
    PreferenceDelegate({ getBoolean(name, defaultValue) }, { edit().putBoolean(name, it).apply() })

fun SharedPreferences.intPreference(name: String, defaultValue: Int): ReadWriteProperty<Any, Int> =
    PreferenceDelegate({ getInt(name, defaultValue) }, { edit().putInt(name, it).apply() })

fun SharedPreferences.longPreference(name: String, defaultValue: Long): ReadWriteProperty<Any, Long> =
    PreferenceDelegate({ getLong(name, defaultValue) }, { edit().putLong(name, it).apply() })

/**
 * getString can return null, so the default stands in for a missing value.
 */
fun SharedPreferences.stringPreference(name: String, defaultValue: String): ReadWriteProperty<Any, String> =
    PreferenceDelegate({ getString(name, defaultValue) ?: defaultValue }, { edit().putString(name, it).apply() })
