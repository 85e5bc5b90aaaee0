/*
 * Relays screen on and off broadcasts to ControlService as a pause or resume command carrying a
 * boolean extra. The last seen state is held in screenOff, so any other non-empty action resends
 * the previous value.
 */
package com.sysazo.browser.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

class ScreenActionBroadcastReceiver : BroadcastReceiver() {

    private var screenOff = false
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action.isNullOrEmpty()) return

        if (intent?.action == Intent.ACTION_SCREEN_OFF) {
            screenOff = true
        } else if (intent?.action == Intent.ACTION_SCREEN_ON) {
            screenOff = false
        }
        val i = Intent(context, ControlService::class.java).apply {
            action = "com.securex.browser.pause_resume"
            putExtra("screen.state.action.extra", screenOff)
        }
        try {
            // startForegroundService can throw, for example when a background start is not
            // allowed; the exception is ignored and the command is lost.
            ContextCompat.startForegroundService(context, i)
        } catch (ignored: Exception){}
    }
}
