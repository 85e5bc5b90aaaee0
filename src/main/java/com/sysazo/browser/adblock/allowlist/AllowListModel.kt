/*
 * Contract for adding, removing and checking URLs on which ads are allowed.
 */
package com.sysazo.browser.adblock.allowlist

interface AllowListModel {
    fun addUrlToAllowList(url: String)
    fun removeUrlFromAllowList(url: String)
    fun isUrlAllowedAds(url: String): Boolean
}
