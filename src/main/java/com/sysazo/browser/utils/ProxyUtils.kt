package com.sysazo.browser.utils

import android.content.Context
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.browser.proxy.ProxyModel
import com.sysazo.browser.preference.UserPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the chosen proxy in [UserPreferences]; the browser's requests read it from there
 * (WebViewNetworkHandler).
 */
@Singleton
class ProxyUtils @Inject constructor(private val userPreferences: UserPreferences) {

    fun setProxySettings(proxy: ProxyModel) {
        userPreferences.proxyHost = proxy.ip
        userPreferences.proxyPort = proxy.port
        userPreferences.proxyLogin = proxy.login
        userPreferences.proxyPass = proxy.pass
        userPreferences.proxyCountry = proxy.country
        userPreferences.proxyChoice = ProxyChoice.MANUAL
    }

    fun resetProxySettings() {
        userPreferences.proxyChoice = ProxyChoice.NONE
        userPreferences.proxyHost = ""
        userPreferences.proxyPort = 0
        userPreferences.proxyLogin = ""
        userPreferences.proxyPass = ""
        userPreferences.proxyCountry = ""
    }

    /**
     * Applies the stored choice: without a manual proxy no host stays stored, so requests go
     * direct.
     */
    fun updateProxySettings(context: Context) {
        if (userPreferences.proxyChoice != ProxyChoice.MANUAL && userPreferences.proxyHost.isNotEmpty()) {
            resetProxySettings()
        }
    }
}
