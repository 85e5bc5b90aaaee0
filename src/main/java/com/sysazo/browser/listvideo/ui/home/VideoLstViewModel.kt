/*
 * Drives a swipeable video feed. It loads videos from VideoRepository on IO threads, turns them
 * into VideoItem rows with ad slots mixed in, keeps them in one in-memory list, and reports each
 * change to the screen as a VideoLstUiState through LiveData. The view calls onViewCreated first
 * to fill or restore the list, then reports page changes, taps and lifecycle events. A page change
 * near the end of the list starts a guarded preload that appends the next batch after the last
 * item's id. Coroutines run in a Main-dispatched scope that is cancelled in onCleared.
 */
package com.sysazo.browser.listvideo.ui.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.listvideo.repositories.VideoRepository
import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData
import com.sysazo.browser.listvideo.ui.data.TypeError
import com.sysazo.browser.listvideo.ui.data.VideoItem
import com.sysazo.browser.listvideo.ui.data.VideoItemType
import com.sysazo.browser.preference.VideoLstPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoLstViewModel(
    private val userPreferences: VideoLstPreferences,
    private val androidId: String,
    internal val videoRepository: VideoRepository
) : ViewModel() {

    companion object {
        private const val SP_NAME = "MyVideoModelPreferences"
        private const val KEY_IS_SHOWED_SWIPE_UP = "is_showed_swipe_up"

        /**
         * Builds the ViewModel from the BrowserApp found under APPLICATION_KEY; checkNotNull
         * throws if the extras lack an application, and the cast fails if it is not a BrowserApp.
         */
        val Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]) as BrowserApp
                return VideoLstViewModel(application.videoLstPreferences, application.androidId, application.videoRepository) as T
            }
        }
    }

    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope or its sibling coroutines.
     */
    private val viewModelJob = SupervisorJob()
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    /**
     * Index of the page on screen; set by onVideoPageChanged and sent with the replace, play and
     * pause states.
     */
    internal var currentPosition = 0

    /**
     * Internal, so other code in the module can also push states; only uiState is exposed outside
     * the module.
     */
    internal val _uiState = MutableLiveData<VideoLstUiState>()
    val uiState: LiveData<VideoLstUiState> = _uiState

    init {
        // Gives observers a value as soon as they attach, before any load has run.
        _uiState.value = VideoLstUiState.Idle
        Log.d("VideoLstViewModel", "init")
    }

    override fun onCleared() {
        super.onCleared()
        Log.d("VideoLstViewModel", "onCleared")
        // Cancels every coroutine still running in uiScope, including loads and preloads.
        viewModelJob.cancel()
    }

    /**
     * The whole feed, grown by the first load and by each preload; a non-empty list makes
     * onViewCreated reuse it without fetching.
     */
    private val mainFeedList = mutableListOf<VideoItem>()

    fun onViewCreated(item: VideoItem?) {
        // The list work runs on Main, as does every LiveData write, because setValue must be
        // called on the main thread.
        uiScope.launch {
            if (mainFeedList.isNotEmpty()) {
                // Puts the caller's item back at the current slot with that slot's type. If the
                // slot is Native, the position steps back one and the item becomes Regular. For
                // example, position 8 holding a Native ad makes position 7 and stores the item
                // there.
                if (item != null && mainFeedList.size >= currentPosition) {
                    val type = mainFeedList[currentPosition].itemType
                    item.itemType = if (type == VideoItemType.Native) {
                        currentPosition--
                        VideoItemType.Regular
                    } else {
                        type
                    }
                    mainFeedList[currentPosition] = item
                }
                withContext(Dispatchers.Main) {
                    _uiState.value = VideoLstUiState.ReplaceVideoList(mainFeedList, currentPosition)
                }
            } else {
                withContext(Dispatchers.Main) {
                    _uiState.value = VideoLstUiState.VideoListLoading
                }
                val tmpList = mutableListOf<VideoItem>()
                // Counts ad slots so they alternate: 2 gives Banner, 3 gives Native, 4 gives
                // Banner again.
                var currNativeCount = 2
                // Every 7th video becomes an ad slot, alternating banner and native
                getTopVideoList(14)?.forEachIndexed { index, videoData ->
                    if (index != 0 && index % 7 == 0) {
                        if (currNativeCount % 2 == 0) {
                            // A Banner slot takes this video's place. A Native slot below is
                            // followed by a Regular copy of the same video, so that video still
                            // appears. With 20 videos: indices 0–6 regular, 7 banner, 8–13
                            // regular, 14 native plus copy, 15–19 regular, giving 21 items.
                            tmpList.add(convertVideoDataToVideoItem(videoData, itemType = VideoItemType.Banner))
                        } else {
                            tmpList.add(convertVideoDataToVideoItem(videoData, itemType = VideoItemType.Native))
                            tmpList.add(convertVideoDataToVideoItem(videoData))
                        }
                        currNativeCount++
                    } else {
                        tmpList.add(convertVideoDataToVideoItem(videoData))
                    }
                }

                mainFeedList.addAll(tmpList)

                // Same replacement as in the cached branch, applied once the freshly loaded list
                // exists.
                if (item != null && mainFeedList.isNotEmpty() && mainFeedList.size >= currentPosition) {
                    val type = mainFeedList[currentPosition].itemType
                    item.itemType = if (type == VideoItemType.Native) {
                        currentPosition--
                        VideoItemType.Regular
                    } else {
                        type
                    }
                    mainFeedList[currentPosition] = item
                }

                withContext(Dispatchers.Main) {
                    // The list is sent before the not-loading state, so the screen has items when
                    // the loading view goes away.
                    _uiState.value = VideoLstUiState.ReplaceVideoList(mainFeedList, currentPosition)
                    _uiState.value = VideoLstUiState.VideoListNotLoading
                }
            }
        }
    }

    /**
     * Copies the server fields into a VideoItem; a missing user name becomes "Unknown", and the
     * row is Regular unless an ad type is given.
     */
    private fun convertVideoDataToVideoItem(videoData: VideoData, itemType: VideoItemType = VideoItemType.Regular) =
        VideoItem(
            id = videoData.id,
            filename = videoData.filename,
            userId = videoData.userId,
            avatarUrl = videoData.avatar,
            url = videoData.url,
            downloadUrl = videoData.getDownloadUrl(),
            thumbnailUrl = videoData.videoThumbnail,
            description = videoData.description,
            username = videoData.userName ?: "Unknown",
            likeCount = videoData.likes,
            isLiked = videoData.isLiked(),
            shareCount = videoData.share,
            downloadCount = videoData.downloads,
            commentsCount = videoData.commentsCount,
            itemType = itemType
        )

    fun onResume() {
        Log.d("VideoLstViewModel", "onResume")
        uiScope.launch {
            // setValue hands each value to active observers at once, so all three states arrive in
            // this order rather than only the last.
            _uiState.value = VideoLstUiState.VideoListNotLoading
            _uiState.value = VideoLstUiState.ReplaceVideoList(mainFeedList, currentPosition)
            _uiState.value = VideoLstUiState.VideoPlayed(currentPosition)
        }
    }

    fun onPause() {
        Log.d("VideoLstViewModel", "onPause")
        uiScope.launch {
            _uiState.value = VideoLstUiState.VideoPaused(currentPosition)
        }
    }

    fun onAvatarClick(position: Int, video: VideoItem) {
        Log.d("VideoLstViewModel", "onAvatarClick: $position")
        handleAvatarClick(position, video)
    }

    fun onUsernameClick(position: Int, video: VideoItem) {
        Log.d("VideoLstViewModel", "onUsernameClick: $position")
        handleAvatarClick(position, video)
    }

    fun onVideoLikeClick(position: Int, video: VideoItem) {
        Log.d("VideoLstViewModel", "onVideoLikeClick: $position")
        // The like button may also unlike; a double tap below uses the default and only ever
        // likes.
        handleLikeClick(position, video, true)
    }

    fun onVideoShareClick(position: Int, video: VideoItem) {
        Log.d("VideoLstViewModel", "onVideoShareClick: $position")
        // Not launched in uiScope, so this must be called on the main thread for setValue.
        _uiState.value = VideoLstUiState.ShowShareDialog(video)
    }

    fun onVideoCommentsClick(position: Int, video: VideoItem) {
        Log.d("VideoLstViewModel", "onVideoCommentsClick: $position")
    }

    fun onDoubleTapVideo(position: Int, video: VideoItem) {
        Log.d("VideoLstViewModel", "onDoubleTapItem: $position")
        handleLikeClick(position, video)
    }

    fun onSingleTapVideo(position: Int, video: VideoItem) {
        // Toggles playback only when the item already has a player attached.
        video.simpleExoPlayer?.let {
            if (it.isPlaying) {
                video.simpleExoPlayer?.pause()
            } else {
                video.simpleExoPlayer?.play()
            }
        }
    }

    fun onVideoPageScrollStateChangedIdle() {
    }

    fun onVideoPageScrollStateChangedDragging() {
    }

    fun onVideoPageScrollStateChangedSettling() {
    }

    fun onVideoPageChanged(position: Int, listSize: Int) {
        uiScope.launch {
            // The first swipe away from page 0 stores the flag and hides the swipe-up hint; it is
            // never shown again.
            if (!userPreferences.isShowedSwipeUpAnimation && position != 0) {
                userPreferences.isShowedSwipeUpAnimation = true
                _uiState.value = VideoLstUiState.HideSwipeUp
            }
            currentPosition = position
            _uiState.value = VideoLstUiState.VideoPlayed(position)
            // Preloads when fewer than two pages remain: with 10 items, position 9 gives 1 and
            // preloads, position 8 gives 2 and does not.
            if (listSize - position < 2) {
                preloadVideos()
            }
        }
    }

    fun onVideoPrepared(position: Int) {
    }

    fun onVideoStarted(position: Int) {
    }

    fun onVideoCompleted(position: Int) {
    }

    fun onVideoPlayerError(position: Int, videoItem: VideoItem, typeError: TypeError) {

    }

    private fun handleAvatarClick(position: Int, videoItem: VideoItem) {
        Log.d(
            "VideoLstViewModel",
            "handleAvatarClick: $position; ${videoItem.userId}; ${videoItem.username}"
        )
    }

    private fun handleLikeClick(position: Int, videoItem: VideoItem, canUnliked: Boolean = false) {
        Log.d(
            "VideoLstViewModel",
            "handleLikeClick: $position; isLiked=${videoItem.isLiked}; canUnliked=$canUnliked"
        )
        uiScope.launch {
            // Read before the state below reaches the adapter, which marks this same item liked.
            val wasLiked = videoItem.isLiked
            val newLikeCount = if (videoItem.isLiked) {
                videoItem.likeCount - 1L
            } else {
                videoItem.likeCount + 1L
            }
            // A liked video with canUnliked drops one like. A liked video without it, as on double
            // tap, is shown liked again with its count unchanged. An unliked video gains one like.
            if (videoItem.isLiked) {
                if (canUnliked) {
                    _uiState.value = VideoLstUiState.VideoUnliked(position, newLikeCount.toInt())
                } else {
                    _uiState.value = VideoLstUiState.VideoLiked(position, videoItem.likeCount.toInt())
                }
            } else {
                _uiState.value = VideoLstUiState.VideoLiked(position, newLikeCount.toInt())
            }
            // Resets to Idle so an observer that attaches later sees Idle, not this like event
            // again.
            _uiState.value = VideoLstUiState.Idle
            // Calls the server only when the like state really changes; a double tap on a liked
            // video sends nothing.
            if (!wasLiked || canUnliked) {
                withContext(Dispatchers.IO) {
                    videoRepository.toggleLikeVideo(videoItem.id)
                }
            }
        }
    }

    private suspend fun getTopVideoList(count: Int):List<VideoData>? {
        var videoList: List<VideoData>?
        withContext(Dispatchers.IO) {
            // The first load ever asks for the top list of the given size and marks it shown;
            // every later first load uses the plain video list.
            if (!userPreferences.isShowedTopVideo) {
                userPreferences.isShowedTopVideo = true
                videoList =  videoRepository.getTopVideoList(count)
            } else {
                videoList = videoRepository.getVideoList()
            }
        }
        return videoList
    }

    /**
     * Blocks a second preload while one runs; it is cleared when the job completes, fails or is
     * cancelled.
     */
    private var isPreloading = false

    private fun preloadVideos() {
        if (isPreloading) return
        isPreloading = true
        uiScope.launch {
            // The id of the last item is the cursor for the next page, so items are appended
            // strictly after it.
            val lastId = mainFeedList.last().id
            val tmpList = mutableListOf<VideoItem>()
            // The ad counter starts again at 2 for each batch, so every batch's first ad slot is a
            // Banner.
            var currNativeCount = 2
            // Every 7th video becomes an ad slot, alternating banner and native
            getVideoListFromId(lastId)?.forEachIndexed { index, videoData ->
                if (index != 0 && index % 7 == 0) {
                    if (currNativeCount % 2 == 0) {
                        tmpList.add(convertVideoDataToVideoItem(videoData, itemType = VideoItemType.Banner))
                    } else {
                        tmpList.add(convertVideoDataToVideoItem(videoData, itemType = VideoItemType.Native))
                        tmpList.add(convertVideoDataToVideoItem(videoData))
                    }
                    currNativeCount++
                } else {
                    tmpList.add(convertVideoDataToVideoItem(videoData))
                }
            }

            mainFeedList.addAll(tmpList)
            // Only the new items are sent, for the screen to append after those it already shows.
            _uiState.value = VideoLstUiState.NewVideoListLoaded(tmpList)
        }.invokeOnCompletion { isPreloading = false }
    }

    /**
     * Runs the id-based page request on the IO dispatcher and returns its result unchanged, null
     * included.
     */
    private suspend fun getVideoListFromId(lastId: Long): List<VideoData>?
    {
        var videoList:List<VideoData>? = null
        withContext(Dispatchers.IO) {
            videoList = videoRepository.getVideoListFromId(lastId)
        }

        return videoList
    }
}
