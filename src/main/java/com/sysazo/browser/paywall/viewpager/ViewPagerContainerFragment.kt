/*
 * Hosts a ViewPager2 of onboarding or paywall pages, choosing the page set from a
 * ViewPagerFragmentType ordinal in the arguments, and also loads and shows an onboarding
 * interstitial ad. onCreateView fills fragmentList and passes it to ViewPagerAdapter;
 * onViewCreated then picks the starting page and turns off swiping. The host activity must
 * implement BrowserRouter; it is captured in onAttach and cleared in onDetach. showInterstitial
 * shows an ad only if loadInterstitial has already cached one, and otherwise closes onboarding at
 * once.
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
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding4Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding5Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding6Fragment
import com.sysazo.browser.onboarding.vpnonboarding.VpnOnboardingFragment1
import com.sysazo.browser.onboarding.vpnonboarding.VpnOnboardingFragment2
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.paywall.fragments.PaywallFragment1
import com.sysazo.browser.paywall.fragments.PaywallFragment2
import com.sysazo.browser.paywall.fragments.PaywallFragment3
import com.sysazo.browser.paywall.fragments.PaywallFragment4
import com.sysazo.browser.paywall.fragments.PaywallFragment5
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.vdflow.VdOnboarding1Fragment
import com.sysazo.browser.vdflow.VdOnboarding2Fragment
import com.sysazo.browser.vdflow.VdOnboarding3Fragment
import com.sysazo.browser.vdflow.VdOnboarding4Fragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewPagerContainerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentViewPagerBinding? = null
    var browserRouter: BrowserRouter? = null
    var selectedFeature: Int = 0
    /**
     * initFragmentList replaces this list before the adapter is built. The adapter keeps the
     * instance it was given, so assigning a new list later would not change the pages.
     */
    var fragmentList: ArrayList<Fragment> = arrayListOf()
    /**
     * A successful load sets this, and isInterReady and showInterstitial treat any non-null value
     * as a ready ad.
     */
    private var mInterstitialAd: InterstitialAd? = null

    companion object{
        private const val TAG = "ViewPagerFragment"
    }
     override fun onCreateView(
         inflater: LayoutInflater,
         container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View {
         binding = FragmentViewPagerBinding.inflate(LayoutInflater.from(context))
         // The list must be filled first, because ViewPagerAdapter reads its size and items from
         // the list passed on the next line.
         initFragmentList()
         val adapter = ViewPagerAdapter(fragmentList, childFragmentManager, lifecycle)
         binding?.viewPager?.adapter = adapter
        return binding!!.root
    }

     private fun initFragmentList() {
         // Missing arguments fall back to the default paywall list
         when(arguments?.getInt("ViewpagerTypeBundle") ?: -1){
             ViewPagerFragmentType.ONBOARDING.ordinal -> {
                 fragmentList = arrayListOf(Onboarding1Fragment(), Onboarding2Fragment(), Onboarding3Fragment())
             }
             ViewPagerFragmentType.ONBOARDING_MAINSTREAM.ordinal -> {
                 fragmentList = arrayListOf(
                     MainstreamOnboarding1Fragment(),
                     MainstreamOnboarding2Fragment(),
                     MainstreamOnboarding4Fragment(),
                     MainstreamOnboarding5Fragment(),
                     MainstreamOnboarding6Fragment()
                 )
             }
             ViewPagerFragmentType.ONBOARDING_VPN.ordinal -> {
                 fragmentList = arrayListOf(VpnOnboardingFragment1(), VpnOnboardingFragment2())
             }

             ViewPagerFragmentType.PAYWALL_4_PLACEMENT.ordinal -> {
                 fragmentList = arrayListOf(PaywallFragment4())
             }
             ViewPagerFragmentType.ONBOARDING_VD.ordinal -> {
                 fragmentList = arrayListOf(
                     VdOnboarding1Fragment(),
                     VdOnboarding2Fragment(),
                     VdOnboarding3Fragment(),
                     VdOnboarding4Fragment())
             }
             else -> {
                 initDefaultFragmentList()
             }

         }
     }

     private fun initDefaultFragmentList() {
         // The remote config flag chooses between a one-page list and a three-page list. Indexes 1
         // and 2 in showSpecificPaywall reach PaywallFragment2 and PaywallFragment3 only when the
         // flag is off.
         if (FirebaseRemoteConfig.getInstance().getBoolean("paywall_4_enabled")) {
             fragmentList = arrayListOf(PaywallFragment5())
         } else {
             fragmentList = arrayListOf(PaywallFragment1(), PaywallFragment2(), PaywallFragment3())
         }
     }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val integer = arguments?.getInt("ViewpagerTypeBundle")
        Log.d("5555", "View Pager Fragment: onViewCreated")
        // Null arguments go straight to page 0. Otherwise the stored int indexes
        // ViewPagerFragmentType.values(), so it must be a valid ordinal. For example,
        // PAYWALL_2_PLACEMENT builds the default list and, with the flag off, opens at index 1,
        // which is PaywallFragment2.
        integer?.let { showSpecificPaywall(ViewPagerFragmentType.values()[it]) } ?: showDefaultPaywall()
        // Swiping stays off, so the page changes only through setCurrentItem or after
        // setUserScrollEnabled(true).
        setUserScrollEnabled(false)
    }

     fun setUserScrollEnabled(enable: Boolean){
        binding?.viewPager?.isUserInputEnabled = enable
    }

    private fun showSpecificPaywall(paywallType: ViewPagerFragmentType) {
        when (paywallType) {
            ViewPagerFragmentType.ONBOARDING -> binding?.viewPager?.setCurrentItem(0, false)
            ViewPagerFragmentType.PAYWALL_1_PLACEMENT -> binding?.viewPager?.setCurrentItem(0, false)
            ViewPagerFragmentType.PAYWALL_2_PLACEMENT -> binding?.viewPager?.setCurrentItem(1, false)
            ViewPagerFragmentType.PAYWALL_3_PLACEMENT -> binding?.viewPager?.setCurrentItem(2, false)
            else -> showDefaultPaywall()
        }
    }

    private fun showDefaultPaywall() {
        binding?.viewPager?.setCurrentItem(0, false)
    }

     fun loadInterstitial() {
        AnalyticUtils.sendEvent("Onboarding screen: load interstitial")
        val adUnitId: String = AdsWrapper.ID_INTERSTITIAL_ADMOB_ONBOARDING
        val context = context
        val isRemovedAds = requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.getBoolean("adRemoved", false) ?: false
        if (context == null){
            Log.d(TAG, "loadInterstitial context is null")
            AnalyticUtils.sendEvent("Onboarding screen: load interstitial context=null")
            return
        }
         // When the adRemoved preference is set, nothing is loaded: mInterstitialAd stays null and
         // showInterstitial just closes onboarding.
         if(isRemovedAds) return
            InterstitialAd.load(
                context,
                adUnitId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        Log.d(TAG, "onAdLoaded inter = $interstitialAd")
                        AnalyticUtils.sendEvent("Onboarding screen: load interstitial success")
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.let {
                            // The paid impression is logged under the onboarding placement as soon
                            // as the ad loads, before it is shown.
                            AnalyticUtils.logPaidAdImpressionInterstitial(context, it, "onboarding")
                        }
                        // This callback is attached before show, so dismissing the ad records the
                        // last interstitial show time.
                        mInterstitialAd?.fullScreenContentCallback = object : AdsWrapper.CustomFullScreenContentCallback(adUnitId, AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL) {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                Log.d(TAG, "Ad was dismissed.")
                                // The activity may be gone by the time the ad is dismissed, so the
                                // time is saved only if it is still attached.
                                activity?.let {
                                    AppConfigUtils.setInterLastShowTime(it.applicationContext)
                                }
                            }
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        // The error's code, message and domain are sent as event parameters.
                        // mInterstitialAd keeps its previous value.
                        val params = mutableMapOf<String, Any>()
                        params["code"] = loadAdError.code
                        params["message"] = loadAdError.message
                        params["domain"] = loadAdError.domain
                        Log.d(TAG, "onAdFailedToLoad error = $loadAdError")
                        AnalyticUtils.sendEvent("Onboarding screen: load interstitial failed", false, params)
                    }
                })
    }

     fun isInterReady(): Boolean{
        return mInterstitialAd != null
    }

     fun showInterstitial() {
        Log.d(TAG, "showInterstitial() = $mInterstitialAd")
        if (mInterstitialAd != null) {
            // With no attached activity, the method returns without showing the ad or closing
            // onboarding.
            val activity = activity ?: return
            mInterstitialAd?.show(activity)
            with(viewLifecycleOwner){
                lifecycleScope.launch {
                    // If the view drops below STARTED during the wait, for example while another
                    // activity covers it, the block is cancelled and restarts on return. So
                    // onboarding closes only 300 ms after the view is visible again.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delay(300)
                        browserRouter?.closeOnboarding()
                    }
                }
            }
        } else{
            // With no ad cached, onboarding closes at once, without the delay.
            browserRouter?.closeOnboarding()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement BrowserRouter fails at attach time with a message naming
        // the context.
        try {
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The binding holds view references, so clearing it keeps the fragment from pointing at
        // the destroyed view hierarchy.
        binding = null
    }
}
