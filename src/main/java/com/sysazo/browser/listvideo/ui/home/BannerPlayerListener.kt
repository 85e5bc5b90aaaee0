/*
 * Drives a banner's loading spinner and the adapter listener from ExoPlayer events for one video
 * at one adapter position. Player errors are only logged, with the url, message, code and cause.
 */
package com.sysazo.browser.listvideo.ui.home

import android.util.Log

import androidx.core.view.isVisible
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.sysazo.browser.listvideo.ui.data.VideoItem

class BannerPlayerListener(
    private val video: VideoItem,
    private val banner: VideoLstAdapter.ViewHolderBanner,
    private val adapter: VideoLstAdapter,
    private val position: Int
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        Log.d("VideosAdapter", "onPlayerError: video.url=${video.url}")
        Log.d("VideosAdapter", "onPlayerError: msg=${error.message}")
        Log.d("VideosAdapter", "onPlayerError: code=${error.errorCode}")
        Log.d("VideosAdapter", "onPlayerError: cause=${error.cause}")
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        // Only the ready, buffering and ended states are handled; other states, such as idle,
        // change nothing.
        when (playbackState) {
            Player.STATE_READY -> {
                // Ready hides the spinner and reports the video as prepared before the start check
                // below.
                banner.pbLoading.isVisible = false
                adapter.listener.onVideoPrepared(position)

                // Nếu hiện tại đang ở lại list và đúng là video đang đc chọn để play thì tự động phát luôn
                if (adapter.currentPlayingPosition == position) {
                    adapter.listener.onVideoStarted(position)
                }
            }
            // Buffering shows the spinner again, and it stays until the next ready state.
            Player.STATE_BUFFERING -> {
                banner.pbLoading.isVisible = true
            }
            // Completion is reported for this position; what follows, such as replay or advancing,
            // is left to the listener.
            Player.STATE_ENDED -> {
                adapter.listener.onVideoCompleted(position)
            }
        }

    }

}
