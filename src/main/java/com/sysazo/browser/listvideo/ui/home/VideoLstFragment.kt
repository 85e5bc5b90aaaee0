/*
 * Shows a paged list of videos and connects it to a view model that is shared with the host
 * activity. User actions and playback events come from the adapter listener, and page changes come
 * from the ViewPager2 callback. Each of these is logged to analytics and passed to the view model.
 * The view model answers through `uiState`, which `handleUiState` turns into changes to the
 * adapter, the pager, the progress bar, the swipe hint or a share chooser. `initViews` must create
 * the adapter before the observer is registered, because most states use `videosAdapter`.
 */
package com.sysazo.browser.listvideo.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.databinding.FragmentVideoLstBinding
import com.sysazo.browser.listvideo.ui.data.OnVideoStateListener
import com.sysazo.browser.listvideo.ui.data.TypeError
import com.sysazo.browser.listvideo.ui.data.VideoItem
import com.sysazo.browser.utils.AnalyticUtils

class VideoLstFragment : Fragment() {

    /**
     * Holds a value only from `onCreateView` until `onDestroyView`. `binding` throws if it is read
     * outside that window, so it must not be touched from callbacks that can outlive the view.
     */
    private var _binding: FragmentVideoLstBinding? = null
    private val binding get() = _binding!!

    /**
     * The view model is scoped to the activity, not the fragment. Its state therefore survives
     * when the view is destroyed and recreated, and other fragments in the same activity share it.
     * `Factory` builds the instance.
     */
    private val homeViewModel: VideoLstViewModel by activityViewModels {
        VideoLstViewModel.Factory
    }
    /**
     * Set in `onAttach` and cleared in `onDetach`. It stays nullable so that a late `ShowError` is
     * ignored rather than crashing.
     */
    private var browserRouter: BrowserRouter? = null
    /**
     * Initialised by `initViews`, which runs from `onCreateView` before any ui state is observed.
     */
    private lateinit var videosAdapter: VideoLstAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToParent` is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentVideoLstBinding.inflate(inflater, container, false)
        val root: View = binding.root
        initViews()
        // The observer uses the view lifecycle owner. It is removed with the view, so
        // `handleUiState` never runs while `_binding` is null.
        homeViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            handleUiState(uiState)
        }
        return root
    }

    private fun handleUiState(homeUiState: VideoLstUiState) {
        Log.d("VideoLstFragment", "handleUiState: $homeUiState")
        // Dispatches on the state subtype. Most branches log an analytics event first and then
        // update views or the adapter.
        when (homeUiState) {
            is VideoLstUiState.Idle -> {
                // do nothing
            }

            is VideoLstUiState.VideoListLoading -> {
                AnalyticUtils.sendEvent("VideoLstFragment: VideoListLoading", false)
                binding.pbLoading.visibility = View.VISIBLE
            }
            is VideoLstUiState.VideoListNotLoading -> {
                AnalyticUtils.sendEvent("VideoLstFragment: VideoListNotLoading", false)
                binding.pbLoading.visibility = View.GONE
            }
            is VideoLstUiState.ShowSwipeUp -> {
                // The asset is loaded again on every `ShowSwipeUp`, and playback starts before the
                // view becomes visible.
                binding.lottieSwipeUp.setAnimation("swipe_up_anim.json")
                binding.lottieSwipeUp.playAnimation()
                binding.lottieSwipeUp.visibility = View.VISIBLE
            }
            is VideoLstUiState.HideSwipeUp -> {
                // The animation is cancelled as well as hidden, so it does not keep running out of
                // sight.
                binding.lottieSwipeUp.cancelAnimation()
                binding.lottieSwipeUp.visibility = View.GONE
            }

            is VideoLstUiState.ShowShareDialog -> {
                // The event is sent before the activity check below, so it is recorded even when
                // no chooser can be shown.
                AnalyticUtils.sendEvent(
                    "VideoLstFragment: ShowShareDialog", false, mutableMapOf(
                        "video_id" to homeUiState.videoItem.id.toString(),
                        "video_name" to homeUiState.videoItem.description,
                    )
                )
                // Without an attached activity there is nothing to launch the chooser from, so the
                // share is dropped silently.
                val context = activity ?: return
                val url = homeUiState.videoItem.url
                val description = homeUiState.videoItem.description
                // Plain-text `ACTION_SEND`: the video description becomes the subject and the
                // video URL becomes the body.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, description)
                    putExtra(Intent.EXTRA_TEXT, url)
                }
                // A failure to launch the chooser is caught and logged with the video id, name and
                // error message, instead of crashing the fragment.
                try {
                    context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            context.getString(R.string.share_video)
                        )
                    )
                } catch (e: Exception) {
                    AnalyticUtils.sendEvent(
                        "VideoLstFragment: ShowShareDialog failed", false, mutableMapOf(
                            "video_id" to homeUiState.videoItem.id.toString(),
                            "video_name" to homeUiState.videoItem.description,
                            "error" to e.message.toString()
                        )
                    )
                }
            }
            is VideoLstUiState.ShowError -> {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment: ShowError", false, mutableMapOf(
                        "message" to homeUiState.message
                    )
                )
                // The message is shown by the host activity through the router. If the fragment is
                // detached, the message is only logged.
                browserRouter?.showSnackBarMessage(homeUiState.message)
            }

            is VideoLstUiState.NewVideoListLoaded -> {
                AnalyticUtils.sendEvent("VideoLstFragment: NewVideoListLoaded", false)
                // Appends the new page of videos after the existing items. Positions already shown
                // keep their indexes.
                videosAdapter.addList(homeUiState.videoList)
            }

            is VideoLstUiState.ReplaceVideoList -> {
                AnalyticUtils.sendEvent("VideoLstFragment: ReplaceVideoList", false)
                // Clear, add, then jump. The position must exist in the new list before
                // `setCurrentItem` is called. For example, with 10 new items and `currentPosition`
                // 4, the pager lands on item 4 without scrolling through items 0 to 3.
                videosAdapter.clear()
                videosAdapter.addList(homeUiState.videoList)
                // `smoothScroll` is false, so the pager jumps straight to the page.
                binding.viewPagerVideos.setCurrentItem(homeUiState.currentPosition, false)
            }

            is VideoLstUiState.VideoLiked -> {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment: VideoLiked", false, mutableMapOf(
                        "position" to homeUiState.position.toString(),
                        "like_count" to homeUiState.newLikeCount.toString()
                    )
                )
                Log.d("VideoLstFragment", "VideoLiked: ${homeUiState.position}, ${homeUiState.newLikeCount}")
                // The count is widened to Long for the adapter. The `true` flag marks the item as
                // liked, and `VideoUnliked` passes `false`.
                videosAdapter.updateLikeVideoItem(
                    homeUiState.position,
                    homeUiState.newLikeCount.toLong(),
                    true
                )
                // The heart animation runs for both like and unlike, after the item has been
                // updated.
                videosAdapter.animateLikeHeart(homeUiState.position)
            }

            is VideoLstUiState.VideoUnliked -> {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment: VideoUnliked", false, mutableMapOf(
                        "position" to homeUiState.position.toString(),
                        "like_count" to homeUiState.newLikeCount.toString()
                    )
                )
                videosAdapter.updateLikeVideoItem(
                    homeUiState.position,
                    homeUiState.newLikeCount.toLong(),
                    false
                )
                videosAdapter.animateLikeHeart(homeUiState.position)
            }

            is VideoLstUiState.VideoPaused -> {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment: VideoPaused", false, mutableMapOf(
                        "position" to homeUiState.position.toString()
                    )
                )
                // Position-based. The view model decides which page to pause, and the adapter
                // applies it.
                videosAdapter.pauseVideo(homeUiState.position)
            }

            is VideoLstUiState.VideoPlayed -> {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment: VideoPlayed", false, mutableMapOf(
                        "position" to homeUiState.position.toString()
                    )
                )
                // Same as the pause branch, but starts playback at the given position.
                videosAdapter.playVideo(homeUiState.position)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The adapter is paused first, then the view model is notified, so no video keeps playing
        // while the fragment is not in the foreground.
        videosAdapter.pauseAllVideos()
        homeViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only the view model is told. Resuming playback is left to whatever state it posts back.
        homeViewModel.onResume()
    }

    private fun initViews() {
        // Without an activity the adapter is never created, and `videosAdapter` stays
        // uninitialised.
        val activity = activity ?: return
        // Every listener method logs an analytics event. Most of them also forward the event to
        // the view model with the item's position.
        videosAdapter = VideoLstAdapter(activity, object : OnVideoStateListener {
            override fun onVideoPlayerError(
                position: Int,
                videoItem: VideoItem,
                typeError: TypeError,
                exception: java.lang.Exception?
            ) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onVideoPlayerError", false, mutableMapOf(
                        "position" to position.toString(),
                        "video_id" to videoItem.id.toString(),
                        "type_error" to typeError.name,
                        "exception" to exception.toString(),
                    )
                )
                // The exception goes only to analytics. The view model receives the position, item
                // and error type.
                homeViewModel.onVideoPlayerError(position, videoItem, typeError)
            }

            override fun onVideoStarted(position: Int) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onVideoStarted", false, mutableMapOf(
                        "position" to position.toString()
                    )
                )
                homeViewModel.onVideoStarted(position)
            }

            // Forwarded without any analytics event, unlike the other playback callbacks.
            override fun onVideoPrepared(position: Int) {
                homeViewModel.onVideoPrepared(position)
            }

            override fun onVideoCompleted(position: Int) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onVideoCompleted", false, mutableMapOf(
                        "position" to position.toString()
                    )
                )
                homeViewModel.onVideoCompleted(position)
            }

            // Analytics only; no navigation or view model call happens here.
            override fun onAvatarClick(position: Int, video: VideoItem) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onAvatarClick", false, mutableMapOf(
                        "video_id" to video.id.toString(),
                        "video_url" to video.url,
                        "position" to position.toString(),
                        "user_id" to video.userId.toString(),
                        "user_name" to video.username,
                    )
                )
            }

            // Analytics only, like the avatar click.
            override fun onUsernameClick(position: Int, video: VideoItem) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onUsernameClick", false, mutableMapOf(
                        "video_id" to video.id.toString(),
                        "video_url" to video.url,
                        "position" to position.toString(),
                        "user_id" to video.userId.toString(),
                        "user_name" to video.username,
                    )
                )
            }

            // The view model decides between like and unlike. The result comes back as
            // `VideoLiked` or `VideoUnliked`.
            override fun onLikeClick(position: Int, video: VideoItem) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onLikeClick", false, mutableMapOf(
                        "video_id" to video.id.toString(),
                        "video_url" to video.url,
                        "position" to position.toString(),
                        "user_id" to video.userId.toString(),
                        "user_name" to video.username,
                        "like_count" to video.likeCount.toString(),
                    )
                )
                homeViewModel.onVideoLikeClick(position, video)
            }

            // The view model answers with `ShowShareDialog`, which builds the share intent in
            // `handleUiState`.
            override fun onShareClick(position: Int, video: VideoItem) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onShareClick", false, mutableMapOf(
                        "video_id" to video.id.toString(),
                        "video_url" to video.url,
                        "position" to position.toString(),
                        "user_id" to video.userId.toString(),
                        "user_name" to video.username,
                        "like_count" to video.likeCount.toString(),
                    )
                )
                homeViewModel.onVideoShareClick(position, video)
            }

            // Logs the comment count along with the video fields; nothing else is triggered.
            override fun onCommentsClick(position: Int, video: VideoItem) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onCommentsClick", false, mutableMapOf(
                        "video_id" to video.id.toString(),
                        "video_url" to video.url,
                        "position" to position.toString(),
                        "user_id" to video.userId.toString(),
                        "user_name" to video.username,
                        "like_count" to video.likeCount.toString(),
                        "comments_count" to video.commentsCount.toString(),
                    )
                )
            }

            // Forwarded to the view model as its own event, separate from the like button.
            override fun onDoubleTapItem(position: Int, video: VideoItem) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onDoubleTapItem", false, mutableMapOf(
                        "video_id" to video.id.toString(),
                        "video_url" to video.url,
                        "position" to position.toString(),
                        "user_id" to video.userId.toString(),
                        "user_name" to video.username,
                        "like_count" to video.likeCount.toString(),
                    )
                )
                homeViewModel.onDoubleTapVideo(position, video)
            }

            // Forwarded to the view model. The resulting state, such as a pause or play, arrives
            // through `uiState`.
            override fun onSingleTapItem(position: Int, video: VideoItem) {
                AnalyticUtils.sendEvent(
                    "VideoLstFragment(adapter): onSingleTapItem", false, mutableMapOf(
                        "video_id" to video.id.toString(),
                        "video_url" to video.url,
                        "position" to position.toString(),
                        "user_id" to video.userId.toString(),
                        "user_name" to video.username,
                        "like_count" to video.likeCount.toString(),
                    )
                )
                homeViewModel.onSingleTapVideo(position, video)
            }

        })

        // The callback is registered before the adapter is set below.
        binding.viewPagerVideos.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Only logs scroll progress; it does not affect playback.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                Log.d(
                    "VideoLstFragment",
                    "onPageScrolled: $position, $positionOffset, $positionOffsetPixels"
                )
            }

            override fun onPageSelected(position: Int) {
                Log.d("VideoLstFragment", "onPageSelected: $position")
                // Reads the selected item from the adapter only for the analytics payload.
                val videoItem = videosAdapter.getVideoItem(position)
                AnalyticUtils.sendEvent(
                    "VideoLstFragment: onPageSelected", false, mutableMapOf(
                        "position" to position.toString(),
                        "video_id" to videoItem.id.toString(),
                        "video_url" to videoItem.url,
                        "video.user_id" to videoItem.userId.toString(),
                    )
                )
                // Passes the adapter's current item count along with the position, so the view
                // model can compare the page against the list length.
                homeViewModel.onVideoPageChanged(position, videosAdapter.itemCount)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                Log.d("VideoLstFragment", "onPageScrollStateChanged: $state")
                // Maps each of the three ViewPager2 scroll states to its own view model call. Any
                // other value is ignored.
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        homeViewModel.onVideoPageScrollStateChangedDragging()
                    }

                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        homeViewModel.onVideoPageScrollStateChangedSettling()
                    }

                    ViewPager2.SCROLL_STATE_IDLE -> {
                        homeViewModel.onVideoPageScrollStateChangedIdle()
                    }
                }
            }
        })

        // The adapter is attached last, after both the listener and the page callback exist.
        binding.viewPagerVideos.apply {
            adapter = videosAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("VideoLstFragment: open", false)
        // The optional starting video comes from the arguments under `current_video`. It is null
        // when there are no arguments or no such key, and the view model receives it either way.
        val currentVideo = arguments?.getParcelable<VideoItem>("current_video")
        homeViewModel.onViewCreated(currentVideo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AnalyticUtils.sendEvent("VideoLstFragment: close", false)
        // Detaching the adapter before the binding is cleared lets the pager release it while the
        // view is still reachable.
        binding.viewPagerVideos.adapter = null
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement `BrowserRouter` fails fast here. The failure is
            // rethrown with a message naming the context.
            browserRouter = activity as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity once it is detached.
        browserRouter = null
    }

}
