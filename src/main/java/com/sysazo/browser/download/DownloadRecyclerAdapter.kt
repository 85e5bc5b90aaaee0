/*
 * Feeds download entries to a RecyclerView and can interleave native ad rows among them. Whether
 * ads show is decided once, when the adapter is built. With ads on, every position divisible by
 * FREQUENCY_AD + 1 is an ad slot: getItemCount adds the slots to the entry count, and
 * onBindViewHolder maps the other positions back to list indices. setList and removeItem change
 * the shared backing list and then rebind everything.
 */
package com.sysazo.browser.download

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.database.downloads.DownloadEntry
import com.sysazo.browser.databinding.ItemDownloadBinding
import com.sysazo.browser.databinding.RecyclerNativeAdViewBinding
import com.sysazo.browser.recyclerextension.AdViewHolder
import com.sysazo.browser.utils.AnalyticUtils

class DownloadRecyclerAdapter(
    private val list: MutableList<DownloadEntry>,
    private val listener: RecyclerClickListener,
    private val isAdRemoved: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only at construction, so a later remote config change doesn't alter this adapter's
     * layout.
     */
    private var isAdEnabled =
        FirebaseRemoteConfig.getInstance().getBoolean("native_ad_downloads_enabled")
                && !isAdRemoved

    override fun getItemViewType(position: Int): Int {
        if (!isAdEnabled) return VIEW_TYPE_ITEM
        // An ad slot opens each block of FREQUENCY_AD items
        return if (position == 0 || position % (FREQUENCY_AD + 1) == 0) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_AD) {
            return AdViewHolder(
                RecyclerNativeAdViewBinding.inflate(LayoutInflater.from(parent.context)),
                AdsWrapper.ID_NATIVE_ADMOB_REDIRECT,
                "downloadFragment"
            )
        }

        return DownloadViewHolder(
            ItemDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }

    override fun getItemCount(): Int {
        if (!isAdEnabled) return list.size
        // There is one leading slot plus one per full block of FREQUENCY_AD entries. For example,
        // 7 entries give 7/5+1 = 2 slots and 9 rows, with ads at 0 and 6. An empty list would
        // leave a lone ad row, so 0 is returned instead.
        val adSlotCount = list.size / FREQUENCY_AD + 1
        if (list.size + adSlotCount == 1) return 0
        return list.size + adSlotCount
    }

    fun setList(list: List<DownloadEntry>) {
        // This is the list passed to the constructor, so the caller's list object changes too.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(downloadEntry: DownloadEntry) {
        try {
            // The lookup relies on DownloadEntry equality, and an entry that isn't found is
            // ignored. Exceptions are reported to Crashlytics and analytics instead of
            // propagating.
            val indexOf = list.indexOf(downloadEntry)
            if (indexOf != -1) {
                list.removeAt(indexOf)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            AnalyticUtils.sendEvent(
                "Error delete item with error = $e"
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewType = getItemViewType(position)
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                // Subtract the ad slots shown up to this position
                val newPosition = if (isAdEnabled) {
                    // With FREQUENCY_AD 5, position 7 gives 7 - 1 - 1 = 5, the sixth entry,
                    // because ads sit at 0 and 6.
                    position - (position / (FREQUENCY_AD + 1)) - 1
                } else {
                    position
                }
                val value = list[newPosition]
                (holder as DownloadViewHolder).bind(value)
            }

            VIEW_TYPE_AD -> {
                (holder as AdViewHolder).bind()
            }
        }
    }


    companion object {
        private const val TAG = "DownloadRecyclerAdapter"
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_AD = 1
        const val FREQUENCY_AD = 5
    }
}
