/*
 * Turns the resources a web page asks for in a WebView permission request into the Android runtime
 * permissions to check, merged into a set without duplicates.
 */
package com.sysazo.browser.extensions

import android.Manifest
import android.os.Build
import android.webkit.PermissionRequest
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun PermissionRequest.requiredPermissions(): Set<String> =
    resources.flatMap {
        when(it) {
            PermissionRequest.RESOURCE_AUDIO_CAPTURE -> listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
            PermissionRequest.RESOURCE_VIDEO_CAPTURE -> listOf(Manifest.permission.CAMERA)
            // Protected media and MIDI sysex map to no runtime permission here, so they add
            // nothing.
            PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> listOf()
            PermissionRequest.RESOURCE_MIDI_SYSEX -> listOf()
            else -> listOf()
        }
    }.toHashSet()
