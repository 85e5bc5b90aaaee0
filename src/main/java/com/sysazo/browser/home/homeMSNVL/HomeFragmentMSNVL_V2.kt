/*
 * Builds the home screen: a search entry, a proxy status badge, and a two-column grid of mixed
 * video, news and native items. The host activity is cast to BrowserRouter and
 * HomeViewBitmapListener in onAttach and released in onDetach. onViewCreated injects dependencies,
 * wires click listeners and observers, and asks the activity-scoped HomeMSNVLViewModel for the
 * list; its StateLst emissions then drive the grid, spinner and retry button. onResume schedules a
 * delayed snapshot of the view. onPause and onDestroyView cancel pending work, and every binding
 * access goes through a null check, so late callbacks after the view is gone do nothing.
 */
package com.sysazo.browser.home.homeMSNVL

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.adblock.AdBlockManager
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.browser.proxy.ProxyModel
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.databinding.FragmentHomeMsNvlV2Binding
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.home.HomeViewBitmapListener
import com.sysazo.browser.home.homeMSNVL.adapters.MixedLstAdapter
import com.sysazo.browser.home.homeMSNVL.data.MixedItem
import com.sysazo.browser.home.homeMSNVL.data.MixedItemType
import com.sysazo.browser.home.news.NewsAdapter
import com.sysazo.browser.home.news.NewsModel
import com.sysazo.browser.log.Logger
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.search.fragment.HomeSearchViewModel
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.ProxyUtils
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class HomeFragmentMSNVL_V2 : androidx.fragment.app.Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, and also on the early return in
     * onViewCreated; later callbacks read it with ?. so they become no-ops once it is null.
     */
    internal var binding: FragmentHomeMsNvlV2Binding? = null

    private var newsAdapter: NewsAdapter? = null

    /**
     * Both host references are filled in onAttach and nulled in onDetach; navigation calls use ?.
     * and silently do nothing while detached.
     */
    private var browserRouter: BrowserRouter? = null
    internal var homeViewBitmapListener: HomeViewBitmapListener? = null

    private var mNativeAd: NativeAd? = null

    /**
     * A new Handler is created on each onResume; its pending callbacks are removed in onPause and
     * onDestroyView.
     */
    private var handler: Handler? = null

    companion object {
        private const val REQUEST_CODE = 345
        private const val MAX_RETRY_ATTEMPT = 3
        private const val COUNT_SHOWED_FAULT_BROWSER = "count_showed_default_browser"
        private const val TAG = "HomeFragmentMSNVL"
        const val FIREBASE_PARTNER_TOPIC = "firebase_partner_topic"
    }

    /**
     * The lateinit fields below are filled only by the Injector call in onViewCreated; reading one
     * before that, or after the BrowsingScreen early return, throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var logger: Logger
    @Inject
    internal lateinit var inputMethodManager: InputMethodManager
    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var adBlockManager: AdBlockManager
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var historyRepository: HistoryRepository
    @Inject
    lateinit var proxyFetcher: ProxyFetcher

    private var newsModel: NewsModel? = null

    /**
     * Activity-scoped, so the same instance is shared with other fragments of the activity and
     * survives this fragment's view being recreated.
     */
    private val nativeViewModel: NativeAdViewModel by activityViewModels()

    /**
     * The lazy factory reads viewModelFactory, so this must not be touched before injection has
     * run.
     */
    internal val searchViewModel: HomeSearchViewModel by viewModels { viewModelFactory }
    /**
     * Activity-scoped as well, so the last list state is kept across view recreation and replayed
     * to the new view.
     */
    private val videoViewModel: HomeMSNVLViewModel by activityViewModels { HomeMSNVLViewModel.Factory }

    @Inject
    lateinit var faviconModel: FaviconModel

    /**
     * The adapter outlives the view: onDestroyView only detaches it and clears its list, and
     * initMixedLst reuses it if it already exists.
     */
    private var mixedAdapter: MixedLstAdapter? = null
    private var timer: CountDownTimer? = null

    private var bestProxy: ProxyModel? = null


    @Inject
    lateinit var proxyUtils: ProxyUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and returned as the root; the !! on the next line is safe
        // only because binding was just assigned.
        binding = FragmentHomeMsNvlV2Binding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentDestination = BrowserApp.getCurrentDestination(requireContext())
        // When the browsing screen is the current destination, the home view drops its binding and
        // returns before any analytics, injection or setup below runs.
        if (currentDestination == "BrowsingScreen") {
            binding = null
            return
        }

        AnalyticUtils.sendEvent("Home screen MSNVL: show")
        AnalyticUtils.sendEvent("home_MSNVL_show")

        // Injection must come before the init calls below, since they read userPreferences,
        // faviconModel, logger and viewModelFactory.
        Injector.getInjector(this).inject(this)

        // Counts only views that got past the BrowsingScreen check.
        userPreferences.homeOnCreateCount = userPreferences.homeOnCreateCount + 1

        initSearch()
        initListeners()
        initObservers()
        initMixedLst()

        // The flag is set before the action is checked, so onboarding is offered once. For
        // example, a first launch with the bonus action sets the flag without showing any
        // onboarding.
        if (userPreferences.isOnboardingShown.not()) {
            userPreferences.isOnboardingShown = true

            when (requireActivity().intent.action) {
                "com.securex.browser.ACTION_VPN_ONBOARDING" -> {
                    showVpnOnboarding()
                }
                "com.securex.browser.ACTION_ONBOARDING" -> {
                    showOnboarding()
                }
                "com.securex.browser.ACTION_ONBOARDING_MAINSTREAM" -> {
                    // The interstitial preload is started before navigating to the mainstream
                    // onboarding, and is skipped if the fragment has no activity.
                    activity?.let {
                        AdsWrapper.preloadInterstitial(
                            it,
                            AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
                        )
                    }
                    showOnboardingMainsStream()
                }
            }
        }

        val intent = requireActivity().intent
        val action = intent.action
        // This check is independent of the onboarding flag, but since an intent has a single
        // action, at most one of onboarding and the bonus dialog is triggered per creation.
        if (action == "com.securex.browser.ACTION_BONUS_DLG") {
            showBonusDlg()
        }
    }

    private fun showBonusDlg() {
        // Clearing the action stops a recreated view from reopening the dialog; it is cleared even
        // when the URL is empty and nothing is shown.
        requireActivity().intent.action = ""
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

    private fun initListeners() {
        binding?.clVpn?.setOnClickListener {
            AnalyticUtils.sendEvent("Home screen MSNVL: proxy button clicked")
            browserRouter?.navigateToProxy() }

        binding?.ivVdOnboarding?.setOnClickListener {
            AnalyticUtils.sendEvent("Home screen MSNVL: vd onboarding button clicked")

            browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_VD)
        }
    }

    private fun initObservers() {
        // repeatOnLifecycle restarts collectRandomTrendQuery each time the view reaches STARTED
        // and cancels it on STOP.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectRandomTrendQuery(this@HomeFragmentMSNVL_V2)
            }
        }

        // Turns the int preference "proxyChoice" into a StateFlow seeded with its current value,
        // with 0 when unset; the same flow is handed to the listener.
        val pref = userPreferences.pref
        val key = "proxyChoice"
        val defaultValue = 0
        val initialValue = pref.getInt(key, defaultValue)
        val flowState = MutableStateFlow(initialValue)
        val listener = SharedPrefKeyObserver(key, flowState, pref, defaultValue)

        // flowWithLifecycle re-collects upstream on every STARTED. As a result, the listener is
        // registered in onStart and unregistered in onCompletion on each start/stop cycle, and the
        // StateFlow replays its current value so the badge refreshes on every start. Upstream
        // errors are only logged.
        flowState
            .onCompletion {
                pref.unregisterOnSharedPreferenceChangeListener(listener)
            }
            .onStart {
                pref.registerOnSharedPreferenceChangeListener(listener)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { newValue ->
                if (newValue == ProxyChoice.MANUAL.value) {
                    showProxyIcon()
                } else {
                    hideProxyIcon()
                }
            }
            .catch { t ->
                logger.log("8888", "catch: observeKey: $t")
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    override fun onPause() {
        super.onPause()

        // Drops the pending snapshot so it does not run while the fragment is paused.
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
    }


    override fun onResume() {
        super.onResume()

        Log.d(TAG, "onResume")
        handler = Handler(Looper.getMainLooper())
        // Runs 300 ms later on the main thread. If binding is null by then, it returns.
        // viewLifecycleOwner throws IllegalStateException when no view exists, which the catch
        // absorbs.
        handler!!.postDelayed({
            try {
                val biding = binding ?: return@postDelayed
                // The snapshot runs on Dispatchers.Default inside the view's lifecycle scope, so
                // destroying the view cancels it.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) { updateHomeBitmap(this@HomeFragmentMSNVL_V2, biding) }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }, 300L)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter is detached from the RecyclerView and emptied before binding is cleared,
        // because the adapter instance itself is kept for the next view.
        binding?.rvMixedNewsVideos?.adapter = null
        mixedAdapter?.submitList(null)

        binding = null

        handler?.removeCallbacksAndMessages(null)
        handler = null

        timer?.cancel()

        newsAdapter = null
        newsModel = null
    }

    /**
     * Copies the view's drawing cache into a new bitmap, scales it to 40 percent and recycles the
     * full copy, so a 1080x1920 view yields 432x768. A yield between steps lets cancellation stop
     * the work; a CancellationException is rethrown after recycling, while any other exception
     * returns null. The drawing cache is switched off again in every case.
     */
    internal suspend fun getBitmapFromView(view: View): Bitmap? {
        view.isDrawingCacheEnabled = true
        var bitmap: Bitmap? = null
        return try {
            bitmap = Bitmap.createBitmap(view.drawingCache)
            yield()
            val scaledBitmapSize = bitmap.scaleSize(0.4f)
            yield()
            bitmap.recycle()
            yield()

            scaledBitmapSize
        } catch (e: Exception) {
            bitmap?.recycle()
            if (e is CancellationException) throw e
            Log.d("2222", "getPreviewBitmap: ")
            null
        } finally {
            try {
                view.isDrawingCacheEnabled = false
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sizes are truncated: a width of 1001 becomes 400. A side under 3 px becomes 0, which makes
     * createScaledBitmap throw, and getBitmapFromView then returns null.
     */
    private fun Bitmap.scaleSize(scale: Float): Bitmap {
        return Bitmap.createScaledBitmap(this,(width * scale).toInt(), (height * scale).toInt(),false)
    }

    /**
     * Both badge states show the same flag; only the check badge differs, green for manual proxy
     * choice and red otherwise.
     */
    private fun showProxyIcon() {
        binding?.ivVpnIcon?.setImageResource(getProxyFlagRes())
        binding?.ivVpnCheckIcon?.setImageResource(R.drawable.badge_green)
    }

    private fun hideProxyIcon() {
        binding?.ivVpnIcon?.setImageResource(getProxyFlagRes())
        binding?.ivVpnCheckIcon?.setImageResource(R.drawable.badge_red)
    }

    /**
     * A saved proxy country wins. Otherwise the network country ISO is used, falling back to the
     * configuration locale's country when that is empty. The lowercased code is looked up as a
     * drawable name; for example, network "de" with no proxy country resolves the drawable "de" if
     * it exists.
     */
    private fun getProxyFlagRes(): Int {
        val tm = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val countryCodeValue = tm.networkCountryIso

        val countryCodeValueUpperCase = countryCodeValue.uppercase(Locale.ROOT)

        val currentNetworkCountry = countryCodeValueUpperCase.ifEmpty {
            // configuration.locales exists only from API 24; older versions use the deprecated
            // single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0].country
            } else {
                resources.configuration.locale.country
            }
        }
        val proxyCountry = userPreferences.proxyCountry.lowercase(Locale.ROOT)

        val country =  if (proxyCountry.isEmpty()) {
            currentNetworkCountry.lowercase()
        } else {
            proxyCountry
        }

        // getIdentifier returns 0 for an unknown name, which maps to the generic quick-action
        // icon, and so does any exception.
        return try {
            resources.getIdentifier(country, "drawable", requireContext().packageName)
                .takeIf { it != 0 } ?: R.drawable.ic_quick_act_vpn
        } catch (e: Exception) {
            R.drawable.ic_quick_act_vpn
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement both BrowserRouter and HomeViewBitmapListener; otherwise
            // attaching fails with a ClassCastException naming the context.
            browserRouter = context as BrowserRouter?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }

        try {
            homeViewBitmapListener = context as HomeViewBitmapListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement HomeViewBitmapListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host references keeps the fragment from holding the activity after detach.
        browserRouter = null
        homeViewBitmapListener = null
    }

    private fun initSearch() {
        binding?.clSearch?.setOnClickListener {
            AnalyticUtils.sendEvent("Home screen MSNVL: search click")

            // The second event carries the current destination as its placement.
            AnalyticUtils.sendEvent("search_field_click", true, mutableMapOf("placement" to BrowserApp.getCurrentDestination(requireContext())))
            browserRouter?.navigateToSearch()
        }
    }

    /**
     * The adapter is created once, holding the activity and native-ad view model only through weak
     * references; item clicks are routed back to itemMixedClickListener.
     */
    private fun initMixedLst() {
        if (mixedAdapter == null) {
            mixedAdapter = MixedLstAdapter(
                context = WeakReference(activity),
                nativeVM = WeakReference(nativeViewModel),
                faviconModel = faviconModel,
                itemActionClick = ::itemMixedClickListener
            )
        }

        binding?.rvMixedNewsVideos?.apply {
            setHasFixedSize(true)
            val gridLayoutManager = GridLayoutManager(context, 2)
            // The span lookup receives this RecyclerView and the spacing decoration receives
            // isViewTypeVideos, so both depend on the adapter's view types.
            gridLayoutManager.spanSizeLookup = MixedSpanSizeLookup(this)
            layoutManager = gridLayoutManager

            val scaleFactor = 1
            val spanCount = 2
            // With scaleFactor 1, the item spacing equals material_margin_large.
            val itemSafetyScaleMargin = scaleFactor * resources.getDimensionPixelSize(R.dimen.material_margin_large)
            val nativeAdSafetyScaleMargin = resources.getDimensionPixelSize(R.dimen.material_margin_large)
            val mixedLstItemDecoration = GridSpacingItemDecoration(
                spanCount = spanCount,
                spacing = itemSafetyScaleMargin,
                isViewTypeVideos = isViewTypeVideos
            )
            addItemDecoration(mixedLstItemDecoration)

            adapter = mixedAdapter
        }


        // Emissions stop while the view is below STARTED, and consecutive equal states are
        // skipped; an upstream error ends collection without touching the UI.
        videoViewModel.stateLst
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { state ->
                handleMixedLstState(state)
            }
            .onCompletion {
            }
            .catch {
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A load is requested on every view setup. trySend does not suspend, and its result is
        // ignored, so the request is dropped if the channel cannot accept it.
        videoViewModel.intentChannel.trySend(HomeMSNVLViewModel.Intent.LoadList)
    }

    private fun handleMixedLstState(state: HomeMSNVLViewModel.StateLst) {
        when (state) {
            is HomeMSNVLViewModel.StateLst.Idle -> {}
            is HomeMSNVLViewModel.StateLst.NewListLoaded -> {
                // An empty result hides the grid and shows the retry button; a non-empty one is
                // submitted and the grid is shown.
                if (state.list.isEmpty()) {
                    binding?.rvMixedNewsVideos?.visibility = View.GONE
                    binding?.btnTryAgain?.visibility = View.VISIBLE

                } else {
                    Log.d("9999", "handleVideoLstState: ")
                    mixedAdapter?.submitList(state.list)
                    binding?.rvMixedNewsVideos?.visibility = View.VISIBLE

                    Log.d("HomeMSNVLViewModel", state.list.map {  when (it.itemType) {
                        MixedItemType.Video -> "VIDEO_TYPE"
                        MixedItemType.News -> "NEWS_TYPE"
                        MixedItemType.NativeNews -> "NATIVE_TYPE"
                    } }.toString())
                }
            }
            is HomeMSNVLViewModel.StateLst.ListLoading -> {
                Log.d("HomeMSNVLViewModel", "pb VISIBLE")
                binding?.pbLoading?.visibility = View.VISIBLE
                binding?.btnTryAgain?.visibility = View.GONE
            }
            is HomeMSNVLViewModel.StateLst.ListNotLoading -> {
                Log.d("HomeMSNVLViewModel", "pb GONE")
                binding?.pbLoading?.visibility = View.GONE
            }
        }
    }

    internal fun itemMixedClickListener(item: MixedItem) {
        Log.d(TAG, "itemMixedClickListener: itemClecked = $item")
        // Videos open the video list with the item's video under "current_video". Every other
        // type, including native items, opens the news URL, and does nothing beyond the analytics
        // event when news is null.
        if (item.itemType == MixedItemType.Video) {
            AnalyticUtils.sendEvent("Home screen MSNVL: video item clicked")
            findNavController().navigate(R.id.videoLstFragment, bundleOf("current_video" to item.video))
        } else {
            AnalyticUtils.sendEvent("Home screen MSNVL: news item clicked")
            item.news?.let { browserRouter?.navigateToUrl(it.url) }
        }
    }

    /**
     * True only when the adapter reports view type 1 at that position; false whenever the adapter
     * is null.
     */
    val isViewTypeVideos: (Int) -> Boolean = { position ->
        mixedAdapter?.getItemViewType(position) == 1
    }

}
