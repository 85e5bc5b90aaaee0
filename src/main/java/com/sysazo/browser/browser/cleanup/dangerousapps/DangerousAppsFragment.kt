/*
 * Shows the list of apps that the view model reports, behind a scan overlay that counts from 0 to
 * 100 and blocks back navigation. When the count ends, the overlay is removed either directly or
 * once an interstitial ad is dismissed or fails to show. The remove button on a row stores the app
 * in currentApp and launches the system uninstall screen. The result callback reads currentApp
 * and, on RESULT_OK, removes that row from the adapter's list. Injection must run before the
 * lazily built viewModel is first used in initViews.
 */
package com.sysazo.browser.browser.cleanup.dangerousapps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.cleanup.dangerousapps.adapters.AppsPermissionAdapter
import com.sysazo.browser.browser.cleanup.dangerousapps.data.AppPermissionData
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentDangerousAppsBinding
import com.sysazo.browser.extensions.snackbar
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

class DangerousAppsFragment : Fragment() {
    private var _binding: FragmentDangerousAppsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentDangerousAppsBinding get() = _binding!!
    private lateinit var uninstallResultLauncher: ActivityResultLauncher<Intent>
    private var browserRouter: BrowserRouter? = null
    /**
     * Written by itemRemoveAppBtnClick and read by the uninstall result callback to know which row
     * to drop.
     */
    private var currentApp: AppPermissionData? = null
    /**
     * Built with the fragment rather than the view, so it survives view recreation and keeps its
     * current list.
     */
    private val appsAdapter = AppsPermissionAdapter(::itemRemoveAppBtnClick)
    /**
     * True while the scan overlay is up; the hardware back handler pops only when this is false.
     */
    private var blockedHardwareBackBtn = true

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy: the factory is read on first access, so inject() in onViewCreated must run before
     * anything touches viewModel.
     */
    private val viewModel: DangerousAppsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        AnalyticUtils.sendEvent("DangerousAppsFragment: open", false, null)
        _binding = FragmentDangerousAppsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before initViews, which sends an intent through viewModel and so needs
        // viewModelFactory set.
        Injector.getInjector(this).inject(this)
        // The event is sent on every hardware back press, but navigation happens only after
        // hideAppProcessingProgress clears the block.
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("DangerousAppsFragment: hardware button close clicked")
            if (!blockedHardwareBackBtn) {
                findNavController().popBackStack()
            }
        }
        // Registered in onViewCreated, which still runs before the fragment reaches STARTED, as
        // the Activity Result API requires.
        uninstallResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode != Activity.RESULT_OK || !isAdded) return@registerForActivityResult

                // remove matches by equality against the adapter's list; for example five rows
                // become four and the counter then shows 4.
                currentApp?.let {
                    val newList = appsAdapter.currentList.toMutableList()
                    newList.remove(it)
                    // Обновляем адаптер и счетчик только после применения списка
                    appsAdapter.submitList(newList) {
                        binding.countAppsFound.text = newList.size.toString()
                    }
                }
            }
        initViews()
        // Collects only while the view is STARTED and skips equal consecutive states; catch sits
        // after onEach, so exceptions thrown inside handleAppListState are logged instead of
        // propagating.
        viewModel.stateAppLst
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { handleAppListState(it) }
            .onCompletion { l -> Log.d(TAG, "onCompletion: handleAppListState: $l") }
            .catch { e -> Log.d(TAG, "catch: handleAppListState: $e") }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun initViews() = with(binding) {
        // Stays visible until the first AppList state arrives.
        appsProgressBar.visibility = View.VISIBLE
        // Called before the adapter is attached below, because RecyclerView rejects this change
        // once the adapter has observers.
        appsAdapter.setHasStableIds(true)
        // Shows whatever the adapter already holds, which is non-zero if the view is recreated
        // while the fragment lives.
        countAppsFound.text = appsAdapter.itemCount.toString()

        appListRecycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = appsAdapter
        }

        backButton.setOnClickListener {
            AnalyticUtils.sendEvent("DangerousAppsFragment: back button clicked", false, null)
            findNavController().popBackStack()
        }
        continueButton.setOnClickListener {
            activity?.let {
                it.snackbar(getString(R.string.app_stop_completed))
            }
            AnalyticUtils.sendEvent("DangerousAppsFragment: continue button clicked", false, null)
            findNavController().popBackStack()
        }
        // With 2000 ms each of the 101 steps waits 20 ms, so the ad step starts after about 2.02
        // seconds.
        showAppProcessingProgressWithUpdatePercent(2000L)

        // trySend does not suspend, so the request can be sent from this plain function.
        viewModel.intentChannel.trySend(DangerousAppsViewModel.Intent.GetAppList)
    }

    private fun showAppProcessingProgressWithUpdatePercent(delay: Long) = with(binding) {
        // Both back paths stay closed until hideAppProcessingProgress reopens them.
        backButton.isEnabled = false
        // An empty listener makes the overlay consume taps, so rows underneath cannot be clicked
        // during the scan.
        clAppLoadingProgress.setOnClickListener { }
        blockedHardwareBackBtn = true
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is bound to the view lifecycle scope and is cancelled when the view is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Counts the scan percentage from 0 to 100 over the given delay
                for (i in 0..100) {
                    binding.scanningPercent.text = i.toString()
                    delay(delay / 100)
                }
                // Runs only after the count reaches 100 and decides between showing an ad and
                // removing the overlay.
                showInterstitialAD()
            }
        }
    }

    private fun hideAppProcessingProgress() = with(binding) {
        blockedHardwareBackBtn = false
        // The overlay is detached rather than hidden, so it cannot reappear for the life of this
        // view.
        root.removeView(clAppLoadingProgress)
        backButton.isEnabled = true
    }

    private fun handleAppListState(state: DangerousAppsViewModel.StateAppLst) {
        when (state) {
            // Nothing changes; the progress bar keeps spinning.
            DangerousAppsViewModel.StateAppLst.Idle -> {}
            is DangerousAppsViewModel.StateAppLst.AppList -> {
                binding.appsProgressBar.visibility = View.GONE

                binding.countAppsFound.text = state.apps.size.toString()
                // An empty result is never passed to the adapter; the empty-state group is shown
                // in its place.
                if (state.apps.isNotEmpty()) {
                    appsAdapter.setData(state.apps)
                    binding.appListRecycler.visibility = View.VISIBLE
                    binding.emptyContentGroup.visibility = View.GONE
                } else {
                    binding.appListRecycler.visibility = View.GONE
                    binding.emptyContentGroup.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showInterstitialAD() {
        // A navigation argument can skip the ad entirely and drop the overlay at once.
        if (arguments != null
            && (arguments as Bundle).getBoolean(PARAM_ADS_DISABLED)
        ) {
            hideAppProcessingProgress()
            return
        }
        val sharedPref: SharedPreferences? =
            activity?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        // A missing activity or preference counts as false, so the ad path continues.
        val ad = sharedPref?.getBoolean("adRemoved", false) ?: false
        if (ad) {
            hideAppProcessingProgress()
            return
        }
        val id = AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
        // Kept as a var so the callbacks below can clear their captured reference.
        var adsWrInterstitialAd: InterstitialAd? = AdsWrapper.getInterstitialAd()
        if (adsWrInterstitialAd != null) {
            // The callback is attached before show so that dismissal or failure always leads to
            // the overlay being removed.
            adsWrInterstitialAd?.fullScreenContentCallback = object : AdsWrapper.CustomFullScreenContentCallback(
                id,
                AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
            ) {
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    Log.d(TAG, "Ad was shown.")
                }

                // On failure the overlay is still removed, the cached ad is reset, and a new one
                // is preloaded for the next screen.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adsWrInterstitialAd = null
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.d(TAG, "Ad failed to show.")
                    hideAppProcessingProgress()
                    AdsWrapper.resetInterstitialAd()
                    activity?.let {
                        AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
                    }
                }

                // Records the show time through AppConfigUtils, then removes the overlay and
                // preloads a replacement ad.
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Log.d(TAG, "Ad was dismissed.")
                    AnalyticUtils.sendEvent(
                        "paid_ad_impression_close",
                        true,
                        mutableMapOf("placement" to "dangerous_apps")
                    )
                    activity?.let {
                        AppConfigUtils.setInterLastShowTime(it.applicationContext)
                    }
                    hideAppProcessingProgress()
                    adsWrInterstitialAd = null
                    AdsWrapper.resetInterstitialAd()
                    activity?.let {
                        AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
                    }
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    AnalyticUtils.sendEvent(
                        "paid_ad_impression_click",
                        true,
                        mutableMapOf("placement" to "dangerous_apps")
                    )
                }
            }
            if (adsWrInterstitialAd != null) {
                activity?.let {
                    // If AppConfigUtils refuses the show, the overlay is removed at once with no
                    // ad.
                    if (AppConfigUtils.canShowInter(it.applicationContext)) {
                        AnalyticUtils.sendEvent(
                            "paid_ad_impression",
                            true,
                            mutableMapOf("placement" to "dangerous_apps")
                        )
                        adsWrInterstitialAd?.show(it)
                    } else {
                        hideAppProcessingProgress()
                    }
                }
            } else {
                hideAppProcessingProgress()
                Log.d(TAG, "The interstitial ad wasn't ready yet.")
            }
        } else {
            // No cached ad: a load is started for later and the user continues without waiting.
            activity?.let {
                AdsWrapper.preloadInterstitial(it, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
            }
            hideAppProcessingProgress()
        }
    }

    override fun onDestroyView() {
        AnalyticUtils.sendEvent("DangerousAppsFragment: close", false, null)
        _binding = null
        // Releases the launcher registered in onViewCreated so a recreated view can register a
        // fresh one.
        uninstallResultLauncher.unregister()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement BrowserRouter; any other host fails attachment with
            // a message naming the context.
            browserRouter = context as BrowserRouter

        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

    private fun itemRemoveAppBtnClick(app: AppPermissionData?) {
        // Stored even when null, so a null click clears any earlier selection.
        currentApp = app
        if (app != null) {
            val packageName = app.packageName
            // The package: URI names the app to uninstall, and EXTRA_RETURN_RESULT asks the system
            // to report the outcome as the result code checked in the launcher callback.
            val uri = Uri.fromParts("package", packageName, null)
            val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri).apply {
                putExtra(Intent.EXTRA_RETURN_RESULT, true)
            }
            uninstallResultLauncher.launch(intent)
        }
    }

    companion object {
        /**
         * Boolean argument key read by showInterstitialAD; when true, no ad is attempted.
         */
        const val PARAM_ADS_DISABLED = "param_ads_disabled"
        private const val TAG = "DangerousAppsFragment"
    }
}
