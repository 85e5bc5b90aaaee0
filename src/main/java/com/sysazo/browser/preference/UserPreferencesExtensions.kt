/*
 * Turns the stored userAgentChoice into the User-Agent string to send. The two overloads differ
 * only in how choice 1 is resolved: the caller passes the default string, or WebSettings supplies
 * it from the Application. Choices 2 and 3 are fixed desktop and mobile strings.
 */
package com.sysazo.browser.preference

import android.app.Application
import android.webkit.WebSettings

fun UserPreferences.userAgent(defaultUserAgent: String): String {
    return when (userAgentChoice) {
        1 -> defaultUserAgent
        2 -> "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36"
        3 -> "Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36"
        // An empty custom string is replaced by a single space, so choice 4 never returns an empty
        // string.
        4 -> userAgentString.takeIf { it.isNotEmpty() } ?: " "
        else -> throw UnsupportedOperationException("Unknown userAgentChoice: $userAgentChoice")
    }
}

fun UserPreferences.userAgent(application: Application): String {
    return when (userAgentChoice) {
        // Asks WebView for the platform default user agent, so this overload needs an Application.
        1 -> WebSettings.getDefaultUserAgent(application)
        2 -> "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36"
        3 -> "Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36"
        4 -> userAgentString.takeIf { it.isNotEmpty() } ?: " "
        else -> throw UnsupportedOperationException("Unknown userAgentChoice: $userAgentChoice")
    }
}
