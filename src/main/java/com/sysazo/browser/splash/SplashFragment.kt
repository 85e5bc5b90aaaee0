/*
 * A splash fragment that, once its view exists, sends the hosting activity (which must implement
 * BrowserRouter) straight to the home screens. It also holds a fuller splash flow that starts at
 * initialize. That flow reads the ad-removal and privacy-policy flags from the "adRemoved"
 * preferences, waits for InstallHelper, checks premium through Adapty and loads the splash
 * interstitial. After loading it either shows the ad or first shows a policy panel whose buttons
 * show it. showHomeScreen is the shared exit; the isGoToNextScreen flag lets it act only once, so
 * later ad or premium callbacks are ignored. Portrait orientation is held while the fragment is
 * attached.
 */
package com.sysazo.browser.splash

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.adapty.Adapty
import com.adapty.utils.AdaptyResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.databinding.SplashFragmentBinding
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.GoogleMobileAdsConsentManager
import com.sysazo.browser.utils.InstallHelper

class SplashFragment : Fragment() {

    /**
     * Set in onCreateView; every method touching binding must run after it.
     */
    private lateinit var binding: SplashFragmentBinding
    /**
     * The host activity, set in onAttach and cleared in onDetach, so navigation calls through ?.
     * do nothing after detach.
     */
    private var browserRouter: BrowserRouter? = null

    /**
     * Snapshot of the stored flag taken in initialize; when true, showInterstitial does nothing
     * and showHomeScreen skips navigation.
     */
    private var isAdRemoved = false
    /**
     * Set once by showHomeScreen; each later route home returns early because of it.
     */
    private var isGoToNextScreen: Boolean = false
    /**
     * Decides in onAdLoaded whether the ad is shown directly or the policy panel comes first.
     */
    private var isPrivacyPolicyShowed: Boolean = false
    private var preferences: SharedPreferences? = null
    /**
     * Null until onAdLoaded stores the loaded ad; showInterstitial takes its fallback path while
     * it is null.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager? = null

    companion object {
        private const val TAG = "SplashFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException when the activity does not implement
            // BrowserRouter; it is rethrown with a clearer message.
            browserRouter = context as BrowserRouter?
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Gives orientation control back to the user once the splash is gone.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        browserRouter = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SplashFragmentBinding.inflate(inflater, container, false)
        // The root starts hidden.
        binding.root.visibility = View.GONE

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigates at once with the same pair of calls as showHomeScreen, but without setting
        // isGoToNextScreen.
        browserRouter?.navigateToHome2()
        browserRouter?.navigateToHome()
    }

    private fun showUpdateScreen(updateLink: String) {
        binding.includedMandatory.root.visibility = View.VISIBLE
        // The button and the whole panel both open the update link, so any tap leads to the store.
        binding.includedMandatory.buttonContinue.setOnClickListener {
            openGooglePlay(updateLink)
        }
        binding.includedMandatory.root.setOnClickListener {
            openGooglePlay(updateLink)
        }
    }

    private fun openGooglePlay(link: String) {
        // Any failure, such as no app able to handle the link, is logged and reported instead of
        // crashing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, link.toUri()))
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
            AnalyticUtils.sendEvent("Splash: error open google play: $e")
        }
    }

    private fun initialize() {
        preferences = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        isAdRemoved = preferences?.getBoolean("adRemoved", false) ?: false
        isPrivacyPolicyShowed = preferences?.getBoolean("privacyPolicyAccepted", false)?:false

        // After both flags are read, the stored ad flag is reset to false. It is true again only
        // if checkPremium writes it; isAdRemoved keeps the value read above.
        context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.edit()
            ?.putBoolean("adRemoved", false)
            ?.apply()

        handleOpen()
    }

    private fun handleOpen() {
        context?.let {
            // The rest of the flow waits for InstallHelper's callback; with no context, nothing
            // happens.
            InstallHelper.initialize(it) {

                // The premium check runs asynchronously alongside the branch below; whichever
                // reaches showHomeScreen first wins.
                checkPremium()

                // Example: with a stored true, showHomeScreen("2") sets the guard but does not
                // navigate, because isAdRemoved is true.
                if (isAdRemoved) {
                    AnalyticUtils.sendEvent("Splash screen: adRemoved")
                    showHomeScreen("2")
                } else {
                    loadInterstitial()
                }
            }
        }
    }

    private fun showPrivacyPolicy() {
        binding.includedPrivacyPolicy.root.visibility = View.VISIBLE
        binding.includedPrivacyPolicy.buttonContinue.setOnClickListener {
            AnalyticUtils.sendEvent("Splash screen: privacy policy continue clicked")
            // Continue and close both record acceptance, so the next launch skips this panel and
            // shows the ad directly.
            preferences?.edit()?.putBoolean("privacyPolicyAccepted", true)?.apply()
            showInterstitial()
        }
        binding.includedPrivacyPolicy.closeCrossPrivacy.setOnClickListener {
            AnalyticUtils.sendEvent("Splash screen: privacy policy close clicked")
            preferences?.edit()?.putBoolean("privacyPolicyAccepted", true)?.apply()
            showInterstitial()
        }
        binding.includedPrivacyPolicy.buttonPrivacyPolicy.setOnClickListener {
            AnalyticUtils.sendEvent("Splash screen: privacy policy clicked")
            val openLink =
                "https://privacy-policy.example/".toUri()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, openLink
                )
            )
        }
    }

    private fun hidePrivacyPolicy() {
        binding.includedPrivacyPolicy.root.visibility = View.GONE
    }

    private fun showInterstitial() {
        // A full-screen ad needs a resumed fragment; otherwise the method returns and nothing
        // below runs.
        if (!this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        if (!isAdRemoved && !isGoToNextScreen) {
            // The callback is attached before show, so dismissal and show failure both lead to the
            // home route.
            mInterstitialAd?.fullScreenContentCallback = object :
                AdsWrapper.CustomFullScreenContentCallback(
                    AdsWrapper.interIdSplash,
                    AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
                ) {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Log.d(TAG, "Ad was dismissed.")
                    // Ignored if another path has already navigated or the activity is finishing.
                    if(!isGoToNextScreen){
                        val activity = activity
                        if (activity != null && !activity.isFinishing) {
                            showHomeScreen("4")
                        }
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    // The policy panel is hidden only once the ad covers the screen.
                    hidePrivacyPolicy()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showHomeScreen("5")
                }
            }
            if (!isGoToNextScreen) {
                val activity = activity
                if (activity != null && !activity.isFinishing) {
                    Log.d("LOGI", "onAdLoaded show")
                    if (mInterstitialAd != null) {
                        Log.d("LOGI", "onAdLoaded showing")
                        activity.let {
                            AnalyticUtils.sendEvent("Splash screen: show interstitial")
                            // The paid impression is logged with the "interstitial_splash" label
                            // before the ad is shown.
                            mInterstitialAd?.let { ad ->
                                context?.let {
                                    AnalyticUtils.logPaidAdImpressionInterstitial(
                                        it,
                                        ad,
                                        "interstitial_splash"
                                    )
                                }
                            }
                            mInterstitialAd?.show(it)
                        }
                    } else {
                        AnalyticUtils.sendEvent("Splash screen: show interstitial failed(=null)")
                        Log.d("TAG", "The interstitial ad wasn't ready yet.")
                        // No ad was loaded, so the user goes home with tag "6".
                        showHomeScreen("6")
                    }
                }
            }
        }
    }

    private fun checkPremium() {
        // Premium means the "premium" access level is active. That case persists the ad flag and
        // goes home with tag "7". Because isAdRemoved is not updated here, that call still
        // navigates when the field was false.
        Adapty.getProfile { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val profile = result.value
                    if (profile.accessLevels["premium"]?.isActive == true) {
                        requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE).edit()
                            .putBoolean("adRemoved", true).apply()
                        showHomeScreen("7")
                    }
                }

                is AdaptyResult.Error -> {
                    // Errors are only reported; the flow continues along the ad path.
                    AnalyticUtils.sendEvent(
                        "Splash screen: adapty error get Profile",
                        false,
                        mutableMapOf(
                            "error" to result.error.message.toString()
                        )
                    )
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Clears the system UI flags when the fragment pauses.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * fromString only labels the caller in the log, from "1" to "7".
     */
    private fun showHomeScreen(fromString: String) {
        Log.d(TAG, "showHomeScreen: $fromString")
        if (isGoToNextScreen) {
            return
        }
        isGoToNextScreen = true
        AnalyticUtils.sendEvent("Splash screen: show home screen")
        // When ads are removed, the guard is set but no navigation happens here.
        if (!isAdRemoved) {
            browserRouter?.navigateToHome2()
            browserRouter?.navigateToHome()
        }
    }

    private fun loadInterstitial() {
        AnalyticUtils.sendEvent("Splash screen: load interstitial")
        val adUnit = AdsWrapper.interIdSplash
        val context = context
        // Reads the stored flag instead of the field; after the reset in initialize, it is true
        // only if checkPremium has already written it.
        val adRemoved = requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            ?.getBoolean("adRemoved", false) ?: false

        if (!adRemoved && !isGoToNextScreen) {
            if (context == null) {
                Log.d(TAG, "loadInterstitial context is null")
                AnalyticUtils.sendEvent("Splash screen: load interstitial context=null")
                return
            }
            InterstitialAd.load(context,
                adUnit,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        // Other ads are preloaded before the resume check, so this happens even
                        // when the fragment is not resumed.
                        preloadHomepageNative()

                        if (!this@SplashFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            return
                        }
                        val param = mutableMapOf<String, Any>(
                            "code" to loadAdError.code,
                            "message" to loadAdError.message,
                            "domain" to loadAdError.domain,
                        )
                        AnalyticUtils.sendEvent("Splash screen: load interstitial failed",
                            false,
                            param)
                        // The paywall is requested after the home route; unlike the home route, it
                        // is not blocked by isGoToNextScreen. adRemoved here is the value read
                        // before loading.
                        showHomeScreen("1")
                        AnalyticUtils.sendEvent("Splash screen: failed ad load navigate to paywall")
                        if (!adRemoved) {
                            browserRouter?.navigateToViewPager(ViewPagerFragmentType.PAYWALL_1_PLACEMENT)
                        }
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        AnalyticUtils.sendEvent("Splash screen: load interstitial success")
                        mInterstitialAd = interstitialAd
                        preloadHomepageNative()
                        // If acceptance is already stored, the ad is shown; otherwise the panel's
                        // buttons call showInterstitial later.
                        if (isPrivacyPolicyShowed) {
                            AnalyticUtils.sendEvent("Splash screen: privacy policy accepted. Show inter")
                            showInterstitial()
                        } else {
                            AnalyticUtils.sendEvent("Splash screen: privacy policy show")
                            showPrivacyPolicy()
                        }
                    }
                })
        }
    }

    private fun preloadHomepageNative() {
        context?.let {
            // Warms the homepage native and the proxy rewarded ad, whether or not the splash ad
            // loaded.
            AdsWrapper.preloadNative(it, AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE, "native_home")
            AdsWrapper.preloadRewardedAd(it, AdsWrapper.ID_REWARDED_ADMOB_PROXY_CONNECT)
        }
    }
}
