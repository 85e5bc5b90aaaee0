/*
 * Holds the paywall bundle key, exposed to Java as PaywallTypeKt.
 */
@file:JvmName("PaywallTypeKt")

package com.sysazo.browser.paywall

const val PAYWALL_TYPE_BUNDLE = "PaywallTypeBundle"
