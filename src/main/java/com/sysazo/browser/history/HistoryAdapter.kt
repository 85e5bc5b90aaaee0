/*
 * Shows browsing history rows in a RecyclerView and, when enabled, mixes in native ad rows.
 * setHistoryList fills the list, and getItemCount, getItemViewType and onBindViewHolder share one
 * layout rule: an ad sits at row 0 and at every FREQUENCY_AD-th row, and each item row is mapped
 * back to its list index by subtracting the ad rows before it. Each item row loads its favicon
 * through FaviconModel on the IO dispatcher and keeps that job on its holder. Taps are passed to
 * an optional HistoryListener.
 */
package com.sysazo.browser.history

import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.databinding.RecyclerNativeAdViewBinding
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.recyclerextension.AdViewHolder
import com.sysazo.browser.utils.AnalyticUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isAdRemoved turns ad rows off whatever the remote flag says, and coroutineScope runs the favicon
 * loads and decides which thread sets each image.
 */
class HistoryAdapter(
    private val faviconModel: FaviconModel,
    private val coroutineScope: CoroutineScope,
    private val isAdRemoved: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_AD = 1

        private val REMOTE_FREQUENCY: Int =
            FirebaseRemoteConfig.getInstance().getLong("frequency_native_ad_history").toInt()
        /**
         * Read once, when the companion is first used. A zero remote value falls back to 5, giving
         * one ad row in every five rows.
         */
        private val FREQUENCY_AD: Int = if (REMOTE_FREQUENCY == 0) 5 else REMOTE_FREQUENCY

        private const val TAG = "HistoryAdapter"
    }

    var listener: HistoryListener? = null
    private val historyList = mutableListOf<HistoryItem>()
    /**
     * Fixed at construction. Ads show only if the remote flag is true and the caller has not
     * removed ads.
     */
    private var isAdEnabled =
        FirebaseRemoteConfig.getInstance().getBoolean("native_ad_downloads_enabled") && !isAdRemoved

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter, then
     * redraws every row.
     */
    fun setHistoryList(historyList: List<HistoryItem>) {
        this.historyList.clear()
        this.historyList.addAll(historyList)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        if (!isAdEnabled) {
            return VIEW_TYPE_ITEM
        }
        // With frequency 5, rows 0, 5 and 10 are ads and rows 1–4 and 6–9 hold items. Row 0 is
        // already caught by the modulo.
        if (position == 0 || position % FREQUENCY_AD == 0) {
            return VIEW_TYPE_AD
        }

        return VIEW_TYPE_ITEM
    }

    /**
     * Removes the first entry equal to historyItem and redraws everything. An item that is not
     * found is ignored. Any exception is reported to Crashlytics and analytics instead of being
     * thrown.
     */
    fun removeItem(historyItem: HistoryItem, position: Int) {
        try {
            val indexOfHistoryItem = historyList.indexOf(historyItem)
            if (indexOfHistoryItem != -1) {
                historyList.removeAt(indexOfHistoryItem)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            AnalyticUtils.sendEvent("Error delete item with error = $e")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_AD) {
            val binding = RecyclerNativeAdViewBinding.inflate(LayoutInflater.from(parent.context))
            return AdViewHolder(binding, AdsWrapper.ID_NATIVE_ADMOB_REDIRECT, "historyFragment")
        }

        val view = View.inflate(parent.context, R.layout.item_history, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        if (!isAdEnabled) {
            return historyList.size
        }

        // One ad leads the list and one more follows each full block of FREQUENCY_AD-1 items,
        // e.g. 12 items with frequency 5 give (12-1)/4+1 = 3 ads and 15 rows.
        val numberOfAds = ((historyList.size - 1) / (FREQUENCY_AD - 1)) + 1
        // An empty list still gives one ad from the formula, since (0-1)/4 truncates to 0, so this
        // check turns that lone ad into zero rows.
        return if ((historyList.size + numberOfAds) == 1) {
            0
        } else {
            historyList.size + numberOfAds
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder: $position")
        if (getItemViewType(position) == VIEW_TYPE_AD) {
            (holder as AdViewHolder).bind()
        } else {
            // Subtract the ad slots placed at every FREQUENCY_AD-th position up to this one
            val newPosition =
                if (isAdEnabled) {
                    // For example, row 1 gives 1-0-1 = 0, row 4 gives 3, and row 6 gives 6-1-1 =
                    // 4.
                    position - (position / FREQUENCY_AD) - 1
                } else {
                    position
                }
            val historyItem = historyList[newPosition]
            (holder as ViewHolder).apply {
                ivSiteRemove.setOnClickListener {
                    // The listener gets the adapter row, which counts ad rows, not the index in
                    // historyList.
                    listener?.onRemoveClick(
                        historyItem,
                        position
                    )
                }
                view.setOnClickListener { listener?.onItemClick(historyItem) }
                tvSiteTitle.text = historyItem.title

                // Holders are recycled, so the previous item's load is cancelled first. Otherwise
                // a slow earlier load could overwrite this row's icon.
                faviconJob?.cancel()
                faviconJob = coroutineScope.launch {
                    val bitmap = getBitmapForFaviconUrl(historyItem)
                    // This runs after withContext returns, so the bitmap is set on
                    // coroutineScope's dispatcher, not on IO.
                    ivSiteIcon.setImageBitmap(bitmap)
                }
            }
        }
    }

    private suspend fun getBitmapForFaviconUrl(historyItem: HistoryItem): Bitmap? =
        withContext(context = Dispatchers.IO) {
            return@withContext faviconModel.faviconForUrlSync(historyItem.url, historyItem.title)
        }

    /**
     * Holds one item_history row's views and the favicon job loading into it.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ivSiteIcon: AppCompatImageView = view.findViewById(R.id.iv_site_icon)
        val tvSiteTitle: AppCompatTextView = view.findViewById(R.id.tv_site_title)
        val tvTime: AppCompatTextView = view.findViewById(R.id.tv_time)
        val ivSiteRemove: AppCompatImageView = view.findViewById(R.id.iv_site_remove)
        var faviconJob: Job? = null
    }

    /**
     * Implemented by the adapter's owner to handle row taps and remove-button taps.
     */
    interface HistoryListener {
        fun onItemClick(historyItem: HistoryItem)
        fun onRemoveClick(historyItem: HistoryItem, position: Int)
    }
}
