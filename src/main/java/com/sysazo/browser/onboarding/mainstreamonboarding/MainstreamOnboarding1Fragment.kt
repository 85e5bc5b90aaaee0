/*
 * Shows the first page of a pager-based onboarding flow and, depending on remote config, a native
 * ad below it. onAttach takes the host activity as the BrowserRouter, and onDetach clears it.
 * onViewCreated injects dependencies, finds the activity's ViewPager2, wires the close, continue
 * and back actions, and then calls initNative. Continue and hardware back both move the pager to
 * its second page, while close asks the router to close onboarding and open search. initNative
 * either takes a preloaded ad or loads one asynchronously, and both paths end in showNativeAd,
 * which binds the ad's assets to the included layout.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.MainstreamFragmentOnboarding1Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject

class MainstreamOnboarding1Fragment : Fragment() {

    /**
     * Assigned in onCreateView and read by setListeners, initNative and showNativeAd, so none of
     * them may run before the view exists.
     */
    private lateinit var binding: MainstreamFragmentOnboarding1Binding
    @Inject
    lateinit var userPreferences: UserPreferences
    /**
     * Holds the ad last handed to showNativeAd, whether it came from the preloaded path or the
     * load callback in initNative.
     */
    var nativeAdBanner: NativeAd? = null
    private var browserRouter: BrowserRouter? = null
    /**
     * Resolved from the activity's layout rather than this fragment's, so continueAction only
     * works once onViewCreated has run.
     */
    private lateinit var viewPager: ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through a new inflater built from the context instead of the one passed in, and
        // does not attach to container, which the fragment manager does itself.
        binding = MainstreamFragmentOnboarding1Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here rather than in onAttach, so userPreferences is unset until the
        // view has been created.
        Injector.getInjector(this).inject(this)
        // The cast throws if the activity has no view with this id or if that view is not a
        // ViewPager2.
        viewPager = requireActivity().findViewById(R.id.view_pager) as ViewPager2
        AnalyticUtils.sendEvent("MSOnboarding5: screen 1 show")
        setListeners()
        initNative(AdsWrapper.ID_NATIVE_ADMOB_ONBOARDING, "Onboarding_2")
    }


    override fun onDestroyView() {
        AnalyticUtils.sendEvent("MSOnboarding5: screen 1 close")
        super.onDestroyView()
    }


    private fun setListeners() {
        binding.ivClose.setOnClickListener {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 1 button close clicked")
            // Both calls are skipped silently through ?. if the fragment is detached and the
            // router has been cleared.
            browserRouter?.closeOnboarding()
            browserRouter?.navigateToSearch()

        }
        binding.button.setOnClickListener {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 1 button continue clicked")
            continueAction()
        }
        // When the flag is on, the close icon is hidden, so this page can only be left through
        // continue or back; its click listener stays set but cannot be reached.
        if (FirebaseRemoteConfig.getInstance().getBoolean("onboarding_exit_dialog_enabled")){
            binding.ivClose.visibility = View.GONE
        }
        // Hardware back advances the pager instead of leaving onboarding, giving the same result
        // as the continue button.
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 1 hardware button back clicked")
            continueAction()
        }
    }

    private fun continueAction(){
        AnalyticUtils.sendEvent("MSOnboarding5: screen 1 continueAction")
        // The index is zero-based, so 1 is the second onboarding page.
        viewPager.setCurrentItem(1)
    }


    private fun initNative(idNativeAdmob: String, destinationPlace: String) {
        Log.d(TAG, "initNative")
        // With the flag off, the else branch hides the whole included ad layout and nothing is
        // loaded.
        if (FirebaseRemoteConfig.getInstance().getBoolean("onboarding_native_enabled")) {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 1 native init")
            // Premium users have ads removed
            if (context?.getSharedPreferences("adRemoved", 0)
                    ?.getBoolean("adRemoved", false) == true
            ) {
                AnalyticUtils.sendEvent("MSOnboarding5: screen 1 native_disabled (premium)")
            } else {
                // A null context also lands here, because the null-safe chain above yields null,
                // which does not equal true.
                val nativeAdmob = AdsWrapper.getPreloadedNative(idNativeAdmob)
                // With no preloaded ad, loading is started only if a context is available, and the
                // ad is shown later from the success callback.
                if (nativeAdmob == null) {
                    AnalyticUtils.sendEvent(
                        "native_start_loading",
                        true,
                        mutableMapOf("placement" to destinationPlace)
                    )
                    context?.let {
                        AdsWrapper.loadNative(
                            it,
                            idNativeAdmob,
                            destinationPlace,
                            { ad ->
                                AnalyticUtils.sendEvent(
                                    "native_start_loaded",
                                    true,
                                    mutableMapOf("placement" to destinationPlace)
                                )
                                nativeAdBanner = ad
                                AnalyticUtils.sendEvent(
                                    "paid_ad_impression_show",
                                    true,
                                    mutableMapOf("placement" to destinationPlace)
                                )
                                // Once an ad has been taken for display, another load is requested
                                // under the "show_home_native" placement.
                                AdsWrapper.reloadNative(
                                    it,
                                    idNativeAdmob,
                                    "show_home_native"
                                )
                                showNativeAd(nativeAdBanner)
                            },
                            { err ->
                                Log.d(TAG, "initNative: $err")
                            },
                        )
                    }
                } else {
                    // The preloaded path runs the same steps as the load callback, but
                    // synchronously: it stores the ad, logs the impression, requests a reload and
                    // shows the ad.
                    nativeAdBanner = nativeAdmob
                    AnalyticUtils.sendEvent(
                        "paid_ad_impression_show",
                        true,
                        mutableMapOf("placement" to destinationPlace)
                    )
                    context?.let {
                        AdsWrapper.reloadNative(
                            it,
                            idNativeAdmob,
                            "show_home_native"
                        )
                    }
                    showNativeAd(nativeAdBanner)
                }
            }
        } else {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 1 native_disabled")
            binding.includedNativeAd.root.visibility = View.GONE
        }
    }

    /**
     * Returns without touching any view when the ad is null, so the container keeps its previous
     * visibility.
     */
    internal fun showNativeAd(nativeAd: NativeAd?) {
        Log.d(TAG, "showNativeAd: binding = $binding; nativeAd = $nativeAd")
        if (nativeAd == null) {
            return
        }

        with(binding) {
            includedNativeAd.root.visibility = View.VISIBLE
            includedNativeAd.cvNative.visibility = View.VISIBLE
            val adView = includedNativeAd.nativeAdView
            adView.visibility = View.VISIBLE
            // Registering each asset view on the NativeAdView before setNativeAd lets the ads SDK
            // attach click and impression tracking to those views.
            adView.mediaView = includedNativeAd.mvNativeBanner
            adView.headlineView = includedNativeAd.tvNativeTitle
            adView.bodyView = includedNativeAd.tvNativeDescription
            adView.callToActionView = includedNativeAd.nativeActionButton
            adView.iconView = includedNativeAd.ivNativeIcon
            adView.priceView = includedNativeAd.adPrice
            adView.starRatingView = includedNativeAd.adStars
            adView.storeView = includedNativeAd.adStore
            adView.advertiserView = includedNativeAd.adAdvertiser

            includedNativeAd.tvNativeTitle.text = nativeAd.headline

            val mediaContent = nativeAd.mediaContent
            includedNativeAd.mvNativeBanner.mediaContent = mediaContent

            // Missing body, call-to-action or icon set their views to INVISIBLE, which keeps their
            // space in the layout, whereas missing advertiser, store, price or rating below use
            // GONE, which collapses their space.
            if (nativeAd.body == null) {
                includedNativeAd.tvNativeDescription.visibility = View.INVISIBLE
            } else {
                includedNativeAd.tvNativeDescription.visibility = View.VISIBLE
                includedNativeAd.tvNativeDescription.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                includedNativeAd.nativeActionButton.visibility = View.INVISIBLE
            } else {
                includedNativeAd.nativeActionButton.visibility = View.VISIBLE
                includedNativeAd.nativeActionButton.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                includedNativeAd.ivNativeIcon.visibility = View.INVISIBLE
            } else {
                includedNativeAd.ivNativeIcon.setImageDrawable(nativeAd.icon?.drawable)
                includedNativeAd.ivNativeIcon.visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) {
                includedNativeAd.adAdvertiser.visibility = View.GONE
            } else {
                includedNativeAd.adAdvertiser.text = nativeAd.advertiser
                includedNativeAd.adAdvertiser.visibility = View.VISIBLE
            }

            if (nativeAd.store == null) {
                includedNativeAd.adStore.visibility = View.GONE
            } else {
                includedNativeAd.adStore.visibility = View.VISIBLE
                includedNativeAd.adStore.text = nativeAd.store
            }

            if (nativeAd.price == null) {
                includedNativeAd.adPrice.visibility = View.GONE
            } else {
                includedNativeAd.adPrice.visibility = View.VISIBLE
                includedNativeAd.adPrice.text = nativeAd.price
            }

            if (nativeAd.starRating == null) {
                includedNativeAd.adStars.visibility = View.GONE
            } else {
                // starRating is a Double, while the rating bar takes a Float; for example, 4.5
                // becomes 4.5f.
                includedNativeAd.adStars.rating = nativeAd.starRating!!.toFloat()
                includedNativeAd.adStars.visibility = View.VISIBLE
            }

            // Called last so the ad is attached only after every asset view has been registered
            // and filled.
            includedNativeAd.nativeAdView.setNativeAd(nativeAd)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BrowserRouter fails here at attach time, with a
            // message naming the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the field drops the reference to the activity, and it also turns the router
        // calls in the close listener into no-ops.
        browserRouter = null
    }

    companion object {
        /**
         * Used as the log tag by the Log.d calls in initNative and showNativeAd.
         */
        private const val TAG = "MainstreamOnboarding1"
    }
}
