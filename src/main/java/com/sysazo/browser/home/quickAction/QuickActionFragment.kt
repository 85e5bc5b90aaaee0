/*
 * Runs one quick action, chosen by an integer argument, inside a dialog that cannot be cancelled,
 * while an interstitial ad loads at the same time; when both are done it shows the ad and then
 * closes. initViews reads the argument, sends the matching intent to the view model's channel,
 * sets the description text and starts loadInterstitial; the ad callbacks report success or
 * failure back through the same channel. Two view-model state flows are collected while the view
 * is at least STARTED. Both handlers share two atomic flags, so the ad is shown only after the ad
 * side and the action side have each reported completion, whichever comes second. Ad dismissal, a
 * failed show or a missing ad sends SetGoToNext, and that state pops the back stack.
 */
package com.sysazo.browser.home.quickAction

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentQuickActionBinding
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class QuickActionFragment : DialogFragment() {

    /**
     * Set when an AdsInterstitialCompleted state arrives on either flow, then checked against
     * isQActionCompleted to decide whether the ad can be shown now.
     */
    private val isAdsCompleted = AtomicBoolean(false)

    /**
     * Set on QActionCompleted or QActionProxyCompleted; not set on QActionProxyError, so an error
     * alone never leads to showInterstitial.
     */
    private val isQActionCompleted = AtomicBoolean(false)

    /**
     * Holds 1 to 5 after initViews accepts the argument and picks the snackbar text on GoToNext in
     * handleAQState; it stays -1 when the dialog closes at once.
     */
    private var mActionType = -1

    /**
     * Used to trigger browser's methods
     */
    private var browserRouter: BrowserRouter? = null

    /**
     * Field for InterstitialAd
     */
    internal var mInterstitialAd: InterstitialAd? = null

    /**
     * Injected ViewModelProvider.Factory used to create [viewModel]
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * [QuickActionViewModel] obtained by lazy using Jetpack Delegate
     */
    internal val viewModel: QuickActionViewModel by viewModels { viewModelFactory }

    /**
     * Backing property for [binding]
     * [FragmentQuickActionBinding]
     */
    private var _binding: FragmentQuickActionBinding? = null

    /**
     * Non-null accessor for [_binding]
     */
    private val binding: FragmentQuickActionBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AnalyticUtils.sendEvent("QuickActionFragment: open", false, null)

        // Inflate the layout for this fragment
        _binding = FragmentQuickActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticUtils.sendEvent("Quick action screen: show")

        // Injection must come before initViews and the flow setup, because the first read of
        // viewModel builds it through the lateinit viewModelFactory.
        Injector.getInjector(this).inject(this)

        // Both flags are reset each time the view is created, so a new view starts with neither
        // side counted as done.
        isAdsCompleted.set(false)

        isQActionCompleted.set(false)

        // Initialize views
        initViews()

        // Observe flows from view model
        viewModel
            .stateADS
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { handleADSState(it) }
            .onCompletion { Log.d(TAG, "onCompletion: handleADSState: $it") }
            .catch { Log.d(TAG, "catch: handleADSState: $it") }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // handleAQState treats AdsInterstitialCompleted and QActionCompleted exactly as
        // handleADSState does, so the flags change the same way whichever flow emits those states.
        viewModel
            .stateQA
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { handleAQState(it) }
            .onCompletion { Log.d(TAG, "onCompletion: handleAQState: $it") }
            .catch { Log.d(TAG, "catch: handleAQState: $it") }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.d(TAG, "onCreateDialog")
        // Disables outside interaction
        isCancelable = false

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        AnalyticUtils.sendEvent("QuickActionFragment: close", false, null)

        // After this, the binding getter throws, so no view code may run once the view is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Initialize views in this scope
     */
    private fun initViews() {
        // Missing arguments give null, and a missing key gives -1; both fall into the else branch.
        when (arguments?.getInt(PARAM_ACTION_TYPE, -1)) {
            1 -> {
                Log.d(TAG, "initViews: qa_action_type_1")
                // trySend does not suspend and its result is ignored here, so an intent the
                // channel refuses is dropped without notice.
                viewModel
                    .intentChannel
                    .trySend(
                        QuickActionViewModel.Intent.QActionAdBlocker
                    )
                mActionType = 1
                binding
                    .tvDescription.text = getText(R.string.qa_fragment_desc_adblocker)
            }
            2 -> {
                Log.d(TAG, "initViews: qa_action_type_2")
                viewModel
                    .intentChannel
                    .trySend(
                        QuickActionViewModel.Intent.QActionIncognito
                    )
                mActionType = 2
                binding
                    .tvDescription.text = getText(R.string.qa_fragment_desc_private_mode)
            }
            3 -> {
                Log.d(TAG, "initViews: qa_action_type_3")
                viewModel
                    .intentChannel
                    .trySend(
                        QuickActionViewModel.Intent.QActionSearchSafe
                    )
                mActionType = 3
                binding
                    .tvDescription.text = getText(R.string.qa_fragment_desc_search_safe)
            }
            4 -> {
                Log.d(TAG, "initViews: qa_action_type_4")
                viewModel
                    .intentChannel
                    .trySend(QuickActionViewModel.Intent.QActionProxy)
                mActionType = 4
                binding
                    .tvDescription.text = getText(R.string.qa_fragment_desc_vpn)
            }
            5 -> {
                Log.d(TAG, "initViews: qa_action_type_5")
                viewModel
                    .intentChannel
                    .trySend(
                        QuickActionViewModel.Intent.QActionClearHistory
                    )
                mActionType = 5
                binding
                    .tvDescription.text = getText(R.string.qa_fragment_desc_clear_history)
            }
            else -> {
                // Closes the dialog and returns before loadInterstitial, so an unknown type sends
                // no intent and loads no ad.
                findNavController().popBackStack()
                return
            }
        }
        // The ad starts loading only after a valid action intent has been sent.
        loadInterstitial()
    }

    /**
     * Loads [mInterstitialAd]
     */
    private fun loadInterstitial() {
        val adRequest = AdRequest.Builder().build()
        val adUnitId = AdsWrapper.ID_INTERSTITIAL_ADMOB_QUICK_ACTION
        // requireContext throws when the fragment is not attached; reporting a load failure then
        // lets the ad side finish with no ad.
        val context: Context = try {
            requireContext()
        } catch (ex: Exception) {
            viewModel
                .intentChannel
                .trySend(QuickActionViewModel.Intent.AdsInterstitialLoadFailed)
            return
        }
        val sharedPreferences: SharedPreferences? =
            context.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        // When the "adRemoved" flag is true, no ad is requested, and this is reported the same way
        // as a failed load.
        if (sharedPreferences != null && sharedPreferences.getBoolean("adRemoved", false)) {
            viewModel
                .intentChannel
                .trySend(QuickActionViewModel.Intent.AdsInterstitialLoadFailed)
            return
        }

        AdsWrapper.loadInterstitial(
            context,
            adUnitId,
            adRequest,
            object :
                AdsWrapper.CustomInterstitialAdLoadCallback(
                    adUnitId
                ) {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)

                    AnalyticUtils.sendEvent("interstitial_start_loaded", true, mutableMapOf("placement" to "qaAnimDialog"))

                    Log.d(TAG, "Ad was loaded.")
                    // The ad is stored before the success intent is sent, so showInterstitial
                    // finds it non-null once the ad side completes.
                    mInterstitialAd = interstitialAd
                    mInterstitialAd?.let {
                        AnalyticUtils.logPaidAdImpressionInterstitial(
                            context,
                            it,
                            "interstitial_qa_anim_dialog"
                        )
                    }
                    mInterstitialAd?.setFullScreenContentCallback(
                        object : AdsWrapper.CustomFullScreenContentCallback(
                            adUnitId,
                            AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
                        ) {
                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                Log.d(TAG, "Ad was shown.")
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                Log.d(TAG, "Ad failed to show.")
                                // A failed show still moves the dialog on, so the user is never
                                // left waiting for an ad that will not appear.
                                viewModel.intentChannel.trySend(QuickActionViewModel.Intent.SetGoToNext)
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()

                                AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf("placement" to "qaAnimDialog"))

                                // Saves the time of the last interstitial through the application
                                // context, which stays valid after the dialog closes.
                                activity?.let { AppConfigUtils.setInterLastShowTime(it.applicationContext) }
                                Log.d(TAG, "Ad was dismissed.")
                                // Cleared so that a later showInterstitial call takes the no-ad
                                // branch and does not show the same ad again.
                                mInterstitialAd = null
                                viewModel.intentChannel.trySend(QuickActionViewModel.Intent.SetGoToNext)
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                AnalyticUtils.sendEvent("paid_ad_impression_click", true, mutableMapOf("placement" to "qaAnimDialog"))
                            }
                        })

                    // Sent last, after the full-screen callback is attached, so dismissal or a
                    // failed show is always reported back.
                    viewModel
                        .intentChannel
                        .trySend(QuickActionViewModel.Intent.AdsInterstitialLoadSuccessful)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    // Cleared so a late showInterstitial call takes the no-ad branch and sends
                    // SetGoToNext.
                    mInterstitialAd = null
                    viewModel
                        .intentChannel
                        .trySend(QuickActionViewModel.Intent.AdsInterstitialLoadFailed)
                }
            }
        )
    }

    /**
     * Shows [InterstitialAd]
     *
     * If the interstitial ad wasn't ready yet.
     * Then will send to [QuickActionViewModel.Intent.SetGoToNext]
     */
    private fun showInterstitial() {
        // Three outcomes: no ad sends SetGoToNext; an ad that canShowInter refuses also sends
        // SetGoToNext; an allowed ad is shown, and its callback sends SetGoToNext when it is
        // dismissed. When activity is null, neither inner branch runs.
        if (mInterstitialAd != null) {
            activity?.let { currentActivity ->
                if (AppConfigUtils.canShowInter(currentActivity.applicationContext)) {
                    mInterstitialAd?.show(currentActivity)
                } else {
                    viewModel.intentChannel.trySend(QuickActionViewModel.Intent.SetGoToNext)
                }
            }
        } else {
            viewModel.intentChannel.trySend(QuickActionViewModel.Intent.SetGoToNext)
            Log.d(TAG, "The interstitial ad wasn't ready yet.")
        }
    }

    /**
     * Handle [QuickActionViewModel.State] from [QuickActionViewModel.stateADS]
     *
     * @param state current state
     */
    private fun handleADSState(state: QuickActionViewModel.State) {
        // Example: AdsInterstitialCompleted arrives first and only sets its flag; a later
        // QActionCompleted sets the second flag, finds the first already true and calls
        // showInterstitial. The reverse order gives the same result.
        when (state) {
            QuickActionViewModel.State.Idle -> {
            }
            QuickActionViewModel.State.AdsInterstitialCompleted -> {
                isAdsCompleted.set(true)

                if (isQActionCompleted.get()) {
                    showInterstitial()
                }
            }
            QuickActionViewModel.State.QActionCompleted -> {
                isQActionCompleted.set(true)

                if (isAdsCompleted.get()) {
                    showInterstitial()
                }
            }
            // On this flow, GoToNext closes the dialog without a snackbar; the snackbar appears
            // only when GoToNext comes through stateQA.
            QuickActionViewModel.State.GoToNext -> {
                findNavController().popBackStack()
            }
            else -> {
            }
        }
    }

    /**
     * Handle [QuickActionViewModel.State] from [QuickActionViewModel.stateQA]
     *
     * @param state current state
     */
    private fun handleAQState(state: QuickActionViewModel.State) {
        when (state) {
            QuickActionViewModel.State.Idle -> {
            }
            QuickActionViewModel.State.AdsInterstitialCompleted -> {
                isAdsCompleted.set(true)

                if (isQActionCompleted.get()) {
                    showInterstitial()
                }
            }
            QuickActionViewModel.State.QActionCompleted -> {
                isQActionCompleted.set(true)

                if (isAdsCompleted.get()) {
                    showInterstitial()
                }
            }
            QuickActionViewModel.State.QActionProxyCompleted -> {
                // The router is asked to check the proxy before the action counts as completed;
                // after that, the same two-flag check runs as for QActionCompleted.
                browserRouter?.checkProxy()

                isQActionCompleted.set(true)

                if (isAdsCompleted.get()) {
                    showInterstitial()
                }
            }
            // Only a message is shown here; no flag is set and no navigation happens in this
            // branch.
            QuickActionViewModel.State.QActionProxyError -> {
                browserRouter?.showSnackBarMessage(
                    getString(R.string.something_went_wrong_the_proxy_could_not_be_connected)
                )
            }
            QuickActionViewModel.State.GoToNext -> {
                // mActionType picks the confirmation text; with -1 no snackbar is shown, but the
                // dialog still pops.
                when (mActionType) {
                    5 -> {
                        browserRouter?.showSnackBarMessage(
                            getString(R.string.history_cleared)
                        )
                    }
                    4 -> {
                        browserRouter?.showSnackBarMessage(
                            getString(R.string.proxy_activated)
                        )
                    }
                    3 -> {
                        browserRouter?.showSnackBarMessage(
                            getString(R.string.search_safe_activated)
                        )
                    }
                    2 -> {
                        browserRouter?.showSnackBarMessage(
                            getString(R.string.private_mode_activated)
                        )
                    }
                    1 -> {
                        browserRouter?.showSnackBarMessage(
                            getString(R.string.adblocker_activated)
                        )
                    }
                }
                findNavController().popBackStack()
            }
            else -> {
            }
        }
    }

    /**
     * Initializes [browserRouter]
     *
     * @param context is a [Context]
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity, not the context passed in, is cast, and a failed cast is thrown again
        // with a clearer message.
        browserRouter = try {
            activity as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    /**
     * Clears [browserRouter]
     */
    override fun onDetach() {
        super.onDetach()
        // Cleared so that no router call goes to a detached activity; every use goes through a
        // safe call.
        browserRouter = null
    }

    /**
     * Returns the dialog theme
     *
     * @return [Int]
     */
    override fun getTheme(): Int {
        // Applies R.style.DialogTheme to the dialog created in onCreateDialog.
        return R.style.DialogTheme
    }

    companion object {
        private const val TAG = "QuickActionFragment"

        /**
         * Argument key read by initViews; only the values 1 to 5 start an action.
         */
        const val PARAM_ACTION_TYPE = "action_type"
    }
}
