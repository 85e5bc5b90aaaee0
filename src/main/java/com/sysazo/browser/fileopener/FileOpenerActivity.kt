/*
 * Shows one file full screen: images go to an image view loaded by Picasso, and anything else
 * plays in an ExoPlayer view. onCreate takes the URI from a string extra if one is present,
 * otherwise from the intent data, cuts an extension from it and branches on that. The player is
 * built in onCreate, played or paused as window focus changes, and released in onDestroy.
 * Unopenable input sends the user to the splash screen, while a playback error hands the URI to an
 * external app and closes this screen.
 */
package com.sysazo.browser.fileopener

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.sysazo.browser.R
import com.sysazo.browser.databinding.ActivityVideoPlayerBinding
import com.sysazo.browser.splash.SplashActivity
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.ExtensionUtils
import com.sysazo.browser.utils.getMimeType
import com.sysazo.browser.utils.openFileExternalApps
import com.squareup.picasso.Picasso

class FileOpenerActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate; every view access goes through it.
     */
    private lateinit var binding: ActivityVideoPlayerBinding
    private var videoPlayer: ExoPlayer? = null
    /**
     * Kept after onCreate because onBackPressed reads it again to decide where to go next.
     */
    private var openInternalFileExtra: String? = null

    /**
     * Immersive mode: both bars are hidden and reappear only briefly when the user swipes from an
     * edge.
     */
    private fun hideSystemUI() {
        // Set the content to appear under the system bars so that the
        // content doesn't resize when the system bars hide and show.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // Hide the status bar.
            hide(WindowInsetsCompat.Type.statusBars())
            // Hide the navigation bar.
            hide(WindowInsetsCompat.Type.navigationBars())
        }
    }

    /**
     * Playback follows focus: it pauses when a dialog or another window takes focus and resumes on
     * return. The bars are hidden again because gaining focus can bring them back.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
            videoPlayer?.play()
        } else {
            videoPlayer?.pause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "data start=${intent.data}")
        binding = ActivityVideoPlayerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        AnalyticUtils.sendEvent("File opener: open screen")
        // Both views start hidden so that only the one chosen below becomes visible.
        binding.videoPlayerView.visibility = View.GONE
        binding.imageContainer.visibility = View.GONE

        videoPlayer?.let {
            it.clearMediaItems()
        }
        videoPlayer = ExoPlayer.Builder(this).build()

        binding.videoPlayerView.player = videoPlayer
        openInternalFileExtra = intent.getStringExtra(OPEN_INTERNAL_FILE_EXTRA)
        var uri: Uri? = intent.data

        // The extra's string, when present, takes priority over the intent data.
        openInternalFileExtra?.let {
            uri = Uri.parse(it)
        }
        val extension = uri.toString().substring(uri.toString().lastIndexOf(".") + 1)
        Log.d(TAG, "uri=${uri}")
        Log.d(TAG, "data=${intent.data}")
        AnalyticUtils.sendEvent(
            "File opener: open file uri", false, mutableMapOf(
                "ext" to extension
            )
        )

        binding.ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("File opener: back arrow click")
            onBackPressed()
        }

        // canOpen is true for any non-null URI, so this only fails when there is no URI and the
        // extension is not image, video or audio.
        if (!canOpen(extension, uri)) {
            AnalyticUtils.sendEvent(
                "File opener: can't open file uri", false, mutableMapOf(
                    "ext" to extension
                )
            )
            Toast.makeText(
                applicationContext,
                R.string.something_went_wrong, Toast.LENGTH_SHORT
            ).show()
            finish()
            startActivity(
                Intent(
                    this@FileOpenerActivity, SplashActivity::class.java
                )
            )
            return
        }

        // Treated as an image if the extension says so or the content URI resolves to an external
        // media image. Everything else goes to the player.
        uri?.let { contentUri ->
            if (ExtensionUtils.isImage(extension) || ExtensionUtils.isContentExternalMediaImage(
                    contentUri,
                    applicationContext
                )
            ) {
                AnalyticUtils.sendEvent("File opener: open image from uri")
                binding.videoPlayerView.visibility = View.GONE
                binding.imageContainer.visibility = View.VISIBLE
                // Picasso loads asynchronously, so the view fills in after onCreate returns.
                Picasso.get().load(contentUri).into(binding.imageContainer)
            } else {
                AnalyticUtils.sendEvent("File opener: play media from uri = ${uri}")
                binding.videoPlayerView.visibility = View.VISIBLE
                videoPlayer?.let {
                    it.clearMediaItems()
                }

                val mediaItem = MediaItem.fromUri(contentUri)
                // On any playback error, the user gets a toast, the URI is opened externally with
                // its resolved MIME type, and this screen finishes.
                videoPlayer?.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        Log.d(TAG, "Player error ${error}")
                        AnalyticUtils.sendEvent(
                            "Player error", false, mutableMapOf(
                                "error" to error
                            )
                        )
                        Toast.makeText(
                            applicationContext,
                            R.string.can_load, Toast.LENGTH_SHORT
                        ).show()
                        // Fall back to an external app when the player can't handle the file
                        openFileExternalApps(
                            uri,
                            uri.getMimeType(applicationContext),
                            applicationContext
                        )
                        finish()
                    }
                })
                Log.d(TAG, "mediaItem = ${mediaItem}")
                // The item must be set before prepare, and play starts as soon as buffering
                // allows.
                videoPlayer?.setMediaItem(mediaItem)
                videoPlayer?.prepare()
                videoPlayer?.play()
            }
        } ?: run {
            Toast.makeText(
                applicationContext,
                R.string.something_went_wrong, Toast.LENGTH_SHORT
            ).show()
            AnalyticUtils.sendEvent("File opener: can't open file uri null")

        }
    }

    /**
     * A URI short-circuits the check; the extension only matters when the URI is null.
     */
    private fun canOpen(
        extension: String,
        uri: Uri? = null
    ): Boolean {
        return if (uri != null) {
            true
        } else {
            ExtensionUtils.isImage(extension)
                    || ExtensionUtils.isVideo(extension = extension)
                    || ExtensionUtils.isAudio(extension = extension)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        videoPlayer?.clearMediaItems()
        AnalyticUtils.sendEvent("File opener: on back pressed")

        // Compares the stored extra's value with the key name itself. The splash restart is
        // skipped only when the extra carried exactly that string.
        if (openInternalFileExtra != OPEN_INTERNAL_FILE_EXTRA) {
            finish()
            startActivity(
                Intent(this, SplashActivity::class.java)
            )
        }
    }

    override fun onDestroy() {
        // Frees the player's resources. Nulling it makes later safe calls such as focus changes do
        // nothing.
        videoPlayer?.release()
        videoPlayer = null
        super.onDestroy()
    }

    companion object {
        const val TAG = "VideoPlayerActivity"
        const val OPEN_INTERNAL_FILE_EXTRA = "OPEN_INTERNAL_FILE_EXTRA"
    }
}
