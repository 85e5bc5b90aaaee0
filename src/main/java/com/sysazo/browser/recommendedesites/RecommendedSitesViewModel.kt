/*
 * Reads two JSON arrays from Firebase Remote Config once, when the ViewModel is created, parses
 * them with Gson into lists of RecommendedSiteItem and publishes them through a read-only
 * StateFlow. Only the values already active in Remote Config are read, since no fetch or activate
 * call is made here. A list that parses to null becomes an empty list and is reported as an
 * analytics event. A parse exception is recorded in Crashlytics and leaves the state at its
 * defaults.
 */
package com.sysazo.browser.recommendedesites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecommendedSitesViewModel @Inject constructor() : ViewModel() {

    /**
     * Backing state that only parseRemoteList writes; observers collect the read-only uiState.
     */
    private val _uiState = MutableStateFlow(UiStateRecommendedSites())
    val uiState: StateFlow<UiStateRecommendedSites> = _uiState.asStateFlow()


    init {
        // viewModelScope runs on Dispatchers.Main.immediate, and parseRemoteList never suspends,
        // so the parsing runs on the main thread.
        viewModelScope.launch {
            parseRemoteList()
        }

    }

    private fun parseRemoteList() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val recommendedVideoListJson = remoteConfig.getString("recommended_video_sites")
        val recommendedDownloadListJson = remoteConfig.getString("recommended_download_sites")
        try {
            val gson: Gson = GsonBuilder().create()
            val recommendedVideoList: List<RecommendedSiteItem>? =
                gson.fromJson(recommendedVideoListJson, object : TypeToken<List<RecommendedSiteItem>>() {}.type)
            val recommendedDownloadList: List<RecommendedSiteItem>? =
                gson.fromJson(recommendedDownloadListJson, object : TypeToken<List<RecommendedSiteItem>>() {}.type)

            // If either list is null, both values go into the event, so it shows which key failed.
            // The state is still updated below, with an empty list in place of the null one.
            if (recommendedVideoList == null || recommendedDownloadList == null) {
                val mapEvent = mutableMapOf(
                    "video_list" to recommendedVideoList,
                    "download_list" to recommendedDownloadList
                )
                AnalyticUtils.sendEvent("recommended_list_error", false, mapEvent)
            }
            // update keeps other fields through copy. For example, a video list of 3 items and a
            // null download list publish 3 video sites and 0 download sites.
            _uiState.update { currentValue ->
                currentValue.copy(
                    recommendedVideoList = recommendedVideoList?.toMutableList() ?: mutableListOf(),
                    recommendedDownloadList = recommendedDownloadList?.toMutableList() ?: mutableListOf()
                )
            }

        } catch (ex: Exception) {
            // Malformed JSON lands here before update is reached, so uiState keeps its two empty
            // default lists.
            FirebaseCrashlytics.getInstance().recordException(ex)
            AnalyticUtils.sendEvent(
                "Error parsing remote list from firebase with error", false,
                mutableMapOf("error" to ex.toString())
            )
        }
    }
}
