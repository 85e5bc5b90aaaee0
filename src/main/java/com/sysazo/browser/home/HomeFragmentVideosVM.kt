/*
 * Loads the home video feed on request and publishes progress and result through a state flow. A
 * collector started at construction reads intents from the channel. For each load it fetches from
 * the repository on the IO dispatcher when the cached feed is empty or over five minutes old, and
 * otherwise re-publishes mainFeedList.
 */
package com.sysazo.browser.home

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.listvideo.repositories.VideoRepository
import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData
import com.sysazo.browser.listvideo.ui.data.VideoItem
import com.sysazo.browser.listvideo.ui.data.VideoItemType
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow

class HomeFragmentVideosVM(
    private val videoRepository: VideoRepository
) : ViewModel() {
    companion object {
        /**
         * Needs the Application in the creation extras: checkNotNull throws if it is absent, and
         * the cast fails unless it is a BrowserApp.
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application =
                    checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]) as BrowserApp
                return HomeFragmentVideosVM(
                    application.videoRepository
                ) as T
            }
        }
    }

    private var timeLastVideoLstRequest = 0L
    /**
     * CONFLATED keeps only the newest unread intent, so several sends before the collector runs
     * yield a single load.
     */
    val intentChannel = Channel<HomeFragmentVideosVM.Intent>(Channel.CONFLATED)

    sealed class StateVideoLst {
        object Idle : StateVideoLst()
        object VideoListLoading : StateVideoLst()
        object VideoListNotLoading : StateVideoLst()
        data class NewVideoListLoaded(val videoList: List<VideoItem>) : StateVideoLst()
    }

    private val _stateVideoLst = MutableStateFlow<StateVideoLst>(StateVideoLst.Idle)
    val stateVideoLst: StateFlow<StateVideoLst>
        get() = _stateVideoLst

    private var mainFeedList: MutableList<VideoItem> = mutableListOf()

    init {
        viewModelScope.launch {
            handleIntents()
        }
    }

    sealed class Intent {
        object LoadVideoList : Intent()
    }

    /**
     * Setting Idle lets a later NewVideoListLoaded with an equal list be emitted again, since
     * StateFlow drops values equal to the current one.
     */
    fun resetStateAppLst() {
        _stateVideoLst.value = StateVideoLst.Idle
    }

    private suspend fun handleIntents() {
        intentChannel.consumeAsFlow().collect { intent ->
            when (intent) {
                Intent.LoadVideoList -> {
                    // Each load runs in its own coroutine so the collector keeps reading intents
                    // while a request is in flight.
                    viewModelScope.launch {
                        if(mainFeedList.isEmpty()) {
                            getVideoList()
                        }
                        else {
                            // Refetches when more than delta (300000 ms) has passed since the last
                            // request started; because of abs, a clock moved back by that much
                            // also triggers a refetch.
                            if (abs(timeLastVideoLstRequest - System.currentTimeMillis()) > delta) getVideoList()
                            else {
                                _stateVideoLst.value = StateVideoLst.NewVideoListLoaded(mainFeedList)
                            }
                        }
                    }
                }
            }
        }
    }

    // Minimum time in milliseconds before a cached feed is requested again
    private val delta = 1000*60*5L

    private suspend fun getVideoList() {
        _stateVideoLst.value = StateVideoLst.VideoListLoading
        // The time is taken when the request starts, so the five-minute window counts from here
        // even if the fetch returns null.
        timeLastVideoLstRequest = System.currentTimeMillis()

        val list = withContext(Dispatchers.IO) {
            videoRepository.getVideoList()
        }

        // On a null result the previous feed is kept and published again.
        if(list != null) {
            val lst = list.map { convertVideoDataToVideoItem(it) }
            mainFeedList = lst.toMutableList()
        }

        // Both values are set back to back, so a collector slower than these writes may see only
        // the last one.
        _stateVideoLst.value = StateVideoLst.VideoListNotLoading

        _stateVideoLst.value = StateVideoLst.NewVideoListLoaded(mainFeedList)
    }

    private fun convertVideoDataToVideoItem(
        video: VideoData,
        itemType: VideoItemType = VideoItemType.Regular
    ): VideoItem {
        // A null user name becomes Unknown, and the item type defaults to Regular.
        return with(video) {
            VideoItem(
                id = id,
                filename = filename,
                userId = userId,
                avatarUrl = avatar,
                url = url,
                downloadUrl = getDownloadUrl(),
                thumbnailUrl = videoThumbnail,
                description = description,
                username = userName ?: "Unknown",
                likeCount = likes,
                isLiked = isLiked(),
                shareCount = share,
                downloadCount = downloads,
                commentsCount = commentsCount,
                itemType = itemType
            )
        }
    }
}
