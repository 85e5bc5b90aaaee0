/*
 * RecyclerView holder that fills one native ad card. bind shows the root and calls initNative.
 * initNative stops if the "adRemoved" preference is set. Otherwise it takes a preloaded ad from
 * AdsWrapper, or requests a new one and waits for the success callback. Both paths send the
 * impression event, ask AdsWrapper to reload that ad ID, and then call showNativeAd. showNativeAd
 * registers the card's views on the NativeAdView, copies each present ad field into them, and
 * hides the views whose field is absent.
 */
package com.sysazo.browser.recyclerextension

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.databinding.RecyclerNativeAdViewBinding
import com.sysazo.browser.utils.AnalyticUtils

class AdViewHolder(
    val binding:RecyclerNativeAdViewBinding,
    val idNativeAdmob: String,
    val destinationPlace: String
) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        private const val TAG = "AdViewHolder"
    }
    /**
     * Ad last handed to this holder, stored before showNativeAd reads it; this class never
     * destroys it.
     */
    var nativeAdBanner: NativeAd? = null
    /**
     * Every call repeats the preference check and may take or request another ad, so rebinding a
     * recycled holder can show a different ad.
     */
    fun bind() {
        binding.rootRecyclerNative.visibility = View.VISIBLE
            initNative(binding)
    }

    private fun initNative(binding: RecyclerNativeAdViewBinding) {
        Log.d(TAG, "initNative")
        // The preference file and key are both named "adRemoved". When the flag is true, the root
        // stays visible but no ad is bound.
        val sharedPref = binding.root.context.getSharedPreferences("adRemoved",Context.MODE_PRIVATE)
        val isRemoved = sharedPref?.getBoolean("adRemoved",false) ?: false
        if (isRemoved) return
        val preloadedNative = AdsWrapper.getPreloadedNative(idNativeAdmob)
        // A preloaded ad is shown at once, with no load wait and no native_start_loading event.
        if (preloadedNative != null) {
            nativeAdBanner = preloadedNative
            AnalyticUtils.sendEvent(
                "paid_ad_impression_show",
                true,
                mutableMapOf("placement" to destinationPlace)
            )
            // Right after this reload, showNativeAd also reloads
            // AdsWrapper.ID_NATIVE_ADMOB_REDIRECT, so each show makes two reload requests.
            AdsWrapper.reloadNative(
                binding.root.context,
                idNativeAdmob,"show_home_native"
            )
            showNativeAd(nativeAdBanner, binding)
        } else {
            AnalyticUtils.sendEvent(
                "native_start_loading",
                true,
                mutableMapOf("placement" to destinationPlace)
            )
            // The application context is passed for the request, but the callbacks still capture
            // this binding and write into it when they fire. On error, only a log line is written
            // and the card stays without an ad.
            AdsWrapper.loadNative(
                context = binding.root.context.applicationContext,
                idNativeAdmob = idNativeAdmob,
                placement = destinationPlace,
                successCallback = { nativeAd ->
                    AnalyticUtils.sendEvent(
                        "native_start_loaded",
                        true,
                        mutableMapOf("placement" to destinationPlace)
                    )
                    nativeAdBanner = nativeAd
                    AnalyticUtils.sendEvent(
                        "paid_ad_impression_show",
                        true,
                        mutableMapOf("placement" to destinationPlace)
                    )
                    AdsWrapper.reloadNative(
                        binding.root.context,
                        idNativeAdmob,"show_home_native"
                    )
                    showNativeAd(nativeAdBanner, binding)
                },
                errorCallback = {
                    Log.d(TAG, "initNative: $it")
                }
            )
        }
    }

    /**
     * The redirect reload runs before the null check, so it happens even when there is no ad to
     * show.
     */
    private fun showNativeAd(nativeAd: NativeAd?, binding: RecyclerNativeAdViewBinding) {
        Log.d(TAG, "showNativeAd: binding = $binding; nativeAd = $nativeAd")
        AdsWrapper.reloadNative(
            binding.root.context,
            AdsWrapper.ID_NATIVE_ADMOB_REDIRECT, "show_home_native"
        )
        if (nativeAd == null){
            return
        }
        binding.cvNative.visibility = View.VISIBLE
        val adView = binding.nativeAdView
        adView.visibility = View.VISIBLE
        // The asset views are registered here, and setNativeAd is called at the end, so the SDK
        // ties clicks and impressions to these views.
        adView.mediaView = binding.mvNativeBanner
        adView.headlineView = binding.tvNativeTitle
        adView.bodyView = binding.tvNativeDescription
        adView.callToActionView = binding.nativeActionButton
        adView.iconView = binding.ivNativeIcon
        adView.priceView = binding.adPrice
        adView.starRatingView = binding.adStars
        adView.storeView = binding.adStore
        adView.advertiserView = binding.adAdvertiser
        binding.tvNativeTitle.text = nativeAd.headline

        val mediaContent = nativeAd.mediaContent
        // With no media content, the MediaView is left as it was.
        if (mediaContent != null) {
            binding.mvNativeBanner.mediaContent = mediaContent
        }

        // Body, call to action and icon use INVISIBLE, which keeps their layout space. Advertiser,
        // store, price and stars below use GONE, which collapses them.
        if (nativeAd.body == null) {
            binding.tvNativeDescription.visibility = View.INVISIBLE
        } else {
            binding.tvNativeDescription.visibility = View.VISIBLE
            binding.tvNativeDescription.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            binding.nativeActionButton.visibility = View.INVISIBLE
        } else {
            binding.nativeActionButton.visibility = View.VISIBLE
            binding.nativeActionButton.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            binding.ivNativeIcon.visibility = View.INVISIBLE
        } else {
            binding.ivNativeIcon.setImageDrawable(nativeAd.icon?.drawable)
            binding.ivNativeIcon.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            binding.adAdvertiser.visibility = View.GONE
        } else {
            binding.adAdvertiser.text = nativeAd.advertiser
            binding.adAdvertiser.visibility = View.VISIBLE
        }

        if (nativeAd.store == null) {
            binding.adStore.visibility = View.GONE
        } else {
            binding.adStore.visibility = View.VISIBLE
            binding.adStore.text = nativeAd.store
        }

        if (nativeAd.price == null) {
            binding.adPrice.visibility = View.GONE
        } else {
            binding.adPrice.visibility = View.VISIBLE
            binding.adPrice.text = nativeAd.price
        }

        if (nativeAd.starRating == null) {
            binding.adStars.visibility = View.GONE
        } else {
            // starRating is a Double, converted to Float for the rating widget.
            binding.adStars.rating = nativeAd.starRating!!.toFloat()
            binding.adStars.visibility = View.VISIBLE
        }
        // Called last, after every asset view is assigned and filled.
        binding.nativeAdView.setNativeAd(nativeAd)
    }
}
