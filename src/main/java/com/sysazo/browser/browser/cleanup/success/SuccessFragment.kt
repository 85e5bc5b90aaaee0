/*
 * This code runs a dialog that cannot be cancelled. Once its view model reports that a wait has
 * finished, it may show an interstitial ad and then pops itself off the navigation back stack.
 * onViewCreated collects the view model's state while the view is started, sends StartWait and
 * preloads an ad if none is cached. handleState reacts to WaitCompleted once per fragment
 * instance, guarded by waitHandled, and calls showInterstitialAD. That method closes the dialog
 * directly when ads are disabled or unavailable, or after the ad's dismiss or failure callback.
 */
package com.sysazo.browser.browser.cleanup.success

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdError
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.databinding.FragmentSuccessBinding
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class SuccessFragment : DialogFragment() {

    private var _binding: FragmentSuccessBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: SuccessViewModel by viewModels()
    /**
     * flowWithLifecycle restarts collection on every return to STARTED, so WaitCompleted can
     * arrive again; this flag keeps the ad from being shown twice.
     */
    private var waitHandled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AnalyticUtils.sendEvent("SuccessFragment: open", false, null)
        // Back presses and outside touches cannot close the dialog, so it leaves only through
        // hideAppProcessingProgress.
        isCancelable = false
        _binding = FragmentSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A wait the view model already completed was handled by an earlier view of this dialog.
        waitHandled = viewModel.state.value == SuccessViewModel.State.WaitCompleted
        // distinctUntilChanged runs inside each restarted collection, so it does not block a
        // repeat of WaitCompleted after a stop and start; waitHandled covers that case.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { handleState(it) }
            .onCompletion { Log.d(TAG, "onCompletion: handleState: $it") }
            .catch { Log.d(TAG, "catch: handleState: ${it}") }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // trySend does not suspend; its result is ignored, so a send the channel rejects is
        // dropped without notice.
        viewModel.intentChannel.trySend(SuccessViewModel.Intent.StartWait)

        // Starting the load now gives the ad the length of the wait to become ready.
        if(AdsWrapper.getInterstitialAd() == null) {
            activity?.let { activity ->
                AdsWrapper.preloadInterstitial(activity, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
            }
        }
    }

    private fun handleState(state: SuccessViewModel.State) {
        when (state) {
            SuccessViewModel.State.Idle -> {}
            SuccessViewModel.State.WaitCompleted -> {
                if (!waitHandled) {
                    waitHandled = true
                    showInterstitialAD()
                }
            }
        }
    }

    internal fun hideAppProcessingProgress() {
        // Posts the pop to the main looper after 100 ms instead of running it within the calling
        // ad callback or state handler.
        Handler(Looper.getMainLooper()).postDelayed({findNavController().popBackStack() }, 100)
    }

    private fun showInterstitialAD() {
        // The caller can set PARAM_ADS_DISABLED to close the dialog without any ad logic.
        arguments?.let {
            if(it.getBoolean(PARAM_ADS_DISABLED)) {
                hideAppProcessingProgress()
                return
            }
        }

        // A true "adRemoved" flag in the preference file of the same name skips the ad.
        val sharedPref = activity?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if(sharedPref?.getBoolean("adRemoved", false) == true) {
            hideAppProcessingProgress()
            return
        }

        val placementId = AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
        // Declared var so the dismiss and failure callbacks can clear the local reference.
        var admobInterstitialAd = AdsWrapper.getInterstitialAd()
        if (admobInterstitialAd != null) {
            // The callback is attached before show() so that dismissal or failure routes back here
            // and closes the dialog.
            admobInterstitialAd.fullScreenContentCallback =
                object : AdsWrapper.CustomFullScreenContentCallback(
                    placementId,
                    AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
                ) {
                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        super.onAdShowedFullScreenContent()
                        Log.d(TAG, "Ad was shown.")
                    }

                    // On failure it clears the cached ad, queues a fresh load for later screens
                    // and closes the dialog, so the user is not left waiting.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        admobInterstitialAd = null
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.d(TAG, "Ad failed to show.")

                        hideAppProcessingProgress()
                        AdsWrapper.resetInterstitialAd()
                        activity?.let { activity ->
                            AdsWrapper.preloadInterstitial(activity, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
                        }
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdDismissedFullScreenContent()
                        Log.d(TAG, "Ad was dismissed.")

                        AnalyticUtils.sendEvent(
                            "paid_ad_impression_close",
                            true,
                            mutableMapOf(Pair("placement", "success_screen"))
                        )

                        activity?.let {
                            // Stores the dismissal as the last interstitial show time in
                            // application-wide config.
                            AppConfigUtils.setInterLastShowTime(it.applicationContext)
                        }
                        hideAppProcessingProgress()
                        // Clearing both the local reference and the cached ad in AdsWrapper stops
                        // the same ad from being shown a second time.
                        admobInterstitialAd = null
                        AdsWrapper.resetInterstitialAd()
                        activity?.let { activity ->
                            AdsWrapper.preloadInterstitial(activity, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
                        }
                    }

                    override fun onAdClicked() {
                        // Called when a click is recorded for an ad.
                        super.onAdClicked()
                        AnalyticUtils.sendEvent(
                            "paid_ad_impression_click",
                            true,
                            mutableMapOf(Pair("placement", "success_screen"))
                        )
                    }
                }

            if (admobInterstitialAd != null ) {
                activity?.let {
                    // When canShowInter refuses, the dialog closes without an ad; when activity is
                    // null, neither branch runs.
                    if(AppConfigUtils.canShowInter(it.applicationContext)) {
                        // The impression event is sent before show(), so it is logged even if
                        // showing then fails.
                        AnalyticUtils.sendEvent(
                            "paid_ad_impression",
                            true,
                            mutableMapOf(Pair("placement", "success_screen"))
                        )
                        admobInterstitialAd?.show(it)
                    }
                    else hideAppProcessingProgress()
                }
            } else {
                hideAppProcessingProgress()
                Log.d(TAG, "The interstitial ad wasn't ready yet.")
            }
        } else {
            // No ad is cached, so it starts a load for a later screen and closes at once.
            activity?.let { activity ->
                AdsWrapper.preloadInterstitial(activity, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
            }
            hideAppProcessingProgress()
        }
    }

    override fun onDestroyView() {
        AnalyticUtils.sendEvent("SuccessFragment: close", false, null)
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Boolean argument key read in showInterstitialAD.
         */
        const val PARAM_ADS_DISABLED = "param_ads_disabled"
        private const val TAG = "SuccessFragment"
    }
}
