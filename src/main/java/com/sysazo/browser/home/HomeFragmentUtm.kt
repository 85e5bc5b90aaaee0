/*
 * Runs the browser's home screen. After the view is created it injects dependencies, then builds
 * the search box, pinned-site grid, a promotional banner, a native ad card, news and video lists,
 * and an optional quick-actions panel. Each block is gated by attribution checks in BrowserApp,
 * Remote Config flags or the stored ad-removed flag. Navigation goes through the BrowserRouter
 * host that onAttach requires. View access goes through binding, which is non-null only between
 * onCreateView and onDestroyView, so late callbacks use binding?. Flows from the view models and
 * preference keys are collected on the view lifecycle scope while STARTED.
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
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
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
import com.google.android.gms.ads.interstitial.InterstitialAd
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
import com.sysazo.browser.browser.proxy.ProxyModel
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.extensions.observeKey
import com.sysazo.browser.databinding.FragmentHomeUtmBinding
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.home.HomeFragmentVideosVM.StateVideoLst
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
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.util.Date
import javax.inject.Inject

/**
 * Implements NewsHome by exposing the news model and adapter, favicon model, router, search input
 * and news list as overrides, plus the getDefaultNews fallback.
 */
class HomeFragmentUtm : Fragment(), NewsHome {

    /**
     * Assigned in onCreateView and nulled in onDestroyView. Image, ad and flow callbacks can
     * arrive outside that window, which is why they all reach views through binding?.
     */
    internal var binding: FragmentHomeUtmBinding? = null
    /**
     * Created by startTimer and cancelled in both onPause and onDestroyView, so no tick writes to
     * the view after it stops.
     */
    private var timer: CountDownTimer? = null
    override var newsModel: NewsModel? = null
    /**
     * Taken from the host context in onAttach and cleared in onDetach.
     */
    internal var homeViewBitmapListener: HomeViewBitmapListener? = null
    private var bestProxy: ProxyModel? = null
    /**
     * Filled by the injector in onViewCreated. searchViewModel is lazy, so it must not be touched
     * before that call; initObservers and initNews run after injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val searchViewModel by viewModels<HomeSearchViewModel> { viewModelFactory }
    /**
     * Activity-scoped, so the video list state is shared with other fragments of the same activity
     * and outlives this fragment's view.
     */
    private val videoViewModel: HomeFragmentVideosVM by activityViewModels(factoryProducer = { HomeFragmentVideosVM.Factory })
    private var mNativeAd: NativeAd? = null
    /**
     * Built once per view by initPinnedSites and dropped in onDestroyView, so a recreated view
     * gets a fresh adapter.
     */
    private var pinnedSitesAdapter: PinnedSitesAdapter? = null
    @Inject lateinit var historyRepository: HistoryRepository
    @Inject lateinit var proxyFetcher: ProxyFetcher
    @Inject lateinit var adBlockManager: AdBlockManager
    @Inject internal lateinit var inputMethodManager: InputMethodManager
    @Inject override lateinit var faviconModel: FaviconModel
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var proxyUtils: ProxyUtils
    /**
     * A new Handler is created on each onResume. Its pending posts are removed in onPause and
     * onDestroyView.
     */
    private var handler: Handler? = null
    override var browserRouter: BrowserRouter? = null
    /**
     * Lives as long as the fragment rather than the view; onDestroyView only clears its list.
     */
    private val videoAdapter = HomeVideoLstAdapter(::itemVideoClickListener)
    override var newsAdapter: NewsAdapter? = null
    /**
     * Both getters return null once the view is destroyed, because binding is null then.
     */
    override val searchInput get() = binding?.etSearchInput
    override val newsList get() = binding?.rvNews

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates without a parent, using an inflater built from the fragment context rather than
        // the supplied one. The !! below cannot fail because binding was assigned on this line.
        binding = FragmentHomeUtmBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentDestination = BrowserApp.getCurrentDestination(requireContext())
        // The home screen is not set up while the browsing screen is the current destination
        if (currentDestination == "BrowsingScreen") {
            // Returns before Injector runs, so the lateinit fields stay unset on this path. The
            // isInitialized check in doAdditionalActForViewVariant is what keeps onResume from
            // touching historyRepository in that case.
            onDestroyView()
            onDestroy()
            return
        }
        AnalyticUtils.sendEvent("Home screen: show")
        AnalyticUtils.sendEvent("home_show")
        // Must come before every init call below. They read userPreferences, proxyUtils and
        // searchViewModel, whose factory is injected here.
        Injector.getInjector(this).inject(this)
        // Counts every view creation that gets past the browsing-screen check, including
        // recreations.
        userPreferences.homeOnCreateCount++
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
        // The flag is set before the action is inspected. Later view creations therefore skip this
        // dispatch even when the action matched none of the branches.
        if (!userPreferences.isOnboardingShown){
            userPreferences.isOnboardingShown = true
            when(requireActivity().intent.action){
                "com.securex.browser.ACTION_ONBOARDING" -> showOnboarding()
                "com.securex.browser.ACTION_VPN_ONBOARDING" -> showVpnOnboarding()
                "com.securex.browser.ACTION_ONBOARDING_MAINSTREAM" ->{
                    activity?.let {
                        // The interstitial starts loading before the mainstream onboarding opens,
                        // so it may be ready by the time it is needed.
                        AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
                    }
                    showOnboardingMainsStream()
                }
            }
        }
        // Checked on every view creation. showBonusDlg clears the action, so one intent opens the
        // dialog at most once.
        when(requireActivity().intent.action){
            "com.securex.browser.ACTION_BONUS_DLG" -> showBonusDlg()
        }

    }

    private fun showBonusDlg() {
        // Clears the action before anything else. A recreated view with the same activity intent
        // then finds no action and does not reopen the dialog.
        requireActivity().intent.action = ""
        // An empty configured URL only produces an analytics event; no dialog opens.
        if (AppConfigUtils.getBonusDlgURL().isEmpty()){
            AnalyticUtils.sendEvent("Home screen: bonus dialog not running, url - empty")
        }else{
            AnalyticUtils.sendEvent("Home screen: running bonus dialog")
            findNavController().navigate(R.id.bonusDlg)
        }

    }

    private fun showVpnOnboarding() {
        AnalyticUtils.sendEvent("Home screen: running vpn onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_VPN)
    }
    private fun showOnboarding() {
        AnalyticUtils.sendEvent("Home screen: running onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING)
    }
    private fun showOnboardingMainsStream() {
        AnalyticUtils.sendEvent("Home screen: running mainstream onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_MAINSTREAM)
    }

    /**
     * Hides all four banner views and returns unless the user matches one of the four attribution
     * flows or the organic-banner flag is on. For example, an organic user with the flag off sees
     * no banner.
     */
    private fun initSiteVideo() {
        if (context != null &&
            !BrowserApp.isValidUtmSource(requireContext()) &&
            !BrowserApp.isValidMainstreamSource(requireContext()) &&
            !BrowserApp.isValidGclid(requireContext()) &&
            !BrowserApp.isValidFBFlow(requireContext()) &&
            !FirebaseRemoteConfig.getInstance().getBoolean("banner_site_organic_enabled")){
                binding?.videoImage?.visibility = GONE
                binding?.progressBarVideo?.visibility = GONE
                binding?.closeCrossVideo?.visibility = GONE
                binding?.tvBannerSponsored?.visibility = GONE
                return
        }
        AnalyticUtils.sendEvent("Home screen: show site video")
        context?.let {
            // For the UTM flow the sponsored label becomes INVISIBLE, keeping its layout space,
            // rather than GONE.
            if (BrowserApp.isValidUtmSource(requireContext()))
                binding?.tvBannerSponsored?.visibility = INVISIBLE
            val videoSiteData = AppConfigUtils.getVideoSiteData(it)
            // The banner needs both an icon and a target URL. If either is empty, all banner views
            // are hidden and no click listener is set.
            if (videoSiteData.iconUri.isEmpty() || videoSiteData.url.isEmpty()){
                binding?.videoImage?.visibility = GONE
                binding?.tvBannerSponsored?.visibility = GONE
                binding?.progressBarVideo?.visibility = GONE
                binding?.closeCrossVideo?.visibility = GONE
                return
            }
            loadImage(videoSiteData)
            // The first click that finds a remote push site marks it shown and opens it in a
            // custom tab. Every click then logs and opens the partner site, so on that first click
            // both open.
            binding?.videoImage?.setOnClickListener {
                if (!userPreferences.isPushSiteShowed){
                    activity?.let { act ->
                        AppConfigUtils.getRemotePushSite(act)?.let { siteUrl ->
                            userPreferences.isPushSiteShowed = true
                            showCustomTabs(siteUrl)
                        }
                    }
                }
                AnalyticUtils.sendEvent("Home screen: video banner click", false, mutableMapOf("url" to videoSiteData.url))
                AnalyticUtils.sendEvent("open_msm", true, mutableMapOf("placement" to "homeFragment"))
                showPartnerSite(videoSiteData.url)
            }
        }
    }
    /**
     * Builds a light-scheme custom tab with the primary colour as toolbar colour. Any exception
     * from launchUrl is caught and reported to analytics instead of propagating.
     */
    private fun showCustomTabs(siteUrl: String) {
        activity?.let {
            val colorInt: Int = ContextCompat.getColor(it, R.color.primary_color)
            val defaultColors = CustomTabColorSchemeParams.Builder().setToolbarColor(colorInt).build()
            val customTabsIntent =
                CustomTabsIntent.Builder().setColorSchemeParams(
                    CustomTabsIntent.COLOR_SCHEME_LIGHT,
                    defaultColors
                ).build()

            try {
                customTabsIntent.launchUrl(it, Uri.parse(siteUrl))
            } catch (e: Exception) {
                AnalyticUtils.sendEvent("CustomTabs error", false, mutableMapOf("error" to e.message.toString()))
            }
        }
    }

    private fun showPartnerSite(siteUrl: String) {
        val pref = requireContext().getSharedPreferences(
            "sp_partners_last_url",
            Context.MODE_PRIVATE
        )
        val checkLastUrl = pref.getString("partners_last_url", "")

        // The utm_source parameter is rewritten with the stored UTM source only when the URL
        // already contains "utm_source". Other URLs pass through unchanged.
        val utmSource = BrowserApp.getUtmSource(requireContext())
        var url = siteUrl
        if (siteUrl.contains("utm_source"))
            url = UrlUtils.replaceUtmSource(url, utmSource)

        // Subscribes to the partner topic on every call. Navigation below does not wait for the
        // result; success is logged and failure is sent to analytics.
        FirebaseMessaging.getInstance().subscribeToTopic(FIREBASE_PARTNER_TOPIC)
            .addOnSuccessListener {
                Log.d(TAG, "Subscribed to topic: $FIREBASE_PARTNER_TOPIC")
            }
            .addOnFailureListener { ex ->
                AnalyticUtils.sendEvent("Failed to subscribe to topic: $FIREBASE_PARTNER_TOPIC", false, mutableMapOf("error" to ex))
            }

        // The first call stores the given URL under partners_last_url and opens it; every later
        // call opens the stored value instead of siteUrl.
        if (checkLastUrl == ""){
            pref.edit().putString("partners_last_url", url).apply()
            browserRouter?.navigateToUrl(url, true)
        } else {
            // The fresh url is used only when the stored value reads back as null.
            if (checkLastUrl!= null){
                browserRouter?.navigateToUrl(checkLastUrl, true)
            }else
                browserRouter?.navigateToUrl(url, true)
        }

    }

    /**
     * Loads the banner icon into videoImage with Picasso. Both callbacks check isAdded because
     * they can fire after the fragment is gone. On error, the try-again button reruns loadImage
     * with the same data, so retries are user-driven and unlimited.
     */
    private fun loadImage(siteData: SiteData) {
        if (binding == null) return
        Picasso.get()
            .load(siteData.iconUri)
            .into(binding?.videoImage, object : Callback {
                override fun onSuccess() {
                    if (isAdded){
                        binding?.progressBarVideo?.visibility = GONE
                        binding?.buttonTryAgain?.visibility = GONE
                    }
                }
                override fun onError(e: Exception?) {
                    if (isAdded){
                        binding?.progressBarVideo?.visibility = GONE
                        binding?.buttonTryAgain?.visibility = VISIBLE
                        binding?.buttonTryAgain?.setOnClickListener { loadImage(siteData) }
                    }
                }
            })
    }

    /**
     * Reads a finish time in epoch milliseconds. The default -1 means no offer is stored, and the
     * method returns without starting a timer or setting a click listener.
     */
    private fun initPremiumOfferTimer() {
        val pref = requireContext().getSharedPreferences("OFFER_PREF_TIMER_TAG", Context.MODE_PRIVATE)
        val timerFinishDate = pref.getLong("OFFER_PREF_TIMER_TAG", -1)
        if (timerFinishDate == -1L) return
        startTimer(timerFinishDate)
        binding?.premiumTimer?.setOnClickListener { browserRouter?.navigateToViewPager(ViewPagerFragmentType.PAYWALL_3_PLACEMENT) }
    }
    private fun startTimer(timerFinishTime: Long) {
        // Ticks every 1000 ms. Each tick re-reads the wall clock inside setTimer, so the shown
        // value derives from the finish date rather than from millisUntilFinished.
        timer = object : CountDownTimer(Date().time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setTimer(Date(timerFinishTime))
            }
            override fun onFinish() {}
        }
        timer?.start()

    }
    /**
     * Splits the remaining time into hours, minutes and seconds. Example: 90,061,000 ms left gives
     * hours 25 % 24 = 1, minutes 1501 % 60 = 1 and seconds 90061 % 60 = 1, shown as "01:01:01".
     * Whole days are dropped by the % 24. Once the finish date has passed, the label is hidden.
     */
    private fun setTimer(finishOfferDate: Date){
        val currentDate = Date()
        if (!currentDate.after(finishOfferDate)){
            val diff = finishOfferDate.time - currentDate.time
            val diffHours = diff / (60 * 60 * 1000) % 24
            val diffMinutes = diff / (60 * 1000) % 60
            val diffSeconds = diff / 1000 % 60

            val timerText = "${getCount(diffHours)}:${getCount(diffMinutes)}:${getCount(diffSeconds)}"
            binding?.premiumTimer?.text = getString(R.string.premium_s, timerText)
            binding?.premiumTimer?.visibility = VISIBLE
        } else
            binding?.premiumTimer?.visibility = GONE
    }
    /**
     * Pads to two digits: 5 becomes "05" and 12 stays "12". Only called with non-negative parts,
     * because setTimer returns early after the finish date.
     */
    private fun getCount(count: Long): String {
        return if (count.toString().length == 1)
            "0${count}"
        else
            count.toString()
    }
    /**
     * Hands the search view model's state flow to the collectObservers extension with this
     * fragment as the target.
     */
    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Scoped to the view lifecycle, so collection follows the view's start and stop and
            // ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.state.collectObservers(this@HomeFragmentUtm)
            }
        }
    }
    /**
     * Removing handler callbacks also drops the delayed bitmap post from onResume if the pause
     * comes within its 300 ms delay.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
        binding?.premiumTimer?.visibility = GONE
    }
    /**
     * News loads only if at least one source is both valid and has its flag on. Example: a valid
     * UTM source with the ref flag on makes the first clause false, so the whole condition is
     * false and collection starts. With no such pair the method returns.
     */
    private fun initNews() {
        val newsEnabledFlowRef = FirebaseRemoteConfig.getInstance().getBoolean("news_enabled_flow_ref")
        val neewsEnabledFlowGoogle = FirebaseRemoteConfig.getInstance().getBoolean("news_enabled_flow_google")
        val neewsEnabledFlowMainStream = FirebaseRemoteConfig.getInstance().getBoolean("news_enabled_flow_mainstream")
        val neewsEnabledFlowFb = FirebaseRemoteConfig.getInstance().getBoolean("news_enabled_flow_fb")

        if ((!BrowserApp.isValidUtmSource(requireContext()) || !newsEnabledFlowRef ) &&
            (!BrowserApp.isValidMainstreamSource(requireContext()) || !neewsEnabledFlowMainStream) &&
            (!BrowserApp.isValidGclid(requireContext()) || !neewsEnabledFlowGoogle) &&
            (!BrowserApp.isValidFBFlow(requireContext()) || !neewsEnabledFlowFb)
        ) return
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.stateNews.collectNews(this@HomeFragmentUtm)
            }
        }
    }
    /**
     * Used as the fallback when news loading fails: it asks for 10 items for "us". Nothing happens
     * if newsModel or its result is null.
     */
    override suspend fun getDefaultNews(){
        AnalyticUtils.sendEvent("Google news: error get news, try get default US new")
        newsModel?.getNews(10, "us")?.let {
            newsAdapter?.updateList(it)
        }
    }
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // A fresh Handler each resume, because onPause cleared the previous one's callbacks.
        handler = Handler(Looper.getMainLooper())
        doAdditionalActForViewVariant()
        // After 300 ms, captures the current binding and calls sendHomeViewBitmap on the Default
        // dispatcher. The try only covers launching the coroutine, not failures inside it. If the
        // view is gone by then, binding is null and nothing launches.
        handler?.postDelayed({
            try {
                binding?.let { it ->
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                        sendHomeViewBitmap(it)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }, 300)
    }
    /**
     * Clears the click listener and detaches adapters before dropping binding, so no adapter keeps
     * a reference back to this fragment or its views. Pending handler posts and the timer are
     * stopped so none of them runs against a null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pinnedSitesAdapter?.onItemClickListener = null
        binding?.rvPinnedSites?.adapter = null
        pinnedSitesAdapter = null
        binding?.rvVideos?.adapter = null
        binding = null
        videoAdapter.submitList(null)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        timer?.cancel()
        newsAdapter = null
        newsModel = null
    }


    /**
     * Copies the view's drawing cache, scales the copy to 40% and recycles the full-size copy; the
     * caller owns the returned bitmap. The drawing cache is turned off in finally on every path.
     * Any non-cancellation failure logs and returns null.
     */
    internal suspend fun getBitmapFromView(view: View): Bitmap? {
        view.isDrawingCacheEnabled = true
        var bmpScale: Bitmap? = null
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(view.drawingCache)
            // Each yield is a cancellation point between bitmap steps; for a cancelled caller the
            // copy is recycled below and the cancellation propagates.
            yield()
            bmpScale = scaleSize(bitmap, 0.4f)
            yield()
            bitmap.recycle()
            yield()
        } catch (e: CancellationException) {
            bitmap?.recycle()
            throw e
        } catch (ex: Exception) {
            Log.d("2222", "getPreviewBitmap: ")
            return null
        } finally {
            try {
                view.isDrawingCacheEnabled = false
            } catch (ignored: Exception) {
            }
        }

        return bmpScale
    }

    /**
     * Dimensions are truncated. A 1080x2001 source at 0.4 gives 432x800, since 800.4 truncates to
     * 800. filter=false uses nearest-neighbour sampling. A scale yielding a zero dimension makes
     * createScaledBitmap throw, which getBitmapFromView turns into null.
     */
    private fun scaleSize(source: Bitmap, scale: Float): Bitmap {
        val bitmap = Bitmap.createScaledBitmap(
            source,
            (source.width * scale).toInt(),
            (source.height * scale).toInt(),
            false,
        )
        return bitmap
    }



    /**
     * With the ad-removed flag set, the paywall animation becomes invisible and the native card is
     * hidden. initNative then also skips loading.
     */
    private fun checkPremium() {
        val sPref = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (sPref?.getBoolean("adRemoved", false) == true) {
            binding?.premiumLottieAnimation?.visibility = INVISIBLE
            binding?.cvNative?.visibility = GONE
        }
    }
    /**
     * Both the animation and the native close cross open the default paywall pager. The animation
     * click also hides the native card first.
     */
    private fun setListeners(){
        binding?.let {
            it.premiumLottieAnimation.setOnClickListener{
                AnalyticUtils.sendEvent("Home screen: paywall button click")
                AnalyticUtils.sendEvent("paywall_click", true, mutableMapOf("placement" to "homeFragment"))
                binding?.cvNative?.visibility = INVISIBLE
                browserRouter?.navigateToViewPager()
            }
            it.closeCross.setOnClickListener {
                AnalyticUtils.sendEvent("Home screen: native close click")
                browserRouter?.navigateToViewPager()
            }

        }
    }

    /**
     * The host must implement both BrowserRouter and HomeViewBitmapListener. A failed cast is
     * rethrown with a message naming the context, so attaching to any other host crashes
     * immediately.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            browserRouter = context as BrowserRouter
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
        browserRouter = null
        homeViewBitmapListener = null
    }

    /**
     * Skips loading when ads are removed. A preloaded native for this unit is shown at once.
     * Otherwise it loads with the application context, and the callbacks reach views through
     * binding? because they can arrive after the view is destroyed. On error the whole native card
     * is hidden.
     */
    private fun initNative() {
        Log.d(TAG, "initNative")
        val sPref = requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (sPref?.getBoolean("adRemoved", false) == true) {
            binding?.progressBarNativeAd?.visibility = GONE
            return
        }
        AdsWrapper.getPreloadedNative(AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE)?.let { nativeAd ->
            mNativeAd = nativeAd
            AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "homeFragment"))
            showNativeAd(mNativeAd)
            return
        }

        AnalyticUtils.sendEvent("native_start_loading", true, mutableMapOf("placement" to "homeFragment"))
        val context = requireContext().applicationContext
        AdsWrapper.loadNative(context, AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE, "native_home", successCallback = { nativeAd ->
            binding?.progressBarNativeAd?.visibility = GONE
            AnalyticUtils.sendEvent("native_start_loaded", true, mutableMapOf("placement" to "homeFragment"))
            mNativeAd = nativeAd
            AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "homeFragment"))
            showNativeAd(mNativeAd)
        },
            errorCallback = {
                binding?.cvNative?.visibility = GONE
                binding?.progressBarNativeAd?.visibility = GONE
                Log.d(TAG, "initNative: $it")
            } )
    }
    /**
     * Requests a reload of the placement's native on each call, even when nativeAd is null, so the
     * next visit can find a preloaded ad. It registers every asset view before setNativeAd, which
     * is called last. Missing headline-area assets become INVISIBLE and keep their layout space;
     * missing advertiser, store, price and rating become GONE.
     */
    private fun showNativeAd(nativeAd: NativeAd?){
        context?.let { AdsWrapper.reloadNative(it, AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE, "show_home_native") }
        if (nativeAd == null) return
        binding?.cvNative?.visibility = VISIBLE
        binding?.nativeAdView?.let { mNativeAdView ->
            mNativeAdView.visibility = VISIBLE
            mNativeAdView.mediaView = binding?.mvNativeBanner
            mNativeAdView.headlineView = binding?.tvNativeTitle
            mNativeAdView.bodyView = binding?.tvNativeDescription
            mNativeAdView.callToActionView = binding?.nativeActionButton
            mNativeAdView.iconView = binding?.ivNativeIcon
            mNativeAdView.priceView = binding?.adPrice
            mNativeAdView.starRatingView = binding?.adStars
            mNativeAdView.storeView = binding?.adStore
            mNativeAdView.advertiserView = binding?.adAdvertiser
            binding?.tvNativeTitle?.text = nativeAd.headline
            nativeAd.mediaContent?.let {
                binding?.mvNativeBanner?.mediaContent = it
            }
            if (nativeAd.body == null) {
                binding?.tvNativeDescription?.visibility = INVISIBLE
            } else {
                binding?.tvNativeDescription?.visibility = VISIBLE
                binding?.tvNativeDescription?.text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                binding?.nativeActionButton?.visibility = INVISIBLE
            } else {
                binding?.nativeActionButton?.visibility = VISIBLE
                binding?.nativeActionButton?.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                binding?.ivNativeIcon?.visibility = INVISIBLE
            } else {
                binding?.ivNativeIcon?.setImageDrawable(nativeAd.icon?.drawable)
                binding?.ivNativeIcon?.visibility = VISIBLE
            }
            if (nativeAd.advertiser == null) {
                binding?.adAdvertiser?.visibility = GONE
            } else {
                binding?.adAdvertiser?.text = nativeAd.advertiser
                binding?.adAdvertiser?.visibility = VISIBLE
            }
            if (nativeAd.store == null) {
                binding?.adStore?.visibility = GONE
            } else {
                binding?.adStore?.visibility = VISIBLE
                binding?.adStore?.text = nativeAd.store
            }
            if (nativeAd.price == null) {
                binding?.adPrice?.visibility = GONE
            } else {
                binding?.adPrice?.visibility = VISIBLE
                binding?.adPrice?.text = nativeAd.price
            }
            if (nativeAd.starRating == null) {
                binding?.adStars?.visibility = GONE
            } else {
                // The !! cannot fail because the null case was handled in the branch above.
                binding?.adStars?.rating = nativeAd.starRating!!.toFloat()
                binding?.adStars?.visibility = VISIBLE
            }
            mNativeAdView.setNativeAd(nativeAd)
        }
    }
    /**
     * Search clicks only route to the search screen. The analytics placement is the destination
     * name read from BrowserApp at click time.
     */
    private fun initSearch(){
        binding?.clSearch?.setOnClickListener{
            AnalyticUtils.sendEvent("Home screen: search click")
            AnalyticUtils.sendEvent("search_field_click", true, mutableMapOf("placement" to BrowserApp.getCurrentDestination(requireContext())))
            browserRouter?.navigateToSearch()
        }
    }
    /**
     * Builds the adapter once per view while it is null. Click routing: the animated entry opens
     * the paywall, toolId 1 opens the running-apps dialog, and any other site opens its URL after
     * the utm_source rewrite. The open_msm event is sent only when enabled_site is on and the site
     * equals the start-page site.
     */
    private fun initPinnedSites() {
        val ctx = context
        if (ctx != null && pinnedSitesAdapter == null) {
            pinnedSitesAdapter = PinnedSitesAdapter()
            pinnedSitesAdapter?.setListSite(getListSite())
            AnalyticUtils.sendEvent("Home screen: pinned sites shown")
            pinnedSitesAdapter?.onItemClickListener = { siteData ->
                if (siteData.hasLottieAnim){
                    AnalyticUtils.sendEvent("Home screen: pinned paywall button click", false)
                    AnalyticUtils.sendEvent("home_popular_click", true, mutableMapOf("name" to "paywall"))
                    AnalyticUtils.sendEvent("paywall_click", true, mutableMapOf("name" to "paywall"))
                    binding?.cvNative?.visibility = INVISIBLE
                    browserRouter?.navigateToViewPager()
                } else {
                    if (siteData.toolId == 1){
                        findNavController().navigate(R.id.runningAppsDlg)
                    }else{
                        if (FirebaseRemoteConfig.getInstance().getBoolean("enabled_site")){
                            if (siteData == AppConfigUtils.getStartPageSite(ctx))
                                AnalyticUtils.sendEvent("open_msm", true, mutableMapOf("placement" to "home_screen_pinned_site"))
                        }
                        Log.d(TAG, "onViewCreated: ${siteData.title}")
                        AnalyticUtils.sendEvent("Home screen: pinned site click", false, mutableMapOf("site" to siteData.title, "url" to siteData.url))
                        AnalyticUtils.sendEvent("home_popular_click", true, mutableMapOf("name" to siteData.title))
                        val utmSource = BrowserApp.getUtmSource(requireContext())
                        var url = siteData.url
                        if (siteData.url.contains("utm_source"))
                            url = UrlUtils.replaceUtmSource(siteData.url, utmSource)
                        browserRouter?.navigateToUrl(url)
                    }
                }
            }
            binding?.rvPinnedSites?.adapter = pinnedSitesAdapter
        }
    }

    /**
     * Example with four remote entries and the running-apps tool enabled: a complete entry 0 is
     * kept, an incomplete entry 1 becomes the built-in fallback, index 2 always becomes the
     * Process tool, and an incomplete entry 3 is skipped. The start-page site and a final entry
     * are then appended, giving five items.
     */
    private fun getListSite(): List<SiteData> {
        val remoteSiteList = AppConfigUtils.getRemoteStartPageSite(context)
        val sPref = requireContext().getSharedPreferences(
            "adRemoved",
            Context.MODE_PRIVATE,
        )
        val adRemoved = sPref?.getBoolean("adRemoved", false) ?: false
        val runningAppsToolEnabled = AppConfigUtils.getRunningAppsToolEnabled(context)
        val listPinnedSites = mutableListOf<SiteData>()

        for ((index, item) in remoteSiteList.withIndex()) {
            // Index 2 is taken by the tool whenever it is enabled, even if remote entry 2 is
            // complete.
            if (index == 2 && runningAppsToolEnabled){
                listPinnedSites.add(SiteData("Process", "Process", R.drawable.ic_running_process, _toolId = 1))
            } else if (item.url.isNotEmpty() && item.title.isNotEmpty() && item.iconUri.isNotEmpty()) {
                listPinnedSites.add(SiteData(item.title, item.url, _idIcon = 0, item.iconUri))
            } else {
                when (index) {
                    0 -> listPinnedSites.add(SiteData("Facebook", "https://facebook.com", R.drawable.ic_site_facebook))
                    1 -> listPinnedSites.add(SiteData("Vimeo", "https://vimeo.com/categories", R.drawable.ic_site_vimeo))
                    2 -> listPinnedSites.add(SiteData("Dailymotion", "https://www.dailymotion.com/", R.drawable.ic_site_dailymotion))
                    else -> {}
                }
            }
        }
        context?.let { listPinnedSites.add(AppConfigUtils.getStartPageSite(it)) }
        // Ad-removed users get a plain shopping link as the last entry. Everyone else gets a
        // premium-labelled entry with the animation flag, which the click handler routes to the
        // paywall.
        if (adRemoved)
            listPinnedSites.add(SiteData(
                "Ebay",
                "https://www.ebay.com/deals/trending/all?mkcid=1&mkrid=711-53200-19255-0&siteid=0&campid=YOUR_CAMPAIGN_ID&customid=trendingall&toolid=10001&mkevt=1",
                R.drawable.ic_site_ebay,
            ))
        else {
            listPinnedSites.add(SiteData(
                getString(R.string.premium),
                "https://www.ebay.com/deals/trending/all?mkcid=1&mkrid=711-53200-19255-0&siteid=0&campid=YOUR_CAMPAIGN_ID&customid=trendingall&toolid=10001&mkevt=1",
                R.drawable.ic_webpage, "", _hasLottieAnim = true,
            ))
        }
        return listPinnedSites
    }
    /**
     * Both return null when no view exists.
     */
    val pinnedSitesRecyclerView: View? get() = binding?.rvPinnedSites
    val searchBox: View? get() = binding?.clSearch

    /**
     * Only variant 1 shows the quick-actions panel; a missing context gives -1 and leaves it
     * hidden. Each action checks its icon: visible means the feature is on, so a tap turns it off
     * and shows a snackbar. Otherwise the tap opens the animation dialog with action_type 1 to 5.
     * The icons follow the preference flows set up below.
     */
    private fun initViewVariant() {
        val variant = context?.let { AppConfigUtils.getHomePageVariant(it) } ?: -1L
        AnalyticUtils.sendEvent("Home screen: variant = $variant")
        Log.d("###", "initViewVariant: variant = $variant\"")
        if (variant == 1L){
            binding?.clQuickActions?.visibility = VISIBLE
            binding?.flQuickAction1?.setOnClickListener {
                if (binding?.ivAdBlockerCheckIcon?.isVisible == true){
                    AnalyticUtils.sendEvent("Quick action 1: disable")
                    userPreferences.setAdBlockEnabled(false)
                    browserRouter?.showSnackBarMessage(getString(R.string.adblocker_deactivated))
                }else{
                    AnalyticUtils.sendEvent("Quick action 1: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg, bundleOf("action_type" to 1))
                }
            }
            binding?.flQuickAction2?.setOnClickListener {
                if (binding?.ivIncognitoCheckIcon?.isVisible == true){
                    AnalyticUtils.sendEvent("Quick action 2: disable")
                    userPreferences.setCookiesEnabled(false)
                    userPreferences.setPrivacySettingsHistoryEnabled(false)
                    browserRouter?.showSnackBarMessage(getString(R.string.private_mode_deactivated))
                }else{
                    AnalyticUtils.sendEvent("Quick action 2: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg, bundleOf("action_type" to 2))
                }
            }
            binding?.flQuickAction3?.setOnClickListener {
                if (binding?.ivSearchSafeCheckIcon?.isVisible == true){
                    AnalyticUtils.sendEvent("Quick action 3: disable")
                    userPreferences.setSafeSearchEnabled(false)
                    browserRouter?.showSnackBarMessage(getString(R.string.search_safe_deactivated))
                }else{
                    AnalyticUtils.sendEvent("Quick action 3: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg, bundleOf("action_type" to 3))
                }
            }
            binding?.flQuickAction4?.setOnClickListener {
                if (binding?.ivVpnCheckIcon?.isVisible == true){
                    AnalyticUtils.sendEvent("Quick action 4: disable")
                    proxyUtils.resetProxySettings()
                    // The proxy is cleared in preferences first, then reapplied through the
                    // activity and rechecked by the router. Without an activity only the reset and
                    // the snackbar happen.
                    activity?.let {
                        proxyUtils.updateProxySettings(it)
                        browserRouter?.checkProxy()
                    }
                    browserRouter?.showSnackBarMessage(getString(R.string.proxy_deactivated))
                }else{
                    AnalyticUtils.sendEvent("Quick action 4: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg, bundleOf("action_type" to 4))
                }
            }
            binding?.flQuickAction5?.setOnClickListener {
                // This icon is shown when the history count is zero (see
                // doAdditionalActForViewVariant). A tap in that state only reports that history is
                // empty.
                if (binding?.ivCleanHistoryCheckIcon?.isVisible == true){
                    browserRouter?.showSnackBarMessage(getString(R.string.history_is_empty))
                    AnalyticUtils.sendEvent("Quick action 5: disable")
                }else{
                    AnalyticUtils.sendEvent("Quick action 5: enable")
                    findNavController().navigate(R.id.quickActionAnimDlg, bundleOf("action_type" to 5))
                }
            }
            // The try covers only building and launching the flows. Errors inside a flow are
            // swallowed by each empty catch operator.
            try {
                userPreferences.pref.apply {
                    // The private-mode icon is visible while either cookies or privacy history is
                    // true. Disabling sets both false, which turns the combined value false and
                    // hides the icon.
                    observeKey("cookies", false)
                        .combine(
                            observeKey("privacySettingsHistory", false)
                        ) { a: Boolean, b: Boolean -> a or b }
                        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .onEach { res ->
                            Log.d("###", "cookies & privacy = $res")
                            if (!res) {
                                binding?.ivIncognitoCheckIcon?.visibility =
                                    GONE
                            } else {
                                binding?.ivIncognitoCheckIcon?.visibility =
                                    View.VISIBLE
                            }
                        }.catch {
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)

                    observeKey("AdBlock", false)
                        .flowWithLifecycle(
                            viewLifecycleOwner.lifecycle,
                            Lifecycle.State.STARTED,
                        )
                        .onEach { res ->
                            Log.d("###", "AdBlock = $res")
                            if (!res) {
                                binding?.ivAdBlockerCheckIcon?.visibility =
                                    GONE
                            } else {
                                binding?.ivAdBlockerCheckIcon?.visibility =
                                    View.VISIBLE
                            }
                        }.catch {
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)

                    // The proxy icon is visible whenever a proxy country string is stored; an
                    // empty string hides it.
                    observeKey("useProxyCountry", "")
                        .flowWithLifecycle(
                            viewLifecycleOwner.lifecycle,
                            Lifecycle.State.STARTED,
                        )
                        .onEach { res ->
                            Log.d("###", "useProxyCountry = $res")
                            if (res.isEmpty()) {
                                binding?.ivVpnCheckIcon?.visibility =
                                    GONE
                            } else {
                                binding?.ivVpnCheckIcon?.visibility =
                                    View.VISIBLE
                            }
                        }.catch {
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)

                    observeKey("safe_search_enabled", false)
                        .flowWithLifecycle(
                            viewLifecycleOwner.lifecycle,
                            Lifecycle.State.STARTED,
                        )
                        .onEach { res ->
                            Log.d("###", "SafeSearch = $res")
                            if (!res) {
                                binding?.ivSearchSafeCheckIcon?.visibility =
                                    GONE
                            } else {
                                binding?.ivSearchSafeCheckIcon?.visibility =
                                    View.VISIBLE
                            }
                        }.catch {
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                }
            } catch (e: Exception) {
                Log.d("###", "initViewVariant: ${e.message}")
            }
        }
    }

    /**
     * Counts non-blank history entries on IO and switches to Main for the icon: a count above 0
     * hides it, 0 shows it. It uses the fragment's lifecycleScope, not the view's, and falls back
     * to 0 when injection never ran.
     */
    private fun doAdditionalActForViewVariant() {
        val variant = context?.let { AppConfigUtils.getHomePageVariant(it) } ?: -1L
        if (variant == 1L){
            lifecycleScope.launch(Dispatchers.IO) {
                val count = if (::historyRepository.isInitialized) historyRepository.getHistoryEntriesCountNotBlank() else 0L
                if (count > 0)
                    withContext(Dispatchers.Main) {
                        binding?.ivCleanHistoryCheckIcon?.visibility = GONE
                    }
                else
                    withContext(Dispatchers.Main) {
                        binding?.ivCleanHistoryCheckIcon?.visibility = VISIBLE
                    }
            }
        }
    }

    /**
     * Every route ends at the running-apps dialog: directly for ad-removed users, or when no
     * interstitial is available (after preloading one), or when canShowInter refuses. Otherwise
     * the ad is shown with an InterstitialAdCallback built from the unit id, the shared reference
     * and this fragment.
     */
    private fun showInterstitialAD() {
        val sPref = activity?.getSharedPreferences(
            "adRemoved",
            Context.MODE_PRIVATE,
        )
        if (sPref?.getBoolean("adRemoved", false) == true) {
            findNavController().navigate(R.id.runningAppsDlg)
            return
        }
        val unitId: String = AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
        val mInterstitialAd = Ref.ObjectRef<InterstitialAd>().apply { element = AdsWrapper.getInterstitialAd() }
        if (mInterstitialAd.element != null) {
            mInterstitialAd.element?.fullScreenContentCallback =
                InterstitialAdCallback(unitId, mInterstitialAd, this, AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL)
            if (mInterstitialAd.element != null) {
                activity?.let {
                    if (AppConfigUtils.canShowInter(it.applicationContext)) {
                        AnalyticUtils.sendEvent("paid_ad_impression", true, mutableMapOf("placement" to "running_apps"))
                        mInterstitialAd.element?.show(it)
                    }
                    else findNavController().navigate(R.id.runningAppsDlg)
                }
            }
            else {
                findNavController().navigate(R.id.runningAppsDlg)
                Log.d(TAG, "The interstitial ad wasn't ready yet.")
            }
        } else {
            activity?.let {
                AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
            }
            findNavController().navigate(R.id.runningAppsDlg)
        }
    }

    /**
     * The list is set up only when enabled in config and the user has a valid gclid or UTM source.
     * distinctUntilChanged drops repeats of an equal state. trySend does not suspend; if the
     * channel cannot accept the intent, the load request is dropped.
     */
    private fun initVideoList() {
        val enableScreen = AppConfigUtils.getVideoLstEnabled(requireContext())

        if (enableScreen && (BrowserApp.isValidGclid(requireContext()) || BrowserApp.isValidUtmSource(requireContext()))) {
            binding?.rvVideos?.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(object : RecyclerView.ItemDecoration() {})
                adapter = videoAdapter
            }
            videoViewModel.stateVideoLst
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .onEach { res ->
                    handleVideoLstState(res)
                }
                .onCompletion {
                }
                .catch {
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            videoViewModel.intentChannel.trySend(HomeFragmentVideosVM.Intent.LoadVideoList)
        }
    }
    /**
     * Only a loaded list changes the UI: an empty list hides the row, otherwise the list is
     * submitted and the row shown. The other states are ignored.
     */
    private fun handleVideoLstState(stateVideoLst: StateVideoLst) {
        when (stateVideoLst) {
            is StateVideoLst.NewVideoListLoaded -> {
                if (stateVideoLst.videoList.isEmpty()) {
                    binding?.rvVideos?.visibility = View.GONE
                } else {
                    Log.d("9999", "handleVideoLstState: ")
                    videoAdapter.submitList(stateVideoLst.videoList)
                    binding?.rvVideos?.visibility = View.VISIBLE
                }
            }
            StateVideoLst.Idle -> {
            }
            StateVideoLst.VideoListLoading -> {
            }
            StateVideoLst.VideoListNotLoading -> {
            }
        }
    }
    /**
     * Puts the clicked item in the bundle under current_video. bundleOf throws if VideoItem is not
     * a type a Bundle can hold.
     */
    internal fun itemVideoClickListener(item: VideoItem) {
        Log.d(TAG, "itemVideoClickListener: itemClecked = $item")
        findNavController().navigate(R.id.videoLstFragment,
            bundleOf("current_video" to item))
    }

    companion object {
        private const val TAG = "HomeFragment"
        private const val MAX_RETRY_ATTEMPT = 3
        private const val REQUEST_CODE = 345
        private const val COUNT_SHOWED_FAULT_BROWSER = "count_showed_default_browser"
        /**
         * Public, unlike the other constants; showPartnerSite subscribes to this topic on each
         * banner click.
         */
        const val FIREBASE_PARTNER_TOPIC = "firebase_partner_topic"
    }
}
