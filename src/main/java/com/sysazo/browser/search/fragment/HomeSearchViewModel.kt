/*
 * Builds the search suggestions and a rotating trend-query hint for the home search screen. On
 * creation it parses a remote-config JSON suggestion list into memory and starts a trend fetch.
 * Each queryChanged call first disposes the earlier Rx subscriptions. It then zips up to three
 * history matches with up to three search-engine matches and sends the merged list through
 * modifySuggestionList and getRemoteSuggestionList into uiState. Remote-config flags and
 * BrowserApp.isValidUtmSource decide whether remote entries are added and which types pass. Live
 * subscriptions sit in disposableList, which is drained on every new query and in onCleared.
 */
package com.sysazo.browser.search.fragment

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.home.GoggleTrendQueriesFetcher
import com.sysazo.browser.home.QueryData
import com.sysazo.browser.search.SearchEngineProvider
import com.sysazo.browser.utils.AnalyticUtils
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Inside HomeSearchViewModel, the companion's TAG of the same name shadows this file-level
 * constant.
 */
const val TAG = "HomeSearchViewModel"

class HomeSearchViewModel @Inject constructor(
    private val searchEngineProvider: SearchEngineProvider,
    private val historyModel: HistoryRepository,
    private val trendQueriesFetcher: GoggleTrendQueriesFetcher
) : ViewModel() {
    companion object {
        private const val TAG = "HomeSearchViewModel"
    }

    /**
     * Writers go through update with copy, so each write replaces only its own field and keeps the
     * other list.
     */
    private val _uiState: MutableStateFlow<HomeSearchUiState> = MutableStateFlow(HomeSearchUiState())
    val uiState: StateFlow<HomeSearchUiState> = _uiState.asStateFlow()

    /**
     * Starts as an empty string and changes only after generateRandomQuery's first pick, which
     * comes at least three seconds after non-empty trends arrive.
     */
    private val _randomTrendQuery: MutableStateFlow<String> = MutableStateFlow("")
    val randomTrendQuery: StateFlow<String> = _randomTrendQuery.asStateFlow()

    /**
     * What the Utm home collects: the rotating trend query for its search hint, and the country
     * of its news list (null: the device's own).
     */
    val state: StateFlow<String> get() = randomTrendQuery
    /**
     * No reference to the backing MutableStateFlow is kept, so this flow holds its initial null
     * for the view model's whole life.
     */
    val stateNews: StateFlow<String?> = MutableStateFlow<String?>(null).asStateFlow()

    /**
     * Copy-on-write, so forEach in queryChanged and onCleared walks a snapshot even while
     * subscriber callbacks add fallback disposables.
     */
    private val disposableList = CopyOnWriteArrayList<Disposable>()
    /**
     * Filled once from remote config at init. It stays empty when Gson yields null, and parse
     * exceptions leave it as it was.
     */
    private var remoteSuggestionData: List<SuggestionData> = mutableListOf()

    /**
     * Parsing is launched before the trend fetch. Both run in viewModelScope, so both are
     * cancelled when the view model is cleared.
     */
    init {
        Log.d(TAG, "init")

        viewModelScope.launch {
            parseRemoteSuggestionList()
        }
        updateGoogleTrendQueryList()
    }

    /**
     * Reads the "suggestion_list" remote-config string and parses it with Gson into
     * remoteSuggestionData. A null parse result sends an error event with the raw string.
     * Malformed JSON throws, is recorded to Crashlytics, and is reported as an analytics event
     * together with the raw JSON.
     */
    private fun parseRemoteSuggestionList() {
        val rcTopSitesListString = FirebaseRemoteConfig.getInstance().getString("suggestion_list")
        try {
            val remoteSuggestionDataList =
                GsonBuilder().create().fromJson<List<SuggestionData>?>(
                    rcTopSitesListString,
                    object : TypeToken<List<SuggestionData?>?>() {
                    }.type
                )

            if (remoteSuggestionDataList == null) {
                val params = mutableMapOf(Pair("rc_json_site_list", rcTopSitesListString))
                AnalyticUtils.sendEvent(
                    "suggestion_list_error",
                    false,
                    params
                )
            }

            // A null result becomes an empty list, so later filters never see null.
            remoteSuggestionData = remoteSuggestionDataList?.toMutableList() ?: mutableListOf()

            // Sent on every successful parse, including a count of "0" after the null fallback.
            AnalyticUtils.sendEvent(
                "Count elements in remote suggestions list",
                false,
                mutableMapOf(Pair("count", remoteSuggestionData.size.toString()))
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            AnalyticUtils.sendEvent(
                "Error parsing remote suggestions list from firebase with error",
                false,
                mutableMapOf(
                    Pair("error", e.toString()),
                    Pair("rc_json", rcTopSitesListString)
                )
            )
        }
    }

    /**
     * Rebuilds the suggestions for one query and publishes them to uiState asynchronously.
     */
    fun queryChanged(query: String) {
        Log.d(TAG, "queryChanged $query")
        // Disposing before clearing drops results from a slower earlier query, so they cannot
        // overwrite the rows for this one.
        disposableList.forEach { disposable ->
            disposable.dispose()
        }
        disposableList.clear()
        // Each history match is mapped to a HISTORY row with the URL as its subtitle, and only the
        // first three are kept.
        val searchHistorySource = historyModel
            .findHistoryEntriesContaining(query)
            .map { result ->
                result
                    .map { item ->
                        SuggestionData(
                            title = item.title,
                            subtitle = item.url,
                            type = SuggestionData.Type.HISTORY
                        )
                    }.take(3)
            }

        // Engine results become SEARCH rows, capped at three, in the same way as the history rows.
        val searchSuggestionsSource = searchEngineProvider
            .provideSearchSuggestions()
            .resultsForSearch(query)
            .map { result ->
                result
                    .map { item ->
                        SuggestionData(
                            title = item.title,
                            subtitle = item.url,
                            type = SuggestionData.Type.SEARCH
                        )
                    }.take(3)
            }

        // zipWith pairs each history emission with a search emission, and the history rows come
        // first. For example, 2 history and 3 search rows merge into a list of 5.
        val suggestionsDisposable = searchHistorySource
            .zipWith(searchSuggestionsSource) { t1, t2 -> t1 + t2 }
            .subscribe(
                { result ->
                    Log.d(TAG, "queryChanged subscribe $result")
                    // There is no else branch, so an empty merge also falls through to the publish
                    // below. Later, when the fallback emits, its list replaces what was published.
                    if (result.isEmpty()) {
                        // Nothing matched: fall back to recently visited history entries
                        val localHistoryData = historyModel
                            .getVisitedHistoryEntries(5)
                            .map { localResult ->
                                localResult
                                    .map { item ->
                                        SuggestionData(
                                            title = item.title,
                                            subtitle = item.url,
                                            type = SuggestionData.Type.HISTORY
                                        )
                                    }
                                    .take(5)
                            }
                        // The five most recently visited entries go through the same local and
                        // remote steps as the main result.
                        val fallbackDisposable = localHistoryData.subscribe(
                            { localHistoryResult ->
                                val suggestionList = modifySuggestionList(query, localHistoryResult)
                                val remoteSuggestionList = getRemoteSuggestionList(query, suggestionList)
                                _uiState.update {
                                    it.copy(suggestionList = remoteSuggestionList)
                                }
                            },
                            { hmm -> hmm.printStackTrace() }
                        )
                        // Tracked so the next queryChanged or onCleared disposes the fallback as
                        // well.
                        disposableList.add(fallbackDisposable)
                    }
                    val suggestionList = modifySuggestionList(query, result)
                    val remoteSuggestionList = getRemoteSuggestionList(query, suggestionList)
                    _uiState.update {
                        it.copy(suggestionList = remoteSuggestionList)
                    }
                },
                { hmm -> run { hmm.printStackTrace() } }
            )

        disposableList.add(suggestionsDisposable)
    }

    /**
     * Puts getLocalSuggestions' entries ahead of the given rows and keeps the first five. For
     * example, 3 history and 3 search rows give 6 items, and the last search row is dropped.
     */
    private fun modifySuggestionList(
        query: String,
        suggestionList: List<SuggestionData>
    ): List<SuggestionData> {
        val modifiedSuggestionList = mutableListOf<SuggestionData>()
        val localSuggestionList = getLocalSuggestions(query)

        if (localSuggestionList != null) {
            modifiedSuggestionList.addAll(localSuggestionList)
        }
        modifiedSuggestionList.addAll(suggestionList)

        return modifiedSuggestionList.take(5)
    }

    /**
     * Decides the final list. An empty query with "suggestion_popular_list_enabled" returns only
     * the popular list and ignores the local rows. With "suggestion_list_enabled" off, the local
     * rows pass unchanged. Otherwise up to five remote items whose titles contain the query
     * (case-sensitive) are placed before the local rows, so the result can reach ten. An empty
     * query with the popular flag off matches every title, because contains("") is true. Any
     * exception returns an empty list and drops the local rows too.
     */
    private fun getRemoteSuggestionList(
        query: String,
        suggestionLocalList: List<SuggestionData>
    ): List<SuggestionData> {
        try {
            if (query.isEmpty() && FirebaseRemoteConfig.getInstance().getBoolean("suggestion_popular_list_enabled")) {
                return getPopularRemoteSuggestionList()
            }

            if(!FirebaseRemoteConfig.getInstance().getBoolean("suggestion_list_enabled")) {
                return suggestionLocalList
            }

            val context: Context? = BrowserApp.instance
            val suggestionRemoteList: List<SuggestionData> = remoteSuggestionData

            // A valid UTM source keeps every remote type. Otherwise, including when there is no
            // app instance, only SEARCH entries pass.
            return if (context != null && BrowserApp.isValidUtmSource(
                    context
                )
            ) {
                suggestionRemoteList.filter{ item ->
                    item.title.contains(query)
                }.take(5) + suggestionLocalList
            } else {
                suggestionRemoteList
                    .filter { el -> el.type == SuggestionData.Type.SEARCH}
                    .filter{ item ->
                    item.title.contains(query)
                }.take(5) + suggestionLocalList
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            AnalyticUtils.sendEvent(
                "Error parsing remote suggestions list from firebase with error = $e"
            )
            return listOf<SuggestionData>()
        }
    }

    /**
     * Parses "suggestion_popular_list" on every call without caching. A null parse fails the
     * non-null cast, and the exception reaches getRemoteSuggestionList's catch.
     */
    private fun getPopularRemoteSuggestionList(): List<SuggestionData> {
        val rcPopularTopSitesListString = FirebaseRemoteConfig.getInstance().getString("suggestion_popular_list")
        val remoteSuggestionDataList =
            GsonBuilder().create().fromJson<List<SuggestionData?>?>(
                rcPopularTopSitesListString,
                object : TypeToken<List<SuggestionData?>?>() {
                }.type
            ) as List<SuggestionData>

        val context: Context? = BrowserApp.instance

        // Without an instance or a valid UTM source, HOT entries are removed and SEARCH and
        // HISTORY entries stay.
        return if (context == null || !BrowserApp.isValidUtmSource(context)) {
            remoteSuggestionDataList
                .filter { el -> el.type != SuggestionData.Type.HOT }
        } else {
            remoteSuggestionDataList
        }
    }

    /**
     * Every branch returns an empty list. The only difference between branches is the debug log in
     * the last one.
     */
    private fun getLocalSuggestions(query: String): List<SuggestionData> {
        val context: Context? = BrowserApp.instance
        if (!FirebaseRemoteConfig.getInstance().getBoolean("suggestion_list_enabled")) {
            return listOf<SuggestionData>()
        } else if (context != null && BrowserApp.isValidUtmSource(
                context
            )
        ) {
            return listOf<SuggestionData>()
        } else {
            Log.d(
                "HomeSearchViewModel",
                "getLocalSuggestions: context=$context or invalid utm source"
            )
            return listOf<SuggestionData>()
        }
    }

    /**
     * Returns a fixed list of fifteen HOT entries with empty subtitles, and several titles appear
     * more than once.
     */
    fun getLocalSuggestionList(): List<SuggestionData> {
        return listOf<SuggestionData>(
            SuggestionData(
                title = "xxx",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "xxxx",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "xnxx",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "xxx video",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "xnxx",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "xxx",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "xxxx",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "xnxx",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "xnxx.com",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),

            SuggestionData(
                title = "sex",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "sexy",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "sex video",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "porn",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "porno",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
            SuggestionData(
                title = "xxx video",
                type = SuggestionData.Type.HOT,
                subtitle = ""
            ),
        )
    }

    /**
     * Fetches the trend queries inside the coroutine. An empty result publishes nothing and starts
     * no rotation. Otherwise the rotation is launched before the list is written to uiState.
     */
    private fun updateGoogleTrendQueryList() {
        Log.d(TAG, "updateGoogleTrendQueryList")
        viewModelScope.launch {
            val trendQueries: List<QueryData> = trendQueriesFetcher
                .getTrendQueriesSync()

            if (trendQueries.isEmpty()) {
                Log.d("HomeSearchFragment.TAG", "updateTrendSearchQuery trendQueries.isEmpty")
                return@launch
            }
            generateRandomQuery(trendQueries)
            _uiState.update {
                it.copy(
                    googleTrendsQueriesList = trendQueries
                )
            }
        }
    }

    /**
     * Starts a separate loop on each call. The loop waits three seconds, then publishes a random
     * query every three seconds until the scope is cancelled. random() is safe here only because
     * the caller has already rejected an empty list.
     */
    private fun generateRandomQuery(googleTrendsQueriesList: List<QueryData>) {
        Log.d(TAG, "generateRandomQuery")
        // Rotates the displayed trend query every 3 seconds while the scope is active
        viewModelScope.launch {
            try {
                if(!viewModelScope.isActive) return@launch
                delay(3000)
                while (true) {
                    val selected = googleTrendsQueriesList.random()
                    // If the pick equals the current value, StateFlow treats it as unchanged and
                    // collectors receive no new emission.
                    _randomTrendQuery.update { selected.query }
                    if(viewModelScope.isActive) {
                        delay(3000)
                    } else {
                        break
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "updateTrendSearchQuery error: $e")
            }
        }
    }

    /**
     * Disposes the outstanding Rx work. The coroutines end because the framework cancels
     * viewModelScope.
     */
    override fun onCleared() {
        Log.d(TAG, "onCleared")
        super.onCleared()

        disposableList.forEach { disposable ->
            disposable.dispose()
        }
    }
}
