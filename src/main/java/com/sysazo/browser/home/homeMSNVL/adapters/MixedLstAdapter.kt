/*
 * Feeds a RecyclerView with a mixed list of video, news and native-ad rows, kept by ListAdapter
 * and diffed with MixedLstDiffCallback. getItemViewType turns each item's type into an int code,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Native rows
 * take an ad from AdsWrapper at bind time and fall back to news content when none is returned.
 * onViewRecycled cancels image loads and releases ads before a holder is reused, and every holder
 * gets the same click callback.
 */
package com.sysazo.browser.home.homeMSNVL.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.databinding.ItemMixedNewsBinding
import com.sysazo.browser.databinding.ItemMixedVideoBinding
import com.sysazo.browser.databinding.ItemNativeNewsBinding
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.home.homeMSNVL.NativeAdViewModel
import com.sysazo.browser.home.homeMSNVL.data.MixedItem
import com.sysazo.browser.home.homeMSNVL.data.MixedItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.lang.ref.WeakReference

/**
 * Holds the view model only through a WeakReference, so the native branch of onBindViewHolder
 * skips the load request once it has been cleared.
 */
class MixedLstAdapter(
    private val context: WeakReference<Context>,
    private val nativeVM: WeakReference<NativeAdViewModel>,
    private val faviconModel: FaviconModel,
    private val itemActionClick: (MixedItem) -> Unit
) : ListAdapter<MixedItem, RecyclerView.ViewHolder>(MixedLstDiffCallback()) {

    private val viewModelJob = SupervisorJob()
    private val defaultScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /**
     * Private view type codes shared by getItemViewType, onCreateViewHolder, onViewRecycled and
     * onBindViewHolder; the casts in the last two rely on all four agreeing.
     */
    companion object {
        private const val VIDEO_TYPE = 1
        private const val NEWS_TYPE = 2
        private const val NATIVE_TYPE = 3
    }

    /**
     * Any view type other than VIDEO_TYPE or NEWS_TYPE gets a NativeViewHolder, so NATIVE_TYPE
     * lands in the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            VIDEO_TYPE -> VideoViewHolder(
                ItemMixedVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemActionClick
            )
            NEWS_TYPE -> NewsViewHolder(
                ItemMixedNewsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), itemActionClick
            )
            else -> NativeViewHolder(
                ItemNativeNewsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), itemActionClick
            )
        }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position).itemType) {
            MixedItemType.Video -> VIDEO_TYPE
            MixedItemType.News -> NEWS_TYPE
            MixedItemType.NativeNews -> NATIVE_TYPE
        }

    /**
     * Only video and native holders are cleaned up here; the native one also releases its ad
     * through cleanNative before the holder is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        //call cleanup before recycle item
        if (holder.itemViewType == VIDEO_TYPE) {
            (holder as VideoViewHolder).cleanup()
        }
        if (holder.itemViewType == NATIVE_TYPE) {
            (holder as NativeViewHolder).cleanup()
            holder.cleanNative()
        }
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIDEO_TYPE -> (holder as VideoViewHolder).bind(getItem(position))
            NEWS_TYPE -> (holder as NewsViewHolder).bind(getItem(position))
            else -> {
                val adsItem = AdsWrapper.getMixedLstNative()

                (holder as NativeViewHolder).apply {
                    bind(getItem(position), adsItem)

                    // LoadNative is sent only when an ad was handed out; trySend does not suspend,
                    // and a null view model or channel skips the request.
                    if (adsItem != null) {
                        nativeVM.get()?.apply {
                            intentChannel?.trySend(NativeAdViewModel.Intent.LoadNative)
                        }
                    }
                }
            }
        }
    }

}
