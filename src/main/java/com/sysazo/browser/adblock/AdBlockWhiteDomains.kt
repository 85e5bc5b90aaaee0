/*
 * Loads a whitelist of hosts once, when the object is built, from a JSON string in app config.
 * Gson parses it into SiteData entries, and their url values form the set. A parse error or a null
 * result sends an analytics event and leaves the whitelist empty.
 */
package com.sysazo.browser.adblock

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sysazo.browser.home.SiteData
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils

class AdBlockWhiteDomains(context: Context) {

    private val hostsSet: Set<String?>

    init {
        // Built once, so config changes only take effect in a new instance.
        hostsSet = getDomains(context)
            .map { siteData -> siteData.url }
            .toSet()

        Log.d(LOG_TAG, "hostsSet=$hostsSet")
    }

    fun isWhiteDomain(domain: String?): Boolean {
        return hostsSet.contains(domain)
    }

    private fun getDomains(context: Context?): List<SiteData> {
        // A null context and a missing config both become an empty string.
        val adBlockWhiteDomains = if (context == null) {
            ""
        } else {
            AppConfigUtils.getAdblockWhiteDomains(context) ?: ""
        }

        return getAdBlockWhiteDomainsData(adBlockWhiteDomains)
    }

    private fun getAdBlockWhiteDomainsData(domainList: String): List<SiteData> {
        val gson = GsonBuilder()
            .create()

        return try {
            val siteDataList = gson.fromJson<List<SiteData>>(domainList, object : TypeToken<List<SiteData>>() {}.type)

            // Gson returns null for empty input, so an empty config reaches this branch and is
            // reported.
            if (siteDataList == null) {
                val params = mutableMapOf(
                    "rc_json_adblock_white_domains" to domainList
                )
                AnalyticUtils.sendEvent("adblock_white_domains_error", false, params)
            }

            siteDataList ?: emptyList()
        } catch (e: Exception) {
            val params = mutableMapOf(
                "rc_json_adblock_white_domains" to domainList,
                "exception" to (e.message ?: "unknown exception")
            )
            AnalyticUtils.sendEvent("adblock_white_domains_error", false, params)

            emptyList()
        }
    }


    companion object {
        private const val LOG_TAG = "AdBlockWhiteDomain"
    }
}
