/*
 * Builds explicit intents that start SplashActivity with one of the action strings below; each
 * create method differs only in the action it sets.
 */
package com.sysazo.browser.utils

import android.content.Context
import android.content.Intent
import com.sysazo.browser.splash.SplashActivity

/**
 * Intents of the notifications' buttons: each starts the app through the splash, which hands the
 * action of the place to show on to the browser window.
 */
object IntentHelper {

    /**
     * The action is the only thing that tells these intents apart, since all of them share the
     * same target and flags.
     */
    const val ACTION_INTERNET_INFO = "com.securex.browser.ACTION_INTERNET_INFO"
    const val ACTION_SEARCH = "com.securex.browser.ACTION_SEARCH"
    const val ACTION_PROXY = "com.securex.browser.ACTION_PROXY"
    const val ACTION_RUNNING_APPS = "com.securex.browser.ACTION_RUNNING_APPS"
    const val ACTION_CLEAR = "com.securex.browser.ACTION_CLEAR"
    const val ACTION_SETTINGS = "com.securex.browser.ACTION_SETTINGS"
    const val ACTION_BATTERY_STATUS = "com.securex.browser.ACTION_BATTERY_STATUS"

    fun createInternetInfoIntent(context: Context): Intent = browserIntent(context, ACTION_INTERNET_INFO)

    fun createServiceSearchIntent(context: Context): Intent = browserIntent(context, ACTION_SEARCH)

    fun createServiceProxyIntent(context: Context): Intent = browserIntent(context, ACTION_PROXY)

    fun createServiceRunningAppsIntent(context: Context): Intent = browserIntent(context, ACTION_RUNNING_APPS)

    fun createServiceClearIntent(context: Context): Intent = browserIntent(context, ACTION_CLEAR)

    fun createServiceSettingsIntent(context: Context): Intent = browserIntent(context, ACTION_SETTINGS)

    private fun browserIntent(context: Context, action: String): Intent =
        Intent(context, SplashActivity::class.java).apply {
            this.action = action
            // NEW_TASK is needed to start an activity from a context that is not an activity, such
            // as a notification's; CLEAR_TOP closes the activities above an existing
            // SplashActivity in its task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
}
