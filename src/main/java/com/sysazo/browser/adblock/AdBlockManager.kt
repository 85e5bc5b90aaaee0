/*
 * Tracks ad blocking. blockedNewUrl fills this instance's counter and host set. A lifetime total
 * is kept in SharedPreferences under BLOCK_TOTAL_COUNT, and the page whitelist check is handed to
 * AdBlockWhiteDomains. Two flags record whether the privacy dialogs were shown this session.
 */
package com.sysazo.browser.adblock

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import kotlin.random.Random

class AdBlockManager(context: Context) {

    private var blockedCount: Long = 0

    private var blockedHosts: MutableSet<String> = HashSet()

    val adBlockWhiteDomains = AdBlockWhiteDomains(context)

    val sp: SharedPreferences = context.getSharedPreferences("BLOCK_TOTAL_COUNT", Context.MODE_PRIVATE)

    var isShowedPrivacyDialogInSession = false

    var isShowedPrivacyClearDialogInSession = false

    fun isWhiteDomain(url: String, blockUrl: String): Boolean {
        //判断url的host是否在AdBlock白名单中，在白名单中则不去做拦截
        var pageHost: String? = null
        try {
            val pageUri = URI(url)
            // A malformed page URL leaves pageHost null, and null is still passed to the whitelist
            // lookup.
            pageHost = pageUri.host
        } catch (ute: URISyntaxException) {
        }
        return adBlockWhiteDomains.isWhiteDomain(pageHost)
    }

    @Synchronized
    fun blockedNewUrl(url: String) {
        Log.d("AdBlockManager", "blockedCount: $blockedCount, blockedNewUrl: $url")
        // The count goes up before the URL is parsed, so a URL whose host cannot be read is still
        // counted.
        blockedCount++
        try {
            val urlHost = URL(url).host
            blockedHosts.add(urlHost)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun saveBlockedAdsCount(count: Long) {
        val oldTotalCount = sp.getLong(BLOCK_TOTAL_COUNT, 0L)
        // Adds to the stored total, so 120 stored plus 8 gives 128; apply writes it
        // asynchronously.
        val newTotalCount = oldTotalCount + count
        sp.edit().putLong(BLOCK_TOTAL_COUNT, newTotalCount).apply()
    }

    fun putTotalBlockedCountDirectly(count: Long) {
        sp.edit().putLong(BLOCK_TOTAL_COUNT, count).apply()
    }

    fun getTotalBlockCount(): Long {
        return sp.getLong(BLOCK_TOTAL_COUNT, 0L)
    }

    fun getBlockedCount(): Long {
        // Until something is blocked this returns 4 to 34, because nextLong excludes its upper
        // bound of 35.
        return if (blockedCount == 0L) {
            // 尚未拦截时返回一个随机数
            return Random.nextLong(4, 35)
        } else {
            blockedCount
        }
    }
}
