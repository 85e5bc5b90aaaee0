/*
 * Shows a battery-status onboarding page inside the activity's ViewPager2, with a timed 0–100
 * scanning counter, a battery-level colour theme and an optional native ad. onViewCreated collects
 * the activity-scoped BatteryStatusViewModel state. A Start state launches the counter and asks
 * the view model for battery data. A BatteryStateValue fills the detail fields and stores
 * batteryLevel. When the counter ends, hideAppProcessingProgress removes the loading overlay,
 * themes the page from batteryLevel and re-enables back navigation. Both toolbar buttons and an
 * unblocked hardware back all go through continueAction, which moves the pager on and notifies the
 * shared SuccessViewModel.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.cleanup.battery.BatteryStatusViewModel
import com.sysazo.browser.browser.cleanup.success.SuccessViewModel
import com.sysazo.browser.databinding.MainstreamFragmentOnboarding5Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.utils.AnalyticUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainstreamOnboarding5Fragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * window.
     */
    private var _binding: MainstreamFragmentOnboarding5Binding? = null

    /**
     * Non-null accessor for the view binding; checkNotNull throws IllegalStateException if it is
     * read while _binding is null, for example after the view is destroyed.
     */
    private val binding
        get() = checkNotNull(_binding)

    /**
     * Starts true, so the hardware back press only logs until hideAppProcessingProgress clears it
     * at the end of the counter.
     */
    private var blockedHardwareBackBtn: Boolean = true

    /**
     * Assigned in onViewCreated before any listener that calls continueAction is registered;
     * reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewPager: ViewPager2

    /**
     * Set from the host activity in onAttach and cleared in onDetach, so it is only non-null while
     * the fragment is attached.
     */
    private var browserRouter: BrowserRouter? = null

    /**
     * Stays 0 until a BatteryStateValue arrives. The theme is picked only once, when the counter
     * ends, from whatever value is stored then, so a counter that finishes first gets the 0..19
     * branch.
     */
    private var batteryLevel: Int = 0

    /**
     * Both view models are scoped to the activity, so their state and intent channels are shared
     * with the other pages hosted by the same activity.
     */
    private val viewModelSuccess: SuccessViewModel by activityViewModels()
    private val viewModel: BatteryStatusViewModel by activityViewModels()

    companion object {
        private const val TAG = "MainstreamOnboarding5"

        const val PARAM_ADS_DISABLED = "param_ads_disabled"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding = MainstreamFragmentOnboarding5Binding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalyticUtils.sendEvent("MSOnboarding5: screen 5 show")
        // Looks up the pager in the activity's view hierarchy rather than in this fragment's
        // layout.
        val vp2: ViewPager2 = requireActivity().findViewById(R.id.view_pager)
        viewPager = vp2

        // Listeners are wired before the ad and state collection start, so buttons work as soon as
        // the page shows.
        initViews()

        initNative(
            idNativeAdmob = AdsWrapper.ID_NATIVE_ADMOB_BATTERY_HEALTH,
            destinationPlace = "ms_onboard_batteryStatusFragment"
        )

        // Collects only while the view is at least STARTED and restarts on return.
        // distinctUntilChanged sits after flowWithLifecycle, so if the source repeats its latest
        // value on re-collection, that repeat is dropped. onCompletion logs a null cause on normal
        // end. catch handles upstream exceptions only. launchIn ties the job to the view
        // lifecycle, so it is cancelled when the view is destroyed.
        viewModel.stateBatteryStatus.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { stateBatteryStatus ->
                handleBatteryState(stateBatteryStatus)
            }
            .onCompletion { throwable ->
                Log.d(TAG, "onCompletion: stateBatteryStatus: " + throwable)
            }
            .catch { throwable ->
                Log.d(TAG, "catch: stateBatteryStatus: " + throwable)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Both toolbar buttons lead forward through continueAction; the toolbar back button does not
     * return to an earlier page.
     */
    private fun initViews() {
        binding.apply {

            backButton.setOnClickListener {
                AnalyticUtils.sendEvent("MSOnboarding5: screen 5 toolbar btn back clicked")
                continueAction()
            }

            continueButton.setOnClickListener {
                AnalyticUtils.sendEvent("MSOnboarding5: screen 5 button continue clicked")
                continueAction()
            }
        }

        // The hardware back press is always logged but only acts once blockedHardwareBackBtn is
        // false.
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 5 hardware button back clicked")
            if (!blockedHardwareBackBtn) {
                continueAction()
            }
        }
    }

    /**
     * Counts 0 to 100 in 101 steps, each followed by a delay of time/100 ms. With time 2000 that
     * is 20 ms per step, about 2.02 s in total; any time below 100 gives zero delays. The back
     * button and hardware back stay blocked until hideAppProcessingProgress runs after the loop.
     * repeatOnLifecycle(CREATED) runs the block once for the view's lifetime and cancels it,
     * skipping the hide, when the view is destroyed.
     */
    @SuppressLint("SetTextI18n")
    private fun showAppProcessingProgressWithUpdatePercent(time: Long) {
        binding.backButton.isEnabled = false
        blockedHardwareBackBtn = true

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                for (i in 0..100) {
                    binding.scanningPercent.text = i.toString()
                    delay(time / 100) // Wait a while to update the progress
                }
                hideAppProcessingProgress()
            }
        }
    }

    /**
     * Jumps to pager index 4 from any page and sends StartWait without suspending; trySend's
     * result is ignored, so a full or closed channel drops the intent silently.
     */
    private fun continueAction() {
        AnalyticUtils.sendEvent("MSOnboarding5: screen 5 continueAction")
        viewPager.currentItem = 4
        viewModelSuccess.intentChannel.trySend(SuccessViewModel.Intent.StartWait)
    }

    /**
     * Idle does nothing. Start begins the 2000 ms counter before requesting battery data, so the
     * overlay runs while the data loads. BatteryStateValue stores the level for theming and fills
     * the text fields.
     */
    private fun handleBatteryState(stateBatteryStatus: BatteryStatusViewModel.StateBatteryStatus) {
        when (stateBatteryStatus) {
            BatteryStatusViewModel.StateBatteryStatus.Idle -> Unit
            BatteryStatusViewModel.StateBatteryStatus.Start -> {
                showAppProcessingProgressWithUpdatePercent(2000)
                viewModel.intentChannel.trySend(BatteryStatusViewModel.Intent.GetBatteryStatus)
            }

            is BatteryStatusViewModel.StateBatteryStatus.BatteryStateValue -> {

                Log.d(TAG, "handleBatteryState: ${stateBatteryStatus.batteryData}")

                batteryLevel = stateBatteryStatus.batteryData.batteryPercent
                binding.batteryRemainingPercent.text =
                    stateBatteryStatus.batteryData.batteryPercent.toString()
                binding.temperatureValue.text = getString(
                    R.string.temperature_celsius, stateBatteryStatus.batteryData.temperature
                )
                binding.remainingTimeValue.text = stateBatteryStatus.batteryData.remainingTime
                // batteryHealth is passed to getText, so it is a string resource id, not display
                // text.
                binding.healthValue.text =
                    getText(stateBatteryStatus.batteryData.batteryHealth)

                // When not charging, both the status and the type fields show the not_charging
                // string; chargingType is only read while charging.
                if (stateBatteryStatus.batteryData.isCharging) {
                    binding.chargingStatusValue.text = getString(R.string.battery_charging)
                    binding.chargingTypeValue.text =
                        getText(stateBatteryStatus.batteryData.chargingType)
                } else {
                    binding.chargingStatusValue.text = getString(R.string.not_charging)
                    binding.chargingTypeValue.text = getText(R.string.not_charging)
                }

                binding.totalCapacityValue.text = stateBatteryStatus.batteryData.capacity
                binding.currentCapacityValue.text = stateBatteryStatus.batteryData.currentCapacity
                binding.technologyValue.text = stateBatteryStatus.batteryData.technology
            }
        }
    }

    /**
     * The binding is cleared before super; later ad callbacks and showNativeAd use _binding?.
     * calls, so they do nothing once the view is gone.
     */
    override fun onDestroyView() {
        AnalyticUtils.sendEvent("MSOnboarding5: screen 5 close")
        _binding = null
        super.onDestroyView()
    }

    /**
     * Wraps a failed cast of the host activity in a ClassCastException that names the context, so
     * the fragment cannot attach to an activity that is not a BrowserRouter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            browserRouter = activity as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

    /**
     * Runs once the counter finishes. It removes the loading overlay from the root, themes the
     * page by batteryLevel and then unblocks both back paths. removeView only works if the overlay
     * is a direct child of the root.
     */
    internal fun hideAppProcessingProgress() {
        blockedHardwareBackBtn = true
        binding.root.removeView(binding.clBatteryLoadingProgress)

        // Ranges: 0..19 low, 20..49 middle, 50..100 normal. Values outside 0..100 fall to else,
        // which uses the normal theme. Below API 26 (O) a static icon is shown; from O the Lottie
        // view is shown with progress batteryLevel/100, so 35 gives 0.35. The static image is
        // still set on O+ even though it is hidden.
        when (batteryLevel) {
            in 0..19 -> {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    binding.batteryIcon.setImageResource(R.drawable.ic_battery_low)
                    binding.batteryIcon.visibility = View.VISIBLE
                    binding.batteryIconLottie.visibility = View.GONE
                } else {
                    binding.batteryIcon.setImageResource(R.drawable.ic_battery_low)
                    binding.batteryIcon.visibility = View.GONE
                    binding.batteryIconLottie.visibility = View.VISIBLE
                    binding.batteryIconLottie.progress = batteryLevel / 100.0f
                }

                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.battery_low_toolbar_color
                    )
                )
                binding.clBatteryMainContent.background =
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.battery_low_content_bg
                    )
            }

            in 20..49 -> {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    binding.batteryIcon.setImageResource(R.drawable.ic_battery_middle)
                    binding.batteryIcon.visibility = View.VISIBLE
                    binding.batteryIconLottie.visibility = View.GONE
                } else {

                    binding.batteryIcon.setImageResource(R.drawable.ic_battery_middle)
                    binding.batteryIcon.visibility = View.GONE
                    binding.batteryIconLottie.visibility = View.VISIBLE
                    binding.batteryIconLottie.progress = batteryLevel / 100.0f
                }

                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.battery_middle_toolbar_color
                    )
                )
                binding.clBatteryMainContent.background =
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.battery_middle_content_bg
                    )
            }

            in 50..100 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    binding.batteryIcon.setImageResource(R.drawable.ic_battery)
                    binding.batteryIcon.visibility = View.VISIBLE
                    binding.batteryIconLottie.visibility = View.GONE
                } else {
                    binding.batteryIcon.setImageResource(R.drawable.ic_battery)
                    binding.batteryIcon.visibility = View.GONE
                    binding.batteryIconLottie.visibility = View.VISIBLE
                    binding.batteryIconLottie.progress = batteryLevel / 100.0f
                }

                binding.batteryIcon.setImageResource(R.drawable.ic_battery)
                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.battery_toolbar_color
                    )
                )
                binding.clBatteryMainContent.background =
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.battery_content_bg
                    )
            }

            else -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    binding.batteryIcon.setImageResource(R.drawable.ic_battery)
                    binding.batteryIcon.visibility = View.VISIBLE
                    binding.batteryIconLottie.visibility = View.GONE
                } else {
                    binding.batteryIcon.setImageResource(R.drawable.ic_battery)
                    binding.batteryIcon.visibility = View.GONE
                    binding.batteryIconLottie.visibility = View.VISIBLE
                    binding.batteryIconLottie.progress = batteryLevel / 100.0f
                }

                binding.clBatteryMainContent.background =
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.battery_content_bg
                    )
                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.battery_toolbar_color
                    )
                )
            }
        }

        binding.backButton.isEnabled = true
        blockedHardwareBackBtn = false
    }

    /**
     * Shows an ad only when the remote config flag is true; getBoolean returns false when no value
     * exists for the key. The adRemoved preference then hides the container. Otherwise a preloaded
     * ad for the id is used at once, else one is loaded. In both cases reloadNative is called for
     * the same id and placement before showing. If the context is null, the container is left as
     * the layout defines it.
     */
    private fun initNative(idNativeAdmob: String, destinationPlace: String) {
        Log.d(TAG, "initNative")
        val showNativeAdOnBatteryScreen = FirebaseRemoteConfig.getInstance()
            .getBoolean("battery_screen_native_enabled")

        if (showNativeAdOnBatteryScreen) {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 5 native init")

            // A null context here leaves adRemoved false, so the ad path continues.
            val sharedPreferences = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            val adRemoved = sharedPreferences?.getBoolean("adRemoved", false) ?: false

            if (adRemoved) {
                AnalyticUtils.sendEvent("MSOnboarding5: screen 5 native_disabled (premium)")
                _binding?.includedNativeAd?.root?.visibility = View.GONE
            } else {
                val preloadedNativeAd = AdsWrapper.getPreloadedNative(idNativeAdmob)
                if (preloadedNativeAd != null) {
                    AnalyticUtils.sendEvent(
                        "paid_ad_impression_show",
                        true,
                        mutableMapOf("placement" to destinationPlace)
                    )
                    getContext()?.let {
                        AdsWrapper.reloadNative(it, idNativeAdmob, destinationPlace)
                    }
                    showNativeAd(preloadedNativeAd)
                } else {
                    AnalyticUtils.sendEvent(
                        "native_start_loading",
                        true,
                        mutableMapOf("placement" to destinationPlace)
                    )
                    val context = getContext()
                    // The success callback logs, calls reloadNative and shows the ad. The error
                    // callback hides the container. Both go through _binding?, so they have no
                    // effect if the view was destroyed while loading.
                    context?.let { context ->
                        AdsWrapper.loadNative(
                            context,
                            idNativeAdmob,
                            destinationPlace,
                            { nativeAd: NativeAd ->
                                AnalyticUtils.sendEvent(
                                    "native_start_loaded",
                                    true,
                                    mutableMapOf("placement" to destinationPlace)
                                )
                                AnalyticUtils.sendEvent(
                                    "paid_ad_impression_show",
                                    true,
                                    mutableMapOf("placement" to destinationPlace)
                                )
                                AdsWrapper.reloadNative(context, idNativeAdmob, destinationPlace)
                                showNativeAd(nativeAd)
                            },
                            { error: String ->
                                _binding?.includedNativeAd?.root?.visibility = View.GONE
                                Log.d(TAG, "initNative: " + error)
                            })
                    }
                }
            }
        } else {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 5 native_disabled")
            _binding?.includedNativeAd?.root?.visibility = View.GONE
        }
    }

    /**
     * A null ad hides the container. Otherwise asset views are registered on the NativeAdView
     * before setNativeAd is called last, which the ads SDK needs in order to track those views.
     * Missing body, call-to-action or icon become INVISIBLE and keep their layout space. Missing
     * advertiser, store, price or rating become GONE and collapse.
     */
    @SuppressLint("MissingInflatedId")
    internal fun showNativeAd(nativeAd: NativeAd?) {
        Log.d(TAG, "showNativeAd: binding = " + _binding + "; nativeAd = " + nativeAd)
        if (nativeAd == null) {
            _binding?.let {
                _binding?.includedNativeAd?.root?.visibility = View.GONE
            }
            return
        }
        _binding?.let {
            _binding?.includedNativeAd?.root?.visibility = View.VISIBLE
            _binding?.includedNativeAd?.cvNative?.visibility = View.VISIBLE

            (_binding?.includedNativeAd?.nativeAdView)?.apply {

                visibility = View.VISIBLE
                setMediaView(_binding?.includedNativeAd?.mvNativeBanner)
                setHeadlineView(_binding?.includedNativeAd?.tvNativeTitle)
                setBodyView(_binding?.includedNativeAd?.tvNativeDescription)
                setCallToActionView(_binding?.includedNativeAd?.nativeActionButton)
                setIconView(_binding?.includedNativeAd?.ivNativeIcon)
                priceView = _binding?.includedNativeAd?.adPrice
                starRatingView = _binding?.includedNativeAd?.adStars
                storeView = _binding?.includedNativeAd?.adStore
                advertiserView = _binding?.includedNativeAd?.adAdvertiser
            }

            _binding?.includedNativeAd?.apply {
                tvNativeTitle.text = nativeAd.headline

                val mediaContent = nativeAd.mediaContent
                mvNativeBanner.setMediaContent(mediaContent)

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
                    ivNativeIcon.setImageDrawable(nativeAd.icon?.drawable)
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
                    // starRating is a Double that the RatingBar takes as a Float; the null check
                    // above makes the !! hold here.
                    adStars.rating = nativeAd.starRating!!.toFloat()
                    adStars.visibility = View.VISIBLE
                }

                nativeAdView.setNativeAd(nativeAd)
            }
        }
    }
}
