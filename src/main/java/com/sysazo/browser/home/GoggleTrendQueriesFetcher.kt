/*
 * Fetches daily trending searches for the device's country on the IO dispatcher and flattens them
 * into QueryData. The country comes from the mobile network, falling back to the first configured
 * locale; the request runs synchronously through OkHttp, Gson parses the JSON into Root, and every
 * related query of every trending search of every day is collected in order. A null body, a
 * missing default section or any exception yields an empty list.
 */
package com.sysazo.browser.home

import android.content.Context
import android.net.TrafficStats
import android.os.Build
import android.telephony.TelephonyManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.text.removePrefix

class GoggleTrendQueriesFetcher(private val context: Context) {
    suspend fun getTrendQueriesSync(): List<QueryData> = withContext(Dispatchers.IO) {
        val googleTrendsGeo: String
        // networkCountryIso is empty when no network country is known, which triggers the locale
        // fallback below.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = tm.networkCountryIso
        googleTrendsGeo = countryCodeValue.uppercase()
        var geo = googleTrendsGeo
        if (geo.isEmpty()) {
            geo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = context.resources.configuration.locales
                locales.get(0).country
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale.country
            }
        }
        return@withContext try {
            val client = okhttp3.OkHttpClient()
            val request = okhttp3.Request.Builder()
                .url(dailyTrendsUrl(geo)).build()
            // Tags this thread's socket traffic with the thread id, truncated to Int, for the
            // system's network statistics.
            TrafficStats.setThreadStatsTag(java.lang.Thread.currentThread().id.toInt())
            val response = client.newCall(request).execute()
            if (response.body == null) return@withContext emptyList()
            // The response starts with an anti-JSON-hijacking prefix that has to be stripped
            val jsonResponse = response.body!!.string().removePrefix(")]}',\n")
            val trendsDefault = Gson().fromJson(jsonResponse, Root::class.java).default

            if (trendsDefault == null) return@withContext emptyList()
            val queryDataList: MutableList<QueryData> = java.util.ArrayList()
            if (trendsDefault.trendingSearchesDays.isNotEmpty()) {
                for (mTrendingDay in trendsDefault.trendingSearchesDays) {
                    if (mTrendingDay != null) {
                        val trendingSearches = mTrendingDay.trendingSearches
                        if (!trendingSearches.isNullOrEmpty()) {
                            for (mTrendingSearches in trendingSearches) {
                                // Example: two days with three searches each and two related
                                // queries per search give twelve entries, in day then search
                                // order.
                                queryDataList.addAll(mTrendingSearches.relatedQueries)
                            }
                        }
                    }
                }
            }
            return@withContext queryDataList
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return@withContext emptyList()
        }
    }

    companion object {
        /**
         * The system property that points the daily-trends calls at another server.
         */
        const val PROPERTY_SERVER_URL = "trends.server.url"

        /**
         * The base comes from the trends.server.url system property when set; geo DE gives that
         * base followed by /trends/api/dailytrends?geo=DE.
         */
        fun dailyTrendsUrl(geo: String) =
            System.getProperty(PROPERTY_SERVER_URL, "https://trends.google.com") + "/trends/api/dailytrends?geo=$geo"
    }
}
