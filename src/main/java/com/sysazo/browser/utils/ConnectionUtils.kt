/*
 * Maps the active network's transports to a ConnectivityType; JvmName makes Java see these
 * functions on the class ConnectionUtils.
 */
@file:JvmName("ConnectionUtils")

package com.sysazo.browser.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The kind of the active network; VPN wins over the transport beneath it.
 */
fun getConnectionType(context: Context): ConnectivityType {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, reads as NONE.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ConnectivityType.NONE
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectivityType.VPN
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityType.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityType.MOBILE_DATA
        else -> ConnectivityType.NONE
    }
}

/**
 * The extension compiles to the same static signature, getConnectionType(Context), so it needs
 * another JVM name.
 */
@JvmName("getConnectionTypeOf")
fun Context.getConnectionType(): ConnectivityType = getConnectionType(this)
