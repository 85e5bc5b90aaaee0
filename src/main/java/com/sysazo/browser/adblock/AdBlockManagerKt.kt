/*
 * Preference key for the saved lifetime total of blocked ads.
 */
package com.sysazo.browser.adblock

const val BLOCK_TOTAL_COUNT = "BLOCK_TOTAL_COUNT"
