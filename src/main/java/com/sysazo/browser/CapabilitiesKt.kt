/*
 * Decides per capability whether the running Android version supports it; full incognito needs
 * Android 9 (API 28) or later.
 */
@file:JvmName("CapabilitiesKt")

package com.sysazo.browser

import android.os.Build

@Suppress("KotlinConstantConditions")
fun Capabilities.isSupported() = when (this) {
    Capabilities.FULL_INCOGNITO -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
