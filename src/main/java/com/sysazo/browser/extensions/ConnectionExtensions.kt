package com.sysazo.browser.extensions

import android.content.Context
import com.sysazo.browser.utils.ConnectivityType

/**
 * The kind of the active network as the ordinal of [ConnectivityType]: 0 none, 1 mobile data,
 * 2 Wi-Fi, 3 VPN.
 */
fun Context.getConnectionType(): Int = com.sysazo.browser.utils.getConnectionType(this).ordinal

/**
 * Whether any network is active.
 */
fun Context.isInternetConnected(): Boolean = getConnectionType() != 0
