/*
 * Defines the closed set of states and one-off events for the video list screen. Each subclass
 * carries only the data needed to render that state.
 */
package com.sysazo.browser.listvideo.ui.home

import com.sysazo.browser.listvideo.ui.data.VideoItem

sealed class VideoLstUiState {
    data class NewVideoListLoaded(val videoList: List<VideoItem>) : VideoLstUiState()
    /**
     * Carries the position to keep showing alongside the replacement list.
     */
    data class ReplaceVideoList(val videoList: List<VideoItem>, val currentPosition: Int) :
        VideoLstUiState()

    object VideoListLoading : VideoLstUiState()
    object VideoListNotLoading : VideoLstUiState()
    object Idle : VideoLstUiState()
    data class VideoPlayed(val position: Int) : VideoLstUiState()
    data class VideoPaused(val position: Int) : VideoLstUiState()
    /**
     * The count is carried in the state, and animation is on unless the caller turns it off.
     */
    data class VideoLiked(val position: Int, val newLikeCount: Int, val withAnimation: Boolean = true) : VideoLstUiState()
    data class VideoUnliked(val position: Int, val newLikeCount: Int, val withAnimation: Boolean = true) : VideoLstUiState()
    object ShowSwipeUp : VideoLstUiState()
    object HideSwipeUp : VideoLstUiState()
    data class ShowShareDialog(val videoItem: VideoItem) : VideoLstUiState()
    data class ShowError(val message: String) : VideoLstUiState()
}
