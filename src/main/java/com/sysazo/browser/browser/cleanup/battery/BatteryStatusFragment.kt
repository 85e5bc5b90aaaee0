/*
 * Shows a battery report dialog: when the view is created it starts a counter that runs from 0 to
 * 100, sends a GetBatteryStatus intent to the view model, and collects stateBatteryStatus to fill
 * the text fields and store batteryLevel. When the counter ends, showInterstitialAD either shows
 * an interstitial or goes straight to hideAppProcessingProgress. That method removes the loading
 * overlay, colours the screen from batteryLevel and turns back navigation on again. A native ad is
 * loaded separately from this flow. The back and continue buttons pop this dialog and may open
 * another tool chosen by the next_tool_extra argument.
 */
package com.sysazo.browser.browser.cleanup.battery

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.databinding.FragmentBatteryStatusBinding
import com.sysazo.browser.extensions.snackbar
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BatteryStatusFragment : DialogFragment() {
    private var _binding: FragmentBatteryStatusBinding? = null
    /**
     * Throws once onDestroyView has set _binding to null, so code that can run after the view is
     * gone (ad callbacks, showNativeAd) reads _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    private val viewModel: BatteryStatusViewModel by viewModels()
    /**
     * Read from the "next_tool_extra" argument. 0 means no follow-up tool, and after loading it
     * also lets the hardware back key reach the dialog's default handling.
     */
    private var nextToolId = 0
    private var browserRouter: BrowserRouter? = null
    /**
     * Starts at 0 and is overwritten by each BatteryStateValue. hideAppProcessingProgress reads
     * it, so if no state has arrived when the counter ends, the screen gets the 0..19 low-battery
     * styling.
     */
    private var batteryLevel = 0

    companion object {
        private const val TAG = "BatteryStatusFragment"
        /**
         * When true in the arguments, showInterstitialAD skips the interstitial. runNextTool sets
         * it to true when chaining to the running apps tool and to false for the success dialog.
         */
        const val PARAM_ADS_DISABLED = "param_ads_disabled"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AnalyticUtils.sendEvent("BatteryStatusFragment: open", false, null)
        _binding = FragmentBatteryStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        nextToolId = arguments?.getInt("next_tool_extra", 0) ?: 0

        initViews()
        // Runs separately from the counter and interstitial; the native ad can appear while the
        // loading overlay is still shown.
        initNative(AdsWrapper.ID_NATIVE_ADMOB_BATTERY_HEALTH, "batteryStatusFragment")

        // Collection is tied to the view lifecycle and paused below STARTED. distinctUntilChanged
        // drops a state equal to the one before it, and catch logs upstream errors so a failure
        // ends the collection instead of crashing. onCompletion also logs the cause, or null on
        // normal completion.
        viewModel
            .stateBatteryStatus
            .flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED,
            )
            .distinctUntilChanged()
            .onEach { state -> handleBatteryState(state) }
            .onCompletion { Log.d(TAG, "onCompletion: stateBatteryStatus: $it") }
            .catch { Log.d(TAG, "catch: stateBatteryStatus: $it") }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // 1 chains to the running apps tool, 4 finishes with the success dialog
    private fun runNextTool() {
        // Any other id, including the default 0, does nothing, so the caller's popBackStack only
        // closes this dialog. For id 1 it passes 4 on, which is the id that leads to successDlg
        // here.
        when (nextToolId) {
            1 -> {
                findNavController().navigate(
                    R.id.runningAppsDlg,
                    bundleOf(PARAM_ADS_DISABLED to true, "next_tool_extra" to 4)
                )
            }

            4 -> {
                findNavController().navigate(
                    R.id.successDlg,
                    bundleOf(PARAM_ADS_DISABLED to false)
                )
            }
        }
    }

    private fun initViews() = with(binding) {
        // Pops this dialog first, then navigates from the same controller, so the next tool takes
        // this dialog's place on the back stack.
        backButton.setOnClickListener {
            findNavController().popBackStack()
            runNextTool()
        }
        continueButton.setOnClickListener {
            activity?.let {
                it.snackbar(
                    getString(R.string.battery_status_completed)
                )
            }
            findNavController().popBackStack()
            runNextTool()
        }

        // 2000 ms is split into 100 steps of 20 ms each.
        showAppProcessingProgressWithUpdatePercent(2000)

        // The result of trySend is discarded. If the channel refuses the intent, no state arrives
        // and the fields keep their layout values.
        viewModel.intentChannel.trySend(BatteryStatusViewModel.Intent.GetBatteryStatus).isSuccess
    }

    private fun showAppProcessingProgressWithUpdatePercent(delay: Long) = with(binding) {
        // Both the toolbar back button and the hardware back key stay blocked until
        // hideAppProcessingProgress runs.
        backButton.isEnabled = false
        blockHardwareBackButton()
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on the fragment's lifecycle inside the view's scope, so the block is cancelled
            // when the view is destroyed. That stops it from touching binding after _binding is
            // null.
            this@BatteryStatusFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // repeat(101) shows 0 through 100 and waits after each step, so the whole run
                // takes about 101 × 20 ms = 2020 ms for a delay of 2000. The ad step starts only
                // after the counter reaches 100.
                repeat(101) {
                    binding.scanningPercent.text = "$it"
                    delay(delay / 100)
                }
                showInterstitialAD()
            }
        }
    }

    /**
     * Idle and Start change nothing. Only BatteryStateValue updates the views and batteryLevel.
     */
    private fun handleBatteryState(state: BatteryStatusViewModel.StateBatteryStatus) {
        when (state) {
            BatteryStatusViewModel.StateBatteryStatus.Idle -> {}
            is BatteryStatusViewModel.StateBatteryStatus.BatteryStateValue -> {
                val batteryState = state
                Log.d(TAG, "handleBatteryState: ${batteryState.batteryData}")

                // Stored here so the styling step, which runs later, can choose its colour band.
                batteryLevel = batteryState.batteryData.batteryPercent

                binding.batteryRemainingPercent.text = batteryState.batteryData.batteryPercent
                    .toString()
                binding.temperatureValue.text = getString(
                    R.string.temperature_celsius,
                    batteryState.batteryData.temperature
                )
                binding.remainingTimeValue.text = batteryState.batteryData.remainingTime
                // batteryHealth and chargingType are used as string resource ids through getText,
                // not as text.
                binding.healthValue.text = getText(batteryState.batteryData.batteryHealth)
                // The charging type from the data is shown only while charging. Otherwise both
                // fields show the not_charging string.
                if (batteryState.batteryData.isCharging) {
                    binding.chargingStatusValue.text = getString(R.string.battery_charging)
                    binding.chargingTypeValue.text = getText(batteryState.batteryData.chargingType)
                } else {
                    binding.chargingStatusValue.text = getString(R.string.not_charging)
                    binding.chargingTypeValue.text = getText(R.string.not_charging)
                }
                binding.totalCapacityValue.text = batteryState.batteryData.capacity
                binding.currentCapacityValue.text = batteryState.batteryData.currentCapacity
                binding.technologyValue.text = batteryState.batteryData.technology
            }
            BatteryStatusViewModel.StateBatteryStatus.Start -> {}
        }
    }

    override fun onDestroyView() {
        AnalyticUtils.sendEvent("BatteryStatusFragment: close", false, null)
        // Cleared before super so no later access goes through a destroyed view's binding.
        _binding = null
        super.onDestroyView()
    }

    override fun getTheme() = R.style.DialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails when the host activity is not a BrowserRouter. The exception is
            // thrown again with a message that names the context.
            browserRouter = activity as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep its detached activity.
        browserRouter = null
    }

    /** UTILS **/

    private fun blockHardwareBackButton() {
        // Returning true for the back key stops the dialog from closing while loading. All other
        // keys return false and go through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private fun unblockHardwareBackButton() {
        // Replaces the blocking listener once loading ends.
        dialog?.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Acts only on ACTION_UP so one press navigates once. The ACTION_DOWN event is
                    // still consumed when nextToolId is not 0, and when it is 0 the key is not
                    // consumed and the dialog handles back itself.
                    if (nextToolId != 0 && event.action == KeyEvent.ACTION_UP) {
                        findNavController().popBackStack()
                        runNextTool()
                    }
                    return@setOnKeyListener nextToolId != 0
                }

                else -> {
                    return@setOnKeyListener false
                }
            }
        }
    }

    private fun hideAppProcessingProgress() = with(binding) {
        // Lets the dialog be dismissed again once the report is shown.
        isCancelable = true
        root.removeView(binding.clBatteryLoadingProgress)
        // Bands by level: 0..19 low, 20..49 middle, 50..100 normal, and anything else also gets
        // normal styling. For example, 35 gives the middle icon and colours with Lottie progress
        // 35 / 100 = 0.35.
        if(batteryLevel in 0..19) {
            // Below API 26 only the static icon is shown. From API 26 the Lottie view is shown
            // instead, with progress set to level / 100.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                binding.batteryIcon.setImageResource(R.drawable.ic_battery_low)
                binding.batteryIcon.visibility = View.VISIBLE
                binding.batteryIconLottie.visibility = View.GONE
            } else {
                binding.batteryIcon.setImageResource(R.drawable.ic_battery_low)
                binding.batteryIcon.visibility = View.GONE
                binding.batteryIconLottie.visibility = View.VISIBLE
                binding.batteryIconLottie.progress = batteryLevel.toFloat()/100
            }
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.battery_low_toolbar_color))
            binding.clBatteryMainContent.background = AppCompatResources.getDrawable(requireContext(),
                R.drawable.battery_low_content_bg
            )
        } else if (batteryLevel in 20..49) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                binding.batteryIcon.setImageResource(R.drawable.ic_battery_middle)
                binding.batteryIcon.visibility = View.VISIBLE
                binding.batteryIconLottie.visibility = View.GONE
            } else {
                binding.batteryIcon.setImageResource(R.drawable.ic_battery_middle)
                binding.batteryIcon.visibility = View.GONE
                binding.batteryIconLottie.visibility = View.VISIBLE
                binding.batteryIconLottie.progress = batteryLevel.toFloat()/100
            }
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.battery_middle_toolbar_color))
            binding.clBatteryMainContent.background = AppCompatResources.getDrawable(requireContext(),
                R.drawable.battery_middle_content_bg
            )
        } else if (batteryLevel >=49 && batteryLevel < 101) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                binding.batteryIcon.setImageResource(R.drawable.ic_battery)
                binding.batteryIcon.visibility = View.VISIBLE
                binding.batteryIconLottie.visibility = View.GONE
            } else {
                binding.batteryIcon.setImageResource(R.drawable.ic_battery)
                binding.batteryIcon.visibility = View.GONE
                binding.batteryIconLottie.visibility = View.VISIBLE
                binding.batteryIconLottie.progress = batteryLevel.toFloat()/100
            }
            binding.batteryIcon.setImageResource(R.drawable.ic_battery)
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.battery_toolbar_color))
            binding.clBatteryMainContent.background = AppCompatResources.getDrawable(requireContext(),
                R.drawable.battery_content_bg
            )
        } else {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                binding.batteryIcon.setImageResource(R.drawable.ic_battery)
                binding.batteryIcon.visibility = View.VISIBLE
                binding.batteryIconLottie.visibility = View.GONE
            } else {
                binding.batteryIcon.setImageResource(R.drawable.ic_battery)
                binding.batteryIcon.visibility = View.GONE
                binding.batteryIconLottie.visibility = View.VISIBLE
                binding.batteryIconLottie.progress = batteryLevel.toFloat()/100
            }
            binding.clBatteryMainContent.background = AppCompatResources.getDrawable(requireContext(),
                R.drawable.battery_content_bg
            )
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.battery_toolbar_color))
        }

        // Back is turned on again only after the overlay is gone and the colours are applied.
        binding.backButton.isEnabled = true
        unblockHardwareBackButton()
    }

    private fun showInterstitialAD() {
        // Checks run in this order: the argument flag, the "adRemoved" preference, then the remote
        // flag read through AppConfigUtils. Each one that says no ends loading with no ad.
        val adsDisabled: Boolean = arguments?.getBoolean(PARAM_ADS_DISABLED) == true
        if (adsDisabled) {
            hideAppProcessingProgress()
            return
        }
        val sp = activity?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (sp?.getBoolean("adRemoved", false) == true) {
            hideAppProcessingProgress()
            return
        }
        if (!AppConfigUtils.getRunningAppsToolAdsEnabled(context)) {
            hideAppProcessingProgress()
            return
        }
        // Kept in a local var so the callbacks can null it after the ad is finished with.
        var mInterstitialAd = AdsWrapper.getInterstitialAd()
        if (mInterstitialAd != null) {
            // The callback is set before show, so failure or dismissal always ends loading through
            // hideAppProcessingProgress.
            mInterstitialAd?.fullScreenContentCallback =
                object : AdsWrapper.CustomFullScreenContentCallback(
                    AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER,
                    AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
                ) {
                    // On a show failure the flow carries on without an ad, and the cached ad is
                    // reset and preloaded again.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.d(TAG, "Ad failed to show.")
                        mInterstitialAd = null
                        hideAppProcessingProgress()
                        AdsWrapper.resetInterstitialAd()
                        activity?.let { a ->
                            AdsWrapper.preloadInterstitial(a, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        Log.d(TAG, "Ad was shown.")
                    }

                    // Records the show time through AppConfigUtils, then ends loading and starts
                    // preloading the next interstitial.
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        Log.d(TAG, "Ad was dismissed.")
                        AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf(Pair("placement", "battery_status")))
                        activity?.let { a -> AppConfigUtils.setInterLastShowTime(a.applicationContext) }
                        hideAppProcessingProgress()
                        mInterstitialAd = null
                        AdsWrapper.resetInterstitialAd()
                        activity?.let { a -> AdsWrapper.preloadInterstitial(a, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER) }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AnalyticUtils.sendEvent("paid_ad_impression_click", true, mutableMapOf(Pair("placement", "battery_status")))
                    }
                }
            if (mInterstitialAd != null) {
                activity?.let { a ->
                    if (AppConfigUtils.canShowInter(a.applicationContext)) {
                        AnalyticUtils.sendEvent("paid_ad_impression", true, mutableMapOf(Pair("placement", "battery_status")))
                        // hideAppProcessingProgress is not called here. It runs from the dismiss
                        // or failure callback.
                        mInterstitialAd?.show(a)
                    } else {
                        hideAppProcessingProgress()
                    }
                }
            } else {
                hideAppProcessingProgress()
                Log.d(TAG, "The interstitial ad wasn't ready yet.")
            }
        } else {
            // No ad is cached yet, so a preload starts for a later screen and this screen
            // continues without an ad.
            activity?.let { a ->
                AdsWrapper.preloadInterstitial(a, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
            }
            hideAppProcessingProgress()
        }
    }

    private fun initNative(idNativeAdmob: String, destinationPlace: String) {
        Log.d(TAG, "initNative")
        // Remote Config flag. When it is false the native container is hidden and nothing is
        // loaded.
        val on = FirebaseRemoteConfig.getInstance().getBoolean("battery_screen_native_enabled")
        if (on) {
            AnalyticUtils.sendEvent("Battery health screen: native init")

            // The same "adRemoved" preference used for the interstitial also hides the native ad.
            val sp2 = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            val adDisabled = sp2?.getBoolean("adRemoved", false) == true
            if (adDisabled) {
                _binding?.includedNativeAd?.root?.visibility = View.GONE
                return
            }

            // A preloaded ad is shown at once and a replacement is requested through reloadNative.
            var nativeAd = AdsWrapper.getPreloadedNative(idNativeAdmob)
            if (nativeAd != null) {
                AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf(Pair("placement", destinationPlace)))

                context?.let { a ->
                    AdsWrapper.reloadNative(a, idNativeAdmob, destinationPlace)
                }

                showNativeAd(nativeAd)

            } else {
                AnalyticUtils.sendEvent("native_start_loading", true, mutableMapOf(Pair("placement", destinationPlace)))
                // Without a preloaded ad, one is loaded on demand. On success it is shown and a
                // reload is requested, and on error the container is hidden. Both callbacks use
                // _binding safely because they may fire after the view is destroyed.
                context?.let { c ->
                    AdsWrapper.loadNative(c, idNativeAdmob, destinationPlace, { loadedNativeAd ->
                        AnalyticUtils.sendEvent("native_start_loaded", true, mutableMapOf(Pair("placement", destinationPlace)))
                        AnalyticUtils.sendEvent("paid_ad_impression_show",true,  mutableMapOf(Pair("placement", destinationPlace)))
                        AdsWrapper.reloadNative(c, idNativeAdmob, destinationPlace)
                        showNativeAd(loadedNativeAd)
                    }, { e ->
                        _binding?.includedNativeAd?.root?.visibility = View.GONE
                        Log.d(TAG, "initNative: $e")
                    })
                }
            }

        } else {
            AnalyticUtils.sendEvent("Battery health screen: native_disabled")
            _binding?.includedNativeAd?.root?.visibility = View.GONE
        }
    }

    private fun showNativeAd(nativeAd: NativeAd?) {
        Log.d(TAG, "showNativeAd: binding = $_binding; nativeAd = $nativeAd")
        // Returns when the view is already gone, such as after a late load callback.
        if (_binding == null) return
        if (nativeAd == null) {
            _binding?.includedNativeAd?.root?.visibility = View.GONE
        } else {
            _binding?.includedNativeAd?.root?.visibility = View.VISIBLE
            _binding?.includedNativeAd?.cvNative?.visibility = View.VISIBLE

            // Each asset view is registered on the NativeAdView before setNativeAd is called at
            // the end, which is the order the Mobile Ads SDK expects.
            _binding?.includedNativeAd?.nativeAdView?.apply {
                visibility = View.VISIBLE
                mediaView = _binding?.includedNativeAd?.mvNativeBanner
                headlineView = _binding?.includedNativeAd?.tvNativeTitle
                bodyView = _binding?.includedNativeAd?.tvNativeDescription
                callToActionView = _binding?.includedNativeAd?.nativeActionButton
                iconView = _binding?.includedNativeAd?.ivNativeIcon
                priceView = _binding?.includedNativeAd?.adPrice
                starRatingView = _binding?.includedNativeAd?.adStars
                storeView = _binding?.includedNativeAd?.adStore
                advertiserView = _binding?.includedNativeAd?.adAdvertiser
            }

            _binding?.includedNativeAd?.tvNativeTitle?.text = nativeAd.headline
            _binding?.includedNativeAd?.mvNativeBanner?.mediaContent =
                nativeAd.mediaContent

            // A missing body, call to action or icon makes the view INVISIBLE, which keeps its
            // space. A missing advertiser, store, price or rating makes the view GONE, which
            // collapses it.
            if (nativeAd.body == null) {
                _binding?.includedNativeAd?.tvNativeDescription!!.visibility = View.INVISIBLE
            } else {
                _binding?.includedNativeAd?.tvNativeDescription!!.visibility = View.VISIBLE
                _binding?.includedNativeAd?.tvNativeDescription!!.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                _binding?.includedNativeAd?.nativeActionButton!!.visibility = View.INVISIBLE
            } else {
                _binding?.includedNativeAd?.nativeActionButton!!.visibility = View.VISIBLE
                _binding?.includedNativeAd?.nativeActionButton!!.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                _binding?.includedNativeAd?.ivNativeIcon!!.visibility = View.INVISIBLE
            } else {
                _binding?.includedNativeAd?.ivNativeIcon!!.setImageDrawable(
                    nativeAd.icon?.drawable
                )
                _binding?.includedNativeAd?.ivNativeIcon!!.visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) {
                _binding?.includedNativeAd?.adAdvertiser!!.visibility = View.GONE
            } else {
                _binding?.includedNativeAd?.adAdvertiser!!.text = nativeAd.advertiser
                _binding?.includedNativeAd?.adAdvertiser!!.visibility = View.VISIBLE
            }

            if (nativeAd.store == null) {
                _binding?.includedNativeAd?.adStore!!.visibility = View.GONE
            } else {
                _binding?.includedNativeAd?.adStore!!.visibility = View.VISIBLE
                _binding?.includedNativeAd?.adStore!!.text = nativeAd.store
            }

            if (nativeAd.price == null) {
                _binding?.includedNativeAd?.adPrice!!.visibility = View.GONE
            } else {
                _binding?.includedNativeAd?.adPrice!!.visibility = View.VISIBLE
                _binding?.includedNativeAd?.adPrice!!.text = nativeAd.price
            }

            if (nativeAd.starRating == null) {
                _binding?.includedNativeAd?.adStars!!.visibility = View.GONE
            } else {
                _binding?.includedNativeAd?.adStars!!.rating = nativeAd.starRating!!.toFloat()
                _binding?.includedNativeAd?.adStars!!.visibility = View.VISIBLE
            }

            // Called last, after every asset is filled in and registered.
            _binding?.includedNativeAd?.nativeAdView!!.setNativeAd(nativeAd)
        }
    }
}
