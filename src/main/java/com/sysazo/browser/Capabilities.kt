/*
 * Names optional features; isSupported in CapabilitiesKt checks each against the running device.
 */
package com.sysazo.browser

enum class Capabilities {
    FULL_INCOGNITO,
}
