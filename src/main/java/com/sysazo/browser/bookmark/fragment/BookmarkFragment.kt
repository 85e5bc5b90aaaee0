/*
 * Shows the user's saved bookmarks in a list and, when the list is empty, a placeholder that may
 * carry a native ad. onViewCreated sets things up in a fixed order: dependency injection, the
 * premium icon, the adapter, click listeners, and finally a collector on the view model's UI
 * state. Each UI state emission replaces the adapter's list and switches the empty placeholder on
 * or off. The "adRemoved" shared preference is read separately in checkPremium, initRecycler and
 * initNative, so the three can disagree if it changes in between. The router comes from the host
 * activity in onAttach and is cleared in onDetach.
 */
package com.sysazo.browser.bookmark.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.cleanup.file_utils.FileUtilsViewModel
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentBookmarkBinding
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The host activity must implement BrowserRouter, or attaching this fragment throws.
 */
class BookmarkFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBookmarkBinding

    /**
     * Filled by the inject call in onViewCreated; the viewModels delegate reads it lazily on first
     * access, so that access must come after injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var faviconModel: FaviconModel

    private val viewModel: BookmarkViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its intent channel.
     */
    private val viewModelFU: FileUtilsViewModel by activityViewModels()

    /**
     * Holds the last native ad passed to showNativeAd, whether it was preloaded or loaded on
     * demand.
     */
    var nativeAdBanner: NativeAd? = null

    /**
     * Created in initRecycler; setListeners and the state collector both dereference it.
     */
    private lateinit var bookmarksAdapter: BookmarkAdapter

    /**
     * Non-null only between onAttach and onDetach; callers use safe calls, so a click outside that
     * window does nothing.
     */
    private var browserRouter: BrowserRouter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBookmarkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("Bookmark screen: show")
        // Must run before initRecycler, which needs faviconModel, and before initObservers, which
        // first touches viewModel through the injected factory.
        Injector.getInjector(this).inject(this)
        checkPremium()
        // Must come before setListeners and initObservers, because both use bookmarksAdapter.
        initRecycler()
        setListeners()
        initObservers()
    }

    private fun showPremiumIcon() {
        // Below API 26 (Android 8.0) a static image is shown; otherwise the Lottie animation is
        // shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.lowAndroidImagePremium.isVisible = true
        } else {
            binding.premiumLottieAnimation.isVisible = true
        }
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and relaunched when it starts again, so
            // collect begins anew each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiData ->
                    val params = mutableMapOf<String, Any?>(
                        "bookmark_count" to uiData.bookmarkList.size,
                    )
                    AnalyticUtils.sendEvent("Bookmark screen: bookmarks update", needFirebase = false, params = params)
                    // Every emission with an empty list calls initNative again, so each one can
                    // trigger a fresh ad load or take another preloaded ad.
                    if (uiData.bookmarkList.isEmpty()) {
                        binding.emptyData.root.visibility = View.VISIBLE
                        binding.emptyData.textViewSubtitle.text = getString(
                            R.string.here_will_be_your_bookmarks
                        )
                        initNative(AdsWrapper.ID_NATIVE_ADMOB_REDIRECT, "bookmarkFragment")
                    } else {
                        binding.emptyData.root.visibility = View.GONE
                    }
                    // Runs in both branches, so an empty list also clears any rows left from
                    // before.
                    bookmarksAdapter.setList(uiData.bookmarkList)
                }
            }
        }
    }

    private fun initRecycler() {
        // Falls back to false when there is no context or the key is absent.
        val isAdRemoved = (context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            ?.getBoolean("adRemoved", false)) ?: false
        // The ad-removed flag goes to the adapter so it can decide for itself how to handle ads in
        // the list.
        bookmarksAdapter = BookmarkAdapter(faviconModel, viewLifecycleOwner.lifecycleScope, isAdRemoved)
        binding.bookmarkRecyclerView.apply {
            adapter = bookmarksAdapter
        }
    }

    private fun checkPremium() {
        val isAdRemoved = (context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            ?.getBoolean("adRemoved", false)) ?: false
        // With ads removed, both premium icons stay hidden, whatever the API level.
        if (isAdRemoved) {
            binding.premiumLottieAnimation.isVisible = false
            binding.lowAndroidImagePremium.isVisible = false
        } else showPremiumIcon()
    }

    private fun setListeners() {
        binding.ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("Bookmark screen: back button clicked")
            browserRouter?.navigateBack()
        }
        bookmarksAdapter.setListener(object : BookmarkAdapter.BookmarkListener {
            override fun onRemoveClick(bookmarkItem: BookmarkItem, position: Int) {
                val params = mutableMapOf<String, Any?>(
                    "title" to bookmarkItem.title,
                    "url" to bookmarkItem.url
                )
                AnalyticUtils.sendEvent("Bookmark screen: remove bookmark", needFirebase = false, params = params)
                // The adapter row is removed only after deleteWasClicked returns in this
                // coroutine, using the position the adapter reported at click time.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.deleteWasClicked(bookmarkItem.url)
                    bookmarksAdapter.removeItem(bookmarkItem, position)
                }
            }

            override fun onItemClick(bookmarkItem: BookmarkItem) {
                val params = mutableMapOf<String, Any?>(
                    "title" to bookmarkItem.title,
                    "url" to bookmarkItem.url
                )
                AnalyticUtils.sendEvent("Bookmark screen: open bookmark", needFirebase = false, params = params)
                browserRouter?.openBookmark(bookmarkItem)
                // The trySend result is ignored, so if the channel cannot accept the intent right
                // now, it is dropped without any error.
                viewModelFU.intentChannel.trySend(FileUtilsViewModel.Intent.DoCloseScreen)
                // Pops this screen after the router has been asked to open the bookmark.
                findNavController().popBackStack()
            }

        })
        // This listener and the one below do the same thing; which icon is visible depends on
        // checkPremium and the API level.
        binding.premiumLottieAnimation.setOnClickListener {
            AnalyticUtils.sendEvent("Bookmark screen: paywall button click")
            AnalyticUtils.sendEvent(
                "paywall_click",
                needFirebase = true,
                params = mutableMapOf<String, Any?>("placement" to "bookmarkFragment")
            )
            browserRouter?.navigateToViewPager()
        }
        binding.lowAndroidImagePremium.setOnClickListener {
            AnalyticUtils.sendEvent("Bookmark screen: paywall button click")
            AnalyticUtils.sendEvent(
                "paywall_click",
                needFirebase = true,
                params = mutableMapOf<String, Any?>("placement" to "bookmarkFragment")
            )
            browserRouter?.navigateToViewPager()
        }
    }

    internal fun initNative(idNativeAdmob: String, destinationPlace: String) {
        Log.d(TAG, "initNative")
        // Returns early unless the remote config flag is true; FirebaseRemoteConfig returns false
        // for a key that has no value.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("native_ad_bookmarks_enabled")) return
        val isAdRemoved = (context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            ?.getBoolean("adRemoved", false)) ?: false
        if (isAdRemoved) return
        // A preloaded ad is shown at once, and a reload is then started for the same id; if there
        // is none, the ad is loaded and shown from the success callback.
        val preloadedAd = AdsWrapper.getPreloadedNative(idNativeAdmob)
        if (preloadedAd != null) {
            nativeAdBanner = preloadedAd
            AnalyticUtils.sendEvent(
                "paid_ad_impression_show",
                true,
                mutableMapOf<String, Any?>("placement" to destinationPlace),
            )
            context?.let {
                AdsWrapper.reloadNative(it, idNativeAdmob, "show_home_native")
            }
            showNativeAd(nativeAdBanner)
        } else {
            AnalyticUtils.sendEvent(
                "native_start_loading",
                true,
                mutableMapOf<String, Any?>("placement" to destinationPlace)
            )
            // With no context, meaning the fragment is detached, no load is attempted and only the
            // start event is sent.
            context?.let { context ->
                AdsWrapper.loadNative(context, idNativeAdmob,
                    destinationPlace,
                    successCallback = { ad ->
                        AnalyticUtils.sendEvent(
                            "native_start_loaded",
                            true,
                            mutableMapOf<String, Any?>("placement" to destinationPlace)
                        )
                        nativeAdBanner = ad
                        AnalyticUtils.sendEvent(
                            "paid_ad_impression_show",
                            true,
                            mutableMapOf<String, Any?>("placement" to destinationPlace),
                        )
                        AdsWrapper.reloadNative(context, idNativeAdmob, "show_home_native")
                        showNativeAd(nativeAdBanner)
                    },
                    errorCallback = {
                        Log.d(TAG, "initNative: $it")
                    }
                )
            }
        }
    }

    internal fun showNativeAd(nativeAd: NativeAd?) {
        Log.d(TAG, "showNativeAd: binding = $binding; nativeAd = $nativeAd")
        // A null ad leaves the placeholder's ad area as it was.
        if (nativeAd == null) return
        binding.emptyData.nativeAdEmptyData.root.visibility = View.VISIBLE
        binding.emptyData.nativeAdEmptyData.cvNative.visibility = View.VISIBLE
        // Registers each asset view with the NativeAdView; setNativeAd is called last, after the
        // views and their contents are in place.
        binding.emptyData.nativeAdEmptyData.nativeAdView.apply {
            visibility = View.VISIBLE
            this.mediaView = binding.emptyData.nativeAdEmptyData.mvNativeBanner
            this.headlineView = binding.emptyData.nativeAdEmptyData.tvNativeTitle
            this.bodyView = binding.emptyData.nativeAdEmptyData.tvNativeDescription
            this.callToActionView = binding.emptyData.nativeAdEmptyData.nativeActionButton
            this.iconView = binding.emptyData.nativeAdEmptyData.ivNativeIcon
            this.priceView = binding.emptyData.nativeAdEmptyData.adPrice
            this.starRatingView = binding.emptyData.nativeAdEmptyData.adStars
            this.storeView = binding.emptyData.nativeAdEmptyData.adStore
            this.advertiserView = binding.emptyData.nativeAdEmptyData.adAdvertiser
        }
        val adBinding = binding.emptyData.nativeAdEmptyData
        adBinding.tvNativeTitle.text = nativeAd.headline
        val mediaContent = nativeAd.mediaContent
        adBinding.mvNativeBanner.mediaContent = mediaContent
        // Missing body, call-to-action or icon become INVISIBLE and keep their layout space, while
        // a missing advertiser, store, price or rating become GONE and collapse.
        if (nativeAd.body == null) {
            adBinding.tvNativeDescription.visibility = View.INVISIBLE
        } else {
            adBinding.tvNativeDescription.visibility = View.VISIBLE
            adBinding.tvNativeDescription.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adBinding.nativeActionButton.visibility = View.INVISIBLE
        } else {
            adBinding.nativeActionButton.visibility = View.VISIBLE
            adBinding.nativeActionButton.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adBinding.ivNativeIcon.visibility = View.INVISIBLE
        } else {
            adBinding.ivNativeIcon.setImageDrawable(nativeAd.icon?.drawable)
            adBinding.ivNativeIcon.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adBinding.adAdvertiser.visibility = View.GONE
        } else {
            adBinding.adAdvertiser.text = nativeAd.advertiser
            adBinding.adAdvertiser.visibility = View.VISIBLE
        }
        if (nativeAd.store == null) {
            adBinding.adStore.visibility = View.GONE
        } else {
            adBinding.adStore.visibility = View.VISIBLE
            adBinding.adStore.text = nativeAd.store
        }
        if (nativeAd.price == null) {
            adBinding.adPrice.visibility = View.GONE
        } else {
            adBinding.adPrice.visibility = View.VISIBLE
            adBinding.adPrice.text = nativeAd.price
        }
        if (nativeAd.starRating == null) {
            adBinding.adStars.visibility = View.GONE
        } else {
            // starRating is a Double; RatingBar takes a Float, so 4.5 becomes 4.5f.
            adBinding.adStars.rating = nativeAd.starRating!!.toFloat()
            adBinding.adStars.visibility = View.VISIBLE
        }
        adBinding.nativeAdView.setNativeAd(nativeAd)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a BrowserRouter causes a ClassCastException whose message names the
        // context.
        try {
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference means the fragment no longer points at the activity after
        // detaching.
        browserRouter = null
    }


    companion object {
        private const val TAG = "BookmarkFragment"
    }

}
