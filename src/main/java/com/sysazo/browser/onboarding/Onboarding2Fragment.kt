/*
 * Shows the second onboarding page, which offers ad blocking, with a native ad below it.
 * onCreateView binds the views, and onViewCreated then injects userPreferences, finds the
 * activity's ViewPager2, wires the buttons and back handling, and starts the native ad. Enabling
 * ad blocking stores the preference, moves the pager to page 2 and starts a timed coroutine that
 * asks the parent ViewPagerContainerFragment for an interstitial, or else leaves onboarding.
 * Navigation goes through browserRouter, the host activity cast in onAttach and cleared in
 * onDetach. Two remote config flags decide whether the exit dialog replaces the close icon and
 * whether the native ad is shown.
 */
package com.sysazo.browser.onboarding

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentOnboarding2Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.viewpager.ViewPagerContainerFragment
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Onboarding2Fragment : Fragment() {

    /**
     * Looked up from the activity, not this fragment's layout, in onViewCreated; enableAdBlock
     * depends on it being set first.
     */
    private lateinit var viewPager: ViewPager2
    lateinit var binding: FragmentOnboarding2Binding
    @Inject
    lateinit var userPreferences: UserPreferences
    /**
     * Set in onAttach and nulled in onDetach, so every call goes through ?. and does nothing while
     * the fragment is detached.
     */
    var browserRouter: BrowserRouter? = null
    /**
     * Holds whichever ad was last passed to showNativeAd, whether it came from the preload cache
     * or from a fresh load.
     */
    var nativeAdBanner: NativeAd? = null
    /**
     * Kept so enableAdBlock can tell whether its timer coroutine is still running and avoid
     * starting a second one.
     */
    private var adBlockJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnboarding2Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here rather than in onAttach, so userPreferences is usable only after
        // this point; the click listeners that reach it are attached below, after injection.
        val injector = Injector.getInjector(this)
        injector.inject(this)
        viewPager = requireActivity().findViewById(R.id.view_pager)

        AnalyticUtils.sendEvent("Onboarding_2 screen: show")
        AnalyticUtils.sendEvent("welcome_adblock_show", true)

        setListeners()
        // The second argument is only a placement label, sent with analytics events and passed to
        // loadNative.
        initNative(AdsWrapper.ID_NATIVE_ADMOB_ONBOARDING, "Onboarding_2")
        checkLottieAnimation()
    }

    private fun checkLottieAnimation() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            // для андроида ниже версии 8.0 не анимация не запускается, а вместно неё отображается обычная картинка
            binding.lowAndroidImageOnboard.visibility = View.VISIBLE
        } else {
            binding.anim.visibility = View.VISIBLE
        }
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener {
            AnalyticUtils.sendEvent("Onboarding_2 screen: button close clicked")
            AnalyticUtils.sendEvent("welcome_adblock_close", true)
            browserRouter?.closeOnboarding()
            browserRouter?.navigateToSearch()
        }
        binding.button.setOnClickListener {
            AnalyticUtils.sendEvent("Onboarding_2 screen: button continue clicked")
            AnalyticUtils.sendEvent("welcome_adblock_click", true)
            enableAdBlock()
        }
        binding.anim.setOnClickListener {
            AnalyticUtils.sendEvent("Onboarding_2 screen: animation clicked")
            AnalyticUtils.sendEvent("welcome_adblock_animation_click", true)
            enableAdBlock()
        }


        // The flag is read once per view and captured by the back handler below, so a config
        // change during this screen's life has no effect until the view is recreated.
        val isExitDialogEnabled = FirebaseRemoteConfig.getInstance().getBoolean("onboarding_exit_dialog_enabled")
        // With the exit dialog enabled, the close icon is hidden and the back press becomes the
        // way into the dialog.
        if (isExitDialogEnabled)
            binding.ivClose.visibility = View.GONE

        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("Onboarding_2 screen: hardware button close clicked")
            AnalyticUtils.sendEvent("welcome_adblock_close_hardware", true)

            // Back press toggles the dialog: it opens it when hidden and closes it when shown, so
            // a second back press returns to the page rather than leaving onboarding.
            if (isExitDialogEnabled) {
                if (binding.dialogExit.root.visibility == View.GONE) {
                    showOnboardingExitDialog()
                } else {
                    hideExitDialog()
                }
            } else {
                AnalyticUtils.sendEvent("Onboarding_2 screen: close onboarding")

                browserRouter?.closeOnboarding()
                browserRouter?.navigateToSearch()
            }
        }
    }

    fun showOnboardingExitDialog() {
        AnalyticUtils.sendEvent("Onboarding_2 screen: exit dialog show")

        // Falls back to false when the fragment has no context, which leaves the video button
        // untouched.
        val isValidUtm = context?.let { BrowserApp.isValidUtmSource(it) } ?: false

        binding.dialogExit.root.visibility = View.VISIBLE
        // setOnClickListener replaces the previous listener, so opening the dialog again does not
        // stack handlers.
        binding.dialogExit.apply {
            fadeBackground.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_2 screen: exit dialog fade background click")
                hideExitDialog()
            }
            blockAdsButton.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_2 screen: black ads click")
                enableAdBlock()
            }
            ivCloseButton.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_2 screen: exit dialog close button click")
                hideExitDialog()
            }
            buttonCancel.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_2 screen: exit dialog cancel button click")

                browserRouter?.closeOnboarding()
                browserRouter?.navigateToSearch()
            }

            // When the UTM source is not valid, continueWatchButton keeps the visibility and click
            // behavior it already had.
            if(isValidUtm){
                continueWatchButton.visibility = View.VISIBLE
                continueWatchButton.setOnClickListener {
                    AnalyticUtils.sendEvent("Onboarding_2 screen: exit dialog video watch button click")

                    hideExitDialog()

                    browserRouter?.closeOnboarding()
                    // Onboarding is closed before the context is checked, so with no context it
                    // still closes but no URL is opened.
                    context?.let {context->
                        val siteData = AppConfigUtils.getVideoSiteData(context)
                        browserRouter?.navigateToUrl(siteData.url)
                    }
                }
            }
        }
    }

    fun hideExitDialog(){
        AnalyticUtils.sendEvent("Onboarding_2 screen: exit dialog hide")
        binding.dialogExit.root.visibility = View.GONE
    }

    private fun enableAdBlock() {
        // Moves the activity's pager on every call, even when the timer below is already running
        // and the method returns early.
        viewPager.currentItem = 2

        userPreferences.setAdBlockEnabled(true)

        AnalyticUtils.sendEvent("welcome_adblock_enabled", true)

        // A call launches a coroutine only if none is running. It is tied to the view lifecycle,
        // so it is cancelled when the view is destroyed.
        if (adBlockJob?.isActive == true) return
        adBlockJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The as cast throws ClassCastException if the parent is not a
                // ViewPagerContainerFragment, so this page must be hosted inside one.
                val parentFragment = parentFragment as ViewPagerContainerFragment

                // repeatOnLifecycle cancels this block when the view drops below STARTED and runs
                // it again from the top when it returns. For example, leaving the app at 2 s and
                // coming back restarts the 3 s wait from zero.
                delay(3000)
                if (parentFragment.isInterReady()) {
                    AnalyticUtils.sendEvent("Onboarding_3 screen: show interstitial after 3s")
                    parentFragment.showInterstitial()
                    // Skips the 10 s wait once the ad has been shown, and ends the coroutine so
                    // the block does not run again.
                    this@launch.cancel()
                    return@repeatOnLifecycle
                }

                // The second check comes 13 s after the block starts, adding 10 s to the first 3
                // s, provided the view stays started the whole time.
                delay(10_000)
                if (parentFragment.isInterReady()) {
                    AnalyticUtils.sendEvent("Onboarding_3 screen: show interstitial after 10s")
                    parentFragment.showInterstitial()
                } else {
                    AnalyticUtils.sendEvent("Onboarding_3 screen: interstitial not ready, close onboarding")

                    browserRouter?.closeOnboarding()
                    browserRouter?.navigateToSearch()
                }
                // Cancelling the outer launch also ends repeatOnLifecycle, so the block does not
                // run again when the view comes back to STARTED.
                this@launch.cancel()
            }
        }
    }

    private fun initNative(
        idNativeAdmob: String
        , destinationPlace: String
    ) {
        Log.d(TAG, "initNative")

        val isNativeEnabled = FirebaseRemoteConfig.getInstance().getBoolean("onboarding_native_enabled")
        // Only this branch hides the ad container; the ad-removed return below leaves it as the
        // layout defines it.
        if (!isNativeEnabled) {
            AnalyticUtils.sendEvent("Onboarding_2 screen: native_disabled")
            binding.includedNativeAd.root.visibility = View.GONE
            return
        }

        AnalyticUtils.sendEvent("Onboarding_2 screen: native init")

        // Reads a flag from its own preferences file; a null context gives null, which is not
        // true, so loading goes on.
        val adRemoved = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            ?.getBoolean("adRemoved", false)
        if (adRemoved == true) {
            return
        }

        val nativeAdResult = AdsWrapper.getPreloadedNative(idNativeAdmob)
        // A preloaded ad is used at once, and a reload is requested so the cache is refilled for
        // the next screen that asks for this ad ID.
        if (nativeAdResult != null) {
            nativeAdBanner = nativeAdResult
            AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to destinationPlace))
            context?.let { AdsWrapper.reloadNative(it, idNativeAdmob, "show_home_native") }
            showNativeAd(nativeAdBanner)
            return
        }

        AnalyticUtils.sendEvent("native_start_loading", true, mutableMapOf("placement" to destinationPlace))
        // Without a context no load starts, even though native_start_loading has already been
        // logged.
        context?.let { ctx ->
            AdsWrapper.loadNative(
                context = ctx, idNativeAdmob, destinationPlace,
                successCallback = { nativeAdResult ->
                    AnalyticUtils.sendEvent("native_start_loaded", true,  mutableMapOf("placement" to destinationPlace))
                    // With the view gone the ad stays in AdsWrapper's cache for the next show.
                    if (view == null) return@loadNative
                    nativeAdBanner = nativeAdResult
                    AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to destinationPlace))
                    AdsWrapper.reloadNative(ctx, idNativeAdmob, "show_home_native")
                    showNativeAd(nativeAdBanner)
                },
                errorCallback = {
                    Log.d(TAG, "initNative: $it")
                })
        }
    }

    fun showNativeAd(nativeAd: NativeAd?) {
        Log.d(TAG, "showNativeAd: binding = $binding; nativeAd = $nativeAd")

        // Hides nothing on null, so a failed or missing ad leaves the container as it was.
        if (nativeAd==null) return

        binding.includedNativeAd.root.visibility = View.VISIBLE
        binding.includedNativeAd.cvNative.visibility = View.VISIBLE
        val adView: NativeAdView = binding.includedNativeAd.nativeAdView
        adView.visibility = View.VISIBLE
        // Each asset view is registered on the NativeAdView before setNativeAd at the end, so the
        // SDK binds the ad to these views.
        adView.mediaView = binding.includedNativeAd.mvNativeBanner
        adView.headlineView = binding.includedNativeAd.tvNativeTitle
        adView.bodyView = binding.includedNativeAd.tvNativeDescription
        adView.callToActionView = binding.includedNativeAd.nativeActionButton
        adView.iconView = binding.includedNativeAd.ivNativeIcon
        adView.priceView = binding.includedNativeAd.adPrice
        adView.starRatingView = binding.includedNativeAd.adStars
        adView.storeView = binding.includedNativeAd.adStore
        adView.advertiserView=binding.includedNativeAd.adAdvertiser

        binding.includedNativeAd.tvNativeTitle.text =
            nativeAd.headline

        val mediaContent: MediaContent? = nativeAd.mediaContent
        binding.includedNativeAd.mvNativeBanner.setMediaContent(mediaContent)

        // Missing body, call to action and icon use INVISIBLE to keep their layout space, while
        // missing advertiser, store, price and rating below use GONE and collapse.
        if (nativeAd.body == null) {
            binding.includedNativeAd.tvNativeDescription.visibility = View.INVISIBLE
        } else {
            binding.includedNativeAd.tvNativeDescription.visibility = View.VISIBLE
            binding.includedNativeAd.tvNativeDescription.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            binding.includedNativeAd.nativeActionButton.visibility = View.INVISIBLE
        } else {
            binding.includedNativeAd.nativeActionButton.visibility = View.VISIBLE
            binding.includedNativeAd.nativeActionButton.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            binding.includedNativeAd.ivNativeIcon.visibility = View.INVISIBLE
        } else {
            binding.includedNativeAd.ivNativeIcon.setImageDrawable(
                nativeAd.icon?.drawable
            )
            binding.includedNativeAd.ivNativeIcon.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            binding.includedNativeAd.adAdvertiser.visibility = View.GONE
        } else {
            binding.includedNativeAd.adAdvertiser.text = nativeAd.advertiser
            binding.includedNativeAd.adAdvertiser.visibility = View.VISIBLE
        }

        if (nativeAd.store == null) {
            binding.includedNativeAd.adStore.visibility = View.GONE
        } else {
            binding.includedNativeAd.adStore.visibility = View.VISIBLE
            binding.includedNativeAd.adStore.text = nativeAd.store
        }

        if (nativeAd.price == null) {
            binding.includedNativeAd.adPrice.visibility = View.GONE
        } else {
            binding.includedNativeAd.adPrice.visibility = View.VISIBLE
            binding.includedNativeAd.adPrice.text = nativeAd.price
        }

        if (nativeAd.starRating == null) {
            binding.includedNativeAd.adStars.visibility = View.GONE
        } else {
            // The rating arrives as a Double and RatingBar takes a Float; the null check above
            // makes the !! hold.
            binding.includedNativeAd.adStars.rating = nativeAd.starRating!!.toFloat()
            binding.includedNativeAd.adStars.visibility = View.VISIBLE
        }

        // Called last, after every asset view is registered and filled.
        binding.includedNativeAd.nativeAdView.setNativeAd(nativeAd)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement BrowserRouter; the failed cast is thrown again with
            // a message naming the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference once detached, so later listener or coroutine callbacks
        // find a null router.
        browserRouter = null
    }


    companion object {
        private const val TAG = "Onboarding2Fragment"
    }
}
