/*
 * Runs a home screen that shows the remaining proxy time, a proxy status badge with a country
 * flag, a native ad, and two buttons that add proxy time through an interstitial or a rewarded ad.
 * onViewCreated injects dependencies first, then sets up observers, listeners, ads and onboarding
 * in a fixed order. The activity-scoped HomeViewModelVpn sends the remaining time and the current
 * ProxyModel back through flows collected here. Both ad buttons go through a shared loading screen
 * that waits up to eight seconds for an ad; on reward or dismissal the view model adds minutes and
 * a success dialog opens. The host activity must implement BrowserRouter and
 * HomeViewBitmapListener.
 */
package com.sysazo.browser.home.homeVPN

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
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.adblock.AdBlockManager
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.browser.proxy.ProxyModel
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.databinding.FragmentHomeVpnBinding
import com.sysazo.browser.dialog.ProxyDialogViewModel
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.home.HomeViewBitmapListener
import com.sysazo.browser.home.PinnedSitesAdapter
import com.sysazo.browser.home.news.NewsAdapter
import com.sysazo.browser.home.news.NewsModel
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.search.fragment.HomeSearchViewModel
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.ProxyUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class HomeFragmentVpn : Fragment() {

    @Inject
    lateinit var faviconModel: FaviconModel

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var historyRepository: HistoryRepository

    private var newsModel: NewsModel? = null
    private var pinnedSitesAdapter: PinnedSitesAdapter? = null
    /**
     * Scoped to this fragment, while homeVpnViewModel is shared with the activity. Both are
     * created lazily through the injected viewModelFactory, so neither may be read before inject()
     * runs in onViewCreated.
     */
    internal val searchViewModel: HomeSearchViewModel by viewModels { viewModelFactory }
    internal val homeVpnViewModel: HomeViewModelVpn by activityViewModels { viewModelFactory }
    internal val proxyDialogViewModel: ProxyDialogViewModel by activityViewModels()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView and nulled in onDestroyView. Every later use goes through ?., so ad and
     * timer callbacks that arrive after the view is gone change nothing.
     */
    internal var binding: FragmentHomeVpnBinding? = null

    /**
     * Created fresh in each onResume to post the delayed bitmap capture. onPause and onDestroyView
     * drop its pending posts.
     */
    private var handler: Handler? = null

    @Inject
    internal lateinit var inputMethodManager: InputMethodManager

    @Inject
    lateinit var adBlockManager: AdBlockManager

    private var browserRouter: BrowserRouter? = null

    internal var homeViewBitmapListener: HomeViewBitmapListener? = null

    private var mNativeAd: NativeAd? = null
    /**
     * Null means no ad is ready. The loading screen polls this field and mInterstitialAd, and the
     * interstitial field is cleared on dismissal so the next click waits for a new load.
     */
    internal var mRewardedAd: RewardedAd? = null
    internal var mInterstitialAd: InterstitialAd? = null
    internal var mProxyModel: ProxyModel? = null
    private var newsAdapter: NewsAdapter? = null
    private var timer: CountDownTimer? = null
    /**
     * Wall-clock time of the last granted reward. 0 means none yet, which lets the first rewarded
     * click skip the cooldown check.
     */
    private var lastRewardedTime = 0L
    /**
     * Cooldown after a reward: 10 * 1,000 = 10,000 ms, which the toast shows as 10 seconds.
     */
    private var blockRewardedButtonTime = 10 * 1_000L

    // Swallows back presses while the ad loading screen is shown.
    private val backClickCallback: OnBackPressedCallback = HomeFragmentVpnBackClickCallback()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeVpnBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // On the browsing screen the fragment calls its own teardown callbacks and returns before
        // injection, so none of the setup below runs.
        if (BrowserApp.getCurrentDestination(context) == "BrowsingScreen") {
            onDestroyView()
            onDestroy()
            return
        }
        AnalyticUtils.sendEvent("Home screen vpn: show")
        AnalyticUtils.sendEvent("home_show")
        // Must come before everything below, since the view-model delegates read viewModelFactory
        // and the setup calls read userPreferences and proxyUtils.
        Injector.getInjector(this).inject(this)
        userPreferences.homeOnCreateCount += 1
        initObservers()
        setListeners()
        checkPremium()
        initSearch()
        initNative()
        initRewardedVideo()
        loadInterstitial()
        checkLottieAnimation()
        // Paints the stored remaining time at once, so the counter is filled before the remainTime
        // flow is collected at STARTED.
        showTimerTime()

        // Onboarding is picked once by the launch intent's action. The flag is set before
        // navigating, so later creations never repeat it, even when the action matches none of the
        // three cases.
        if (!userPreferences.isOnboardingShown) {
            userPreferences.isOnboardingShown = true
            val actionIntent = requireActivity().intent.action
            actionIntent?.let { action ->
                when (action) {
                    "com.securex.browser.ACTION_ONBOARDING" -> showOnboarding()
                    "com.securex.browser.ACTION_ONBOARDING_MAINSTREAM" -> {
                        // Preloads the shared interstitial before the mainstream onboarding opens.
                        activity?.let { AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER) }
                        showOnboardingMainsStream()
                    }
                    "com.securex.browser.ACTION_VPN_ONBOARDING" -> showVpnOnboarding()
                }
            }
        }

        // Checked on every view creation, outside the one-time onboarding block. showBonusDlg
        // clears the action, so each intent fires it at most once.
        val actionIntent = requireActivity().intent.action
        if (actionIntent == "com.securex.browser.ACTION_BONUS_DLG") {
            showBonusDlg()
        }
    }

    /**
     * Passes the minutes just granted and the total in whole minutes. For example, remainProxyTime
     * 150,000 ms gives totalCountMins 2, because toMinutes truncates.
     */
    internal fun showFinishSuccessTimeDialog(countAddedTime: Int) {
        val argsData = Bundle()
        argsData.putInt("titleCountMins", countAddedTime)
        argsData.putInt(
            "totalCountMins",
            TimeUnit.MILLISECONDS.toMinutes(userPreferences.remainProxyTime).toInt()
        )

        // Navigates only when the dialog is not already the current destination, so repeated
        // grants do not stack copies. With no current destination it navigates anyway.
        findNavController().currentDestination?.let {
            if (it.id != R.id.successRIProxyDlg) {
                findNavController().navigate(R.id.successRIProxyDlg, argsData)
            }
        } ?: findNavController().navigate(R.id.successRIProxyDlg, argsData)

    }

    /**
     * Opened from the view model's add-more event. The button count uses the rewarded minute
     * amount, while totalCountFinish is passed in milliseconds, not minutes.
     */
    internal fun showSuccessAddMoreDialog() {
        val argsData = Bundle()
        argsData.putInt("btnAddCountMin", AppConfigUtils.getMinProxyForRewarded().toInt())
        argsData.putLong("totalCountFinish", userPreferences.remainProxyTime)
        findNavController().navigate(R.id.successConnectProxyDlg, argsData)
    }

    private fun setListeners() {

        binding?.let { binding ->

            binding.clVpn.setOnClickListener {
                AnalyticUtils.sendEvent("Home screen vpn: proxy button clicked")
                browserRouter?.navigateToProxy()
            }

            binding.ivVdOnboarding.setOnClickListener {
                AnalyticUtils.sendEvent("Home screen vpn: vd onboarding button clicked")
                browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_VD)
            }

            binding.addTimeFreeRoot.setOnClickListener {
                AnalyticUtils.sendEvent("Home screen vpn: showInterstitial button clicked")
                showProgressInterstitial()
            }

            binding.addTimeAdsRoot.setOnClickListener {
                // Refuses the click until 10,000 ms have passed since the last reward. For
                // example, a reward at t=100,000 blocks clicks until t=110,000. The toast always
                // names the full 10 seconds, not the time left.
                if (lastRewardedTime + blockRewardedButtonTime >  System.currentTimeMillis() && lastRewardedTime != 0L) {
                    AnalyticUtils.sendEvent("Home screen vpn: showRewarded button clicked return")
                    Toast.makeText(requireContext(), getString(R.string.ready_in_sec, (blockRewardedButtonTime/1000).toString()), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                AnalyticUtils.sendEvent("Home screen vpn: showRewarded button clicked")
                showProgressRewarded()
            }

            // The click is handed to the shared view model. Any resulting proxy change reaches
            // this screen through the proxyModel flow collected in initObservers.
            binding.circleConnect.setOnClickListener {
                AnalyticUtils.sendEvent("Home screen vpn: circleConnect button clicked")
                homeVpnViewModel.onCircleConnectClicked()
            }
        }
    }

    /**
     * Each flow gets its own coroutine because collect suspends until cancelled. repeatOnLifecycle
     * cancels the block when the view drops below the given state and restarts it when the view
     * returns.
     */
    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Timer and proxy updates are collected only while STARTED and stop when the view
            // is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeVpnViewModel.remainTime.collect { remainTime ->
                    setTimer(remainTime)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The model is stored before branching because setupProxySettings reads
                // mProxyModel instead of taking a parameter. Null takes the reset path.
                homeVpnViewModel.proxyModel.collect { proxyModel ->
                    mProxyModel = proxyModel
                    if (proxyModel != null) {
                        setupProxySettings()
                    } else {
                        resetProxySettings()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { observeRandomTrendQuery() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { observeProxyDialogState() }
        }

        // Uses CREATED rather than STARTED, so this event is still collected while the view is
        // stopped but not yet destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeVpnViewModel.showAddMoreDialogEvent.collect {
                    showSuccessAddMoreDialog()
                }
            }
        }
    }

    /**
     * Sets the two button titles from the configured minute amounts, the first for the
     * interstitial and the second for the rewarded ad.
     */
    private fun showTimerTime() {
        setTimer(userPreferences.remainProxyTime)
        binding?.tvTitleMinsInter?.text = getString(R.string.add_min, AppConfigUtils.getMinProxyForInter().toString())
        binding?.tvTitleMinsRewarded?.text = getString(R.string.add_min, AppConfigUtils.getMinProxyForRewarded().toString())
    }

    /**
     * Below API 26 the static views are shown instead of the animations, both on the main screen
     * and on the loading screen.
     */
    private fun checkLottieAnimation() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            binding?.circleConnect?.isVisible = true
            binding?.includedProgress?.lowAndroidImageOnboard?.isVisible = true
        } else {
            binding?.anim?.isVisible = true
            binding?.includedProgress?.anim?.isVisible = true
        }
    }

    private fun showBonusDlg() {
        // Clear the action so the dialog is not shown again on recreation
        requireActivity().intent.action = ""
        // Navigates only when a bonus URL is configured. An empty value is only logged.
        if (AppConfigUtils.getBonusDlgURL().isNotEmpty()) {
            AnalyticUtils.sendEvent("Home screen vpn: running bonus dialog")
            findNavController().navigate(R.id.bonusDlg)
        } else {
            AnalyticUtils.sendEvent("Home screen vpn: bonus dialog not running, url - empty")
        }

    }

    private fun showVpnOnboarding() {
        AnalyticUtils.sendEvent("Home screen vpn: running vpn onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_VPN)
    }

    private fun showOnboarding() {
        AnalyticUtils.sendEvent("Home screen vpn: running onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING)
    }

    private fun showOnboardingMainsStream() {
        AnalyticUtils.sendEvent("Home screen vpn: running mainstream onboarding")
        browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_MAINSTREAM)
    }

    /**
     * Splits milliseconds into h:m:s. For example, 3,723,000 ms gives 1 h, 2 min, 3 s and
     * "01:02:03". Hours wrap at 24, so 90,000,000 ms (25 h) shows 01:00:00.
     */
    internal fun setTimer(remainTime: Long) {
        val h = (remainTime / (1000 * 60 * 60)) % 24
        val m = remainTime / (1000 * 60) % 60
        val s = remainTime / 1000 % 60
        val time = getCount(h) + ":" + getCount(m) + ":" + getCount(s)

        binding?.remainTimer?.text = getString(R.string.remain_time_s, time)
    }

    /**
     * Pads one-character values with a leading zero: 5 becomes "05", and 12 stays "12".
     */
    private fun getCount(count: Long): String {
        return if (count.toString().length == 1) {
            "0$count"
        } else {
            count.toString()
        }
    }

    /**
     * Drops the pending bitmap post, so a pause within 300 ms of resuming skips the capture.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        Log.d("HomeFragmentVPN", "onResume")
        handler = Handler(Looper.getMainLooper())
        // Delays publishHomeBitmap by 300 ms and runs it on Dispatchers.Default in the view's
        // lifecycle scope. Exceptions thrown while launching are logged, not rethrown.
        handler?.postDelayed({
            try {
                binding?.let { binding ->
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) { publishHomeBitmap(this@HomeFragmentVpn, binding) }
                }
            } catch (e: Exception) {
                Log.e("HomeFragmentVPN", "${e.message}")
            }
        }, 300)
    }

    /**
     * Returns a copy scaled to 0.4, so 1080×1920 becomes 432×768, or null on any failure. A side
     * under 3 px scales to 0, and createScaledBitmap throws, which also gives null. The yield
     * calls let cancellation stop the work between steps; it recycles the copy and propagates.
     * The drawing cache is always turned off again in finally.
     */
    internal suspend fun getBitmapFromView(view: View): Bitmap? {
        view.isDrawingCacheEnabled = true
        var bitmap: Bitmap? = null
        return try {
            bitmap = Bitmap.createBitmap(view.drawingCache)
            yield()
            val scaledBitmap = scaleSize(
                bitmap,
                0.4f
            )
            yield()
            bitmap.recycle()
            yield()
            scaledBitmap
        } catch (e: CancellationException) {
            bitmap?.recycle()
            throw e
        } catch (e: Exception) {
            Log.d("2222", "getPreviewBitmap: ")
            null
        } finally {
            try {
                view.isDrawingCacheEnabled = false
            } catch (e: Exception) {
            }
        }
    }

    @Inject
    lateinit var proxyUtils: ProxyUtils

    /**
     * Applies the stored model, pushes the settings to the activity, turns the badge green and
     * lets the router re-check. Returns at once if no model is stored.
     */
    internal fun setupProxySettings() {
        val proxyModel = mProxyModel ?: return
        proxyUtils.setProxySettings(proxyModel)
        activity?.let { proxyUtils.updateProxySettings(it) }
        showProxyIcon()
        browserRouter?.checkProxy()
    }

    /**
     * The no-proxy counterpart of setupProxySettings. It clears the settings, pushes the cleared
     * state, turns the badge red and lets the router re-check.
     */
    internal fun resetProxySettings() {
        proxyUtils.resetProxySettings()
        activity?.let { proxyUtils.updateProxySettings(it) }
        hideProxyIcon()
        browserRouter?.checkProxy()
    }

    /**
     * Scaled sizes are truncated, so 1081 * 0.4 = 432.4 becomes 432. The false argument turns off
     * bitmap filtering.
     */
    private fun scaleSize(originalBitmap: Bitmap, scaleFactor: Float): Bitmap {
        return Bitmap.createScaledBitmap(
            originalBitmap,
            (originalBitmap.width * scaleFactor).toInt(),
            (originalBitmap.height * scaleFactor).toInt(),
            false
        )

    }

    /**
     * The "adRemoved" preference hides the native card. checkPremium, initNative and
     * loadInterstitial each read this flag on their own.
     */
    private fun checkPremium() {
        val sharedPreferences = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (sharedPreferences?.getBoolean("adRemoved", false) == true) {
            binding?.cvNative?.isVisible = false
        }
    }

    /**
     * Each failed cast is rethrown with a message naming the context, so a host missing either
     * interface fails as soon as the fragment attaches.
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

    /**
     * Clears the host references, so router and listener calls made after detach are skipped
     * through ?.
     */
    override fun onDetach() {
        super.onDetach()
        browserRouter = null
        homeViewBitmapListener = null
    }

    /**
     * With ads removed it only hides the spinner. Otherwise it shows a preloaded ad if one exists,
     * or else loads one and hides the whole card on error.
     */
    private fun initNative() {
        Log.d("HomeFragmentVPN", "initNative")
        val sharedPreferences = requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (sharedPreferences?.getBoolean("adRemoved", false) == true) {
            binding?.progressBarNativeAd?.isVisible = false
            return
        }

        // Use a preloaded native ad if one is available
        val preloaded = AdsWrapper.getPreloadedNative(AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE)
        if (preloaded != null) {
            mNativeAd = preloaded
            AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "homeFragment"))
            showNativeAd(mNativeAd)
            return
        }

        AnalyticUtils.sendEvent("native_start_loading", true, mutableMapOf("placement" to "homeFragment"))
        AdsWrapper.loadNative(
            requireContext().applicationContext,
            idNativeAdmob = AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE,
            placement = "native_home",
            successCallback = { nativeAd ->
                binding?.progressBarNativeAd?.isVisible = false
                AnalyticUtils.sendEvent("native_start_loaded", true, mutableMapOf("placement" to "homeFragment"))
                mNativeAd = nativeAd
                AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "homeFragment"))
                showNativeAd(mNativeAd)
            },
            errorCallback = { errorMessage ->
                binding?.cvNative?.isVisible = false
                binding?.progressBarNativeAd?.isVisible = false
                Log.d("HomeFragmentVPN", "initNative: $errorMessage")
            }
        )
    }

    private fun showNativeAd(nativeAd: NativeAd?) {
        // reloadNative is called for the homepage id before the null check, so it runs even when
        // nativeAd is null.
        context?.let { AdsWrapper.reloadNative(it, AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE, "show_home_native") }
        nativeAd ?: return
        binding?.cvNative?.isVisible = true
        val adView = binding?.nativeAdView
        adView?.isVisible = true

        // Each asset view is registered on the NativeAdView before setNativeAd is called at the
        // end, so the SDK knows every asset view when the ad is bound.
        adView?.mediaView = binding?.mvNativeBanner
        adView?.headlineView = binding?.tvNativeTitle
        adView?.bodyView = binding?.tvNativeDescription
        adView?.callToActionView = binding?.nativeActionButton
        adView?.iconView = binding?.ivNativeIcon
        adView?.priceView = binding?.adPrice
        adView?.starRatingView = binding?.adStars
        adView?.storeView = binding?.adStore
        adView?.advertiserView = binding?.adAdvertiser

        binding?.tvNativeTitle?.text = nativeAd.headline

        nativeAd.mediaContent?.let {
            binding?.mvNativeBanner?.mediaContent = it
        }

        // A missing body, call to action or icon makes its view invisible and keeps its space. A
        // missing advertiser, store, price or rating below uses gone and collapses the view.
        if (nativeAd.body == null) {
            binding?.tvNativeDescription?.isInvisible = true
        } else {
            binding?.tvNativeDescription?.isVisible = true
            binding?.tvNativeDescription?.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            binding?.nativeActionButton?.isInvisible = true
        } else {
            binding?.nativeActionButton?.isVisible = true
            binding?.nativeActionButton?.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            binding?.ivNativeIcon?.isInvisible = true
        } else {
            binding?.ivNativeIcon?.setImageDrawable(
                nativeAd.icon?.drawable
            )
            binding?.ivNativeIcon?.isVisible = true
        }

        if (nativeAd.advertiser == null) {
            binding?.adAdvertiser?.isGone = true
        } else {
            binding?.adAdvertiser?.text = nativeAd.advertiser
            binding?.adAdvertiser?.isVisible = true
        }

        if (nativeAd.store == null) {
            binding?.adStore?.isGone = true
        } else {
            binding?.adStore?.isVisible = true
            binding?.adStore?.text = nativeAd.store
        }

        if (nativeAd.price == null) {
            binding?.adPrice?.isGone = true
        } else {
            binding?.adPrice?.isVisible = true
            binding?.adPrice?.text = nativeAd.price
        }

        if (nativeAd.starRating == null) {
            binding?.adStars?.isGone = true
        } else {
            binding?.adStars?.rating = nativeAd.starRating!!.toFloat()
            binding?.adStars?.isVisible = true
        }

        adView?.setNativeAd(nativeAd)
    }

    /**
     * On reward it first starts loading the next rewarded ad, then records the time for the
     * cooldown, adds the rewarded minutes through the view model and opens the success dialog.
     * With no ad ready it only logs.
     */
    internal fun showRewardedAd() {
        if (mRewardedAd != null) {
            activity?.let {
                mRewardedAd?.show(it) { rewardItem ->
                    Log.d("HomeFragmentVPN", "RewardedAd onRewarded")
                    initRewardedVideo()
                    lastRewardedTime = System.currentTimeMillis()
                    homeVpnViewModel.onAddTimeEvent(TimeUnit.MINUTES.toMillis(AppConfigUtils.getMinProxyForRewarded()))
                    showFinishSuccessTimeDialog(AppConfigUtils.getMinProxyForRewarded().toInt())
                }
            }
        } else {
            Log.d("HomeFragmentVPN", "The rewarded ad wasn't ready yet.")
        }
    }

    /**
     * An ad already loaded is shown at once, without the loading screen.
     */
    internal fun showProgressRewarded() {
        if (mRewardedAd != null) {
            showRewardedAd()
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Allows 8 * 20 = 160 polls of 50 ms, about 8 s in all. The loop ends early as soon as
            // the ad field is set.
            var time = 8 * 20L
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Shows the loading screen while waiting up to 8 seconds for the ad
                showProgressViews()
                while (mRewardedAd == null && time > 0) {
                    delay(50)
                    time--
                }
                // The loading screen is hidden and the ad is tried whether or not it arrived. A
                // still-null ad is only logged by showRewardedAd.
                hideProgressViews()
                showRewardedAd()
            }
        }
    }

    internal fun showProgressInterstitial() {
        // Unlike the rewarded path, this always shows the loading screen. With an interstitial
        // already loaded, the loop exits on its first check.
        viewLifecycleOwner.lifecycleScope.launch {
            var time = 8 * 20L
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Shows the loading screen while waiting up to 8 seconds for the ad
                showProgressViews()
                while (mInterstitialAd == null && time > 0) {
                    delay(50)
                    time--
                }
                hideProgressViews()
                showInterstitial()
            }
        }
    }

    /**
     * Takes a ready ad from AdsWrapper when there is one and attaches the full-screen callback to
     * it. Otherwise it starts a load with RewardedVideoLoadCallback, passing this fragment. Does
     * nothing without a context.
     */
    internal fun initRewardedVideo() {
        val adRequest = AdRequest.Builder().build()
        val rewardedId = AdsWrapper.ID_REWARDED_ADMOB_PROXY_CONNECT
        context?.let { ctx ->
            mRewardedAd = AdsWrapper.getRewardedAd()
            if (mRewardedAd != null) {
                mRewardedAd?.fullScreenContentCallback =
                    RewardedVideoFullScreenCallback(rewardedId, this, AdsWrapper.CustomFullScreenContentCallback.AdType.REWARDED)
            } else {
                AnalyticUtils.sendEvent("rewarded_start_loading", true, mutableMapOf("placement" to "proxyFragment"))
                AdsWrapper.loadRewardedAd(ctx, rewardedId, adRequest, RewardedVideoLoadCallback(rewardedId, this, ctx))
            }
        }
    }

    internal fun showProgressViews() {
        // Registers backClickCallback, swaps the scroll view for the loading layout and hides the
        // bottom menu. hideProgressViews reverses each of these steps and must follow.
        requireActivity().onBackPressedDispatcher.addCallback(backClickCallback)
        binding?.includedProgress?.root?.isVisible = true
        binding?.scrollView?.isVisible = false
        browserRouter?.hideBottomMenu()
    }

    internal fun hideProgressViews() {
        backClickCallback.remove()
        binding?.includedProgress?.root?.isVisible = false
        binding?.scrollView?.isVisible = true
        browserRouter?.showBottomMenu()
    }

    /**
     * Loads one interstitial directly through the ads SDK. The result lands in mInterstitialAd,
     * and each dismissal starts the next load.
     */
    internal fun loadInterstitial() {
        AnalyticUtils.sendEvent("Home screen vpn: load interstitial")
        Log.d("HomeFragmentVPN", "Home screen vpn: load interstitial")
        val interstitialId = AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
        val ctx = context
        val sharedPreferences = ctx?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        val adRemoved = sharedPreferences?.getBoolean("adRemoved", false) ?: false

        // The preference read above goes through ?., so a null context only yields false there and
        // is handled here.
        if (ctx == null) {
            Log.d("HomeFragmentVPN", "loadInterstitial context is null")
            AnalyticUtils.sendEvent("Home screen vpn: load interstitial context=null")
            return
        }

        if (adRemoved) return

        InterstitialAd.load(
            ctx, interstitialId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    val hm = mutableMapOf<String, Any?>()
                    hm["code"] = loadAdError.code
                    hm["message"] = loadAdError.message
                    hm["domain"] = loadAdError.domain
                    Log.d("HomeFragmentVPN", "onAdFailedToLoad error = $loadAdError")
                    AnalyticUtils.sendEvent("Home screen vpn: load interstitial failed", false, hm)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    Log.d("HomeFragmentVPN", "onAdLoaded inter = $interstitialAd")
                    AnalyticUtils.sendEvent("Home screen vpn: load interstitial success")
                    mInterstitialAd = interstitialAd
                    mInterstitialAd?.let {
                        AnalyticUtils.logPaidAdImpressionInterstitial(ctx, it, "onboarding")
                    }
                    mInterstitialAd?.fullScreenContentCallback = object : AdsWrapper.CustomFullScreenContentCallback(
                        interstitialId,
                        AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
                    ) {
                        // Time is granted on dismissal. The field is cleared first, then the
                        // interstitial minutes are added, the dialog is shown and a new load is
                        // started.
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            mInterstitialAd = null
                            homeVpnViewModel.onAddTimeEvent(TimeUnit.MINUTES.toMillis(AppConfigUtils.getMinProxyForInter()))
                            showFinishSuccessTimeDialog(AppConfigUtils.getMinProxyForInter().toInt())
                            loadInterstitial()
                        }
                    }
                }
            })
    }

    /**
     * With no ad loaded it only sends an analytics event.
     */
    internal fun showInterstitial() {
        Log.d("HomeFragmentVPN", "showInterstitial() = $mInterstitialAd")
        if (mInterstitialAd != null) {
            activity?.let {
                AnalyticUtils.sendEvent("Home screen vpn: interstitial show")
                mInterstitialAd?.show(it)
            }
        } else {
            AnalyticUtils.sendEvent("Home screen vpn: interstitial null")
        }
    }

    private fun initSearch() {
        // The click sends the current destination as its placement before handing off to the
        // router's search screen.
        binding?.clSearch?.setOnClickListener {
            AnalyticUtils.sendEvent("Home screen vpn: search click")
            val data = requireContext()
            val hm = mutableMapOf<String, Any?>()
            hm["placement"] = BrowserApp.getCurrentDestination(data)
            AnalyticUtils.sendEvent("search_field_click", true, hm)
            browserRouter?.navigateToSearch()
        }
    }

    private fun showProxyIcon() {
        // Both proxy states show the same flag. Only the badge differs: green when a proxy model
        // is set, red when it is not.
        binding?.ivVpnIcon?.setImageResource(getProxyFlagRes())
        binding?.ivVpnCheckIcon?.setImageResource(R.drawable.badge_green)
    }

    private fun hideProxyIcon() {
        binding?.ivVpnIcon?.setImageResource(getProxyFlagRes())
        binding?.ivVpnCheckIcon?.setImageResource(R.drawable.badge_red)
    }

    /**
     * Picks a flag drawable named by a lower-case country code. The stored proxy country comes
     * first, then the network country, then the locale country. For example, proxyCountry "DE"
     * looks up the drawable "de".
     */
    private fun getProxyFlagRes(): Int {
        val tm = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = tm.networkCountryIso

        var country = countryCodeValue.uppercase(Locale.ROOT)
        // networkCountryIso can be empty, and then the locale's country is used.
        if (country.isEmpty()) {
            country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0].country
            } else {
                resources.configuration.locale.country
            }
        }

        val proxyCountry = userPreferences.proxyCountry.lowercase(Locale.ROOT)
        var icFlag = R.drawable.ic_quick_act_vpn

        // Flag drawables are named after the lower-case country code
        try {
            icFlag = if (proxyCountry.isEmpty()) {
                val name = country.lowercase(Locale.ROOT)
                resources.getIdentifier(name, "drawable", requireContext().packageName)
            } else {
                resources.getIdentifier(proxyCountry, "drawable", requireContext().packageName)
            }
        } catch (e: Exception) {

        }

        // getIdentifier returns 0 when no drawable has that name, and an exception keeps the
        // default. In both cases the generic VPN icon is used.
        if (icFlag == 0) icFlag = R.drawable.ic_quick_act_vpn
        return icFlag
    }

    /**
     * Releases everything tied to the old view: binding, adapters and handler, and cancels the
     * timer. The ad fields are kept for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        pinnedSitesAdapter?.onItemClickListener = null
        pinnedSitesAdapter = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        timer?.cancel()
        newsAdapter = null
        newsModel = null
    }

    companion object {
        private const val TAG = "HomeFragmentVPN"
    }
}
