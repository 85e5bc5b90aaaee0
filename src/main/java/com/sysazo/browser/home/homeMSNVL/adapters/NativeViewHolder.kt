/*
 * Binds a list row that shows either a Google Mobile Ads native ad or, when no ad is supplied, a
 * news card built from the item. bind picks the mode, and populateNativeAdView fills the ad's
 * asset views and registers them. The adapter calls cleanup and then cleanNative when the row is
 * recycled. The nativeAd field carries the ad from bind to cleanNative.
 */
package com.sysazo.browser.home.homeMSNVL.adapters

import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.sysazo.browser.databinding.ItemNativeNewsBinding
import com.sysazo.browser.home.homeMSNVL.data.MixedItem
import com.sysazo.browser.utils.AnalyticUtils
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NativeViewHolder(
    private val bindingView: ItemNativeNewsBinding,
    private val itemActionClick: (MixedItem) -> Unit
) : RecyclerView.ViewHolder(bindingView.root) {

    /**
     * Set on every bind and read by the click listener at tap time, so a reused holder reports its
     * latest item.
     */
    private lateinit var item: MixedItem
    private var nativeAd: NativeAd? = null
        private val viewModelJob = SupervisorJob()
        private val defaultScope = CoroutineScope(Dispatchers.Default + viewModelJob)

        fun bind(item: MixedItem, nativeAd: NativeAd?)  {
            this.item = item
            this.nativeAd = nativeAd
            // In ad mode the root listener is removed, so tapping the card does not call
            // itemActionClick.
            if (nativeAd != null) {
                bindingView.root.setOnClickListener(null)
                bindingView.cvNative.isVisible = true
                val adView = bindingView.nativeAdView
                populateNativeAdView(nativeAd, adView)
            } else  {
                // isInvisible hides the ad card but keeps its layout space while the news views
                // are filled.
                bindingView.cvNative.isInvisible = true

                Picasso.get().load(item.news?.imageThumbnail).into(bindingView.ivThumbnail)

                // The title is parsed as HTML with flags 0; a missing title or time shows fixed
                // fallback text.
                bindingView.tvTitle.text = HtmlCompat.fromHtml(item.news?.title ?: "Unknown", 0)
                bindingView.tvDate.text = item.news?.timeAgo ?: "1 min ago"

                bindingView.tvSource.text = item.news?.source
                bindingView.tvDomain.text = item.news?.domain

                bindingView.root.setOnClickListener {
                    AnalyticUtils.sendEvent("Google news: click (native not shown)", params = mutableMapOf("position" to absoluteAdapterPosition))
                    itemActionClick(this.item)
                }

            }
        }

        private fun populateNativeAdView(
            nativeAd: NativeAd,
            adView: NativeAdView
        ) {
            // Asset views are registered on adView before setNativeAd is called at the end.
            adView.headlineView = bindingView.tvNativeTitle
            adView.bodyView = bindingView.tvNativeDescription
            adView.callToActionView = bindingView.nativeActionButton
            bindingView.ivNativeIcon.clipToOutline = true
            adView.iconView = bindingView.ivNativeIcon

            bindingView.tvNativeTitle.text = nativeAd.headline

            // A missing body or call to action makes its view invisible but keeps the space; a
            // missing icon uses isGone, so the row collapses around it.
            if (nativeAd.body == null) {
                bindingView.tvNativeDescription.isInvisible = true
            } else {
                bindingView.tvNativeDescription.isVisible = true
                bindingView.tvNativeDescription.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                bindingView.nativeActionButton.isInvisible = true
                // Clearing the text means a reused holder does not show the previous ad's label.
                bindingView.nativeActionButton.text = ""
            } else {
                bindingView.nativeActionButton.isVisible = true
                bindingView.nativeActionButton.text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                bindingView.ivNativeIcon.isGone = true
            } else {
                bindingView.ivNativeIcon.setImageDrawable(nativeAd.icon!!.drawable)
                bindingView.ivNativeIcon.isVisible = true
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }



        /**
         * Cancels a pending thumbnail load, so an image requested for an earlier item cannot land
         * in this reused row.
         */
        fun cleanup() {
            System.currentTimeMillis()
            Picasso.get().cancelRequest(bindingView.ivThumbnail)
            System.currentTimeMillis()
        }

        /**
         * Queues a coroutine on defaultScope that calls destroy on the nativeAd field, then clears
         * the field; the next bind sets a new one.
         */
        fun cleanNative() {
            defaultScope.launch {
                nativeAd?.destroy()
            }
            nativeAd = null
        }
}
