/*
 * Builds the home feed by loading a video list and a trending-news list in parallel, merging them
 * into one mixed list, and publishing it through a state flow. Load requests arrive as intents on
 * a conflated channel, which a collector started in init turns into separate load coroutines.
 * getList and updateList share one 15-second timeout over both fetches and then build the mixed
 * list on the Default dispatcher. getNews picks a country, downloads daily trends through one
 * process-wide cached OkHttp client, parses them with Gson and keeps one random complete article
 * per trending search.
 */
package com.sysazo.browser.home.homeMSNVL

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.gson.Gson
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.home.GoggleTrendQueriesFetcher
import com.sysazo.browser.home.homeMSNVL.data.MixedItem
import com.sysazo.browser.home.news.CacheInterceptor
import com.sysazo.browser.home.news.NewsModel
import com.sysazo.browser.listvideo.repositories.VideoRepository
import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData
import com.sysazo.browser.listvideo.ui.data.VideoItem
import com.sysazo.browser.listvideo.ui.data.VideoItemType
import com.sysazo.browser.utils.AnalyticUtils
import java.io.File
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import okhttp3.OkHttpClient
import okhttp3.Request

class HomeMSNVLViewModel(
  internal val application: Application,
  internal val videoRepository: VideoRepository
) : ViewModel() {

  companion object {
    private const val TAG = "HomeMSNVLViewModel"

    private const val VIDEO_TYPE: Int = 1
    private const val NEWS_TYPE: Int = 2
    private const val NATIVE_TYPE: Int = 3

    private var newsClient: OkHttpClient? = null

    /**
     * Synchronized on the companion, so concurrent getNews calls on IO threads create at most one
     * client. After the first call, later cacheDir and cacheSize arguments are ignored.
     */
    @Synchronized
    private fun sharedNewsClient(cacheDir: File, cacheSize: Long): OkHttpClient =
      newsClient ?: OkHttpClient.Builder().addNetworkInterceptor(CacheInterceptor())
        .cache(NewsModel.sharedCache(cacheDir, cacheSize)).build()
        .also { newsClient = it }

    /**
     * checkNotNull throws IllegalStateException when the extras carry no Application, and the cast
     * throws ClassCastException unless the application is a BrowserApp.
     */
    val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val application = checkNotNull(extras[APPLICATION_KEY])
        return HomeMSNVLViewModel(application, (application as BrowserApp).videoRepository) as T
      }
    }
  }

  sealed class Intent {
    object LoadList : Intent()
  }

  /**
   * getList emits ListLoading, then ListNotLoading, then NewListLoaded; updateList emits only
   * NewListLoaded.
   */
  sealed class StateLst {
    object Idle : StateLst()
    object ListLoading : StateLst()
    object ListNotLoading : StateLst()
    data class NewListLoaded(val list: MutableList<MixedItem>) : StateLst()
  }

  /**
   * CONFLATED keeps only the newest unreceived intent, so a burst of LoadList sends can collapse
   * into fewer loads.
   */
  val intentChannel = Channel<Intent>(Channel.CONFLATED)

  internal val _stateLst = MutableStateFlow<StateLst>(StateLst.Idle)
  val stateLst: StateFlow<StateLst> get() = _stateLst

  /**
   * Replaced, never mutated here, by getList and updateList; NewListLoaded carries this same
   * reference.
   */
  internal var mainFeedList = mutableListOf<MixedItem>()
  /**
   * 300000 ms is five minutes.
   */
  internal val delta = 300000L
  /**
   * Set when a fetch starts, so it records the request time even when that request later times
   * out.
   */
  internal var timeLastLstRequest: Long = 0

  /**
   * StateFlow drops a value equal to its current one, so a NewListLoaded equal to the last one is
   * not re-emitted unless the state changes in between; setting Idle provides that change.
   */
  fun resetStateAppLst() {
    _stateLst.value = StateLst.Idle
  }

  /**
   * The collector lives in viewModelScope and stops when the ViewModel is cleared.
   */
  init {
    viewModelScope.launch {
      handleIntents()
    }
  }

  private suspend fun handleIntents() {
    intentChannel.consumeAsFlow().collect {
      when (it) {
        // Each LoadList gets its own coroutine, so collection never waits on a load and two loads
        // can overlap.
        Intent.LoadList -> viewModelScope.launch {
          handleIntentsLoad(this@HomeMSNVLViewModel)
        }
      }
    }
  }

  suspend fun getList(isAdRemoved: Boolean) {
    coroutineScope {
      _stateLst.value = StateLst.ListLoading
      // Lets collectors on the same dispatcher observe ListLoading before the fetches start.
      yield()
      timeLastLstRequest = System.currentTimeMillis()
      // Both fetches run concurrently inside coroutineScope; an exception in either cancels the
      // other and propagates out of getList.
      val vLstDeferred = async { fetchVideoList(this@HomeMSNVLViewModel) }
      val nLstDeferred = async { fetchNewsList(this@HomeMSNVLViewModel) }

      // The 15-second limit covers both awaits together. On timeout the feed list is kept as it
      // was. On timeout the async loads are cancelled before coroutineScope returns.
      withTimeoutOrNull(15_000L) {
        vLstDeferred.await() to nLstDeferred.await()
      }.let {
        Log.d(TAG, "getList: vLstSize = ${it?.first?.size}; nLstSize = ${it?.second?.size}")
        if (it == null) {
          vLstDeferred.cancel()
          nLstDeferred.cancel()
        }
        if (it != null) {
          // Replaces the list even when the merged result is empty.
          mainFeedList = withContext(Dispatchers.Default) {
            buildMixedItems(it, isAdRemoved, this@HomeMSNVLViewModel)
          }
        }
      }
      // Passing through ListNotLoading makes the following NewListLoaded a new value, so it is
      // emitted even when the list equals the previous one.
      _stateLst.value = StateLst.ListNotLoading
      yield()
      _stateLst.value = StateLst.NewListLoaded(mainFeedList)
    }
  }

  /**
   * Silent refresh: sets no loading states, and keeps the old list on timeout or when the merged
   * result is empty.
   */
  suspend fun updateList(isAdRemoved: Boolean) {
    coroutineScope {
      timeLastLstRequest = System.currentTimeMillis()
      val vLstDeferred = async { fetchVideoList(this@HomeMSNVLViewModel) }
      val nLstDeferred = async { fetchNewsList(this@HomeMSNVLViewModel) }

      withTimeoutOrNull(15_000L) {
        vLstDeferred.await() to nLstDeferred.await()
      }.let {
        if (it == null) {
          vLstDeferred.cancel()
          nLstDeferred.cancel()
        }
        if (it != null) {
          val updatedItems = withContext(Dispatchers.Default) {
            buildMixedItems(it, isAdRemoved, this@HomeMSNVLViewModel)
          }
          if (updatedItems.isNotEmpty()) {
            mainFeedList = updatedItems
          }
        }
      }
      yield()
      // With no intermediate state, an unchanged mainFeedList yields a NewListLoaded equal to the
      // current state, which collectors do not see again.
      _stateLst.value = StateLst.NewListLoaded(mainFeedList)
    }
  }

  internal fun convertVideoDataToVideoItem(
    video: VideoData,
    itemType: VideoItemType = VideoItemType.Regular
  ): VideoItem {
    // A missing userName becomes "Unknown"; every other field is copied or derived from the
    // VideoData.
    return VideoItem(
      id = video.id,
      filename = video.filename,
      userId = video.userId,
      avatarUrl = video.avatar,
      url = video.url,
      downloadUrl = video.getDownloadUrl(),
      thumbnailUrl = video.videoThumbnail,
      description = video.description,
      username = video.userName ?: "Unknown",
      likeCount = video.likes,
      isLiked = video.isLiked(),
      shareCount = video.share,
      downloadCount = video.downloads,
      commentsCount = video.commentsCount,
      itemType = itemType
    )
  }

  /**
   * Gson model of the trends response: Root.default.trendingSearchesDays, each with
   * trendingSearches, each with articles.
   */
  data class Default(var trendingSearchesDays: List<TrendingDay> = emptyList())
  data class Root(var default: Default? = null)
  data class TrendingDay(var trendingSearches: List<TrendingSearch> = emptyList())
  data class TrendingSearch(
    var title: Title?,
    var articles: List<Article> = emptyList(),
    var relatedQueries: List<QueryData> = emptyList()
  )

  data class Title(var query: String?)
  data class Article(
    var title: String? = "",
    var timeAgo: String? = "",
    var url: String? = "",
    var image: Image?
  )

  data class Image(var imageUrl: String? = "", var source: String? = "")
  data class QueryData(var query: String = "")
  data class NewsData(
    val url: String,
    val imageThumbnail: String,
    val domain: String,
    val source: String,
    val title: String,
    val timeAgo: String
  ) {
    /**
     * A getter, so every read returns a new random value in 1000 until 10000, not a stored count.
     */
    val likes: Long get() = Random.nextLong(1000, 10000)
  }

  internal suspend fun getNews(count: Int, countryCode: String? = null): List<NewsData>? {
    return withContext(Dispatchers.IO) {
      try {
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryDetected: String = tm.networkCountryIso.uppercase()
        val defaultLocale = Locale.getDefault().country.uppercase()
        // An explicit countryCode wins, then the network country, then the default locale.
        // Example: countryCode null, networkCountryIso "", locale country "us" gives "US";
        // countryCode "de" gives "DE".
        val countryCodeToUse = countryDetected.ifEmpty { defaultLocale }
          .let { if (countryCode != null) countryCode.uppercase() else it }

        AnalyticUtils.sendEvent(
          event = "Get google news",
          needFirebase = false,
          params = mutableMapOf<String, Any>().apply {
            // A null countryCode is recorded as the text "null".
            put("manuallyCountryCode", countryCode.toString())
            put("deviceCountryCode", countryCodeToUse)
          }
        )

        // 10 * 1024 * 1024 = 10485760 bytes, applied only if this call creates the shared client.
        val cacheSize = 10 * 1024 * 1024 // 10 MiB
        val okHttpClient =
          sharedNewsClient(File(application.cacheDir, "http-cache"), cacheSize.toLong())
        val request = Request.Builder()
          .url(GoggleTrendQueriesFetcher.dailyTrendsUrl(countryCodeToUse)).build()

        val response = okHttpClient.newCall(request).execute()
        // A null body throws, and the catch below turns that into a null result.
        val body = response.body?.string()
          ?: throw RuntimeException("Empty body")
        // removePrefix returns the body unchanged when it does not start with this prefix.
        val bodyJson = body.removePrefix(")]}',\n")

        val trends: Default = Gson().fromJson(bodyJson, Root::class.java).default
          ?: throw RuntimeException("Parse trends error")

        // One random complete article per trending search
        val allTrends = mutableListOf<Article>()
        // Searches with no complete article add nothing, so the result can be shorter than the
        // number of searches.
        trends.trendingSearchesDays.forEach { trendingDay ->
          trendingDay.trendingSearches.forEach { trendingSearch ->
            trendingSearch.articles
              .filter { news ->
                news.url != null
                    && news.image?.imageUrl != null
                    && news.image?.source != null
                    && news.timeAgo != null
                    && news.title != null
              }
              .randomOrNull()
              ?.let { allTrends.add(it) }
          }
        }

        // take keeps the first count articles in day and search order; a count of 0 gives an empty
        // list, and a negative count throws, which the catch turns into null.
        return@withContext allTrends
          .filter { article ->
            article.url != null
                && article.image?.imageUrl != null
                && article.image?.source != null
                && article.timeAgo != null
                && article.title != null
          }
          .map { article ->
            NewsData(
              url = article.url!!,
              imageThumbnail = article.image!!.imageUrl!!,
              domain = getUrlDomainName(article.url!!),
              source = article.image!!.source!!,
              title = article.title!!,
              timeAgo = article.timeAgo!!
            )
          }
          .take(count)
      } catch (e: Exception) {
        // Any exception, whether from the network, parsing or the filters, is reported here and
        // getNews returns null.
        AnalyticUtils.sendEvent(
          "Error parsing news",
          needFirebase = false,
          params = mutableMapOf<String, Any>().apply {
            put("error", e)
          }
        )
        return@withContext null
      }
    }
  }

  private fun getUrlDomainName(url: String): String {
    var domain = url
    val index = domain.indexOf("://")
    if (index != -1) {
      domain = domain.substring(index + 3)
    }
    val endIndex = domain.indexOf('/')
    if (endIndex != -1) {
      domain = domain.substring(0, endIndex)
    }
    return domain.replaceFirst("^www.*?\\.".toRegex(), "")
  }
}
