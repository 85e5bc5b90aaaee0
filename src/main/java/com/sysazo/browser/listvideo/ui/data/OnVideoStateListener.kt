/*
 * Callbacks a video list sends to its host, split into player lifecycle events reported by
 * position and user taps that also pass the tapped VideoItem.
 */
package com.sysazo.browser.listvideo.ui.data

interface OnVideoStateListener {

    fun onVideoStarted(position: Int)

    fun onVideoPrepared(position: Int)

    fun onVideoCompleted(position: Int)

    /**
     * The exception defaults to null, so callers may report an error by category alone.
     */
    fun onVideoPlayerError(
        position: Int,
        videoItem: VideoItem,
        typeError: TypeError,
        exception: Exception? = null
    )

    fun onUsernameClick(position: Int, video: VideoItem)

    fun onAvatarClick(position: Int, video: VideoItem)

    fun onSingleTapItem(position: Int, video: VideoItem)

    fun onDoubleTapItem(position: Int, video: VideoItem)

    fun onLikeClick(position: Int, video: VideoItem)

    fun onCommentsClick(position: Int, video: VideoItem)

    fun onShareClick(position: Int, video: VideoItem)
}
