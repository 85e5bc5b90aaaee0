/*
 * Kinds of connection: none, mobile data, Wi-Fi or VPN.
 */
package com.sysazo.browser.utils

enum class ConnectivityType {
	NONE, MOBILE_DATA, WIFI,VPN
}
