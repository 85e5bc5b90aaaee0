/*
 * Feeds a RecyclerView of video items, each shown by one of three holders: a plain video row, a
 * video row with an AdMob banner, or a row showing an AdMob native ad. The adapter owns videoList,
 * and getItemViewType maps each item's itemType to a holder. The full bind builds a fresh
 * ExoPlayer for each video row and stores it on the VideoItem, and onViewRecycled releases the one
 * attached to the view. The public methods then drive playback through those stored players, using
 * currentPlayingPosition to remember the last item started by playVideo. Count and animation
 * changes travel as string payloads through notifyItemChanged to the partial bind, which updates
 * single views instead of rebuilding the row.
 */
package com.sysazo.browser.listvideo.ui.home

import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.ivbaranov.mli.MaterialLetterIcon
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.extensions.animateViewScale
import com.sysazo.browser.extensions.getPrettyCount
import com.sysazo.browser.listvideo.ui.data.OnVideoStateListener
import com.sysazo.browser.listvideo.ui.data.VideoItem
import com.sysazo.browser.listvideo.ui.data.VideoItemType
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.CropCircleTransformation
import com.sysazo.browser.utils.setThrottleClickListener
import com.squareup.picasso.Picasso

/**
 * Adapter for video feed RecyclerView.
 * 
 * Handles:
 * - Regular video items (with ExoPlayer)
 * - Banner ad items (AdMob)
 * - Native ad items (AdMob)
 * 
 * Video playback features:
 * - Plays only one video at a time and pauses the others
 */
class VideoLstAdapter(
    val context: Context,
    val listener: OnVideoStateListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "VideosAdapter"
        
        // View types for heterogeneous list
        private const val REGULAR_TYPE = 1
        /**
         * View type ids must stay distinct, because holder.itemViewType decides which holder cast
         * each bind and recycle branch makes.
         */
        private const val BANNER_TYPE = 2
        private const val NATIVE_TYPE = 3
        
        // Video buffer settings (milliseconds)
        private const val MIN_BUFFER_MS = 1_000
        /**
         * These go to DefaultLoadControl, which requires both playback-start thresholds (500 and
         * 1000) to be at most MIN_BUFFER_MS (1000) and MAX_BUFFER_MS to be at least MIN_BUFFER_MS.
         * Raising a threshold above 1000 without raising the minimum makes player creation throw.
         */
        private const val MAX_BUFFER_MS = 40_000
        private const val BUFFER_FOR_PLAYBACK_MS = 500
        private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 1_000
    }

    /**
     * The only backing list for positions, view types and players; every public method indexes it
     * directly, so any position passed in is a position in this list.
     */
    private val videoList = mutableListOf<VideoItem>()
    /**
     * -1 means no item has been started by playVideo yet; only playVideo changes it, and only for
     * Regular or Banner items.
     */
    var currentPlayingPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d(TAG, "onCreateViewHolder")
        
        // Each of the three layouts needs a ViewGroup root with a LayoutTransition
        // (animateLayoutChanges), because layoutTransition is dereferenced without a null check.
        // Turning off parent-hierarchy animation keeps those transitions inside the item instead
        // of also animating the RecyclerView around it.
        return when (viewType) {
            BANNER_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video_with_banner, parent, false)
                (view as ViewGroup).layoutTransition.setAnimateParentHierarchy(false)
                ViewHolderBanner(view)
            }
            NATIVE_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video_with_native, parent, false)
                (view as ViewGroup).layoutTransition.setAnimateParentHierarchy(false)
                ViewHolderNative(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video, parent, false)
                (view as ViewGroup).layoutTransition.setAnimateParentHierarchy(false)
                ViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = videoList.size

    /**
     * The when has no else branch, so a new VideoItemType value fails to compile until it is
     * mapped here and then handled in the bind and recycle branches.
     */
    override fun getItemViewType(position: Int): Int = when (videoList[position].itemType) {
        VideoItemType.Regular -> REGULAR_TYPE
        VideoItemType.Banner -> BANNER_TYPE
        VideoItemType.Native -> NATIVE_TYPE
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        Log.d(TAG, "onBindViewHolder: position: $position, payloads: $payloads")
        
        // Only the first matching payload in this fixed order is applied. If RecyclerView merges,
        // say, "like" and "share" into one payloads list, bindLike runs and the share update is
        // not applied on that pass. An empty list or an unknown payload falls through to super,
        // which performs the full bind below.
        when (holder.itemViewType) {
            BANNER_TYPE -> {
                val bannerHolder = holder as ViewHolderBanner
                when {
                    payloads.contains("like") -> bannerHolder.bindLike(videoList[position])
                    payloads.contains("animate_like") -> bannerHolder.animateLike()
                    payloads.contains("comments") -> bannerHolder.bindComments(videoList[position])
                    payloads.contains("animate_download") -> bannerHolder.animateDownload()
                    payloads.contains("share") -> bannerHolder.bindShare(videoList[position])
                    payloads.contains("fade_control_panel") -> bannerHolder.fadeControlPanel()
                    payloads.contains("unfade_control_panel") -> bannerHolder.unfadeControlPanel()
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
            // Native rows take no payloads, so every change, including fade requests, rebuilds
            // them fully.
            NATIVE_TYPE -> super.onBindViewHolder(holder, position, payloads)
            else -> {
                val regularHolder = holder as ViewHolder
                when {
                    payloads.contains("like") -> regularHolder.bindLike(videoList[position])
                    payloads.contains("animate_like") -> regularHolder.animateLike()
                    payloads.contains("comments") -> regularHolder.bindComments(videoList[position])
                    payloads.contains("animate_download") -> regularHolder.animateDownload()
                    payloads.contains("share") -> regularHolder.bindShare(videoList[position])
                    payloads.contains("fade_control_panel") -> regularHolder.fadeControlPanel()
                    payloads.contains("unfade_control_panel") -> regularHolder.unfadeControlPanel()
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder: position: $position")
        
        when (holder.itemViewType) {
            BANNER_TYPE -> {
                val bannerHolder = holder as ViewHolderBanner
                bannerHolder.bind(position)
                // Position 0 is always set to play on bind, alongside the row at
                // currentPlayingPosition, while every other row is prepared but paused. Example:
                // with currentPlayingPosition 3, binding row 0 or row 3 starts playback, and
                // binding row 5 leaves it paused.
                val shouldPlay = position == currentPlayingPosition || position == 0
                bannerHolder.playerView.player?.setPlayWhenReady(shouldPlay)
            }
            
            NATIVE_TYPE -> {
                val nativeHolder = holder as ViewHolderNative
                // The native ad is taken from AdsWrapper at bind time. preloadVideoLstNative is
                // called only when an ad was returned, so a null result shows the loading view and
                // starts no preload from here.
                val nativeAd = AdsWrapper.getVideoLstNative()
                nativeHolder.bind(position, nativeAd)
                if (nativeAd != null) {
                    AdsWrapper.preloadVideoLstNative(context, 1)
                }
            }
            
            else -> {
                val regularHolder = holder as ViewHolder
                regularHolder.bind(position)
                val shouldPlay = position == currentPlayingPosition || position == 0
                regularHolder.playerView.player?.setPlayWhenReady(shouldPlay)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        
        // Recycling tears down what the full bind created: the banner's AdView is destroyed, and
        // the player attached to the view is released and detached. The next bind of this holder
        // therefore starts with a fresh AdView and a fresh player.
        when (holder.itemViewType) {
            BANNER_TYPE -> {
                val bannerHolder = holder as ViewHolderBanner
                Log.d(TAG, "onViewRecycled ${bannerHolder.adView?.adUnitId}")
                bannerHolder.adView?.destroy()
                bannerHolder.adView = null
                bannerHolder.playerView.player?.release()
                bannerHolder.playerView.player = null
            }
            
            NATIVE_TYPE -> {
                val nativeHolder = holder as ViewHolderNative
                // Destroys the NativeAd held by this holder and nulls the field.
                nativeHolder.cleanNative()
            }
            
            else -> {
                val regularHolder = holder as ViewHolder
                // Only the player attached to the view is released here; the VideoItem still
                // refers to it until the next bind replaces it or releasePlayers runs.
                regularHolder.playerView.player?.release()
                regularHolder.playerView.player = null
            }
        }
    }

    // region Public API
    
    /**
     * Plays video at the specified position.
     * Pauses all other videos.
     */
    fun playVideo(position: Int) {
        log("playVideo: position: $position")
        
        // Out-of-range positions, including the -1 default, are ignored.
        if (position < 0 || position >= videoList.size) return
        
        val itemType = videoList[position].itemType
        
        // For a Regular or Banner item, this player is set to play and all others are paused. A
        // Native item pauses every player and leaves currentPlayingPosition unchanged. Example:
        // with items [Regular, Native, Banner], playVideo(2) plays item 2 and sets the index to 2.
        // A later playVideo(1) pauses everything while the index stays 2, so playCurrentVideo
        // would resume item 2.
        when (itemType) {
            VideoItemType.Regular, VideoItemType.Banner -> {
                val videoItem = videoList[position]
                // Items with no player, such as unbound rows or native rows, are skipped by the ?.
                // calls.
                videoList.forEachIndexed { index, video ->
                    if (index == position && videoItem.itemType != VideoItemType.Native) {
                        video.simpleExoPlayer?.setPlayWhenReady(true)
                        currentPlayingPosition = index
                    } else {
                        video.simpleExoPlayer?.setPlayWhenReady(false)
                    }
                }
            }
            
            VideoItemType.Native -> {
                // Pause all videos when native ad is shown
                videoList.forEach { video ->
                    video.simpleExoPlayer?.setPlayWhenReady(false)
                }
            }
        }
    }

    private fun log(message: String) {
        Log.d(TAG, message)
    }

    /**
     * Releases all video players.
     */
    fun releasePlayers() {
        // Each stored player is paused, stopped and released, and its field is nulled so that
        // later ?. calls through the item do nothing. The list itself is left intact.
        log("releasePlayers: size: ${videoList.size}")
        videoList.forEach { item ->
            item.simpleExoPlayer?.setPlayWhenReady(false)
            item.simpleExoPlayer?.stop()
            item.simpleExoPlayer?.release()
            item.simpleExoPlayer = null
        }
    }

    /**
     * Clears all items and releases players.
     */
    fun clear() {
        // Players are released before the list is cleared, because videoList holds the adapter's
        // references to them.
        releasePlayers()
        videoList.clear()
        notifyDataSetChanged()
    }

    /**
     * Adds a single item at the end.
     */
    fun add(videoItem: VideoItem) {
        videoList.add(videoItem)
        // After add, size - 1 is the index of the new item; adding to a 4-item list notifies
        // position 4.
        notifyItemInserted(videoList.size - 1)
    }

    /**
     * Adds a list of items.
     */
    fun addList(videoList: List<VideoItem>) {
        this.videoList.addAll(videoList)
        // Appends rather than replaces, but reports a full data change, so every visible row is
        // rebound and its video holder builds a new player.
        notifyDataSetChanged()
    }

    /**
     * Pauses all videos.
     */
    fun pauseAllVideos() {
        // Unlike playVideo, this leaves currentPlayingPosition untouched, so playCurrentVideo can
        // resume the same item afterwards.
        log("pauseAllVideos: size: ${videoList.size}")
        videoList.forEach { item ->
            item.simpleExoPlayer?.setPlayWhenReady(false)
            item.simpleExoPlayer?.pause()
        }
    }

    /**
     * Checks if video at position is playing.
     */
    fun isVideoPlaying(position: Int): Boolean {
        // There is no bounds check here, so position must be in range. An item whose player is
        // null reports false.
        return videoList[position].simpleExoPlayer?.isPlaying ?: false
    }

    /**
     * Pauses video at position.
     */
    fun pauseVideo(position: Int) {
        if (position < 0 || position >= videoList.size) return
        // Only this one item's playWhenReady is cleared; currentPlayingPosition still points
        // wherever it did.
        videoList[position].simpleExoPlayer?.setPlayWhenReady(false)
    }
    
    // endregion

    // region Animation Helpers
    
    private fun animateBounce(view: View) {
        // Drops the view from 30 px above its resting place back to 0 over 500 ms, with the bounce
        // interpolator adding the rebound at the end.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -30f, 0f).apply {
            duration = 500
            interpolator = BounceInterpolator()
        }.start()
    }

    private fun animateRotation(view: View) {
        // Turns the view once, from 0 to 360 degrees in 350 ms, speeding up toward the end. Ending
        // at 360 leaves the view looking as it started.
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            duration = 350
            interpolator = AccelerateInterpolator()
        }.start()
    }

    // endregion

    // region Payload-based Updates
    
    fun updateLikeVideoItem(position: Int, count: Long, isLiked: Boolean) {
        // The item is updated before notifying, so bindLike, reached through the "like" payload,
        // reads the new count and state.
        videoList[position].likeCount = count
        videoList[position].isLiked = isLiked
        notifyItemChanged(position, "like")
    }

    fun animateLikeHeart(position: Int) {
        // This sends a payload without changing any data. Video rows run animateLike, while native
        // rows ignore payloads and get a full rebind instead.
        notifyItemChanged(position, "animate_like")
    }

    fun animateBounceDownloadButton(position: Int) {
        notifyItemChanged(position, "animate_download")
    }

    fun updateDownloadCountVideoItem(position: Int, count: Long) {
        videoList[position].downloadCount = count
        notifyItemChanged(position, "comments")
    }

    fun updateShareCountVideoItem(position: Int, count: Long) {
        // The "share" payload leads to bindShare, which rewrites the count from the updated item
        // and spins the share icon.
        videoList[position].shareCount = count
        notifyItemChanged(position, "share")
    }
    
    // endregion

    fun playCurrentVideo() {
        // Resumes only when playVideo has left a valid index. With -1, or with an index past the
        // end after removals, nothing happens.
        if (currentPlayingPosition < videoList.size && currentPlayingPosition >= 0) {
            videoList[currentPlayingPosition].simpleExoPlayer?.setPlayWhenReady(true)
        }
    }

    fun isEmpty(): Boolean = videoList.isEmpty()

    fun fadeControlPanelOnCurrentVideo() {
        // The payload goes to currentPlayingPosition as it stands, and that is -1 until playVideo
        // has started an item.
        notifyItemChanged(currentPlayingPosition, "fade_control_panel")
    }

    fun unfadeControlPanelOnCurrentVideo() {
        notifyItemChanged(currentPlayingPosition, "unfade_control_panel")
    }

    fun removeVideoByPosition(position: Int) {
        if (position < 0 || position >= videoList.size) return
        // currentPlayingPosition is not adjusted here. Rows after the removed one also keep the
        // position they captured in their handlers until they are bound again.
        videoList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Throws for an out-of-range position, as there is no bounds check.
     */
    fun getVideoItem(position: Int): VideoItem = videoList[position]

    // region ViewHolder for Regular Videos
    
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val pbLoading: ProgressBar = view.findViewById(R.id.pb_loading)
        val playerView: StyledPlayerView = view.findViewById(R.id.player_view)
        /**
         * llControlPanel is the panel whose alpha the fade payloads toggle.
         */
        val llControlPanel: View = view.findViewById(R.id.ll_control_panel)
        val tvLikeCount: TextView = view.findViewById(R.id.tv_like_count)
        val ivAvatarLetter: MaterialLetterIcon = view.findViewById(R.id.iv_avatar_letter)
        val ivAvatarImage: AppCompatImageView = view.findViewById(R.id.iv_avatar_image)
        val llLike: View = view.findViewById(R.id.ll_like)
        val ivLike: AppCompatImageView = view.findViewById(R.id.iv_like)
        val tvShareCount: TextView = view.findViewById(R.id.tv_share_count)
        val ivShare: AppCompatImageView = view.findViewById(R.id.iv_share)
        val llShare: View = view.findViewById(R.id.ll_share)
        val tvCommentCount: TextView = view.findViewById(R.id.tv_comments)
        val ivComment: AppCompatImageView = view.findViewById(R.id.iv_comments)
        val llComment: View = view.findViewById(R.id.ll_comments)
        val flHearts: FrameLayout = view.findViewById(R.id.fl_hearts)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val tvUsername: TextView = view.findViewById(R.id.tv_username)

        fun bind(position: Int) {
            // position and rowItem are captured by the gesture and click handlers at bind time and
            // stay as they are until this holder is bound again.
            val rowItem = videoList[position]
            
            // Touch gestures on the item
            val gestureDetector = GestureDetector(
                context,
                ViewHolderGestureListener(this@VideoLstAdapter, this, position, rowItem)
            )
            // Returning true consumes every touch on the row, so the gesture detector sees
            // complete event sequences and the view's own touch handling never receives them.
            view.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                true
            }

            // Like count and status
            tvLikeCount.text = rowItem.likeCount.getPrettyCount()
            if (rowItem.isLiked) {
                ivLike.setImageResource(R.drawable.ic_like_fill_video)
            } else {
                ivLike.setImageResource(R.drawable.ic_like_video)
            }
            
            // Share count
            tvShareCount.text = rowItem.shareCount.getPrettyCount()
            
            // Comment count
            tvCommentCount.text = rowItem.commentsCount.getPrettyCount()

            // Description and username
            tvDescription.text = rowItem.description
            tvUsername.text = "@" + rowItem.username
            
            tvUsername.setThrottleClickListener(
                ViewHolderUsernameClick(this@VideoLstAdapter, position, rowItem),
                500L
            )
            
            // Avatar
            ivAvatarLetter.setLetter(rowItem.username)
            // One letter is shown, taken from the username. The colour literals are too large for
            // Int and so are Longs; toInt() keeps their low 32 bits as an ARGB value with full
            // alpha.
            ivAvatarLetter.setLettersNumber(1)
            ivAvatarLetter.setShapeType(MaterialLetterIcon.Shape.CIRCLE)
            ivAvatarLetter.setShapeColor(0xFFD0BCFF.toInt())
            ivAvatarLetter.setLetterColor(0xFF6750A4.toInt())
            
            log("bind: avatarUrl: ${rowItem.avatarUrl}")
            // Picasso loads the avatar asynchronously and applies CropCircleTransformation before
            // setting it on ivAvatarImage.
            Picasso.get()
                .load(rowItem.avatarUrl)
                .transform(CropCircleTransformation())
                .into(ivAvatarImage)

            // Click listeners
            ivAvatarImage.setThrottleClickListener(
                ViewHolderAvatarClick(this@VideoLstAdapter, position, rowItem),
                500L
            )
            llLike.setThrottleClickListener(
                ViewHolderLikeClick(this@VideoLstAdapter, position, rowItem),
                500L
            )
            llShare.setThrottleClickListener(
                ViewHolderShareClick(this@VideoLstAdapter, position, rowItem),
                500L
            )
            // No interval is passed here, so the comment button uses setThrottleClickListener's
            // default rather than the 500 ms the other buttons use.
            llComment.setThrottleClickListener(
                ViewHolderCommentsClick(this@VideoLstAdapter, position, rowItem)
            )

            // Configure ExoPlayer
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    MIN_BUFFER_MS,
                    MAX_BUFFER_MS,
                    BUFFER_FOR_PLAYBACK_MS,
                    BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
                )
                .build()
            
            // A new player is built on every full bind and stored on the VideoItem, and that is
            // how playVideo, pauseAllVideos and releasePlayers reach it. Any player the item held
            // before is replaced.
            rowItem.simpleExoPlayer = SimpleExoPlayer.Builder(context)
                .setLoadControl(loadControl)
                .build()
            
            playerView.setPlayer(rowItem.simpleExoPlayer)
            // REPEAT_MODE_ONE loops the single stream indefinitely.
            rowItem.simpleExoPlayer?.setRepeatMode(Player.REPEAT_MODE_ONE)
            
            // Player state listener
            playerView.player?.addListener(
                ViewHolderPlayerListener(rowItem, this, this@VideoLstAdapter, position)
            )
            
            // Load the stream unless the player is already playing
            if (playerView.player?.isPlaying == true) return
            
            // The stream is declared HLS by MIME type and built through HlsMediaSource. prepare
            // starts buffering within the limits above, but playback begins only once
            // onBindViewHolder or playVideo sets playWhenReady.
            rowItem.simpleExoPlayer?.clearMediaItems()
            val mediaItem = MediaItem.Builder()
                .setUri(rowItem.url)
                .setMimeType("application/x-mpegURL")
                .build()
            val mediaSource = HlsMediaSource.Factory(DefaultDataSourceFactory(context))
                .createMediaSource(mediaItem)
            rowItem.simpleExoPlayer?.setMediaSource(mediaSource)
            rowItem.simpleExoPlayer?.prepare()
        }

        fun bindLike(rowItem: VideoItem) {
            tvLikeCount.text = rowItem.likeCount.getPrettyCount()
            // Only a like, not an unlike, plays the scale animation.
            if (rowItem.isLiked) {
                ivLike.setImageResource(R.drawable.ic_like_fill_video)
                ivLike.animateViewScale()
            } else {
                ivLike.setImageResource(R.drawable.ic_like_video)
            }
        }

        fun animateLike() {
            ivLike.animateViewScale()
        }

        fun bindComments(rowItem: VideoItem) {
            tvCommentCount.text = rowItem.commentsCount.getPrettyCount()
            animateBounce(ivComment)
        }

        fun bindShare(rowItem: VideoItem) {
            tvShareCount.text = rowItem.shareCount.getPrettyCount()
            animateRotation(ivShare)
        }

        fun animateDownload() {
            animateBounce(ivComment)
        }

        fun fadeControlPanel() {
            // Half alpha dims the panel, and unfadeControlPanel restores full opacity. Only alpha
            // changes, so the panel still receives clicks.
            llControlPanel.alpha = 0.5f
        }

        fun unfadeControlPanel() {
            llControlPanel.alpha = 1f
        }
    }
    
    // endregion

    // region ViewHolder for Banner Ads
    
    inner class ViewHolderBanner(val view: View) : RecyclerView.ViewHolder(view) {
        val pbLoading: ProgressBar = view.findViewById(R.id.pb_loading)
        val playerView: StyledPlayerView = view.findViewById(R.id.player_view)
        val llControlPanel: View = view.findViewById(R.id.ll_control_panel)
        val tvLikeCount: TextView = view.findViewById(R.id.tv_like_count)
        val ivAvatarLetter: MaterialLetterIcon = view.findViewById(R.id.iv_avatar_letter)
        val ivAvatarImage: AppCompatImageView = view.findViewById(R.id.iv_avatar_image)
        val llLike: View = view.findViewById(R.id.ll_like)
        val ivLike: AppCompatImageView = view.findViewById(R.id.iv_like)
        val tvShareCount: TextView = view.findViewById(R.id.tv_share_count)
        val ivShare: AppCompatImageView = view.findViewById(R.id.iv_share)
        val llShare: View = view.findViewById(R.id.ll_share)
        val tvCommentCount: TextView = view.findViewById(R.id.tv_comments)
        val ivComment: AppCompatImageView = view.findViewById(R.id.iv_comments)
        val llComment: View = view.findViewById(R.id.ll_comments)
        val flHearts: FrameLayout = view.findViewById(R.id.fl_hearts)
        /**
         * Holds the AdView created in bind and is emptied before each new AdView is added, so at
         * most one banner sits in it.
         */
        val adViewContainer: FrameLayout = view.findViewById(R.id.ad_view_container)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val tvUsername: TextView = view.findViewById(R.id.tv_username)
        
        /**
         * Set in bind, then destroyed and nulled by onViewRecycled; it holds only the most recent
         * AdView.
         */
        var adView: AdView? = null

        fun bind(position: Int) {
            val rowItem = videoList[position]
            
            // Setup banner ad
            AdView(adViewContainer.context).apply {
                // A fresh AdView is created on each full bind. adView is assigned before loading
                // so that onViewRecycled can destroy it. LARGE_BANNER asks AdMob for its fixed
                // large banner size.
                adUnitId = AdsWrapper.ID_BANNER_ADMOB_VIDEO_LST_FRAGMENT
                setAdSize(AdSize.LARGE_BANNER)
                adView = this
                AnalyticUtils.logPaidAdImpressionBanner(
                    adViewContainer.context,
                    this,
                    "video_lst_item"
                )
                adListener = BannerAdListener(this)
                setBackgroundColor(0x141218)
                adViewContainer.removeAllViews()
                adViewContainer.addView(this)
                // The ad is requested last, after the listener is attached and the view is in the
                // container.
                loadAd(AdRequest.Builder().build())
            }
            
            // Touch gestures on the item
            val gestureDetector = GestureDetector(
                context,
                BannerGestureListener(this@VideoLstAdapter, rowItem, this, position)
            )
            // Touch handling works as in the regular holder, but with the banner's own gesture
            // listener.
            view.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                true
            }

            // Like count and status
            tvLikeCount.text = rowItem.likeCount.getPrettyCount()
            if (rowItem.isLiked) {
                ivLike.setImageResource(R.drawable.ic_like_fill_video)
            } else {
                ivLike.setImageResource(R.drawable.ic_like_video)
            }
            
            tvShareCount.text = rowItem.shareCount.getPrettyCount()
            tvCommentCount.text = rowItem.commentsCount.getPrettyCount()
            tvDescription.text = rowItem.description
            tvUsername.text = "@" + rowItem.username
            
            tvUsername.setThrottleClickListener(
                BannerUsernameClick(this@VideoLstAdapter, position, rowItem),
                500L
            )
            
            // Avatar
            ivAvatarLetter.setLetter(rowItem.username)
            ivAvatarLetter.setLettersNumber(1)
            ivAvatarLetter.setShapeType(MaterialLetterIcon.Shape.CIRCLE)
            ivAvatarLetter.setShapeColor(0xFFD0BCFF.toInt())
            ivAvatarLetter.setLetterColor(0xFF6750A4.toInt())
            
            log("bind: avatarUrl: ${rowItem.avatarUrl}")
            Picasso.get()
                .load(rowItem.avatarUrl)
                .transform(CropCircleTransformation())
                .into(ivAvatarImage)

            // Click listeners
            ivAvatarImage.setThrottleClickListener(
                BannerAvatarClick(this@VideoLstAdapter, position, rowItem),
                500L
            )
            llLike.setThrottleClickListener(
                BannerLikeClick(this@VideoLstAdapter, position, rowItem),
                500L
            )
            llShare.setThrottleClickListener(
                BannerShareClick(this@VideoLstAdapter, position, rowItem),
                500L
            )
            llComment.setThrottleClickListener(
                BannerCommentsClick(this@VideoLstAdapter, position, rowItem)
            )

            // Configure ExoPlayer
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    MIN_BUFFER_MS,
                    MAX_BUFFER_MS,
                    BUFFER_FOR_PLAYBACK_MS,
                    BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
                )
                .build()
            
            // Player setup matches the regular holder: a new player per bind, stored on the item
            // and looping, with the HLS source prepared but playing only once playWhenReady is
            // set.
            rowItem.simpleExoPlayer = SimpleExoPlayer.Builder(context)
                .setLoadControl(loadControl)
                .build()
            
            playerView.setPlayer(rowItem.simpleExoPlayer)
            rowItem.simpleExoPlayer?.setRepeatMode(Player.REPEAT_MODE_ONE)
            
            // Player state listener
            playerView.player?.addListener(
                BannerPlayerListener(rowItem, this, this@VideoLstAdapter, position)
            )
            
            // Load the stream unless the player is already playing
            if (playerView.player?.isPlaying == true) return
            
            rowItem.simpleExoPlayer?.clearMediaItems()
            val mediaItem = MediaItem.Builder()
                .setUri(rowItem.url)
                .setMimeType("application/x-mpegURL")
                .build()
            val mediaSource = HlsMediaSource.Factory(DefaultDataSourceFactory(context))
                .createMediaSource(mediaItem)
            rowItem.simpleExoPlayer?.setMediaSource(mediaSource)
            rowItem.simpleExoPlayer?.prepare()
        }

        /**
         * These payload handlers match the regular holder's: they change only text, icons and
         * alpha, never the player or the banner.
         */
        fun bindLike(rowItem: VideoItem) {
            tvLikeCount.text = rowItem.likeCount.getPrettyCount()
            if (rowItem.isLiked) {
                ivLike.setImageResource(R.drawable.ic_like_fill_video)
                ivLike.animateViewScale()
            } else {
                ivLike.setImageResource(R.drawable.ic_like_video)
            }
        }

        fun animateLike() {
            ivLike.animateViewScale()
        }

        fun bindComments(rowItem: VideoItem) {
            tvCommentCount.text = rowItem.commentsCount.getPrettyCount()
            animateBounce(ivComment)
        }

        fun bindShare(rowItem: VideoItem) {
            tvShareCount.text = rowItem.shareCount.getPrettyCount()
            animateRotation(ivShare)
        }

        fun animateDownload() {
            animateBounce(ivComment)
        }

        fun fadeControlPanel() {
            llControlPanel.alpha = 0.5f
        }

        fun unfadeControlPanel() {
            llControlPanel.alpha = 1f
        }
    }
    
    // endregion

    // region ViewHolder for Native Ads
    
    inner class ViewHolderNative(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Only the counters, avatar and loading views are held as fields; the ad asset views are
         * looked up from native_ad_view when an ad is populated.
         */
        private val tvLikeCount: TextView = view.findViewById(R.id.tv_like_count)
        private val ivLike: AppCompatImageView = view.findViewById(R.id.iv_like)
        private val ivAvatarLetter: MaterialLetterIcon = view.findViewById(R.id.iv_avatar_letter)
        private val ivAvatarImage: AppCompatImageView = view.findViewById(R.id.iv_avatar_image)
        private val tvShareCount: TextView = view.findViewById(R.id.tv_share_count)
        private val tvCommentCount: TextView = view.findViewById(R.id.tv_comments)
        private val loadingView: ProgressBar = view.findViewById(R.id.loadingView)
        
        /**
         * Holds at most one NativeAd; cleanNative destroys it before it is replaced and when the
         * holder is recycled.
         */
        private var nativeAd: NativeAd? = null

        fun bind(position: Int, nativeAd: NativeAd?) {
            cleanNative()
            // A null ad is stored as well, so a holder bound without an ad holds nothing to
            // destroy later.
            this.nativeAd = nativeAd
            val rowItem = videoList[position]
            
            // Like count and status
            tvLikeCount.text = rowItem.likeCount.getPrettyCount()
            if (rowItem.isLiked) {
                ivLike.setImageResource(R.drawable.ic_like_fill_video)
            } else {
                ivLike.setImageResource(R.drawable.ic_like_video)
            }
            
            tvShareCount.text = rowItem.shareCount.getPrettyCount()
            tvCommentCount.text = rowItem.commentsCount.getPrettyCount()
            
            // Avatar
            ivAvatarLetter.setLetter(rowItem.username)
            ivAvatarLetter.setLettersNumber(1)
            ivAvatarLetter.setShapeType(MaterialLetterIcon.Shape.CIRCLE)
            ivAvatarLetter.setShapeColor(0xFFD0BCFF.toInt())
            ivAvatarLetter.setLetterColor(0xFF6750A4.toInt())
            
            // Show loading or ad
            if (nativeAd != null) {
                // With an ad, the spinner is hidden and the ad view filled. Without one, the ad
                // view is hidden and the spinner shown, and that stays until the row is bound
                // again.
                loadingView.visibility = View.GONE
                itemView.findViewById<NativeAdView>(R.id.native_ad_view).visibility = View.VISIBLE
                populateNativeAdView(nativeAd, itemView.findViewById(R.id.native_ad_view))
            } else {
                itemView.findViewById<NativeAdView>(R.id.native_ad_view).visibility = View.GONE
                loadingView.visibility = View.VISIBLE
            }
        }

        private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // Set up MediaView
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            // Asset views are registered on the NativeAdView before setNativeAd is called at the
            // end, which is the order the Google Mobile Ads SDK expects for the assets it tracks.
            adView.mediaView = mediaView
            
            // Set up view references
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            // ad_headline must be a TextView and ad_call_to_action a Button, because both are cast
            // without checks below.
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            
            ivAvatarImage.clipToOutline = true
            // The row's avatar image serves as the ad icon view, and clipToOutline clips it to the
            // view's outline.
            adView.iconView = ivAvatarImage
            
            (adView.headlineView as TextView).text = nativeAd.headline
            
            // Set media content
            mediaView.setMediaContent(nativeAd.mediaContent)
            
            // Body
            if (nativeAd.body == null) {
                // A missing body or call to action is made INVISIBLE and keeps its space in the
                // layout, while a missing icon is made GONE.
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
            
            // Call to action
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }
            
            // App icon
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
            
            adView.setNativeAd(nativeAd)
        }

        fun cleanNative() {
            // Called from bind and from onViewRecycled. Nulling the field after destroy makes a
            // second call do nothing.
            nativeAd?.destroy()
            nativeAd = null
        }
    }
    
    // endregion
}
