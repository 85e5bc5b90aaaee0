/*
 * Shows a list of bookmarks in a RecyclerView and mixes in native ad rows when ads are enabled.
 * setList replaces the backing list and removeItem deletes from it, and each then refreshes the
 * whole view. getItemCount, getItemViewType and onBindViewHolder must agree on one layout: ad rows
 * sit at multiples of FREQUENCY_AD, and every other row maps back to a list index. Row clicks and
 * remove clicks go to the listener passed to setListener, and favicons load on the IO dispatcher
 * inside the given coroutine scope.
 */
package com.sysazo.browser.bookmark.fragment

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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarkAdapter(
    private val faviconModel: FaviconModel,
    private val coroutineScope: CoroutineScope,
    private val isAdRemoved: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        private const val TAG ="BookmarkAdapter"
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_AD = 1
        /**
         * Sets the spacing of ad rows: positions 0, 5, 10 and so on are ads, so each ad is
         * followed by up to four bookmarks.
         */
        const val FREQUENCY_AD = 5
    }

    private val bookmarkList: MutableList<BookmarkItem> = mutableListOf()
    private var listener: BookmarkListener? = null
    /**
     * Requires both remote config flags to be true and ads not to be removed. It is computed only
     * when the adapter is created, so a later flag change does not reach an existing adapter.
     */
    private var isAdEnabled = FirebaseRemoteConfig.getInstance().getBoolean("native_ad_downloads_enabled") &&
            FirebaseRemoteConfig.getInstance().getBoolean("native_ad_bookmarks_enabled") && !isAdRemoved

    fun setListener(listener: BookmarkListener) {
        this.listener = listener
    }

    interface BookmarkListener {
        fun onItemClick(bookmarkItem: BookmarkItem)
        fun onRemoveClick(bookmarkItem: BookmarkItem, position: Int)
    }

    fun setList(bookmarkList: List<BookmarkItem>) {
        this.bookmarkList.clear()
        this.bookmarkList.addAll(bookmarkList)
        notifyDataSetChanged()
    }

    /**
     * Finds the bookmark by data class equality, so with duplicates the first pair with an equal
     * title and url is removed, and an item not in the list is ignored. The full refresh rebinds
     * every row, so the ad offsets of later rows are recomputed.
     */
    fun removeItem(bookmarkItem: BookmarkItem, position: Int) {
        try {
            val pos = bookmarkList.indexOf(bookmarkItem)
            if (pos != -1) {
                bookmarkList.removeAt(pos)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            AnalyticUtils.sendEvent("Error delete item with error = $e")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_AD) {
            AdViewHolder(RecyclerNativeAdViewBinding.inflate(LayoutInflater.from(parent.context)),
                AdsWrapper.ID_NATIVE_ADMOB_REDIRECT, "bookmarkFragment")
        } else {
            val view = View.inflate(parent.context, R.layout.item_bookmark, null)
            ViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return if (isAdEnabled) {
            // Counts one row per bookmark plus extra rows for ads. Example: 10 bookmarks give 10 +
            // 9/4 + 1 = 13. An empty list still gives 1, because -1/4 truncates to 0.
            bookmarkList.size + ((bookmarkList.size-1)/(FREQUENCY_AD-1))+1
        } else {
            bookmarkList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The bookmark ad flag is read once as part of isAdEnabled. Rows 0,
        // 5, 10 and so on become ads only when it is true.
        return if (!isAdEnabled){
            VIEW_TYPE_ITEM
        }else if (position == 0 || position % FREQUENCY_AD == 0) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder: $position")
        if (getItemViewType(position) == VIEW_TYPE_AD ){
            holder as AdViewHolder
            holder.bind()
        }else{
            // Turns an adapter position into a list index by skipping the ad rows before it:
            // position 4 gives 4 - 0 - 1 = 3, and position 6 gives 6 - 1 - 1 = 4.
            val pos = if (isAdEnabled) position - ((position)/FREQUENCY_AD) -1 else position
            val item = bookmarkList[pos]
            holder as ViewHolder
            // The listener receives the adapter position, which counts ad rows, not the list
            // index.
            holder.ivSiteRemove.setOnClickListener { listener?.onRemoveClick(item, position) }
            holder.view.setOnClickListener { listener?.onItemClick(item) }
            holder.tvSiteTitle.text = item.title
            // The tag lets the coroutine below check by identity that a recycled holder still
            // shows this item before it sets the loaded bitmap. This stops a slow load from
            // putting one bookmark's icon on another row.
            holder.ivSiteIcon.tag = item
            coroutineScope.launch {
                val faviconUrl = getBitmapForFaviconUrl(item)
                if (holder.ivSiteIcon.tag === item) {
                    holder.ivSiteIcon.setImageBitmap(faviconUrl)
                }
            }
        }
    }

    /**
     * Runs the blocking favicon lookup on the IO dispatcher, so the main thread does not wait on
     * it.
     */
    private suspend fun getBitmapForFaviconUrl(bookmarkItem: BookmarkItem) = withContext(Dispatchers.IO) {
        faviconModel.faviconForUrlSync(bookmarkItem.url, bookmarkItem.title)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ivSiteIcon: AppCompatImageView = view.findViewById(R.id.iv_site_icon)
        val tvSiteTitle: AppCompatTextView = view.findViewById(R.id.tv_site_title)
        val ivSiteRemove: AppCompatImageView = view.findViewById(R.id.iv_site_remove)
    }
}
