/*
 * Builds the home screen: a search entry, a grid of pinned sites, a partner site banner, a native
 * ad card, an optional news feed, optional quick-action toggles and an optional horizontal video
 * list. The host activity must implement BrowserRouter and HomeViewBitmapListener; onAttach casts
 * it to both, and every navigation goes through browserRouter. onViewCreated injects dependencies
 * and then runs the init steps in a fixed order. Stored preferences, remote config flags and
 * acquisition-source checks decide which sections appear. The binding exists only between
 * onCreateView and onDestroyView, so view access uses safe calls. onResume posts a delayed job
 * that creates a snapshot bitmap; onPause and onDestroyView cancel pending work.
 */
package com.sysazo.browser.home

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.adblock.AdBlockManager
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.extensions.observeKey
import com.sysazo.browser.databinding.FragmentHomeVdBinding
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.home.adapters.HomeVideoLstAdapter
import com.sysazo.browser.home.news.NewsAdapter
import com.sysazo.browser.home.news.NewsModel
import com.sysazo.browser.listvideo.ui.data.VideoItem
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.search.fragment.HomeSearchViewModel
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.ProxyUtils
import com.sysazo.browser.utils.UrlUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class HomeFragmentVD : Fragment(), NewsHome {

    /**
     * Set in onCreateView and cleared in onDestroyView. Callbacks that arrive after the view is
     * gone go through binding?. and therefore do nothing.
     */
    private var binding: FragmentHomeVdBinding? = null

    @Inject
    internal lateinit var inputMethodManager: InputMethodManager

    @Inject
    lateinit var adBlockManager: AdBlockManager

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var proxyFetcher: ProxyFetcher

    @Inject
    lateinit var proxyUtils: ProxyUtils

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    override lateinit var faviconModel: FaviconModel

    @Inject
    lateinit var historyRepository: HistoryRepository

    /**
     * The view model is created on first access, and its factoryProducer reads the injected
     * viewModelFactory. That first access happens in initObservers or initNews, so it must come
     * after inject in onViewCreated. Otherwise the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private val searchViewModel by viewModels<HomeSearchViewModel>(factoryProducer = { viewModelFactory })
    /**
     * Scoped to the activity, so the video list state survives recreation of this fragment's view.
     * The companion Factory builds it with the app's video repository.
     */
    private val videoViewModel by activityViewModels<HomeFragmentVideosVM>(factoryProducer = { HomeFragmentVideosVM.Factory })
    /**
     * Created once per fragment instance rather than once per view. It therefore outlives each
     * view; onDestroyView empties its list, and initVideoList attaches it again to the new
     * RecyclerView.
     */
    private val videoAdapter: HomeVideoLstAdapter = HomeVideoLstAdapter(::itemVideoClickListener)

    /**
     * Holds the last native ad passed to showNativeAd, whether it came from the preload cache or
     * from a fresh load.
     */
    private var mNativeAd: NativeAd? = null
    /**
     * Reset to null in onDestroyView, which lets initPinnedSites build a new adapter for the next
     * view.
     */
    private var pinnedSitesAdapter: PinnedSitesAdapter? = null

    /**
     * Assigned in onAttach and cleared in onDetach. All calls use ?., so a navigation request made
     * while detached is dropped.
     */
    override var browserRouter: BrowserRouter? = null
    internal var homeViewBitmapListener: HomeViewBitmapListener? = null
    private var timer: CountDownTimer? = null
    /**
     * A new Handler on the main looper is created in each onResume. onPause and onDestroyView
     * remove its pending callbacks.
     */
    private var handler: Handler? = null
    override var newsAdapter: NewsAdapter? = null
    override var newsModel: NewsModel? = null
    /**
     * Both getters read through binding, so they return null whenever no view exists.
     */
    override val searchInput get() = binding?.etSearchInput
    override val newsList get() = binding?.rvNews

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the context's inflater and no parent, so the container argument is not
        // used.
        binding = FragmentHomeVdBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the stored destination is "BrowsingScreen", the method returns before injection. No
        // analytics event, counter update or init step runs, and the injected lateinit fields stay
        // unset for this instance.
        if (BrowserApp.getCurrentDestination(requireContext()) == "BrowsingScreen") {
            // Приходим из Browser экрана
            onDestroyView()
            onDestroy()
            return
        }

        AnalyticUtils.sendEvent("Home screen vd: show")
        AnalyticUtils.sendEvent("home_show")
        // This must run before the next line and before every init call. Those read
        // userPreferences, proxyUtils, historyRepository and the view model factory.
        Injector.getInjector(this).inject(this)
        // Counts view creations that get past the destination check. For example, a stored 3
        // becomes 4.
        userPreferences.homeOnCreateCount = userPreferences.homeOnCreateCount + 1

        // The order matters. checkPremium hides premium elements before initNative, which repeats
        // the ad-removed check on its own. initObservers and initNews first touch searchViewModel,
        // which needs the factory injected above.
        checkPremium()
        initSearch()
        initPinnedSites()
        initSiteVideo()
        initNative()
        initObservers()
        setListeners()
        initViewVariant()
        initNews()
        initVideoList()

        // Requested on every view creation that passes the destination check, not only the first.
        browserRouter?.navigateToVdDialog()

        // The flag is set before the intent action is examined, so the first qualifying view
        // creation uses it up. For example, a first launch with no action shows no onboarding, and
        // a later launch carrying an onboarding action will not show one either.
        if (!userPreferences.isOnboardingShown) {
            userPreferences.isOnboardingShown = true
            val action = requireActivity().intent.action
            if (action == "com.securex.browser.ACTION_VPN_ONBOARDING") {
                showVpnOnboarding()
            } else if (action == "com.securex.browser.ACTION_ONBOARDING") {
                showOnboarding()
            } else if (action == "com.securex.browser.ACTION_ONBOARDING_MAINSTREAM") {
                // Only the mainstream onboarding preloads an interstitial, using the activity,
                // before the pager opens.
                activity?.let { AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER) }
                showOnboardingMainsStream()
            }
        }

        // Checked on every view creation, independently of the onboarding flag. showBonusDlg
        // clears the action, so a given intent opens the dialog at most once.
        val action = requireActivity().intent.action
        if (action == "com.securex.browser.ACTION_BONUS_DLG") { showBonusDlg() }
    }

    /**
     * Reached only through the vdRoot click listener in setListeners.
     */
    private fun showOnboardingVD() {
        AnalyticUtils.sendEvent("Home screen: running vd onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_VD)
    }

    private fun showBonusDlg() {
        // Clears the action before the URL check, so it is cleared in both branches. A recreated
        // view will not find the bonus action again.
        requireActivity().intent.action = ""

        if (AppConfigUtils.getBonusDlgURL().isNotEmpty()) {
            AnalyticUtils.sendEvent("Home screen vd: running bonus dialog")
            findNavController().navigate(R.id.bonusDlg)
        } else {
            AnalyticUtils.sendEvent("Home screen vd: bonus dialog not running, url - empty")
        }
    }

    private fun showVpnOnboarding() {
        AnalyticUtils.sendEvent("Home screen vd: running vpn onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_VPN)
    }

    private fun showOnboarding() {
        AnalyticUtils.sendEvent("Home screen vd: running onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING)
    }

    private fun showOnboardingMainsStream() {
        AnalyticUtils.sendEvent("Home screen vd: running mainstream onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_MAINSTREAM)
    }

    /**
     * The banner is hidden when none of the four source checks pass and the remote flag
     * "banner_site_organic_enabled" is false. An organic install with that flag set to true still
     * sees the banner. The context check guards the requireContext calls that follow.
     */
    private fun initSiteVideo() {
        if (context != null &&
            (!BrowserApp.isValidUtmSource(requireContext())
                    && !BrowserApp.isValidMainstreamSource(requireContext())
                    && !BrowserApp.isValidGclid(requireContext())
                    && !BrowserApp.isValidFBFlow(requireContext())
                    && !FirebaseRemoteConfig.getInstance().getBoolean("banner_site_organic_enabled"))
        ) {
            binding?.videoImage?.visibility = View.GONE
            binding?.progressBarVideo?.visibility = View.GONE
            binding?.closeCrossVideo?.visibility = View.GONE
            binding?.tvBannerSponsored?.visibility = View.GONE
            return
        }
        AnalyticUtils.sendEvent("Home screen vd: show site video")
        context?.let {
            // For UTM-source users the sponsored label is INVISIBLE instead of GONE, so it keeps
            // its space in the layout.
            if (BrowserApp.isValidUtmSource(requireContext())) {
                binding?.tvBannerSponsored?.visibility = View.INVISIBLE
            }

            val siteData = AppConfigUtils.getVideoSiteData(it)
            // A remote entry that lacks either the icon or the URL hides the banner views, just as
            // the organic case does.
            if (siteData.iconUri.isEmpty() || siteData.url.isEmpty()) {
                binding?.videoImage?.visibility = View.GONE
                binding?.tvBannerSponsored?.visibility = View.GONE
                binding?.progressBarVideo?.visibility = View.GONE
                binding?.closeCrossVideo?.visibility = View.GONE
            } else {
                loadImage(siteData)
                binding?.videoImage?.setOnClickListener {
                    // The first tap that finds a remote push-site URL opens it in a Custom Tab and
                    // sets the flag. The same tap then opens the partner site through
                    // showPartnerSite below. A null remote URL leaves the flag unset, so the next
                    // tap tries again.
                    if (!userPreferences.isPushSiteShowed) {
                        activity?.let {
                            val url = AppConfigUtils.getRemotePushSite(it)
                            if (url != null) {
                                userPreferences.isPushSiteShowed = true
                                showCustomTabs(url)
                            }
                        }
                    }
                    // Each tap logs the configured URL, not the URL after UTM replacement.
                    val paramsVideoBanner = mutableMapOf<String, Any>("url" to siteData.url)
                    AnalyticUtils.sendEvent("Home screen vd: video banner click", false, paramsVideoBanner)
                    AnalyticUtils.sendEvent("open_msm", true, mutableMapOf("placement" to "homeFragment"))
                    showPartnerSite(siteData.url)
                }
            }
        }
    }

    /**
     * Opens the URL in a Custom Tab whose light-scheme toolbar uses primary_color. Any exception
     * thrown by launchUrl is reported as an analytics event instead of propagating.
     */
    private fun showCustomTabs(url: String) {
        activity?.let {
            val color = ContextCompat.getColor(it, R.color.primary_color)
            val intent = CustomTabsIntent.Builder()
                .setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, CustomTabColorSchemeParams.Builder().setToolbarColor(color).build())
                .build()
            try {
                intent.launchUrl(it, Uri.parse(url))
            } catch (e: Exception) {
                AnalyticUtils.sendEvent("CustomTabs error", false, mutableMapOf("error" to e.message.toString()))
            }
        }
    }

    /**
     * The first call (empty stored value) saves the partner URL and opens it. Every later call
     * opens the stored URL instead of siteUrl.
     */
    private fun showPartnerSite(siteUrl: String) {

        // The URL is kept in its own preferences file, "sp_partners_last_url". UTM replacement
        // applies only when the URL contains "utm_source"; any other URL is used unchanged.
        val sp = requireContext().getSharedPreferences("sp_partners_last_url", Context.MODE_PRIVATE)
        val lastUrl = sp.getString("partners_last_url", "")
        val utm = BrowserApp.getUtmSource(requireContext())
        var url = siteUrl
        if (siteUrl.contains("utm_source")) {
            url = UrlUtils.replaceUtmSource(siteUrl, utm)
        }

        // Subscribe to the 'firebase_partner_topic' topic
        FirebaseMessaging.getInstance().subscribeToTopic(FIREBASE_PARTNER_TOPIC)
            .addOnSuccessListener { Log.d(TAG, "Subscribed to topic: $FIREBASE_PARTNER_TOPIC") }
            .addOnFailureListener { AnalyticUtils.sendEvent("Failed to subscribe to topic: $FIREBASE_PARTNER_TOPIC", false, mutableMapOf("error" to it))}

        // The stored value is the URL after UTM replacement on the first call. For example, if the
        // first call stored a URL with utm_source=a, later calls reopen that same URL even when
        // the current UTM source is b. The elvis fallback runs only if the stored string is null.
        if (lastUrl == "") {
            sp.edit().putString("partners_last_url", url).apply()
            browserRouter?.navigateToUrl(url, true)
        } else {
            lastUrl?.let { browserRouter?.navigateToUrl(it, true) } ?: browserRouter?.navigateToUrl(url, true)
        }
    }
    /**
     * Picasso loads the icon into videoImage. Its callbacks check isAdded because they can arrive
     * after the fragment is removed. Success hides the progress bar and the retry button. Failure
     * shows the retry button and wires it to call this method again with the same data.
     */
    private fun loadImage(siteData: SiteData) {
        if (binding == null)
            return
        val creator = Picasso.get().load(siteData.iconUri)
        creator.into(binding?.videoImage, object : Callback {
            override fun onSuccess() {
                if (isAdded) {
                    binding?.progressBarVideo?.visibility = View.GONE
                    binding?.buttonTryAgain?.visibility = View.GONE
                }
            }
            override fun onError(reason: Exception) {
                if (isAdded) {
                    binding?.progressBarVideo?.visibility = View.GONE
                    binding?.buttonTryAgain?.visibility = View.VISIBLE
                    binding?.buttonTryAgain?.setOnClickListener {
                        loadImage(siteData)
                    }
                }
            }
        })
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection at onStop and restarts it at onStart. Because
            // it runs in the view lifecycle scope, it ends for good when the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { searchViewModel.state.collectObservers(this@HomeFragmentVD) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the timer and drops the snapshot callback posted by onResume if its 300 ms delay
        // has not yet passed. It also hides premiumTimer.
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
        binding?.premiumTimer?.visibility = View.GONE
    }

    private fun initNews() {
        // News is enabled when any source check passes together with that source's remote flag.
        // For example, a gclid user with "news_enabled_flow_google" true gets news even if the
        // other three flags are false. Each pair is evaluated independently, so a user matching
        // several sources needs only one matching flag.
        var isNewsEnabled = (BrowserApp.isValidUtmSource(requireContext()) && FirebaseRemoteConfig.getInstance().getBoolean("news_enabled_flow_ref"))
        isNewsEnabled = isNewsEnabled || (BrowserApp.isValidMainstreamSource(requireContext()) && FirebaseRemoteConfig.getInstance().getBoolean("news_enabled_flow_mainstream"))
        isNewsEnabled = isNewsEnabled || (BrowserApp.isValidGclid(requireContext()) && FirebaseRemoteConfig.getInstance().getBoolean("news_enabled_flow_google"))
        isNewsEnabled = isNewsEnabled || (BrowserApp.isValidFBFlow(requireContext()) && FirebaseRemoteConfig.getInstance().getBoolean("news_enabled_flow_fb"))

        if (!isNewsEnabled)
            return

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { searchViewModel.stateNews.collectNews(this@HomeFragmentVD) }
        }
    }

    /**
     * Fallback path that calls getNews with the fixed arguments 10 and "us". If newsModel is null
     * or the call returns null, the adapter keeps its current list.
     */
    override suspend fun getDefaultNews() {
        AnalyticUtils.sendEvent("Google news: error get news, try get default US new")
        val defNews = newsModel?.getNews(10, "us")
        defNews?.let { newsAdapter?.updateList(it) }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // A new Handler replaces the old one. Callbacks from the previous one were already removed
        // in onPause.
        handler = Handler(Looper.getMainLooper())
        // Runs the history check on every resume. The quick-action setup in initViewVariant runs
        // only once per view.
        doAdditionalActForViewVariant()

        // After 300 ms the snapshot work is launched on Dispatchers.Default. viewLifecycleOwner
        // throws if no view exists at that moment, and the catch logs that. Exceptions raised
        // inside the launched coroutine are not caught here.
        handler?.postDelayed({
            try {
                binding?.let {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) { updateHomeViewBitmap(this@HomeFragmentVD, it) }
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }, 300)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The click listener and RecyclerView adapter are cleared while binding still exists;
        // binding is nulled only afterwards. videoAdapter survives the view, so its list is
        // emptied with submitList(null).
        pinnedSitesAdapter?.onItemClickListener = null
        binding?.rvPinnedSites?.adapter = null
        pinnedSitesAdapter = null
        binding?.rvVideos?.adapter = null
        binding = null
        videoAdapter.submitList(null)

        handler?.removeCallbacksAndMessages(null)
        handler = null
        timer?.cancel()
        // Both news references are dropped with the view. They are assigned again the next time
        // news is set up.
        newsAdapter = null
        newsModel = null
    }

    /**
     * Enables the drawing cache, copies it, scales the copy to 40 % and recycles the full-size
     * copy. The cache is always switched off again in finally. Any failure, including a null
     * cache, returns null; a cancellation recycles the copy and propagates.
     */
    suspend fun getBitmapFromView(view: View): Bitmap? {
        view.isDrawingCacheEnabled = true
        var cacheBitmap: Bitmap? = null
        return try {
            cacheBitmap = Bitmap.createBitmap(view.drawingCache)
            // Each yield checks for cancellation between bitmap steps, so a cancelled job stops
            // before it starts the next allocation.
            yield()
            val bitmap = scaleSize(cacheBitmap, 0.4f)
            yield()
            // The full-size bitmap is recycled once the scaled one exists; only the scaled result
            // is returned.
            cacheBitmap.recycle()
            yield()
            bitmap
        } catch (e: CancellationException) {
            cacheBitmap?.recycle()
            throw e
        } catch (e: Exception) {
            Log.d("2222", "getPreviewBitmap: ");
            null
        } finally {
            try {
                view.isDrawingCacheEnabled = false
            } catch (e: Exception) {}
        }
    }

    /**
     * Both sides are truncated toward zero, and filtering is off. For example, 1080x2340 at 0.4
     * gives 432x936. A side under 3 px gives 0, for which createScaledBitmap throws;
     * getBitmapFromView turns that into null.
     */
    private fun scaleSize(source: Bitmap, factor: Float): Bitmap {
        val targetHeight = (source.height * factor).toInt()
        val targetWidth = (source.width * factor).toInt()
        return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false)
    }

    private fun checkPremium() {
        // Reads the "adRemoved" boolean from the preferences file of the same name. A missing key
        // or a null context both count as false.
        val sp = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        val adRemoved = sp?.getBoolean("adRemoved", false)
        if (adRemoved == true) {
            // The premium animation becomes INVISIBLE, so it keeps its layout space, while the
            // native card is removed with GONE.
            binding?.premiumLottieAnimation?.visibility = View.INVISIBLE
            binding?.cvNative?.visibility = View.GONE
        }
    }

    private fun setListeners() {
        binding?.apply {
            // The three listeners are attached only if binding exists at this point in
            // onViewCreated.
            vdRoot.setOnClickListener { showOnboardingVD() }
            premiumLottieAnimation.setOnClickListener {
                AnalyticUtils.sendEvent("Home screen vd: paywall button click")
                AnalyticUtils.sendEvent("paywall_click", true, mutableMapOf("placement" to "homeFragment"))
                // The native card is hidden before the paywall pager opens with its default type.
                // The close cross below opens the same pager but leaves the card visible.
                binding?.cvNative?.visibility = View.INVISIBLE
                browserRouter?.navigateToViewPager()
            }
            closeCross.setOnClickListener {
                AnalyticUtils.sendEvent("Home screen vd: native close click")
                browserRouter?.navigateToViewPager()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement both interfaces. A failed cast is rethrown with a
        // message naming the context, so attaching to any other host fails immediately.
        browserRouter = try {
            context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
        homeViewBitmapListener = try {
            context as HomeViewBitmapListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement HomeViewBitmapListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
        homeViewBitmapListener = null
    }

    private fun initNative() {
        Log.d(TAG, "initNative")
        // Ad-free users only get the progress bar hidden; no ad is requested.
        val sp = requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        val adRemoved = sp?.getBoolean("adRemoved", false)
        if (adRemoved == true) {
            binding?.progressBarNativeAd?.visibility = View.GONE
            return
        }

        // A preloaded homepage ad is shown immediately. Otherwise a load is started, and the
        // callbacks update the UI through binding?., so a result that arrives after the view is
        // gone still sets mNativeAd but changes no view.
        AdsWrapper.getPreloadedNative(AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE)?.let {
            mNativeAd = it
            AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "homeFragment"))
            showNativeAd(mNativeAd)
        } ?: run {
            AnalyticUtils.sendEvent("native_start_loading", true, mutableMapOf("placement" to "homeFragment"))
            AdsWrapper.loadNative(
                requireContext().applicationContext,
                AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE,
                "native_home",
                { ad ->
                    binding?.progressBarNativeAd?.visibility = View.GONE
                    AnalyticUtils.sendEvent("native_start_loaded", true, mutableMapOf("placement" to "homeFragment"))
                    //Admob home
                    mNativeAd = ad
                    AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "homeFragment"))
                    showNativeAd(mNativeAd)
                },
                { error ->
                    binding?.cvNative?.visibility = View.GONE
                    binding?.progressBarNativeAd?.visibility = View.GONE
                    Log.d(TAG, "initNative: $error")
                }
            )
        }
    }

    private fun showNativeAd(nativeAd: NativeAd?) {
        // The reload for the next show is requested before the null check, so it happens even when
        // nativeAd is null.
        context?.let { AdsWrapper.reloadNative(it, AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE, "show_home_native") }

        nativeAd ?: return

        // Every asset view is registered on the ad view and filled before setNativeAd, which
        // receives the ad last. Missing body, call to action and icon become INVISIBLE, keeping
        // their space. Missing advertiser, store, price and rating become GONE.
        binding?.let { binding ->
            binding.cvNative.visibility = View.VISIBLE
            binding.nativeAdView?.let { adView ->
                adView.visibility = View.VISIBLE
                adView.mediaView = binding.mvNativeBanner
                adView.headlineView = binding.tvNativeTitle
                adView.bodyView = binding.tvNativeDescription
                adView.callToActionView = binding.nativeActionButton
                adView.iconView = binding.ivNativeIcon
                adView.priceView = binding.adPrice
                adView.starRatingView = binding.adStars
                adView.storeView = binding.adStore
                adView.advertiserView = binding.adAdvertiser

                (adView.headlineView as TextView).text = nativeAd.headline
                nativeAd.mediaContent?.let { adView.mediaView?.setMediaContent(it) }

                if (nativeAd.body == null) {
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = nativeAd.callToAction
                }
                if (nativeAd.icon == null) {
                    adView.iconView?.visibility = View.INVISIBLE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(
                        nativeAd.icon?.drawable
                    )
                    adView.iconView?.visibility = View.VISIBLE
                }
                if (nativeAd.advertiser == null) {
                    adView.advertiserView?.visibility = View.GONE
                } else {
                    (adView.advertiserView as TextView).text = nativeAd.advertiser
                    adView.advertiserView?.visibility = View.VISIBLE
                }
                if (nativeAd.store == null) {
                    adView.storeView?.visibility = View.GONE
                } else {
                    adView.storeView?.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = nativeAd.store
                }
                if (nativeAd.price == null) {
                    adView.priceView?.visibility = View.GONE
                } else {
                    adView.priceView?.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = nativeAd.price
                }
                //Star Rating Case
                if (null == nativeAd.starRating) {
                    adView.starRatingView?.visibility = View.GONE
                } else {
                    (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                    adView.starRatingView?.visibility = View.VISIBLE
                }
                adView.setNativeAd(nativeAd)
            }
        }
    }

    private fun initSearch() {
        binding?.clSearch?.setOnClickListener {
            AnalyticUtils.sendEvent("Home screen vd: search click")
            // The analytics placement is the stored current destination, not a fixed name.
            val currentDestination = BrowserApp.getCurrentDestination(requireContext())
            AnalyticUtils.sendEvent("search_field_click", true, mutableMapOf("placement" to currentDestination))
            browserRouter?.navigateToSearch()
        }
    }

    private fun initPinnedSites() {
        // The adapter is built only when none exists, which means once per view, since
        // onDestroyView resets it.
        context?.let {
            if (pinnedSitesAdapter == null) {
                pinnedSitesAdapter = PinnedSitesAdapter().apply {
                    setListSite(getListSite())
                }
                AnalyticUtils.sendEvent("Home screen vd: pinned sites shown")
                // Clicks are routed in this order: an entry with hasLottieAnim opens the paywall,
                // toolId 1 opens the running-apps dialog, and every other entry opens its URL.
                pinnedSitesAdapter?.onItemClickListener = { site ->
                    if (site.hasLottieAnim) {
                        AnalyticUtils.sendEvent("Home screen vd: pinned paywall button click", false)
                        AnalyticUtils.sendEvent("home_popular_click", true, mutableMapOf("name" to "paywall"))
                        AnalyticUtils.sendEvent("paywall_click", true, mutableMapOf("name" to "paywall"))
                        binding?.cvNative?.visibility = View.INVISIBLE
                        browserRouter?.navigateToViewPager()
                    } else if (site.toolId == 1) {
                        findNavController().navigate(R.id.runningAppsDlg)
                    } else {
                        val enableMsm =
                            FirebaseRemoteConfig.getInstance().getBoolean("enabled_site")
                        // "open_msm" is sent only when the remote "enabled_site" flag is true and
                        // the tapped entry equals the start-page site according to SiteData
                        // equality.
                        if (enableMsm && site == AppConfigUtils.getStartPageSite(it)) {
                            AnalyticUtils.sendEvent(
                                "open_msm",
                                true,
                                mutableMapOf("placement" to "home_screen_pinned_site")
                            )
                        }
                        Log.d(TAG, "onViewCreated: ${site.title}")
                        val params = mutableMapOf("site" to site.title, "url" to site.url)
                        AnalyticUtils.sendEvent("Home screen vd: pinned site click", false, params)
                        AnalyticUtils.sendEvent("home_popular_click", true, mutableMapOf("name" to site.title))

                        val utm = BrowserApp.getUtmSource(requireContext())
                        var url = site.url
                        // As with the banner, "utm_source" in a URL is replaced with the current
                        // UTM source, and other URLs are opened unchanged.
                        if (site.url.contains("utm_source")) {
                            url = UrlUtils.replaceUtmSource(site.url, utm)
                        }
                        browserRouter?.navigateToUrl(url)
                    }
                }
                binding?.rvPinnedSites?.adapter = pinnedSitesAdapter
            }
        }
    }

    /**
     * Builds the pinned list by walking the remote entries by index. Index 2 becomes the Process
     * tool whenever that tool is enabled, whatever the remote entry holds. Entries with title, URL
     * and icon all non-empty are kept with icon resource 0. Incomplete entries at indices 0 to 2
     * get built-in fallbacks, and later incomplete ones are dropped. For example, four remote
     * entries where index 1 lacks an icon and the tool is enabled give remote0, fallback1,
     * Process, remote3, then the two entries added below.
     */
    private fun getListSite(): List<SiteData> {
        val listSite = AppConfigUtils.getRemoteStartPageSite(context)
        val sp = requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        val keyApp = sp?.getBoolean("adRemoved", false)
        val isRunningAppsToolEnabled = AppConfigUtils.getRunningAppsToolEnabled(context)
        val list = ArrayList<SiteData>()

        listSite.forEachIndexed { index, site ->
            if (index == 2 && isRunningAppsToolEnabled) {
                list.add(SiteData("Process", "Process", R.drawable.ic_running_process, _toolId = 1))
            } else if (site.url.isNotEmpty() && site.title.isNotEmpty() && site.iconUri.isNotEmpty()) {
                list.add(SiteData(site.title, site.url, 0, site.iconUri))
            } else {
                when (index) {
                    0 -> list.add(SiteData("Facebook", "https://facebook.com", R.drawable.ic_site_facebook))
                    1 -> list.add(SiteData("Vimeo", "https://vimeo.com/categories", R.drawable.ic_site_vimeo))
                    2 -> list.add(SiteData("Dailymotion", "https://www.dailymotion.com/", R.drawable.ic_site_dailymotion))
                    else -> {}
                }
            }
        }


        // The start-page site is always appended after the remote entries when a context exists.
        context?.let { list.add(AppConfigUtils.getStartPageSite(it)) }

        // Ad-free users get a plain link entry. Others get an entry titled with the premium string
        // and a trailing true argument; the click handler sends entries with hasLottieAnim to the
        // paywall.
        if (keyApp == true) {
            list.add(SiteData(
                "Ebay",
                "https://www.ebay.com/deals/trending/all?mkcid=1&mkrid=711-53200-19255-0&siteid=0&campid=CAMPAIGN_ID&customid=trendingall&toolid=10001&mkevt=1",
                R.drawable.ic_site_ebay
            ))
        } else {
            list.add(
                SiteData(
                    getString(R.string.premium),
                    "https://www.ebay.com/deals/trending/all?mkcid=1&mkrid=711-53200-19255-0&siteid=0&campid=CAMPAIGN_ID&customid=trendingall&toolid=10001&mkevt=1",
                    R.drawable.ic_webpage,
                    "",
                    true
                )
            )
        }

        return list
    }

    private fun initViewVariant() {
        // 0-без быстрых кнопок
        // 1-быстрые кнопки
        val variantHomePage = context?.let { AppConfigUtils.getHomePageVariant(it) } ?: -1L
        AnalyticUtils.sendEvent("Home screen vd: variant = $variantHomePage")
        Log.d(TAG, "initViewVariant: variant = $variantHomePage\"")

        if (variantHomePage == 1L) {
            binding?.clQuickActions?.visibility = View.VISIBLE
            binding?.flQuickAction1?.setOnClickListener {
                // Each quick action uses its check icon's visibility as the current state. A
                // visible icon means the setting is on, so the tap turns it off directly and shows
                // a snackbar. Otherwise quickActionAnimDlg opens with action_type from 1 to 5. The
                // preference flows below keep icons 1 to 4 in step with stored values.
                if (binding?.ivAdBlockerCheckIcon?.visibility == View.VISIBLE) {
                    AnalyticUtils.sendEvent("Quick action 1: disable")
                    userPreferences.adBlockEnabled = false
                    browserRouter?.showSnackBarMessage(getString(R.string.adblocker_deactivated))
                } else {
                    AnalyticUtils.sendEvent("Quick action 1: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg,
                        Bundle().apply {putInt("action_type", 1)})
                }
            }
            binding?.flQuickAction2?.setOnClickListener {
                if (binding?.ivIncognitoCheckIcon?.visibility == View.VISIBLE) {
                    AnalyticUtils.sendEvent("Quick action 2: disable")
                    userPreferences.cookiesEnabled = false
                    userPreferences.privacySettingsHistoryEnabled = false
                    browserRouter?.showSnackBarMessage(getString(R.string.private_mode_deactivated))
                } else {
                    AnalyticUtils.sendEvent("Quick action 2: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg,
                        Bundle().apply {putInt("action_type", 2)})
                }
            }
            binding?.flQuickAction3?.setOnClickListener {
                if (binding?.ivSearchSafeCheckIcon?.visibility == View.VISIBLE) {
                    AnalyticUtils.sendEvent("Quick action 3: disable")
                    userPreferences.safeSearchEnabled = false
                    browserRouter?.showSnackBarMessage(getString(R.string.search_safe_deactivated))
                } else {
                    AnalyticUtils.sendEvent("Quick action 3: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg,
                        Bundle().apply {putInt("action_type", 3)})
                }
            }
            binding?.flQuickAction4?.setOnClickListener {
                if (binding?.ivVpnCheckIcon?.visibility == View.VISIBLE) {
                    AnalyticUtils.sendEvent("Quick action 4: disable")
                    // Resets the proxy settings, then applies them through the activity and asks
                    // the router to re-check the proxy. The router check runs only while an
                    // activity exists.
                    proxyUtils.resetProxySettings()
                    activity?.let {
                        proxyUtils.updateProxySettings(it)
                        browserRouter?.checkProxy()
                    }
                    browserRouter?.showSnackBarMessage(getString(R.string.proxy_deactivated))
                } else {
                    AnalyticUtils.sendEvent("Quick action 4: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg,
                        Bundle().apply {putInt("action_type", 4)})
                }
            }
            binding?.flQuickAction5?.setOnClickListener {
                // Icon 5 is VISIBLE when the history count is zero, as set in
                // doAdditionalActForViewVariant. A tap then only reports empty history and never
                // opens the dialog.
                if (binding?.ivCleanHistoryCheckIcon?.visibility == View.VISIBLE) { //History is empty
                    browserRouter?.showSnackBarMessage(getString(R.string.history_is_empty))
                    AnalyticUtils.sendEvent("Quick action 5: disable")
                } else {
                    AnalyticUtils.sendEvent("Quick action 5: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg,
                        Bundle().apply {putInt("action_type", 5)})
                }
            }

            try {
                // The try covers only building and launching the flows. Errors emitted during
                // collection are handled by each flow's catch, which comes after onEach, so a
                // failing update is logged and ends that flow. launchIn ties every collector to
                // the view's lifetime.
                val prefs = userPreferences.getPref()

                // The incognito icon is visible when either "cookies" or
                // "privacySettingsHistory" is on.
                val observeIncognito = prefs.observeKey("cookies", false).combine(
                    prefs.observeKey("privacySettingsHistory", false)
                ) { isCookieEnabled, isPrivacySettingsHistoryEnabled ->
                    isCookieEnabled || isPrivacySettingsHistoryEnabled
                }
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .onEach { isOn -> binding?.ivIncognitoCheckIcon?.visibility = if (isOn) View.VISIBLE else View.GONE }
                    .catch { e -> Log.e(TAG, e.message.toString(), e) }
                observeIncognito.launchIn(viewLifecycleOwner.lifecycleScope)


                val observeAdBlocker = prefs.observeKey("AdBlock", false)
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .onEach { isOn -> binding?.ivAdBlockerCheckIcon?.visibility = if (isOn) View.VISIBLE else View.GONE }
                    .catch { e -> Log.e(TAG, e.message.toString(), e) }
                observeAdBlocker.launchIn(viewLifecycleOwner.lifecycleScope)

                // The VPN icon follows the stored country code: "de" shows it, and an empty string
                // hides it.
                val observeVpn = prefs.observeKey("useProxyCountry", "")
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .onEach { countryCode -> binding?.ivVpnCheckIcon?.visibility = if (countryCode.isEmpty()) View.GONE else View.VISIBLE }
                    .catch { e ->  Log.e(TAG, e.message.toString(), e) }
                observeVpn.launchIn(viewLifecycleOwner.lifecycleScope)

                val observeSafeSearch = prefs.observeKey("safe_search_enabled", false)
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .onEach { isOn ->
                        Log.d(TAG, "SafeSearch = ${isOn}")
                        binding?.ivSearchSafeCheckIcon?.visibility = if (isOn) View.VISIBLE else View.GONE
                    }
                    .catch { e -> Log.e(TAG, e.message.toString(), e) }
                observeSafeSearch.launchIn(viewLifecycleOwner.lifecycleScope)
            } catch (ex: Exception) {
                Log.d(TAG, "initViewVariant: ${ex.message}")
            }
        }

    }

    //Вызывается каждый раз при входе на homeFragment
    private fun doAdditionalActForViewVariant() {
        // Runs on every resume when the variant is 1. The isInitialized check covers instances
        // where onViewCreated returned before injection, and such instances count as having 0
        // entries. The query runs on IO, and the result is applied on Main through binding?..
        val variantHomePage = context?.let { AppConfigUtils.getHomePageVariant(it) } ?: -1L
        if (variantHomePage == 1L) {
            lifecycleScope.launch(Dispatchers.IO) {
                val historyCount = if (::historyRepository.isInitialized) historyRepository.getHistoryEntriesCountNotBlank() else 0L
                // A count above zero hides the clean-history icon, and zero shows it. For example,
                // 5 entries give GONE.
                if (historyCount > 0) {
                    withContext(Dispatchers.Main) {
                        binding?.ivCleanHistoryCheckIcon?.visibility = View.GONE
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        binding?.ivCleanHistoryCheckIcon?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun initVideoList() {
        // The list is set up only when the remote switch is on and the user has a valid gclid or
        // UTM source; the mainstream-source check plays no part here.
        if (!AppConfigUtils.getVideoLstEnabled(requireContext()))
            return

        val isMainstream = requireContext().let { BrowserApp.isValidGclid(it) || BrowserApp.isValidUtmSource(it) }
        if (!isMainstream) return

        binding?.rvVideos?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            adapter = videoAdapter
        }

        // distinctUntilChanged skips a state equal to the previous one. Collection pauses below
        // STARTED and ends with the view.
        videoViewModel.stateVideoLst
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { state -> handleVideoLstState(state) }
            .onCompletion { }
            .catch { e -> Log.e(TAG, e.message.toString(), e) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // trySend does not suspend. If the intent cannot be delivered, it returns a failed result
        // and no load is requested from this call.
        videoViewModel.intentChannel.trySend(HomeFragmentVideosVM.Intent.LoadVideoList).isSuccess
    }

    private fun handleVideoLstState(state: HomeFragmentVideosVM.StateVideoLst) {
        // Only NewVideoListLoaded changes the UI. The other states leave the RecyclerView's
        // visibility as it was.
        when(state) {
            HomeFragmentVideosVM.StateVideoLst.Idle -> {}
            HomeFragmentVideosVM.StateVideoLst.VideoListLoading -> {}
            HomeFragmentVideosVM.StateVideoLst.VideoListNotLoading -> {}
            is HomeFragmentVideosVM.StateVideoLst.NewVideoListLoaded -> {
                // An empty result hides the row. A non-empty one is submitted to the adapter and
                // the row is made visible.
                if (state.videoList.isEmpty())
                    binding?.rvVideos?.visibility = View.GONE
                else {
                    Log.d("9999", "handleVideoLstState: ")
                    videoAdapter.submitList(state.videoList)
                    binding?.rvVideos?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun itemVideoClickListener(videoItem: VideoItem) {
        Log.d(TAG, "itemVideoClickListener: itemClecked = $videoItem")
        // bundleOf accepts the item only if it is Parcelable or Serializable; otherwise it throws
        // IllegalArgumentException when the bundle is built.
        findNavController().navigate(R.id.videoLstFragment, bundleOf("current_video" to videoItem))
    }

    companion object {
        private const val TAG = "HomeFragment"
        /**
         * Public, unlike TAG. It is the topic that showPartnerSite subscribes to on every banner
         * tap.
         */
        const val FIREBASE_PARTNER_TOPIC = "firebase_partner_topic"
    }

}
