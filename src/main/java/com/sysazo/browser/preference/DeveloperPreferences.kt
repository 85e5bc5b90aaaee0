/*
 * File-private string keys for two developer preferences, used nowhere in this file.
 */
package com.sysazo.browser.preference

private const val LEAK_CANARY = "leakCanary"
private const val INITIAL_CHECK_FOR_TOR = "checkForTor"
