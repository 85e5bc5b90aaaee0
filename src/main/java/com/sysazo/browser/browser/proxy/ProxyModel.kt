/*
 * Holds one proxy's settings and connection flags, and maps its country code to a flag drawable.
 */
package com.sysazo.browser.browser.proxy

import android.content.Context
import java.util.Locale

class ProxyModel(
    var name: String,
    var ip: String,
    var port: Int,
    var login: String,
    var pass: String,
    var isBlocked: Boolean,
    var priority: Int,
    var country: String,
    var isConnected: Boolean = false,
    var isConnecting: Boolean = false,
) {
    fun getFlagByCountryCode(context: Context): Int {
        // Looks up a drawable named by the lowercased code, e.g. "DE" finds "de"; getIdentifier
        // yields 0 when no such drawable exists.
        return context.resources.getIdentifier(
            this.country.lowercase(Locale.ROOT),
            "drawable", context.packageName
        )
    }
}
