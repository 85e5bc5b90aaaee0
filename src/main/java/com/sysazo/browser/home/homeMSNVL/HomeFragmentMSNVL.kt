/*
 * Shows the browser's home screen: a search field, a grid of pinned sites and a two-column list
 * that mixes videos, news and native ads. Once the view is created, the fragment injects its
 * dependencies, wires up search and pinned sites, and starts a trend-query observer. It then
 * collects list states from an activity-scoped view model and asks that view model to load the
 * list. Clicks go either to the host activity, which must implement BrowserRouter and
 * HomeViewBitmapListener, or to navigation destinations. Each resume schedules a delayed task that
 * publishes a scaled bitmap of the screen, and pause and view destruction cancel pending work and
 * release adapters and the binding.
 */
package com.sysazo.browser.home.homeMSNVL

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.adblock.AdBlockManager
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.browser.proxy.ProxyModel
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.databinding.FragmentHomeMsNvlBinding
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.home.HomeViewBitmapListener
import com.sysazo.browser.home.PinnedSitesAdapter
import com.sysazo.browser.home.SiteData
import com.sysazo.browser.home.homeMSNVL.adapters.MixedLstAdapter
import com.sysazo.browser.home.homeMSNVL.data.MixedItem
import com.sysazo.browser.home.homeMSNVL.data.MixedItemType
import com.sysazo.browser.home.news.NewsAdapter
import com.sysazo.browser.home.news.NewsModel
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.search.fragment.HomeSearchViewModel
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.ProxyUtils
import com.sysazo.browser.utils.UrlUtils
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class HomeFragmentMSNVL : Fragment() {

    /**
     * Scoped to the activity with its own factory, so the loaded list state outlives this
     * fragment's views and is shared with other fragments of the same activity. initMixedLst
     * collects its states and sends LoadList.
     */
    private val videoViewModel: HomeMSNVLViewModel by activityViewModels { HomeMSNVLViewModel.Factory }
    /**
     * Also activity-scoped. The mixed adapter receives it only through a weak reference.
     */
    private val nativeViewModel: NativeAdViewModel by activityViewModels()


    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through ?. so work arriving
     * after the view is gone does nothing.
     */
    internal var binding: FragmentHomeMsNvlBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily from the injected factory, so it must not be read before inject runs in
     * onViewCreated.
     */
    internal val searchViewModel: HomeSearchViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var proxyFetcher: ProxyFetcher

    @Inject
    lateinit var proxyUtils: ProxyUtils

    private var bestProxy: ProxyModel? = null

    @Inject
    internal lateinit var inputMethodManager: InputMethodManager

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var adBlockManager: AdBlockManager

    @Inject
    lateinit var historyRepository: HistoryRepository

    @Inject
    lateinit var faviconModel: FaviconModel

    /**
     * Built once per view by initPinnedSites and dropped in onDestroyView, so a recreated view
     * gets a fresh adapter with a freshly computed site list.
     */
    private var pinnedSitesAdapter: PinnedSitesAdapter? = null

    /**
     * Unlike pinnedSitesAdapter, this one is kept across view recreation. onDestroyView only
     * detaches it and clears its list, and initMixedLst then reuses the same instance.
     */
    private var mixedAdapter: MixedLstAdapter? = null

    private var timer: CountDownTimer? = null

    private var mNativeAd: NativeAd? = null


    private var newsModel: NewsModel? = null


    /**
     * Created anew in each onResume for the delayed bitmap publish. onPause and onDestroyView drop
     * its pending callbacks.
     */
    private var handler: Handler? = null

    private var newsAdapter: NewsAdapter? = null

    /**
     * Internal, like binding, getBitmapFromView and searchViewModel, so other classes in the
     * module that receive this fragment can reach it. It is set from the host context in onAttach
     * and cleared in onDetach.
     */
    internal var homeViewBitmapListener: HomeViewBitmapListener? = null

    /**
     * Returns true only when the mixed adapter reports view type 1 at that position. A missing
     * adapter gives null, so the result is false. GridSpacingItemDecoration receives this
     * predicate.
     */
    val isViewTypeVideos: (position: Int) -> Boolean = { position ->
        val viewType: Int? = mixedAdapter?.getItemViewType(position)
        if (viewType == 1) {
            true
        } else {
            false
        }
    }

    /**
     * Host activity cast in onAttach and cleared in onDetach. Calls go through ?. so navigation
     * requests after detach are ignored.
     */
    private var browserRouter: BrowserRouter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the context without the container, so nothing is attached here and the
        // fragment manager adds the returned root. The !! below cannot fail because binding was
        // just assigned.
        binding = FragmentHomeMsNvlBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the app reports the browsing screen as the current destination, the method returns
        // before injection and setup. No listeners, observers or list loading start for this view.
        if (BrowserApp.getCurrentDestination(requireContext()) == "BrowsingScreen") {
            onDestroyView()
            onDestroy()
            return
        }
        AnalyticUtils.sendEvent("Home screen MSNVL: show")
        AnalyticUtils.sendEvent("home_MSNVL_show")

        // Injection has to come first because the init calls below read userPreferences,
        // faviconModel and the lazily built searchViewModel.
        Injector.getInjector(this).inject(this)
        // Counted only for views that got past the early return above.
        userPreferences.homeOnCreateCount = userPreferences.homeOnCreateCount.plus(1)
        initSearch()
        initPinnedSites()
        initObservers()
        initMixedLst()

        // The flag is set before the intent action is checked, so this branch runs at most once,
        // even when the action matches none of the three cases.
        if (!userPreferences.isOnboardingShown()) {
            userPreferences.setOnboardingShown(true)
            when (requireActivity().intent.action) {
                "com.securex.browser.ACTION_ONBOARDING" -> showOnboarding()
                "com.securex.browser.ACTION_ONBOARDING_MAINSTREAM" -> {
                    activity?.let {
                        // Starts loading an interstitial before the mainstream onboarding opens.
                        // Nothing is preloaded for the other two flows.
                        AdsWrapper.preloadInterstitial(
                            it,
                            AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
                        )
                    }
                    showOnboardingMainsStream()
                }

                "com.securex.browser.ACTION_VPN_ONBOARDING" -> showVpnOnboarding()
            }
        }

        // Checked on every view creation, independent of the onboarding flag. showBonusDlg clears
        // the action, so this fires once per intent.
        when (requireActivity().intent.action) {
            "com.securex.browser.ACTION_BONUS_DLG" -> showBonusDlg()
        }

    }

    private fun showBonusDlg() {
        // Clearing the action first keeps a later view in the same activity from reopening the
        // dialog, whether or not the URL check passes.
        requireActivity().intent.action = ""
        // With no configured URL, only an analytics event is sent and no dialog opens.
        if (AppConfigUtils.getBonusDlgURL().isNotEmpty()) {
            AnalyticUtils.sendEvent("Home screen MSNVL: running bonus dialog")
            findNavController().navigate(R.id.bonusDlg)
        } else {
            AnalyticUtils.sendEvent("Home screen MSNVL: bonus dialog not running, url - empty")
        }
    }

    private fun showVpnOnboarding() {
        AnalyticUtils.sendEvent("Home screen MSNVL: running vpn onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_VPN)
    }

    private fun showOnboarding() {
        AnalyticUtils.sendEvent("Home screen MSNVL: running onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING)
    }

    private fun showOnboardingMainsStream() {
        AnalyticUtils.sendEvent("Home screen MSNVL: running mainstream onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_MAINSTREAM)
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, and the trend-query observer restarts
            // each time the view reaches STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RandomTrendQueryObserver(this@HomeFragmentMSNVL).observe()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Together with removing the handler callbacks, this stops pending work while paused. A
        // publish posted less than 300 ms earlier is dropped here and never runs.
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        val msnvl = this
        // A fresh handler for each resume, since the previous one's callbacks were already removed
        // in onPause.
        handler = Handler(Looper.getMainLooper())
        // The capture runs 300 ms after resume. If the fragment pauses first, onPause removes this
        // callback and nothing is published.
        handler?.postDelayed({
            try {
                msnvl.binding?.let {
                    // Runs on Dispatchers.Default in the view lifecycle scope, so destroying the
                    // view cancels it, and that cancellation reaches getBitmapFromView's yield
                    // points.
                    msnvl.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                        HomeBitmapPublisher(msnvl, it).publish()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }, 300)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared before the adapter is dropped, so the click lambda, which
        // captures this fragment, no longer hangs off the adapter.
        pinnedSitesAdapter?.onItemClickListener = null
        binding?.rvPinnedSites?.adapter = null
        pinnedSitesAdapter = null

        // The adapter is detached and its list cleared, but the instance is kept for reuse by
        // initMixedLst.
        binding?.rvMixedNewsVideos?.adapter = null
        mixedAdapter?.submitList(null)
        // Cleared only after both adapters are detached, because those steps reach the views
        // through binding.
        binding = null

        handler?.removeCallbacksAndMessages(null)
        handler = null

        timer?.cancel()
        newsAdapter = null
        newsModel = null
    }

    /**
     * Each yield() is a cancellation point between copy, scale and recycle. Cancellation there
     * throws inside the try; the copy is recycled and the cancellation propagates.
     */
    internal suspend fun getBitmapFromView(view: View): Bitmap? {
        // The drawing cache is turned on for the capture and turned off again in finally, whether
        // the method succeeds, fails or is cancelled.
        view.isDrawingCacheEnabled = true
        var bitmap: Bitmap? = null
        try {
            // Copies the cached drawing so the cache can be released independently of the result.
            bitmap = Bitmap.createBitmap((view.drawingCache))

            yield()
            // At scale .4, a 1080 by 1920 copy becomes 432 by 768.
            val desiredBitmap = scaleSize(bitmap, .4f)

            yield()
            // The full-size copy is freed once the scaled one exists. Only the scaled bitmap is
            // returned, and it belongs to the caller.
            bitmap.recycle()
            yield()

            return desiredBitmap
        } catch (e: CancellationException) {
            bitmap?.recycle()
            throw e
        } catch (e: Exception) {
            Log.d("2222", "getPreviewBitmap: ")
            return null
        } finally {
            try {
                view.isDrawingCacheEnabled = false;
            } catch (e: Exception) {
                ;
            }
        }
    }

    /**
     * Each scaled side is truncated toward zero by toInt, and filter false selects unfiltered
     * sampling. For example, 1081 by 1921 at .4 gives 432.4 and 768.4, which become 432 by 768.
     */
    private fun scaleSize(source: Bitmap, scale: Float): Bitmap {
        return Bitmap.createScaledBitmap(
            source,
            (source.width * scale).toInt(),
            (source.height * scale).toInt(),
            false
        )
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BrowserRouter fails attach at once, with a message naming the
            // context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
        try {
            // Same contract for the bitmap listener. Both casts must pass before attach completes.
            homeViewBitmapListener = context as HomeViewBitmapListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement HomeViewBitmapListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Released so the fragment holds no reference to the host after detach.
        browserRouter = null
        homeViewBitmapListener = null
    }

    private fun initSearch() {

        // Sends the current destination as the placement, then hands off to the router's search
        // screen.
        binding?.clSearch?.setOnClickListener {
            AnalyticUtils.sendEvent("Home screen MSNVL: search click")
            val screenName = BrowserApp.getCurrentDestination(requireContext())
            AnalyticUtils.sendEvent("search_field_click", true, mutableMapOf("placement" to screenName))
            browserRouter?.navigateToSearch()
        }
    }

    private fun initPinnedSites() {
        val context = context
        if (context != null) {
            // Guarded so the adapter and its list are built once per view. onDestroyView nulls it,
            // so the next view builds it again.
            if (pinnedSitesAdapter == null) {
                pinnedSitesAdapter = PinnedSitesAdapter()
                pinnedSitesAdapter?.setListSite(getListSite())
                AnalyticUtils.sendEvent("Home screen MSNVL: pinned sites shown")
                // Clicks are checked in order. A lottie-animated entry opens the paywall, a tool
                // id of 1 opens the running-apps dialog, and any other entry is logged and opened
                // as a URL.
                pinnedSitesAdapter?.onItemClickListener = setOnItemClickListener@{ siteData ->

                    if (siteData.hasLottieAnim) {
                        AnalyticUtils.sendEvent("Home screen MSNVL: pinned paywall button click", false)

                        AnalyticUtils.sendEvent("home_msnvl_popular_click", true, mutableMapOf("name" to "paywall"))
                        AnalyticUtils.sendEvent("paywall_msnvl_click", true, mutableMapOf("name" to "paywall"))
                        browserRouter?.navigateToViewPager()
                        return@setOnItemClickListener
                    }

                    if (siteData.toolId == 1) {
                        findNavController().navigate(R.id.runningAppsDlg)
                        return@setOnItemClickListener
                    }

                    // When the remote-config flag is on and the clicked site equals the configured
                    // start page site, an extra event is sent. Navigation follows either way.
                    if (FirebaseRemoteConfig.getInstance()
                            .getBoolean("enabled_site")
                    ) {
                        if (siteData == AppConfigUtils.getStartPageSite(context)) {
                            AnalyticUtils.sendEvent(
                                "open_msm",
                                true,
                                mutableMapOf("placement" to "home_msnvl_screen_pinned_site")
                            )
                        }
                    }
                    Log.d(TAG, "onViewCreated: ${siteData.title}")
                    val params = mutableMapOf("site" to siteData.title, "url" to siteData.url)
                    AnalyticUtils.sendEvent("Home screen MSNVL: pinned site click", false, params)
                    AnalyticUtils.sendEvent("home_msnvl_popular_click", true, mutableMapOf("name" to siteData.title))
                    val utmSource = BrowserApp.getUtmSource(requireContext())
                    var url = siteData.url
                    // Only URLs that already carry utm_source get it replaced with the app's own
                    // value. All others open unchanged.
                    if (siteData.url.contains("utm_source")) {
                        url = UrlUtils.replaceUtmSource(siteData.url, utmSource)
                    }
                    browserRouter?.navigateToUrl(url)
                }
                // Attached only when a new adapter was built in this call.
                binding?.rvPinnedSites?.adapter = pinnedSitesAdapter
            }
        }
    }

    /**
     * Builds the pinned list from the remote start page sites by position. At index 2, when the
     * running-apps tool is enabled, the tool entry replaces whatever the remote list holds there.
     * Otherwise a remote entry with URL, title and icon URI is kept. An incomplete entry is
     * replaced by a built-in site at indices 0 to 2 and dropped from index 3 on. The start page
     * site and one final entry are then appended. Four remote entries, with the tool on and entry
     * 1 incomplete, give six items: remote 0, built-in 1, tool, remote 3, start page, final.
     */
    private fun getListSite(): List<SiteData> {
        val listSiteRemote: List<SiteData> = AppConfigUtils.getRemoteStartPageSite(context)
        val prefAdRemove =
            requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        // Reads the ad-removed flag, and an absent value counts as false.
        val isAdRemove = prefAdRemove?.getBoolean("adRemoved", false) ?: false

        val enableRunningAppsTool = AppConfigUtils.getRunningAppsToolEnabled(context)
        val listSiteResult: MutableList<SiteData> = mutableListOf()

        listSiteRemote.forEachIndexed { index, siteData ->

            if (index == 2 && enableRunningAppsTool) {
                listSiteResult.add(
                    SiteData(
                        "Process",
                        "Process",
                        R.drawable.ic_running_process,
                        _toolId = 1
                    )
                )
            } else if (siteData.url.isNotEmpty() && siteData.title.isNotEmpty() && siteData.iconUri.isNotEmpty()) {
                // Remote entries use their icon URI together with resource id 0.
                listSiteResult.add(
                    SiteData(
                        siteData.title,
                        siteData.url,
                        0,
                        siteData.iconUri
                    )
                )
            } else {
                when (index) {
                    0 -> listSiteResult.add(
                        SiteData(
                            "Facebook",
                            "https://facebook.com",
                            R.drawable.ic_site_facebook
                        )
                    )
                    1 -> listSiteResult.add(
                        SiteData(
                            "Vimeo",
                            "https://vimeo.com/categories",
                            R.drawable.ic_site_vimeo
                        )
                    )
                    2 -> listSiteResult.add(
                        SiteData(
                            "Dailymotion",
                            "https://www.dailymotion.com/",
                            R.drawable.ic_site_dailymotion
                        )
                    )
                }
            }
        }

        context?.let { listSiteResult.add(AppConfigUtils.getStartPageSite(it)) }

        // With ads removed, the last entry is a plain shop link. Otherwise it is a premium entry
        // flagged with a lottie animation, which the click handler sends to the paywall instead of
        // opening the URL.
        if (prefAdRemove != null && isAdRemove) {
            listSiteResult.add(
                SiteData(
                    "Ebay",
                    "https://www.ebay.com/deals/trending/all?mkcid=1&mkrid=711-53200-19255-0&siteid=0&campid=CAMPAIGN_ID&customid=trendingall&toolid=10001&mkevt=1",
                    R.drawable.ic_site_ebay
                )
            )
        } else {
            listSiteResult.add(
                SiteData(
                    this.getString(R.string.premium),
                    "https://www.ebay.com/deals/trending/all?mkcid=1&mkrid=711-53200-19255-0&siteid=0&campid=CAMPAIGN_ID&customid=trendingall&toolid=10001&mkevt=1",
                    R.drawable.ic_webpage,
                    _iconUri = "",
                    _hasLottieAnim = true
                )

            )
        }
        return listSiteResult
    }


    private fun initMixedLst() {

        // Created only once per fragment instance. The activity and native view model are held
        // through weak references, and clicks are handled by a MixedItemClickFunction built on
        // this fragment.
        if (mixedAdapter == null) {
            mixedAdapter = MixedLstAdapter(
                WeakReference(activity),
                WeakReference(nativeViewModel),
                faviconModel,
                MixedItemClickFunction(this)
            )
        }
        binding?.rvMixedNewsVideos?.apply {
            setHasFixedSize(true)

            // Two spans per row.
            val layoutManager: GridLayoutManager = GridLayoutManager(context, 2)
            // Video items share a row, every other item takes the full width
            layoutManager.spanSizeLookup = MixedSpanSizeLookup(this)
            this.layoutManager = layoutManager

            val margin: Int =
                resources.getDimensionPixelSize(R.dimen.material_margin_large)
            val itemMargin: Int =
                resources.getDimensionPixelSize(R.dimen.material_margin_large)
            // The decoration gets the span count, the large material margin and the video
            // predicate.
            addItemDecoration(
                GridSpacingItemDecoration(
                    2, margin,
                    isViewTypeVideos
                )
            )

            adapter = mixedAdapter
        }

        // Collected only while the view is at least STARTED, with repeated equal states skipped.
        // The job lives in the view lifecycle scope, so it ends with the view. Because catch comes
        // after onCompletion, an upstream error is logged by both.
        videoViewModel.stateLst
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { state ->
                handleMixedLstState(state)
            }
            .onCompletion {
                Log.d(TAG, "onCompletion: $it")
            }
            .catch {
                Log.e(TAG, it.message.toString())
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Sent only after the collector is set up. trySend does not suspend, and its result is not
        // acted on.
        videoViewModel.intentChannel.trySend(HomeMSNVLViewModel.Intent.LoadList).isSuccess
    }

    /**
     * Maps each state to visibility. An empty loaded list hides the list and shows the retry
     * button, while a non-empty one is submitted and shown. The loading states toggle the progress
     * bar. The retry button is hidden again only by ListLoading.
     */
    private fun handleMixedLstState(state: HomeMSNVLViewModel.StateLst) {
        when (state) {
            HomeMSNVLViewModel.StateLst.Idle -> {}
            is HomeMSNVLViewModel.StateLst.NewListLoaded -> {
                if (state.list.isEmpty()) {
                    binding?.rvMixedNewsVideos?.visibility = View.GONE
                    binding?.btnTryAgain?.visibility = View.VISIBLE
                } else {
                    Log.d("9999", "handleVideoLstState: ")
                    mixedAdapter?.submitList(state.list)
                    binding?.rvMixedNewsVideos?.visibility = View.VISIBLE

                    // Debug log of the item types in list order.
                    Log.d(
                        "HomeMSNVLViewModel",
                        "${
                            state.list.map { item ->
                                when (item.itemType) {
                                    MixedItemType.Video -> "VIDEO_TYPE"
                                    MixedItemType.News -> "NEWS_TYPE"
                                    MixedItemType.NativeNews -> "NATIVE_TYPE"
                                }
                            }
                        }"
                    )
                }
            }
            HomeMSNVLViewModel.StateLst.ListLoading -> {
                Log.d("HomeMSNVLViewModel", "pb VISIBLE")
                binding?.pbLoading?.visibility = View.VISIBLE
                binding?.btnTryAgain?.visibility = View.GONE
            }
            HomeMSNVLViewModel.StateLst.ListNotLoading -> {
                Log.d("HomeMSNVLViewModel", "pb GONE")
                binding?.pbLoading?.visibility = View.GONE
            }
        }
    }


    /**
     * Video items open the video list screen with the clicked video under current_video. Every
     * other type, news and native alike, opens the news URL when the item carries news and does
     * nothing otherwise.
     */
    internal fun itemMixedClickListener(item: MixedItem) {
        Log.d(TAG, "itemMixedClickListener: itemClecked = $item")
        if (item.itemType == MixedItemType.Video) {
            AnalyticUtils.sendEvent("Home screen MSNVL: video item clicked")
            findNavController().navigate(R.id.videoLstFragment, bundleOf("current_video" to item.video))
        } else {
            AnalyticUtils.sendEvent("Home screen MSNVL: news item clicked")
            val news = item.news
            if (news != null) {
                browserRouter?.navigateToUrl(news.url)
            }
        }
    }

    /**
     * Log tag and keys. Only FIREBASE_PARTNER_TOPIC is visible outside this class.
     */
    companion object {

        private const val MAX_RETRY_ATTEMPT = 3
        private const val TAG = "HomeFragmentMSNVL"
        const val FIREBASE_PARTNER_TOPIC = "firebase_partner_topic"
        private const val REQUEST_CODE = 345
        private const val COUNT_SHOWED_FAULT_BROWSER = "count_showed_default_browser"
    }

}
