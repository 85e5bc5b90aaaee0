/*
 * Fetches one day's trending searches from the URL that GoggleTrendQueriesFetcher builds for a
 * country code, strips the guard prefix, parses the JSON with Gson into the nested Root classes,
 * and maps complete articles to NewsData. getNewsSingle wraps this in an RxJava Single that
 * reports failures through onError. getNews runs on the IO dispatcher, lets a caller override the
 * country, goes through the companion's HTTP cache with CacheInterceptor, and returns an empty
 * list on any exception. Both keep at most one random complete article per trending search, then
 * cut the list to count.
 */
package com.sysazo.browser.home.news

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.sysazo.browser.home.GoggleTrendQueriesFetcher
import com.sysazo.browser.utils.AnalyticUtils
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request

class NewsModel(val context: Context) {

    /**
     * The request runs synchronously inside the Single's subscribe body, so it runs on whatever
     * scheduler the subscriber picks; an exception thrown by execute or Gson reaches the
     * subscriber as onError through Single.create.
     */
    fun getNewsSingle(count: Int): Single<List<NewsData>> {
        return Single.create {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCode = telephonyManager.networkCountryIso
            // The country comes only from the network ISO here, with no fallback to the locale as
            // in getNews.
            val countryCodeUpperCase = countryCode.uppercase(Locale.ROOT)

            // A plain client with no cache, unlike getNews.
            val client = OkHttpClient()
            val request: Request = Request.Builder()
                .url(GoggleTrendQueriesFetcher.dailyTrendsUrl(countryCodeUpperCase))
                .build()

            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val body = response.body
            if (body == null) {
                // Each failure path calls onError and then returns, so onSuccess is never
                // signalled as well.
                it.onError(RuntimeException("Empty body"))
                return@create
            }
            // The trends API prefixes its JSON with an anti-hijacking guard
            val retrieveBody = body.string().removePrefix(")]}',\n")

            Log.d(TAG, "onResponse: body => $retrieveBody")

            val data = Gson().fromJson(retrieveBody, Root::class.java)

            // default stays null when the JSON has no such key, which is reported as a parse
            // error.
            val dailyTrends = data.default?.trendingSearchesDays
            if (dailyTrends == null) {
                it.onError(RuntimeException("Parse trends error"))
                return@create
            }
            val dailyTrendsArticle: MutableList<Article> = ArrayList()

            if (dailyTrends.isNotEmpty()) {
                for (dailyTrend in dailyTrends) {
                    val dailyTrendSearches = dailyTrend.trendingSearches
                    if (dailyTrendSearches.isNotEmpty()) {
                        for (dailyTrendSearch in dailyTrendSearches) {
                            // Of a search with three articles where two are complete, one of the
                            // two is picked at random; if none is complete, randomOrNull gives
                            // null and the search adds nothing.
                            val article =
                                dailyTrendSearch.articles.filter { obj: Article ->
                                    (obj.url != null
                                            && obj.image?.imageUrl != null
                                            && obj.image?.source != null
                                            && obj.timeAgo != null
                                            && obj.title != null)
                                }
                                    .randomOrNull()
                            if (article != null) dailyTrendsArticle.add(article)
                        }
                    }
                }
            }

            // This repeats the completeness check and also requires image itself, which is what
            // lets the !! assertions below hold.
            val articles = dailyTrendsArticle.filter {
                (it.url != null
                        && it.image != null
                        && it.image?.imageUrl != null
                        && it.image?.source != null
                        && it.timeAgo != null
                        && it.title != null)
            }

            val articleList = ArrayList<NewsData>(articles.size)

            for (item in articles) {
                articleList.add(
                    NewsData(
                        url = item.url!!,
                        imageThumbnail = item.image!!.imageUrl!!,
                        domain = getUrlDomainName(item.url!!),
                        source = item.image!!.source!!,
                        title = item.title!!,
                        timeAgo = item.timeAgo!!
                    )
                )
            }

            // take returns everything when count exceeds the size and an empty list for zero; a
            // negative count throws, which reaches the subscriber as onError.
            it.onSuccess(articleList.take(count))
        }
    }

    /**
     * Precedence is countryCode, then the network ISO, then the default locale. With network ""
     * and locale "DE" the result is "DE". Passing "us" gives "US" whatever the device reports.
     */
    suspend fun getNews(count: Int, countryCode: String? = null): List<NewsData> {
        return withContext(Dispatchers.IO) {
            try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val countryCodeNetwork = telephonyManager.networkCountryIso
                val countryCodeLocale = Locale.getDefault().country

                var country = countryCodeNetwork.uppercase(Locale.ROOT).ifEmpty {
                    countryCodeLocale.uppercase()
                }
                countryCode?.let {
                    country = it.uppercase()
                }

                AnalyticUtils.sendEvent(
                    "Get google news",
                    false,
                    mutableMapOf(
                        Pair("manuallyCountryCode", countryCode.toString()),
                        Pair("deviceCountryCode", country)
                    )
                )

                // 10 * 1024 * 1024 = 10,485,760 bytes. The directory and size only take effect on
                // the first sharedCache call, and later calls get the existing cache.
                val cacheSize = (10 * 1024 * 1024).toLong()
                val cacheDir = File(context.cacheDir, "http-cache")
                val cache = sharedCache(cacheDir, cacheSize)

                // A new client is built for each call, but every client shares the one cache. As a
                // network interceptor, CacheInterceptor runs only for responses fetched from the
                // network, not for cache hits.
                val client = OkHttpClient.Builder()
                    .addNetworkInterceptor(CacheInterceptor())
                    .cache(cache)
                    .build()

                val request: Request = Request.Builder()
                    .url(GoggleTrendQueriesFetcher.dailyTrendsUrl(country))
                    .build()

                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                // These throws are caught below and turned into an empty list.
                val body = response.body ?: throw RuntimeException("Empty body")
                // The trends API prefixes its JSON with an anti-hijacking guard
                val retrieveBody = body.string().removePrefix(")]}',\n")
                Log.d(TAG, "onResponse: body => $retrieveBody")

                val data = Gson().fromJson(retrieveBody, Root::class.java)

                val dailyTrends = data.default?.trendingSearchesDays ?: throw RuntimeException("Parse trends error")
                val dailyTrendsArticle: MutableList<Article> = ArrayList()

                if (dailyTrends.isNotEmpty()) {
                    for (dailyTrend in dailyTrends) {
                        val dailyTrendSearches = dailyTrend.trendingSearches
                        if (dailyTrendSearches.isNotEmpty()) {
                            for (dailyTrendSearch in dailyTrendSearches) {
                                val article = dailyTrendSearch.articles.filter { obj: Article ->
                                    (obj.url != null
                                            && obj.image?.imageUrl != null
                                            && obj.image?.source != null
                                            && obj.timeAgo != null
                                            && obj.title != null)
                                }.randomOrNull()
                                if (article != null) {
                                    dailyTrendsArticle.add(article)
                                }
                            }
                        }
                    }
                }

                val articles = dailyTrendsArticle.filter {
                    (it.url != null
                            && it.image != null
                            && it.image?.imageUrl != null
                            && it.image?.source != null
                            && it.timeAgo != null
                            && it.title != null)
                }

                val articleList = ArrayList<NewsData>(articles.size)

                for (item in articles) {
                    articleList.add(
                        NewsData(
                            url = item.url!!,
                            imageThumbnail = item.image!!.imageUrl!!,
                            domain = getUrlDomainName(item.url!!),
                            source = item.image!!.source!!,
                            title = item.title!!,
                            timeAgo = item.timeAgo!!
                        )
                    )
                }

                articleList.take(count)
            } catch (e: Exception) {
                AnalyticUtils.sendEvent("Error parsing news", false, mutableMapOf(Pair("error", e)))
                listOf()
            }
        }
    }

    private fun getUrlDomainName(url: String): String {
        var domainName = url
        var index = domainName.indexOf("://")

        if (index != -1) {
            domainName = domainName.substring(index + 3)
        }

        index = domainName.indexOf('/')

        if (index != -1) {
            domainName = domainName.substring(0, index)
        }

        domainName = domainName.replaceFirst("^www.*?\\.".toRegex(), "")

        return domainName
    }

    /**
     * These classes follow the JSON path
     * default.trendingSearchesDays[].trendingSearches[].articles[], which Gson fills by field
     * name.
     */
    data class Root(
        var default: Default? = null
    )

    data class Default(
        var trendingSearchesDays: List<TrendingDay> = listOf()
    )

    data class TrendingDay(
        var trendingSearches: List<TrendingSearch> = listOf()
    )

    /**
     * title and relatedQueries are parsed but not read in this class.
     */
    data class TrendingSearch(
        var title: Title?,
        var articles: List<Article> = listOf(),
        var relatedQueries: List<QueryData> = listOf()
    )

    data class QueryData(
        var query: String = ""
    )

    data class Title(
        var query: String?,
    )

    data class Article(
        var title: String? = "",
        var timeAgo: String? = "",
        var url: String? = "",
        var image: Image?,
    )

    data class Image(
        var imageUrl: String? = "",
        var source: String? = ""
    )

    data class NewsData(
        val url: String,
        val imageThumbnail: String,
        val domain: String,
        val source: String,
        val title: String,
        val timeAgo: String,
    ) {
        /**
         * likes is a computed getter, so each read returns a new random value in [1000, 10000).
         * Because it is not a constructor property, the data class's equals and hashCode ignore
         * it.
         */
        val likes: Long
            get() = Random.nextLong(1000, 10000)
    }

    companion object {
        private const val TAG = "NewsModel"

        private var cache: Cache? = null

        /** The one cache of the process on the news folder, shared with the mixed homes. */
        @Synchronized
        internal fun sharedCache(dir: File, size: Long): Cache =
            cache ?: Cache(dir, size).also { cache = it }
    }
}
