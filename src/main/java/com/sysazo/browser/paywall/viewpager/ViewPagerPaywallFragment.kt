/*
 * Shows a ViewPager2 of onboarding or paywall pages chosen from a PaywallType ordinal passed in
 * the arguments, and preloads an interstitial ad that routes the user onward once it is dismissed.
 * onCreateView builds fragmentList through initFragmentList and hands it to ViewPagerAdapter.
 * onViewCreated then picks the starting page, turns off swiping and starts the ad load. A loaded
 * ad is kept in mInterstitialAd, which isInterReady and showInterstitial read. browserRouter comes
 * from the host in onAttach, and selectedFeature picks the route taken after the ad closes.
 */
package com.sysazo.browser.paywall.viewpager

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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.databinding.FragmentViewPagerBinding
import com.sysazo.browser.onboarding.Onboarding1Fragment
import com.sysazo.browser.onboarding.Onboarding2Fragment
import com.sysazo.browser.onboarding.Onboarding3Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding1Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding2Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding3Fragment
import com.sysazo.browser.paywall.PaywallType
import com.sysazo.browser.paywall.fragments.PaywallFragment1
import com.sysazo.browser.paywall.fragments.PaywallFragment2
import com.sysazo.browser.paywall.fragments.PaywallFragment3
import com.sysazo.browser.paywall.fragments.PaywallFragment4
import com.sysazo.browser.utils.AnalyticUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewPagerPaywallFragment : Fragment() {
    /**
     * Null until onAdLoaded stores a loaded ad; it stays null when loading is skipped or fails.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var binding: FragmentViewPagerBinding? = null
    /**
     * Replaced as a whole by initFragmentList, never edited in place, and it must be filled before
     * onCreateView builds the adapter from it.
     */
    var fragmentList = ArrayList<Fragment>()
    /**
     * Read only after the ad is dismissed: 1 leads to recommended sites and any other value leads
     * to search; it is public and is not written in this class.
     */
    var selectedFeature: Int = 0

    /**
     * Set from the host context in onAttach and cleared in onDetach, so every call through it uses
     * ?. and does nothing while detached.
     */
    internal var browserRouter: BrowserRouter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentViewPagerBinding.inflate(LayoutInflater.from(context))

        // Runs before the adapter is built because the adapter receives this list.
        initFragmentList()

        val viewPagerAdapter =
            ViewPagerAdapter(fragmentList, childFragmentManager, lifecycle)
        binding?.viewPager?.adapter = viewPagerAdapter
        return binding!!.root
    }

    private fun initFragmentList() {
        // The "PaywallTypeBundle" value is used directly as an index into PaywallType.values(), so
        // the stored number must match the enum's declaration order.
        val paywallTypePosition = arguments?.getInt("PaywallTypeBundle") ?: -1
        val paywallType = PaywallType.values()[paywallTypePosition]
        // For example, the PAYWALL_2 ordinal falls to the else branch and gets the three default
        // pages.
        when (paywallType) {

            PaywallType.ONBOARDING -> {
                fragmentList = arrayListOf(Onboarding1Fragment(), Onboarding2Fragment(), Onboarding3Fragment())
            }

            PaywallType.ONBOARDING_MAINSTREAM -> {
                fragmentList = arrayListOf(MainstreamOnboarding1Fragment(), MainstreamOnboarding2Fragment(), MainstreamOnboarding3Fragment())
            }

            PaywallType.PAYWALL_4 -> {
                fragmentList = arrayListOf(PaywallFragment4())
            }

            else -> {
                initDefaultFragmentList()
            }
        }
        // The remote flag overrides every choice except the two onboarding types; for example,
        // PAYWALL_2 with the flag on ends with the single PaywallFragment4 page.
        if (FirebaseRemoteConfig.getInstance()
                .getBoolean("paywall_4_enabled") && PaywallType.values()[paywallTypePosition] != PaywallType.ONBOARDING && PaywallType.values()[paywallTypePosition] != PaywallType.ONBOARDING_MAINSTREAM
        ) {
            fragmentList = arrayListOf(PaywallFragment4())
        }
    }

    /**
     * The page order here matches the indices in showSpecificPaywall: PAYWALL_1 is page 0,
     * PAYWALL_2 is page 1 and PAYWALL_3 is page 2.
     */
    private fun initDefaultFragmentList() {
        fragmentList = arrayListOf(
            PaywallFragment1(),
            PaywallFragment2(),
            PaywallFragment3()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read as a nullable value, which is null only when arguments itself is null, because
        // Bundle.getInt returns a non-null Int.
        val paywallTypePosition = arguments?.getInt("PaywallTypeBundle")
        if (paywallTypePosition != null) {
            showSpecificPaywall(PaywallType.values()[paywallTypePosition])
        } else {
            showDefaultPaywall()
        }
        // With swiping off, the page changes only through setCurrentItem.
        binding?.viewPager?.isUserInputEnabled = false
        loadInterstitial()
    }

    /**
     * Jumps without animation: ONBOARDING and PAYWALL_1 start on page 0, PAYWALL_2 on page 1 and
     * PAYWALL_3 on page 2, and every other type goes to page 0 through showDefaultPaywall.
     */
    private fun showSpecificPaywall(paywallType: PaywallType) {
        when (paywallType) {
            PaywallType.ONBOARDING -> binding?.viewPager?.setCurrentItem(
                0,
                false
            )

            PaywallType.PAYWALL_1 -> binding?.viewPager?.setCurrentItem(
                0,
                false
            )

            PaywallType.PAYWALL_2 -> binding?.viewPager?.setCurrentItem(
                1,
                false
            )

            PaywallType.PAYWALL_3 -> binding?.viewPager?.setCurrentItem(
                2,
                false
            )

            else -> showDefaultPaywall()
        }
    }

    private fun showDefaultPaywall() = binding?.viewPager?.setCurrentItem(
        0,
        false
    )

    private fun loadInterstitial() {
        AnalyticUtils.sendEvent("Splash screen: load interstitial")
        val interAdId = AdsWrapper.ID_INTERSTITIAL_ADMOB_ONBOARDING
        val context = context
        // Reads the ad-free flag from the private "adRemoved" preferences file under the key of
        // the same name, and a missing value counts as false.
        val isAdRemoved =
            (requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.getBoolean(
                "adRemoved",
                false
            )) ?: false
        // When it returns early, mInterstitialAd stays null, so showInterstitial falls back to
        // closing onboarding.
        if (context == null) {
            Log.d(TAG, "loadInterstitial context is null")
            AnalyticUtils.sendEvent("Splash screen: load interstitial context=null")
            return
        } else if (isAdRemoved) {
            return
        } else {
            InterstitialAd.load(
                context,
                interAdId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        AnalyticUtils.sendEvent("Paywall screen: load interstitial success")
                        // Storing the ad here is what makes isInterReady return true.
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.let {
                            // Logs the paid impression under the "onboarding" label as soon as the
                            // ad loads, not when it is shown.
                            AnalyticUtils.logPaidAdImpressionInterstitial(
                                context,
                                it,
                                "onboarding"
                            )
                        }
                        // Attached before any showInterstitial call can display the ad, so the
                        // dismissal handler below is in place when the ad closes.
                        mInterstitialAd?.fullScreenContentCallback =
                            object : AdsWrapper.CustomFullScreenContentCallback(
                                interAdId,
                                AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
                            ) {
                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    Log.d(TAG, "Ad was dismissed.")
                                    // Runs in the view's lifecycle scope, and repeatOnLifecycle
                                    // runs the block once the view reaches STARTED and again on
                                    // each return to STARTED. Both branches close onboarding
                                    // first, after a 100 ms pause.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                            delay(100)
                                            if (selectedFeature == 1) {
                                                browserRouter?.closeOnboarding()
                                                browserRouter?.showRecommendedSites()
                                            } else {
                                                browserRouter?.closeOnboarding()
                                                browserRouter?.navigateToSearch()
                                            }
                                        }
                                    }
                                }
                            }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        // Sends the error's code, message and domain as analytics parameters;
                        // mInterstitialAd stays null, so no ad is shown later.
                        val params: MutableMap<String, Any> = mutableMapOf()
                        params["code"] = loadAdError.code
                        params["message"] = loadAdError.message
                        params["domain"] = loadAdError.domain
                        AnalyticUtils.sendEvent("Paywall screen: load interstitial failed", false, params)
                    }
                })
        }
    }

    /**
     * True only after onAdLoaded has run.
     */
    fun isInterReady(): Boolean {
        return mInterstitialAd != null
    }

    /**
     * With an ad, navigation waits for the dismissal callback in loadInterstitial. Without one,
     * onboarding is only closed, with no move to search or recommended sites.
     */
    fun showInterstitial() {
        if (mInterstitialAd != null) {
            // If activity is null, nothing is shown and nothing is routed.
            activity?.let { mInterstitialAd?.show(it) }
        } else {
            browserRouter?.closeOnboarding()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BrowserRouter causes a ClassCastException whose
            // message names the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

    /**
     * Checks the assumptions the index-based lookups rely on: exactly seven PaywallType values,
     * with PAYWALL_1, PAYWALL_2 and PAYWALL_3 at ordinals 0, 1 and 2.
     */
    private fun checkPaywallTypeChanges() {
        if (PaywallType.values().size != 7) {
            throw RuntimeException(
                "PaywallType count changes, change logic of this method"
            )
        } else if (PaywallType.PAYWALL_1.ordinal != 0) {
            throw RuntimeException("PaywallType doesn't match ordinal, change logic everywhere PaywallType ordinal used before e.g PaywallType.ordinal, PaywallType.values() etc.")
        } else if (PaywallType.PAYWALL_2.ordinal != 1) {
            throw RuntimeException("PaywallType doesn't match ordinal, change logic everywhere PaywallType ordinal used before e.g PaywallType.ordinal, PaywallType.values() etc.")
        } else if (PaywallType.PAYWALL_3.ordinal != 2) {
            throw RuntimeException("PaywallType doesn't match ordinal, change logic everywhere PaywallType ordinal used before e.g PaywallType.ordinal, PaywallType.values() etc.")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding so this fragment no longer holds the view.
        binding = null
    }

    companion object {
        /**
         * Tag used by the Log.d calls in loadInterstitial.
         */
        private const val TAG = "ViewPagerFragment"
        private const val PAYWALL_COUNT = 6
        private const val DEFAULT_PAYWALL_COUNT = 1
    }

}
