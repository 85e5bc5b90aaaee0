/*
 * Plays one video from the launching intent's data URI in a full-screen ExoPlayer shown by the
 * layout's player view. Window focus drives playback: gaining focus hides the system bars again
 * and resumes, and losing it pauses. Both the on-screen back arrow and the back gesture clear the
 * media, finish this screen and open SplashActivity. onDestroy detaches and releases the player,
 * and analytics events mark each step.
 */
package com.sysazo.browser.videoplayer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import com.sysazo.browser.databinding.ActivityVideoPlayerBinding
import com.sysazo.browser.splash.SplashActivity
import com.sysazo.browser.utils.AnalyticUtils

class VideoPlayerActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "VideoPlayerActivity"
    }

    private lateinit var binding: ActivityVideoPlayerBinding
    /**
     * Nullable so onDestroy can drop it after release; every call goes through ?. and does nothing
     * once it is null.
     */
    private var videoPlayer: ExoPlayer? = null

    private fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Swiping shows the bars only briefly, then they hide again without a call from here.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.statusBars())
            hide(WindowInsetsCompat.Type.navigationBars())
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This also fires when the screen first gains focus, so playback started in onCreate is
        // resumed here too.
        if (hasFocus) {
            hideSystemUI()
            videoPlayer?.play()
        } else {
            videoPlayer?.pause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        AnalyticUtils.sendEvent("Video player: open screen")
        videoPlayer = ExoPlayer.Builder(this).build()
        binding.videoPlayerView.player = videoPlayer


        val videoUrl = intent.data
        Log.d(TAG, "uri=$videoUrl")
        // With no URI the player stays empty and nothing is played.
        if (videoUrl != null) {
            AnalyticUtils.sendEvent("Video player: play video from uri")
            videoPlayer?.clearMediaItems()
            val mediaItem = MediaItem.fromUri(videoUrl)
            videoPlayer?.setMediaItem(mediaItem)
            videoPlayer?.prepare()
            videoPlayer?.play()
        }


        binding.ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("Video player: back arrow click")
            onBackPressed()
        }
    }

    @Deprecated("Deprecated")
    override fun onBackPressed() {
        super.onBackPressed()
        videoPlayer?.clearMediaItems()

        AnalyticUtils.sendEvent("Video player: on back pressed")
        finish()
        val intent = Intent(this, SplashActivity::class.java)
        startActivity(intent)

    }

    override fun onDestroy() {
        // Detached from the view before release so the view never holds a released player.
        binding.videoPlayerView.player = null
        videoPlayer?.release()
        videoPlayer = null
        super.onDestroy()
    }
}
