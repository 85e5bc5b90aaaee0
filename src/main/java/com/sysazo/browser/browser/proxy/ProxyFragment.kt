/*
 * Shows the list of proxy servers, lets the user connect to or disconnect from one, and puts a
 * rewarded or interstitial ad in front of each connection unless the "adRemoved" preference is
 * set. onViewCreated runs the setup: checkPremium caches the paid state, initProxyList builds the
 * adapter and fetches proxies through proxyFetcher into setProxyList, and setListeners wires the
 * buttons. A connect click stores chosenProxy and then either connects at once or opens the
 * in-layout proxy dialog, whose continue button runs an ad flow that ends in connectToProxy.
 * connectToProxy pushes the proxy into vpnViewModel and proxyUtils, and checkConnection later
 * switches the UI to its connected state. The fragment also fills an optional native ad card, and
 * it stops or starts a timer in rewardedInterVM as its view appears and goes away.
 */
package com.sysazo.browser.browser.proxy

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.RewardedInterstitialVM
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.ProxyMenuViewBinding
import com.sysazo.browser.dialog.BrowserDialog
import com.sysazo.browser.extensions.isInternetConnected
import com.sysazo.browser.home.homeVPN.HomeViewModelVpn
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.ProxyUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProxyFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so other fragments of that activity share this
     * HomeViewModelVpn. The delegate reads viewModelFactory, so it must not be touched before
     * inject runs in onCreateView.
     */
    internal val vpnViewModel: HomeViewModelVpn by activityViewModels { viewModelFactory }

    /**
     * Set in onCreateView and nulled in onDestroyView. Every use goes through ?., so ad or
     * coroutine callbacks that arrive after the view is gone change nothing.
     */
    internal var binding: ProxyMenuViewBinding? = null
    internal var proxyAdapter: ProxyRecyclerAdapter? = null
    /**
     * The adapter's disconnect callback clears this; nothing in this class reads it.
     */
    internal var mConnectedProxy: ProxyModel? = null
    /**
     * Set by the adapter's connect callback before any ad flow starts. The ad paths read it with
     * !! once the ad is done, so it must already be set when the dialog's continue button runs.
     */
    internal var chosenProxy: ProxyModel? = null
    /**
     * Cached from the "adRemoved" shared preference by checkPremium. When true, a connect click
     * skips the ad dialog, checkConnection skips its 3000 ms wait, and the premium buttons no
     * longer open the paywall.
     */
    private var isAdRemoved = false

    @Inject
    lateinit var proxyUtils: ProxyUtils

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var proxyFetcher: ProxyFetcher

    private var browserRouter: BrowserRouter? = null
    /**
     * Holds the last list handed to setProxyList.
     */
    private var mProxyList: List<ProxyModel>? = null

    /**
     * Holds the native ad currently bound to the card, whether it came from the preload cache or
     * from a fresh load.
     */
    var nativeAdBanner: NativeAd? = null

    /**
     * Uses the default factory but the same activity scope, so the timer intents sent here reach
     * the activity's shared RewardedInterstitialVM.
     */
    private val rewardedInterVM: RewardedInterstitialVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProxyMenuViewBinding.inflate(inflater, container, false)
        // Injection runs here, after inflation and before onViewCreated. Every @Inject field and
        // the vpnViewModel delegate depend on it.
        Injector.getInjector(this).inject(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("Proxy screen: show")
        Log.d("5555", "Proxy Fragment: onViewCreated: ")
        // Both progress views start visible; setProxyList hides llProgress once the proxies
        // arrive.
        binding?.llProgress?.visibility = View.VISIBLE
        binding?.pbConnection?.visibility = View.VISIBLE
        // checkPremium has to run first because it fills isAdRemoved and sets the premium buttons'
        // visibility, and the click handlers added later read that state.
        checkPremium()
        initProxyList()
        setListeners()


        // The timer is stopped only when the install passes the UTM-source or gclid check and the
        // config turns on the proxy rewarded interstitial. onDestroyView starts it again, but only
        // for the MANUAL proxy choice.
        context?.let {
            if (BrowserApp.isValidUtmSource(it) || BrowserApp.isValidGclid(it)) {
                if (AppConfigUtils.getProxyRIEnabled(it)) {
                    rewardedInterVM.intentChannel.trySend(RewardedInterstitialVM.Intent.StopTimer)
                }
            }
        }
        initNative(AdsWrapper.ID_NATIVE_ADMOB_REDIRECT, "proxyFragment")
    }

    /**
     * Below API 26 a static image stands in for the Lottie animation. setListeners gives both
     * views the same click handling.
     */
    private fun showPremiumIcon() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding?.lowAndroidImagePremium?.visibility = View.VISIBLE
        } else {
            binding?.premiumLottieAnimation?.visibility = View.VISIBLE
        }
    }

    /**
     * When offline, only the error view appears; its reload button hides it and calls this again.
     * When online, the adapter is rebuilt, and a proxy that was already chosen is applied again so
     * the connected card reflects it.
     */
    internal fun initProxyList() {
        val context = context
        if (context?.isInternetConnected() == true) {
            initRecycler()
            getProxyList()
            chosenProxy?.let { updateCurrentProxy(it) }
        } else {
            binding?.errorInternet?.root?.visibility = View.VISIBLE
        }
    }

    private fun initNative(idNativeAdmob:String, destinationPlace: String) {
        Log.d(TAG, "initNative")

        // This remote-config flag set to false hides the card completely before any paid-state
        // check runs.
        val proxyNativeEnabled =
            FirebaseRemoteConfig.getInstance().getBoolean("native_ad_proxy_enabled")
        if (!proxyNativeEnabled) {
            binding?.cvNative?.visibility = View.GONE
            return
        }
        // For paid users the method returns without changing the card's visibility.
        val sp = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (sp?.getBoolean("adRemoved", false) == true) {
            return
        }

        // A preloaded ad is shown at once, and a new preload is requested under the
        // "show_home_native" placement so a later screen has one ready.
        val preloadedNative = AdsWrapper.getPreloadedNative(idNativeAdmob)
        if (preloadedNative != null) {
            nativeAdBanner = preloadedNative
            AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to destinationPlace))
            context?.let {
                AdsWrapper.reloadNative(
                    it, idNativeAdmob, "show_home_native"
                )
            }
            showNativeAd(nativeAdBanner)
            return
        }

        AnalyticUtils.sendEvent("native_start_loading", true, mutableMapOf("placement" to destinationPlace))
        // With nothing preloaded, the ad is loaded now. ProxyFragmentNativeAdLoaded receives this
        // fragment, and a load error hides the card.
        context?.let { context ->
            AdsWrapper.loadNative(
                context,
                idNativeAdmob,
                destinationPlace,
                ProxyFragmentNativeAdLoaded(destinationPlace, this, context, idNativeAdmob),
                errorCallback = {
                    binding?.cvNative?.visibility = View.GONE
                    Log.d(TAG, "initNative: $it")
                })
        }
    }

    /**
     * A null ad returns early and leaves the card as it was. Otherwise each NativeAdView slot is
     * pointed at a view in the binding, and then each optional asset is filled. A missing body,
     * call to action or icon is made INVISIBLE and keeps its space, while a missing advertiser,
     * store, price or rating is made GONE.
     */
    internal fun showNativeAd(nativeAd: NativeAd?) {

        Log.d(TAG, "showNativeAd: binding = $binding; nativeAd = $nativeAd")

        if (nativeAd == null) {
            return
        }
        binding?.nativeAdView?.visibility = View.VISIBLE
        binding?.cvNative?.visibility = View.VISIBLE

        // If binding is already null, a ProxyFragmentShowNativeAd3 is constructed instead and no
        // view is touched.
        binding?.let {nativeAdView ->
            with(nativeAdView.nativeAdView){
                visibility = View.VISIBLE
                mediaView = this@ProxyFragment.binding?.mvNativeBanner
                headlineView = this@ProxyFragment.binding?.tvNativeTitle
                bodyView = this@ProxyFragment.binding?.tvNativeDescription
                callToActionView = this@ProxyFragment.binding?.nativeActionButton
                iconView = this@ProxyFragment.binding?.ivNativeIcon
                priceView = this@ProxyFragment.binding?.adPrice
                starRatingView = this@ProxyFragment.binding?.adStars
                storeView = this@ProxyFragment.binding?.adStore
                advertiserView = this@ProxyFragment.binding?.adAdvertiser
            }
            with(nativeAdView) {
                tvNativeTitle.text = nativeAd.headline
                if (nativeAd.mediaContent != null) {
                    mvNativeBanner.setMediaContent(nativeAd.mediaContent!!)
                }
                if (nativeAd.body == null) {
                    tvNativeDescription.visibility = View.INVISIBLE
                } else {
                    tvNativeDescription.visibility = View.VISIBLE
                    tvNativeDescription.text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    nativeActionButton.visibility = View.INVISIBLE
                } else {
                    nativeActionButton.visibility = View.VISIBLE
                    nativeActionButton.text = nativeAd.callToAction
                }
                if (nativeAd.icon == null) {
                    ivNativeIcon.visibility = View.INVISIBLE
                } else {
                    ivNativeIcon.setImageDrawable(
                        nativeAd.icon?.drawable
                    )
                    ivNativeIcon.visibility = View.VISIBLE
                }
                if (nativeAd.advertiser == null) {
                    adAdvertiser.visibility = View.GONE
                } else {
                    adAdvertiser.text = nativeAd.advertiser
                    adAdvertiser.visibility = View.VISIBLE
                }
                if (nativeAd.store == null) {
                    adStore.visibility = View.GONE
                } else {
                    adStore.visibility = View.VISIBLE
                    adStore.text = nativeAd.store
                }
                if (nativeAd.price == null) {
                    adPrice.visibility = View.GONE
                } else {
                    adPrice.visibility = View.VISIBLE
                    adPrice.text = nativeAd.price
                }
                if (nativeAd.starRating == null) {
                    adStars.visibility = View.GONE
                } else {
                    // starRating is a Double, so it is converted to Float for the RatingBar.
                    adStars.rating = nativeAd.starRating!!.toFloat()
                    adStars.visibility = View.VISIBLE
                }
                // setNativeAd comes after the asset views are registered above, so the SDK ties
                // the ad's clicks and impressions to those views.
                this.nativeAdView.setNativeAd(nativeAd)
            }
        } ?: ProxyFragmentShowNativeAd3()
    }

    private fun setListeners() {
        // The paywall opens only for users who have not paid, but both analytics events are sent
        // on every click.
        binding?.premiumLottieAnimation?.setOnClickListener {
            if (!isAdRemoved) {
                browserRouter?.navigateToViewPager()
            }
            AnalyticUtils.sendEvent("Proxy screen: paywall button click")
            AnalyticUtils.sendEvent("paywall_click", true, mutableMapOf("placement" to "proxyFragment"))
        }
        binding?.lowAndroidImagePremium?.setOnClickListener {
            if (!isAdRemoved) {
                browserRouter?.navigateToViewPager()
            }
            AnalyticUtils.sendEvent("Proxy screen: paywall button click")
            AnalyticUtils.sendEvent("paywall_click", true, mutableMapOf("placement" to "proxyFragment"))
        }

        binding?.errorInternet?.reloadPageButton?.setOnClickListener {
            binding?.errorInternet?.root?.visibility = View.GONE
            initProxyList()
        }

        binding?.backButton?.setOnClickListener {
            AnalyticUtils.sendEvent("Proxy screen: back button click")
            AnalyticUtils.sendEvent("proxy_back", true)
            browserRouter?.navigateBack()
        }

        // Only unchecking has an effect: it resets the proxy and reloads the list. Setting
        // isChecked = true from code in checkConnection also calls this listener, with true, so
        // that call only logs.
        binding?.switchProxy?.setOnCheckedChangeListener { _, isChecked ->
            AnalyticUtils.sendEvent("Proxy screen: switch proxy", false, mutableMapOf("isChecked" to isChecked))
            if (!isChecked) {
                resetProxySettings()
                AnalyticUtils.sendEvent("Proxy screen: open paywall after disconnect proxy click")
                AnalyticUtils.sendEvent("proxy_disconnect", true)
            }
        }

        binding?.dialogProxy?.fadeBackground?.setOnClickListener {
            AnalyticUtils.sendEvent("Proxy screen: proxy dialog fade background click")
            hideProxyDialog()
        }

        // The ad that plays is chosen by handleContinueButton, and each ad flow connects
        // chosenProxy when it finishes.
        binding?.dialogProxy?.tvContinueButton?.setOnClickListener {
            AnalyticUtils.sendEvent("Proxy screen: proxy dialog continue button click")
            AnalyticUtils.sendEvent("proxy_reward_dialog_watch_ads", true)
            handleContinueButton()
        }

        binding?.dialogProxy?.ivCloseButton?.setOnClickListener {
            AnalyticUtils.sendEvent("Proxy screen: proxy dialog close button click")
            AnalyticUtils.sendEvent("proxy_reward_dialog_close", true)
            hideProxyDialog()
        }

        // No paid-state check happens here; checkPremium hides this button when ads are removed.
        binding?.dialogProxy?.tryPremium?.setOnClickListener {
            browserRouter?.navigateToViewPager()
            AnalyticUtils.sendEvent("Proxy screen: proxy dialog choose open paywall click")
            AnalyticUtils.sendEvent("proxy_reward_dialog_paywall", true)
        }
    }

    private fun handleContinueButton() {
        // The remote-config flag "proxy_connect_inter" set to true selects the interstitial path;
        // any other value selects the rewarded path.
        if (FirebaseRemoteConfig.getInstance().getBoolean("proxy_connect_inter")) {
            initInterstitialAd()
        } else {
            initRewardedVideo()
        }
    }

    private fun checkPremium() {
        // The preference is read again on each call. A null context counts as not paid.
        isAdRemoved = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.getBoolean("adRemoved", false) == true
        if (isAdRemoved) {
            binding?.premiumLottieAnimation?.visibility = View.GONE
            binding?.lowAndroidImagePremium?.visibility = View.GONE
            binding?.dialogProxy?.tryPremium?.visibility = View.GONE
        } else {
            showPremiumIcon()
        }
    }

    private fun showProgress() {
        AnalyticUtils.sendEvent("Proxy screen: show progress")
        binding?.dialogProxy?.linearProgressIndicator?.visibility = View.VISIBLE
    }

    private fun initRecycler() {
        // A new adapter is built on each call, and initProxyList calls this again after a reload,
        // which replaces the previous adapter on the RecyclerView.
        proxyAdapter = ProxyRecyclerAdapter(connectCallback = {
            AnalyticUtils.sendEvent("Proxy screen: proxy item connect click", false, mutableMapOf("name" to it.name))
            chosenProxy = it
            AnalyticUtils.sendEvent("proxy_connect", true, mutableMapOf("connect_country" to it.country))

            if (isAdRemoved) {
                // Paid users connect directly. For everyone else, the config flag
                // "ads_rewarded_proxy" decides between the ad dialog and a direct connection. When
                // context is null, the click does nothing after the analytics events.
                connectToProxy(chosenProxy!!)
            } else {
                context?.let { context ->
                    if (AppConfigUtils.getBoolean(context, "ads_rewarded_proxy")) {
                        showProxyDialog(chosenProxy!!)
                    } else {
                        connectToProxy(chosenProxy!!)
                    }
                }
            }
        }, disconnectCallback = {
            AnalyticUtils.sendEvent("Proxy screen: proxy item disconnect click", false, mutableMapOf("name" to it.name))
            mConnectedProxy = null
        })

        binding?.rvProxy?.adapter = proxyAdapter
        binding?.rvProxy?.itemAnimator = DefaultItemAnimator()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("5555", "Proxy Fragment: onDestroyView: ")
        // The adapter is cleared and detached before binding is nulled, because the RecyclerView
        // is reached through binding.
        proxyAdapter?.clear()
        proxyAdapter = null
        binding?.rvProxy?.adapter = null
        binding = null
        // For the MANUAL proxy choice, the timer restarts with the configured period, narrowed to
        // Int, under the same UTM/gclid and config conditions that stopped it in onViewCreated.
        if (userPreferences.proxyChoice == ProxyChoice.MANUAL) {
            context?.let {
                if (BrowserApp.isValidUtmSource(it) || BrowserApp.isValidGclid(it)) {
                    if (AppConfigUtils.getProxyRIEnabled(it)) {
                        rewardedInterVM.intentChannel.trySend(
                            RewardedInterstitialVM.Intent.StartTimer(
                                AppConfigUtils.getProxyRIPeriod(it).toInt()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Fills the dialog's title, subtitle and flag for the chosen proxy and shows the continue
     * button. hideProgress brings the list back behind the dialog.
     */
    private fun showProxyDialog(chosenProxy: ProxyModel) {
        AnalyticUtils.sendEvent("Proxy screen: show proxy dialog")
        AnalyticUtils.sendEvent("proxy_reward_dialog_show", true)
        binding?.dialogProxy?.root?.visibility = View.VISIBLE
        binding?.dialogProxy?.tvTitle?.text = chosenProxy.name
        binding?.dialogProxy?.tvSubtitle?.text = getString(R.string.best_server_available)
        binding?.dialogProxy?.tvContinueButton?.visibility = View.VISIBLE
        hideProgress()
        context?.let { binding?.dialogProxy?.ivCountry?.setImageResource(chosenProxy.getFlagByCountryCode(it)) }
    }

    internal fun hideProxyDialog() {
        AnalyticUtils.sendEvent("Proxy screen: hide proxy dialog")
        // Resetting the adapter's buttons puts the tapped item back in its default state when the
        // dialog closes without connecting.
        proxyAdapter?.resetButtons()
        binding?.dialogProxy?.linearProgressIndicator?.visibility = View.GONE
        binding?.dialogProxy?.root?.visibility = View.GONE
    }

    private fun getProxyList() {
        AnalyticUtils.sendEvent("Proxy screen: get proxy list")
        // repeatOnLifecycle runs the fetch again each time the fragment's lifecycle reaches
        // STARTED, so coming back to the foreground reloads the list. The outer job belongs to the
        // view's lifecycle scope and ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                setProxyList(proxyFetcher.fetchProxies())
            }
        }
    }

    /**
     * The proxy is applied at once. checkConnection only schedules the UI update, so
     * showConnectedProxy runs before it and the connected card shows immediately, while the
     * "connected" text follows after the delay.
     */
    internal fun connectToProxy(proxyModel: ProxyModel) {
        AnalyticUtils.sendEvent("Proxy screen: connect to proxy", false, mutableMapOf("proxyName" to proxyModel.name))
        binding?.llProgress?.visibility = View.VISIBLE
        binding?.rvProxy?.visibility = View.GONE
        binding?.tvConnection?.text = getString(R.string.connecting_to, proxyModel.name)
        setupProxySettings(proxyModel)
        checkConnection(proxyModel)
        showConnectedProxy(proxyModel)
    }

    /**
     * Under MANUAL, the connected proxy is removed from the list and the card is shown; any other
     * choice hides the card. The dialog is hidden first in both cases.
     */
    private fun updateCurrentProxy(proxyModel: ProxyModel) {
        hideProxyDialog()
        if (userPreferences.proxyChoice == ProxyChoice.MANUAL) {
            proxyAdapter?.removeItem(proxyModel)
            binding?.connectedRoot?.visibility = View.VISIBLE
        } else {
            binding?.connectedRoot?.visibility = View.GONE
        }
    }

    private fun checkConnection(proxyModel: ProxyModel) {
        // An unpaid user waits 3000 ms and then 500 ms more, about 3.5 s in total; a paid user
        // waits only the 500 ms. If proxyChoice is no longer MANUAL after the first wait, the
        // coroutine ends and the progress views stay as they are. launchWhenStarted pauses these
        // steps while the fragment is stopped.
        lifecycleScope.launchWhenStarted {
            if (!isAdRemoved) {
                delay(3000)
            }
            if (userPreferences.proxyChoice == ProxyChoice.MANUAL) {
                binding?.tvConnection?.text = getString(R.string.success_connected_to, proxyModel.name)
                binding?.pbConnection?.visibility = View.GONE
                binding?.switchProxy?.isChecked = true
            } else {
                return@launchWhenStarted
            }
            delay(500)
            hideProgress()
            // Marks the item's button as connected only after the list is visible again.
            proxyAdapter?.replaceButton(proxyModel, true)
            AnalyticUtils.sendEvent("Proxy screen: open paywall after proxy connection")
            AnalyticUtils.sendEvent("proxy_connected", true, mutableMapOf("connect_country" to proxyModel.country))
        }
    }

    /**
     * Hides the main progress panel and shows the list again.
     */
    private fun hideProgress() {
        AnalyticUtils.sendEvent("Proxy screen: hide progress")
        binding?.pbConnection?.visibility = View.VISIBLE
        binding?.llProgress?.visibility = View.GONE
        binding?.rvProxy?.visibility = View.VISIBLE
    }

    internal fun showConnectedProxy(proxyModel: ProxyModel) {
        AnalyticUtils.sendEvent("Proxy screen: show connected proxy", false, mutableMapOf("proxyName" to proxyModel.name))
        updateCurrentProxy(proxyModel)
        binding?.tvConnected?.text = proxyModel.name
        // The flag resource is looked up from the proxy's country code, which needs a context;
        // when detached, the flag is left unchanged.
        context?.let { binding?.ivCountryFlag?.setImageResource(proxyModel.getFlagByCountryCode(it)) }
    }

    /**
     * Public entry point for the fetched proxies. The adapter is cleared, and the items are added
     * again through addProxyModelsWithDelay on the fragment's lifecycleScope. An empty list leaves
     * an empty adapter with the progress hidden.
     */
    fun setProxyList(list: List<ProxyModel>) {
        AnalyticUtils.sendEvent("Proxy screen: set proxy list", false, mutableMapOf("proxyListSize" to list.size.toString()))
        binding?.llProgress?.visibility = View.GONE
        mProxyList = list
        proxyAdapter?.clear()
        lifecycleScope.launch { addProxyModelsWithDelay(list) }
    }

    /**
     * The view model is told first, then proxyUtils stores the proxy. The settings are applied and
     * the router check runs only while an activity is attached.
     */
    private fun setupProxySettings(proxy: ProxyModel) {
        vpnViewModel.onProxyChanged(proxy)
        proxyUtils.setProxySettings(proxy)
        activity?.let {
            proxyUtils.updateProxySettings(it)
            browserRouter?.checkProxy()
        }
    }

    /**
     * Does the reverse of setupProxySettings, then hides the connected card and fetches the list
     * again, so the disconnected proxy shows up among the choices once more.
     */
    private fun resetProxySettings() {
        Log.d(TAG, "resetProxySettings")
        proxyUtils.resetProxySettings()
        activity?.let {
            proxyUtils.updateProxySettings(it)
            browserRouter?.checkProxy()
        }
        resetProxyViews()
    }

    private fun resetProxyViews() {
        binding?.connectedRoot?.visibility = View.GONE
        getProxyList()
    }

    /**
     * The host activity has to implement BrowserRouter; if it does not, a ClassCastException with
     * a clearer message is thrown. onDetach clears the router, so navigation calls after that do
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

    /**
     * Uses the cached rewarded ad when one exists; otherwise loads one behind a progress dialog.
     * chosenProxy connects after the ad, or at once when the ad fails, so an ad problem does not
     * block the connection.
     */
    fun initRewardedVideo() {

        val builder = AdRequest.Builder().build()
        val adId = AdsWrapper.ID_REWARDED_ADMOB_PROXY_CONNECT
        val loadedAd = Ref.ObjectRef<RewardedAd?>()
        // Without a context, the method returns before any ad or connection.
        val context = context ?: return
        val progressDialog = Ref.ObjectRef<AlertDialog?>()
        // Held in a Ref, as the callbacks below clear it
        val rewardedAd = Ref.ObjectRef<RewardedAd?>().apply { element = AdsWrapper.getRewardedAd() }

        if (rewardedAd.element != null) {
            // On the cached path the proxy connects only after the ad is dismissed or fails to show.
            rewardedAd.element?.fullScreenContentCallback =
                ProxyFragmentInitRewardedVideo1(adId, rewardedAd, this, AdType.REWARDED)
            if (rewardedAd.element != null) {
                activity?.let { activityContext ->

                    AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "proxyFragment"))

                    rewardedAd.element?.show(activityContext) {
                        // The reward adds the configured number of minutes in milliseconds; for
                        // example, 30 minutes becomes 1,800,000 ms.
                        vpnViewModel.onAddTimeEvent(TimeUnit.MINUTES.toMillis(AppConfigUtils.getMinProxyForRewarded()))
                    }
                }
            } else {
                hideProxyDialog()
                connectToProxy(chosenProxy!!)
                Log.d("ProxyFragment", "The rewarded ad wasn't ready yet.")
            }

        } else {

            AnalyticUtils.sendEvent("rewarded_start_loading", true, mutableMapOf("placement" to "proxyFragment"))

            // ProxyFragmentInitRewardedVideo3 is given the progressDialog Ref, so it can reach the
            // dialog that is created just below, after the load has started.
            AdsWrapper.loadRewardedAd(
                context,
                adId,
                builder,
                ProxyFragmentInitRewardedVideo3(adId, loadedAd, this, progressDialog, context)
            )
            if (progressDialog.element == null) {
                // Dismissing this progress dialog also hides the proxy dialog.
                progressDialog.element = BrowserDialog.showProgressDialog(
                    context,
                    R.string.loading_without_dots,
                    R.string.please_wait,
                    dismissAction = { hideProxyDialog() })
            }
            progressDialog.element?.show()
        }

    }

    private fun initInterstitialAd() {
        // Paid users return here without an ad and without connecting.
        val sp =  activity?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (sp?.getBoolean("adRemoved", false) == true) {
            return
        }
        val builder = AdRequest.Builder().build()
        val adId = AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
        val loadedAd = Ref.ObjectRef<InterstitialAd?>()
        val context = context ?: return
        val progressDialog = Ref.ObjectRef<AlertDialog?>()
        // Held in a Ref, as the callbacks below clear it
        val interstitialAd = Ref.ObjectRef<InterstitialAd?>().apply { element = AdsWrapper.getInterstitialAd() }

        if (interstitialAd.element != null) {
            interstitialAd.element?.fullScreenContentCallback =
                ProxyInterstitialAdCallback(adId, interstitialAd, this, AdType.INTERSTITIAL)
            if (interstitialAd.element != null) {
                activity?.let { activityContext ->
                    if (AppConfigUtils.canShowInter(activityContext.applicationContext)){
                    AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "proxyFragment"))
                    interstitialAd.element?.show(activityContext)
                }else{
                        hideProxyDialog()
                        connectToProxy(chosenProxy!!)
                    }
                }
            } else {
                hideProxyDialog()
                connectToProxy(chosenProxy!!)

                Log.d("ProxyFragment", "The interstitial ad wasn't ready yet.")
            }
        } else {

            AnalyticUtils.sendEvent("interstitial_start_loading", true, mutableMapOf("placement" to "proxyFragment"))

            // ProxyInterstitialLoadCallback gets the same Refs as the rewarded path. Unlike that
            // path, dismissing this progress dialog leaves the proxy dialog open.
            AdsWrapper.loadInterstitial(
                context,
                adId,
                builder,
                ProxyInterstitialLoadCallback(adId, loadedAd, context, this, progressDialog)
            )
            if (progressDialog.element == null) {
                progressDialog.element = BrowserDialog.showProgressDialog(
                    context,
                    R.string.loading_without_dots,
                    R.string.please_wait,
                    dismissAction = { }
                )
            }

            progressDialog.element?.show()
        }
    }

    companion object {
        /**
         * The log tag used by most calls here; a few calls use literal tags.
         */
        private const val TAG = "ProxyFragment"
    }
}
