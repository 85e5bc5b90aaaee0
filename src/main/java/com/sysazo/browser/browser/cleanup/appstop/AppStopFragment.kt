/*
 * Shows a dialog that lists running apps, RAM usage and a stopped-app counter, and lets the user
 * open each app's system details page to stop it. When the view is created it injects dependencies
 * and reads the chained-tool id from the arguments. It then sends GetAppList and GetUsedRam
 * intents to the view model and collects three state flows into the views. A percentage overlay
 * runs first with back navigation blocked, then an interstitial ad is shown if every gate passes.
 * The overlay is removed and back is re-enabled only after the ad closes or is skipped, and back
 * or continue pops the dialog and may navigate to a following tool.
 */
package com.sysazo.browser.browser.cleanup.appstop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.cleanup.appstop.adapters.RunningAppAdapter
import com.sysazo.browser.browser.cleanup.appstop.data.CustomAppInfo
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentAppStopBinding
import com.sysazo.browser.extensions.snackbar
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
import androidx.lifecycle.ViewModelProvider

class AppStopFragment : DialogFragment() {

    /**
     * Id of the tool to open after this dialog closes, read from the "next_tool_extra" argument. 0
     * means none, and runNextTool acts only on 2 or 4.
     */
    private var nextToolId = 0
    private var _binding: FragmentAppStopBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * App whose system details page the user opened from the list. onResume uses it once to ask
     * the view model to stop that app, then clears it.
     */
    private var itemApp: CustomAppInfo? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is injected in onViewCreated, and the lazy delegate reads it only on first
     * access, so viewModel must not be touched before that injection.
     */
    private val viewModel by viewModels<AppStopViewModel> { viewModelFactory }

    /**
     * Created with the fragment instance, so it is reattached to the new RecyclerView in initViews
     * each time the view is built.
     */
    private val appsAdapter = RunningAppAdapter(::itemClickListener)

    private var browserRouter: BrowserRouter? = null

    override fun getTheme() = R.style.DialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        AnalyticUtils.sendEvent(event = "AppStopFragment: open")

        _binding = FragmentAppStopBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Used while the loading overlay is visible: returning true for every back key event swallows
     * both down and up, so back cannot close the dialog.
     */
    private fun blockHardwareBackButton() {
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK)
                true
            else
                false
        }
    }

    /**
     * After loading, back is consumed only in chained mode (nextToolId != 0). On key up it pops
     * and opens the next tool, and the down event is consumed too so the dialog's own cancel does
     * not fire. With nextToolId 0, returning false leaves back to the dialog.
     */
    private fun unblockHardwareBackButton() {
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (nextToolId != 0 && event.action == KeyEvent.ACTION_UP) {
                    findNavController().popBackStack()
                    runNextTool()
                }
                nextToolId != 0
            } else
                false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before viewModel is first read below, since the viewModels delegate needs
        // viewModelFactory.
        Injector.getInjector(this).inject(this)

        arguments?.let {
            // getInt yields 0 when the key is missing, which leaves the dialog cancelable. A
            // nonzero id makes it non-cancelable until hideAppProcessingProgress restores that.
            nextToolId = it.getInt("next_tool_extra")
            if (nextToolId != 0)
                isCancelable = false
        }

        initViews()

        // Each stream is collected only while the view is at least STARTED, and
        // distinctUntilChanged drops repeated equal states. catch logs upstream errors instead of
        // crashing, and onCompletion logs the end cause, including cancellation when the view is
        // destroyed.
        viewModel.stateAppLst
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach(::handleAppListState)
            .onCompletion { cause -> Log.d(TAG, "onCompletion: handleAppListState: $cause") }
            .catch { cause -> Log.d(TAG, "catch: handleAppListState: $cause") }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.stateRAM
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach(::handleRAMState)
            .onCompletion { cause -> Log.d(TAG, "onCompletion: handleRAMState: $cause") }
            .catch { cause -> Log.d(TAG, "catch: handleRAMState: $cause") }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.stateStopped
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach(::handleStoppedState)
            .onCompletion { cause -> Log.d(TAG, "onCompletion: handleStoppedState: $cause") }
            .catch { cause -> Log.d(TAG, "catch: handleStoppedState: $cause") }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleStoppedState(state: AppStopViewModel.StateStopped) {
        when (state) {
            AppStopViewModel.StateStopped.Idle -> return
            is AppStopViewModel.StateStopped.StoppedCount -> {
                // Shown as stopped over total, e.g. 3 stopped of 12 gives "3/12".
                binding.backgroundAppsCounter.text = "${state.stopped}/${state.total}"
            }
        }
    }

    private fun handleRAMState(state: AppStopViewModel.StateRAM) {
        when (state) {
            AppStopViewModel.StateRAM.Idle -> return
            is AppStopViewModel.StateRAM.RAMStatus -> {
                // Locale.US keeps a dot as the decimal separator. For example, 42.37 shows "42.4"
                // and the progress bar gets 42 because toInt truncates.
                binding.ramUsedPercent.text = "%.1f".format(Locale.US, state.percentAvailMemory)
                binding.ramUsedAvailableTotal.text = "%.1f GB/%.1f GB".format(Locale.US, state.availMemory, state.totalMemory)
                binding.ramUsedProgressbar.progress = state.percentAvailMemory.toInt()
            }
        }
    }

    /**
     * Only the final AppList state changes the UI: the spinner is hidden then, and an empty list
     * swaps the recycler for the empty-content group.
     */
    private fun handleAppListState(state: AppStopViewModel.StateAppLst) {
        when (state) {
            AppStopViewModel.StateAppLst.Idle -> return
            is AppStopViewModel.StateAppLst.ProcessingAppList -> return
            AppStopViewModel.StateAppLst.Start -> return
            is AppStopViewModel.StateAppLst.AppList -> {
                binding.appsProgressBar.isVisible = false
                if (state.apps.isNotEmpty()) {
                    appsAdapter.submitList(state.apps)
                    binding.appListRecycler.isVisible = true
                    binding.emptyContentGroup.isVisible = false
                } else {
                    binding.appListRecycler.isVisible = false
                    binding.emptyContentGroup.isVisible = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs when the user returns from the details screen opened by itemClickListener. A copy
        // of the adapter's current list goes with the StopApp intent, and RAM is re-read so the
        // gauge follows the stop. Clearing itemApp keeps later resumes from sending it again.
        itemApp?.let {
            val currentList = (binding.appListRecycler.adapter as RunningAppAdapter)
                .currentList
                .toMutableList()
            viewModel.intentChannel.trySend(AppStopViewModel.Intent.StopApp(it, currentList))
            // get used ram
            viewModel.intentChannel.trySend(AppStopViewModel.Intent.GetUsedRam)
            itemApp = null
        }
    }

    override fun onDestroyView() {
        AnalyticUtils.sendEvent(event = "AppStopFragment: close")
        // Drops view references once the view is gone, since the fragment can outlive its view.
        _binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The host activity must implement BrowserRouter; a failed cast is rethrown with a
            // message naming the context.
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
     * Chains tools after this dialog has been popped. 2 opens the battery status dialog with ads
     * disabled and passes 4 as its next tool, 4 opens the success dialog with ads allowed, and any
     * other value, including 0, does nothing.
     */
    private fun runNextTool() {
        when (nextToolId) {
            2 -> {
                val bundle = bundleOf(
                    PARAM_ADS_DISABLED to true,
                    "next_tool_extra" to 4,
                )

                findNavController().navigate(R.id.batteryStatusDlg, bundle)
            }
            4 -> {
                val arg = bundleOf(PARAM_ADS_DISABLED to false)

                findNavController().navigate(R.id.successDlg, arg)
            }
        }
    }

    private fun itemClickListener(item: CustomAppInfo) {
        // Opens the system app details screen for the package through a "package" scheme URI,
        // where the user can stop the app. itemApp is remembered so onResume can update the list
        // on return.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", item.packageName, null)
        intent.data = uri
        requireActivity().startActivity(intent)
        itemApp = item

        AnalyticUtils.sendEvent(
            event = "AppStopFragment: stop clicked",
            params = mutableMapOf("application_id" to item.packageName)
        )
    }

    private fun initViews() {
        binding.appsProgressBar.isVisible = true

        // Stable ids rely on the adapter supplying item ids and must be set before the adapter is
        // attached.
        appsAdapter.setHasStableIds(true)
        binding.appListRecycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = appsAdapter
        }

        // Back and continue both close this dialog first, then navigate to the next tool if one
        // was chained.
        binding.backButton.setOnClickListener {
            AnalyticUtils.sendEvent(event = "AppStopFragment: back button clicked")
            findNavController().popBackStack()
            runNextTool()
        }

        binding.continueButton.setOnClickListener {
            activity?.snackbar(getString(R.string.app_stop_completed))
            AnalyticUtils.sendEvent(event = "AppStopFragment: continue button clicked")
            findNavController().popBackStack()
            runNextTool()
        }

        // The counter runs in its own coroutine, so the two intents below are sent right away and
        // loading proceeds while the percentage counts up.
        showAppProcessingProgressWithUpdatePercent(2000L)

        viewModel.intentChannel.trySend(AppStopViewModel.Intent.GetAppList)
        viewModel.intentChannel.trySend(AppStopViewModel.Intent.GetUsedRam)
    }



    /**
     * Counts 0 to 100 with delayMillis/100 between steps: 2000 gives 20 ms steps, about two
     * seconds over 101 steps. Values under 100 give zero delay by integer division. The empty
     * click listener makes the overlay swallow taps meant for views beneath it. The view lifecycle
     * never re-enters CREATED after destruction, so the count runs at most once and is cancelled
     * with the view. The ad step then decides when the overlay goes away.
     */
    private fun showAppProcessingProgressWithUpdatePercent(delayMillis: Long) {
        binding.backButton.isEnabled = false
        binding.clAppLoadingProgress.setOnClickListener {}
        blockHardwareBackButton()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                (0..100).forEach {
                    binding.scanningPercent.text = "$it"
                    delay(delayMillis / 100)
                }
                showInterstitialAD()
            }
        }
    }

    /**
     * Reverses the loading lock: the dialog becomes cancelable even in chained mode, the overlay
     * is detached from the root, and back switches to the handler from unblockHardwareBackButton.
     */
    private fun hideAppProcessingProgress() {
        isCancelable = true
        binding.root.removeView(binding.clAppLoadingProgress)
        binding.backButton.isEnabled = true
        unblockHardwareBackButton()
    }

    /**
     * Each gate that declines an ad hides the overlay at once: the ads-disabled argument, the
     * "adRemoved" preference, the remote switch for this tool, a missing cached ad, and
     * canShowInter. When an ad is shown, the overlay stays until the ad is dismissed or fails to
     * show.
     */
    private fun showInterstitialAD() {
        arguments?.let { bundle ->
            if (bundle.getBoolean(PARAM_ADS_DISABLED)) {
                hideAppProcessingProgress()
                return@showInterstitialAD
            }
        }

        val sp =
            activity?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)

        if (sp?.getBoolean("adRemoved", false) == true) {
            hideAppProcessingProgress()
            return
        }

        if (!AppConfigUtils.getRunningAppsToolAdsEnabled(context)) {
            hideAppProcessingProgress()
            return
        }

        val adFlag = AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER

        var mInterstitialAd = AdsWrapper.getInterstitialAd()

        if (mInterstitialAd != null) {
            // The callback is set before show so that every outcome of the ad reaches this
            // fragment and can remove the overlay.
            mInterstitialAd?.fullScreenContentCallback =
                object : AdsWrapper.CustomFullScreenContentCallback(
                    adFlag,
                    AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
                ) {
                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        // Called when ad is shown.
                        Log.d(TAG, "Ad was shown.")
                    }

                    // On failure the overlay is removed and the cached ad reset, then a new one is
                    // preloaded for a later screen.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        mInterstitialAd = null

                        super.onAdFailedToShowFullScreenContent(adError)
                        // Called when ad fails to show.
                        Log.d(TAG, "Ad failed to show.")
                        hideAppProcessingProgress()
                        AdsWrapper.resetInterstitialAd()
                        activity?.let {
                            AdsWrapper.preloadInterstitial(
                                it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
                            )
                        }
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        super.onAdDismissedFullScreenContent()
                        Log.d(TAG, "Ad was dismissed.")

                        AnalyticUtils.sendEvent(
                            event = "paid_ad_impression_close",
                            needFirebase = true,
                            params = mutableMapOf("placement" to "running_apps")
                        )

                        // Only the dismiss path stores the last show time; a failed show leaves it
                        // unchanged.
                        activity?.let { activity ->
                            val applicationContext = activity.applicationContext
                            AppConfigUtils.setInterLastShowTime(applicationContext)
                        }

                        hideAppProcessingProgress()

                        mInterstitialAd = null

                        // The cached ad is used once here: it is reset, then a fresh one is
                        // preloaded.
                        AdsWrapper.resetInterstitialAd()
                        activity?.let {
                            AdsWrapper.preloadInterstitial(
                                it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
                            )
                        }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AnalyticUtils.sendEvent(
                            event = "paid_ad_impression_click",
                            needFirebase = true,
                            params = mutableMapOf("placement" to "running_apps")
                        )
                    }
                }

            if (mInterstitialAd != null) {

                activity?.let { activity ->
                    val applicationContext = activity.applicationContext
                    // Checked after the callback is attached; declining here hides the overlay
                    // without showing the ad.
                    if (!AppConfigUtils.canShowInter(applicationContext)) {
                        hideAppProcessingProgress()
                        return
                    }

                    AnalyticUtils.sendEvent(
                        event = "paid_ad_impression",
                        needFirebase = true,
                        params = mutableMapOf("placement" to "running_apps")
                    )

                    // Overlay removal waits for the dismiss or failure callback set above.
                    mInterstitialAd?.show(activity)
                }

            } else {
                hideAppProcessingProgress()
                Log.d(TAG, "The interstitial ad wasn't ready yet.")
            }
        } else {
            // With no cached ad, one is requested for a later screen and the user gets in now.
            activity?.let {
                AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
            }
            hideAppProcessingProgress()
        }
    }

    companion object {
        private const val TAG = "AppStopFragment"
        /**
         * Public argument key read by showInterstitialAD; runNextTool sets it on the bundles it
         * passes to the next dialog.
         */
        const val PARAM_ADS_DISABLED: String = "param_ads_disabled"
    }
}
