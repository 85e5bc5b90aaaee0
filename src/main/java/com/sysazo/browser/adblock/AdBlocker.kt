/*
 * Contract for classifiers that report whether a given URL is an ad.
 */
package com.sysazo.browser.adblock

interface AdBlocker {
    fun isAd(url: String): Boolean
}
