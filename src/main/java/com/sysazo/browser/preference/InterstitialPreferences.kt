/*
 * Contract for persisting whether an interstitial is running and its last show time.
 */
package com.sysazo.browser.preference

interface InterstitialPreferences{
    var isInterstitialRunning: Boolean
    var lastShowTimeInterstitial: Long
}
