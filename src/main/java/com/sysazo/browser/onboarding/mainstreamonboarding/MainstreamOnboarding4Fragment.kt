/*
 * Shows an onboarding page that lists running apps, RAM figures and a stopped-apps counter, all
 * redrawn from state flows of an `AppStopViewModel` shared with the host activity. When the
 * app-list state reaches Start, the fragment shows a loading overlay that counts from 0 to 100 and
 * queues requests for the app list and RAM. After the count it either shows an interstitial ad or
 * removes the overlay directly. Tapping an app opens its system settings page, and the next
 * `onResume` sends a StopApp request and a RAM refresh. The toolbar back, continue and unblocked
 * hardware back all advance the pager and start battery processing.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.cleanup.appstop.AppStopViewModel
import com.sysazo.browser.browser.cleanup.appstop.adapters.RunningAppAdapter
import com.sysazo.browser.browser.cleanup.appstop.data.CustomAppInfo
import com.sysazo.browser.browser.cleanup.battery.BatteryStatusViewModel
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.MainstreamFragmentOnboarding4Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainstreamOnboarding4Fragment : Fragment() {
    companion object {
        private const val TAG = "MainstreamOnboarding4"

        const val PARAM_ADS_DISABLED = "param_ads_disabled"
    }

    private var _binding: MainstreamFragmentOnboarding4Binding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; any access outside that window throws
     * `NullPointerException`.
     */
    val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Both view models are scoped to the activity. Their factory is read lazily, so injection in
     * `onViewCreated` must happen before either is first touched.
     */
    private val viewModel: AppStopViewModel by activityViewModels { viewModelFactory }
    private val viewModelBH: BatteryStatusViewModel by activityViewModels { viewModelFactory }

    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * if the view is recreated; item taps call `itemClickListener`.
     */
    private val appsAdapter = RunningAppAdapter(::itemClickListener)
    /**
     * Set when the user opens an app's settings page, then consumed and cleared by the next
     * `onResume`.
     */
    private var itemApp: CustomAppInfo? = null
    private var browserRouter: BrowserRouter? = null
    private lateinit var viewPager: ViewPager2

    /**
     * Starts true, so the hardware back key does nothing until `hideAppProcessingProgress` clears
     * it after the scan overlay.
     */
    private var blockedHardwareBackBtn = true

    private var nextToolId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainstreamFragmentOnboarding4Binding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before the flow collection below, because the `activityViewModels` delegates
        // need `viewModelFactory` on first access.
        Injector.getInjector(this).inject(this)
        AnalyticUtils.sendEvent("MSOnboarding5: screen 4 show")

        // Looked up in the activity's layout, so the host activity must contain a `ViewPager2`
        // with this id.
        viewPager = requireActivity().findViewById(R.id.view_pager)

        initViews()

        with(viewModel) {
            // Each state flow is collected only while the view is at least STARTED and is
            // cancelled with the view lifecycle scope. `distinctUntilChanged` drops an emission
            // equal to the previous one, and `catch` logs an upstream or handler exception, which
            // ends that collection.
            stateAppLst.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .onEach { state ->
                    handleAppListState(state)
                }.onCompletion { Log.d(TAG, "onCompletion: handleAppListState: $it") }
                .catch { Log.d(TAG, "catch: handleAppListState: $it") }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            stateRAM.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .onEach { state ->
                    handleRAMState(state)
                }.onCompletion { Log.d(TAG, "onCompletion: handleRAMState: $it") }
                .catch { Log.d(TAG, "catch: handleRAMState: $it") }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            stateStopped.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .onEach { state ->
                    handleStoppedState(state)
                }.onCompletion { Log.d(TAG, "onCompletion: handleStoppedState: $it") }
                .catch { Log.d(TAG, "catch: handleStoppedState: $it") }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Writes the counter as "stopped/total"; for example, 3 stopped of 12 gives "3/12".
     */
    private fun handleStoppedState(state: AppStopViewModel.StateStopped) {
        when (state) {
            is AppStopViewModel.StateStopped.Idle -> {}
            is AppStopViewModel.StateStopped.StoppedCount -> {
                with(binding) {
                    backgroundAppsCounter.text = "${state.stopped}/${state.total}"
                }
            }
        }
    }

    /**
     * Formats with `Locale.US` so the decimal separator is always a dot. For example,
     * `percentAvailMemory` 63.47 shows "63.5" and the bar gets the truncated 63, while 2.5 of 8.0
     * shows "2.5 GB/8.0 GB".
     */
    private fun handleRAMState(state: AppStopViewModel.StateRAM) {
        when (state) {
            is AppStopViewModel.StateRAM.Idle -> {}
            is AppStopViewModel.StateRAM.RAMStatus -> {
                with(binding) {
                    ramUsedPercent.text = state.let {
                        String.format(
                            Locale.US,
                            "%.1f",
                            state.percentAvailMemory
                        )
                    }
                    ramUsedAvailableTotal.text = state.let {
                        String.format(
                            Locale.US,
                            "%.1f GB/%.1f GB",
                            state.availMemory, state.totalMemory
                        )
                    }

                    ramUsedProgressbar.progress = state.percentAvailMemory.toInt()
                }
            }
        }
    }

    /**
     * Idle and ProcessingAppList change nothing. AppList hides the spinner and shows either the
     * list or the empty group, and Start begins a new scan.
     */
    private fun handleAppListState(state: AppStopViewModel.StateAppLst) {
        when (state) {
            is AppStopViewModel.StateAppLst.Idle -> {}
            is AppStopViewModel.StateAppLst.ProcessingAppList -> {}
            is AppStopViewModel.StateAppLst.AppList -> {
                binding.appsProgressBar.visibility = View.GONE
                if (state.apps.isNotEmpty()) {
                    appsAdapter.submitList(state.apps)
                    binding.appListRecycler.visibility = View.VISIBLE
                    binding.emptyContentGroup.visibility = View.GONE
                } else {
                    binding.appListRecycler.visibility = View.GONE
                    binding.emptyContentGroup.visibility = View.VISIBLE
                }
            }

            is AppStopViewModel.StateAppLst.Start -> {
                viewModel.resetStateAppLst()
                showAppProcessingProgressWithUpdatePercent(2000)
                // `trySend` does not suspend; if the channel cannot take the intent, the failure
                // result is ignored and the request is dropped.
                viewModel.intentChannel.trySend(AppStopViewModel.Intent.GetAppList)
                viewModel.intentChannel.trySend(AppStopViewModel.Intent.GetUsedRam)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // `itemApp` is non-null only after an app was tapped, so this runs on returning from that
        // app's settings page. A new list copied from the adapter's current items goes with the
        // request, and clearing `itemApp` stops later resumes from resending it.
        if (itemApp != null) {
            viewModel.intentChannel.trySend(
                AppStopViewModel.Intent.StopApp(
                    itemApp!!,
                    (binding.appListRecycler.adapter as RunningAppAdapter).currentList.toMutableList()
                )
            )
            viewModel.intentChannel.trySend(AppStopViewModel.Intent.GetUsedRam)
            itemApp = null
        }
    }

    override fun onDestroyView() {
        AnalyticUtils.sendEvent("MSOnboarding5: screen 4 close")
        // Dropping the binding releases the view hierarchy; the analytics call comes first and
        // needs no view.
        _binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement `BrowserRouter`; a failed cast is rethrown with a
        // message naming the context.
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

    private fun initViews() {
        binding.appsProgressBar.isVisible = true

        with(binding.appListRecycler) {
            // Stable ids must be set before the adapter is attached, since `RecyclerView` rejects
            // the change once the adapter has observers.
            appsAdapter.setHasStableIds(true)
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            adapter = appsAdapter
        }

        // The toolbar back button moves forward like continue rather than returning to an earlier
        // page.
        binding.backButton.setOnClickListener {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 4 toolbar btn back clicked")
            continueAction()
        }

        binding.continueButton.setOnClickListener {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 4 button continue clicked")
            continueAction()
        }

        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 4 hardware button back clicked")
            // The press is consumed either way; while the scan overlay is up it does nothing.
            if (!blockedHardwareBackBtn) continueAction()
        }
    }

    private fun continueAction() {
        AnalyticUtils.sendEvent("MSOnboarding5: screen 4 continueAction")
        // Zero-based, so this selects the fourth page of the activity's pager.
        viewPager.currentItem = 3
        viewModelBH.intentChannel.trySend(BatteryStatusViewModel.Intent.StartProcessing)
    }

    /**
     * Disables both back paths and gives the overlay an empty click listener, so taps do not reach
     * views beneath it. Each of the 101 values from 0 to 100 is followed by `delay/100` ms; with
     * 2000 that is 20 ms each, about 2020 ms in total, before the ad step runs.
     */
    private fun showAppProcessingProgressWithUpdatePercent(delay: Long) {
        binding.backButton.isEnabled = false
        binding.clAppLoadingProgress.setOnClickListener {}
        blockedHardwareBackBtn = true
        viewLifecycleOwner.lifecycleScope.launch {
            // Counts the scanning percent from 0 to 100 over [delay] ms, then tries to show the ad
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                (0..100).forEach {
                    binding.scanningPercent.text = it.toString()
                    delay(delay / 100)
                }
                showInterstitialAD()
            }
        }
    }

    /**
     * Removes the overlay from the root for good and re-enables both back paths. Every branch of
     * `showInterstitialAD` reaches this directly or through an ad callback.
     */
    internal fun hideAppProcessingProgress() {
        binding.root.removeView(binding.clAppLoadingProgress)
        binding.backButton.isEnabled = true
        blockedHardwareBackBtn = false
    }

    /**
     * Builds a "package:" URI for the item, so package "a.b" opens the system details page for
     * "a.b". The item is remembered for the StopApp request sent in `onResume`.
     */
    internal fun itemClickListener(item: CustomAppInfo) {
        val intent = Intent(
            ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", item.packageName, null)
        )
        requireActivity().startActivity(intent)
        itemApp = item
        AnalyticUtils.sendEvent(
            "MSOnboarding5: screen 4 stop clicked",
            false,
            mutableMapOf("application_id" to item.packageName)
        )
    }

    /**
     * Checks run in order: the stored "adRemoved" flag, then the remote config switch for this
     * tool's ads, then whether an ad is cached. Each failed check removes the overlay at once, and
     * only a shown ad leaves it in place until the ad is dismissed or fails to show.
     */
    internal fun showInterstitialAD() {
        val sp: SharedPreferences? = activity?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (sp?.getBoolean("adRemoved", false) == true) {
            hideAppProcessingProgress()
            return
        }

        if (!AppConfigUtils.getRunningAppsToolAdsEnabled(context)) {
            hideAppProcessingProgress()
            return
        }

        val adUnit = AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
        // With no cached ad, a preload starts for a later screen and `return` leaves the method,
        // so `mAd` is non-null past this statement.
        var mAd: InterstitialAd? = AdsWrapper.getInterstitialAd() ?: run {
            activity?.let { AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER) }
            hideAppProcessingProgress()
            return
        }

        mAd?.fullScreenContentCallback = object : AdsWrapper.CustomFullScreenContentCallback(
            adUnit,
            AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
        ) {
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Log.d(TAG, "Ad was shown.")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // `mAd` is a local captured by this callback object; clearing it releases the
                // failed ad before the cache is reset and a new ad preloaded.
                mAd = null
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d(TAG, "Ad failed to show.")
                hideAppProcessingProgress()
                AdsWrapper.resetInterstitialAd()
                activity?.let { AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER) }
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                Log.d(TAG, "Ad was dismissed.")
                AnalyticUtils.sendEvent(
                    "paid_ad_impression_close",
                    true,
                    mutableMapOf("placement" to "ms_onboard_running_apps")
                )

                // The last interstitial show time is recorded only on dismissal, not when showing
                // fails.
                activity?.let { AppConfigUtils.setInterLastShowTime(it.applicationContext) }
                hideAppProcessingProgress()
                mAd = null
                AdsWrapper.resetInterstitialAd()
                activity?.let { AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER) }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AnalyticUtils.sendEvent(
                    "paid_ad_impression_click",
                    true,
                    mutableMapOf("placement" to "ms_onboard_running_apps")
                )
            }
        }

        if (mAd != null) {
            // The impression event is sent just before `show`; if the fragment has no activity at
            // this point, neither happens.
            getActivity()?.let { act ->
                AnalyticUtils.sendEvent(
                    "paid_ad_impression",
                    true,
                    mutableMapOf("placement" to "ms_onboard_running_apps")
                )
                mAd?.show(act)
            }
        } else {
            hideAppProcessingProgress()
            Log.d(TAG, "The interstitial ad wasn't ready yet.")
        }
    }
}
