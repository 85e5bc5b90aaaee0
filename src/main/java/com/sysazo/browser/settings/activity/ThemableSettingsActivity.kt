/*
 * Base for settings activities that applies the user's chosen theme, window background and status
 * bar colour. The theme has to be set before super.onCreate so views inflate with it, which is why
 * injection and setTheme run first. The theme id read at creation is kept and compared in
 * onResume, and if the preference changed meanwhile the activity recreates itself.
 */
package com.sysazo.browser.settings.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.sysazo.browser.AppTheme
import com.sysazo.browser.R
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.ThemeUtils

import javax.inject.Inject

/**
 * Generic themable activity used as root activity in all the settings.
 * All setting activities must extend this class.
 */
abstract class ThemableSettingsActivity : AppCompatActivity() {

    @Inject internal lateinit var userPreferences: UserPreferences

    private var themeId = AppTheme.LIGHT

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before userPreferences is read on the next line.
        Injector.getInjector(this).inject(this)

        themeId = userPreferences.useTheme
        when (themeId) {
            AppTheme.LIGHT -> {
                setTheme(R.style.Theme_SettingsTheme)
                window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getPrimaryColor(this)))
            }
            AppTheme.DARK -> {
                setTheme(R.style.Theme_SettingsTheme_Dark)
                window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getPrimaryColorDark(this)))
            }
            AppTheme.BLACK -> {
                setTheme(R.style.Theme_SettingsTheme_Black)
                window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getPrimaryColorDark(this)))
            }
            else -> {}
        }

        super.onCreate(savedInstanceState)

        resetPreferences()
    }

    /**
     * Uses black when the user asks for a black status bar, otherwise the theme's status bar
     * colour. It runs again on every resume, so a changed setting takes effect.
     */
    private fun resetPreferences() {
        if (userPreferences.useBlackStatusBar) {
            window.statusBarColor = Color.BLACK
        } else {
            window.statusBarColor = ThemeUtils.getStatusBarColor(this)
        }
    }

    override fun onResume() {
        super.onResume()
        resetPreferences()

        if (userPreferences.useTheme != themeId) {
            recreate()
        }
    }
}
