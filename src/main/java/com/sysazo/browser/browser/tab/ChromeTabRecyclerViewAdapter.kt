/*
 * Binds a list of TabViewState into tab cards for a RecyclerView, telling items apart by id and
 * content by equality. Each bind sets the title, favicon, close-button visibility and selection
 * styling. It also launches a coroutine on the item view's scope that builds a scaled WebView
 * snapshot on the IO dispatcher and posts it back on Main. The holder keeps that job, so rebinding
 * cancels the old one first. One home bitmap is shared by all home-page cards, and replacing it
 * rebinds every item; clicks, long clicks and close taps go back to the caller as adapter
 * positions.
 */
package com.sysazo.browser.browser.tab

import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.sysazo.browser.R
import com.sysazo.browser.extensions.desaturate
import com.sysazo.browser.utils.setThrottleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Item Adapter for drawing cards on the RecyclerView
 */
class ChromeTabRecyclerViewAdapter(
    private val onClick: (position: Int) -> Unit,
    private val onLongClick: (position: Int) -> Unit,
    private val onCloseClick: (position: Int) -> Unit,
    private var homeViewBitmap: Bitmap? = null
) : ListAdapter<TabViewState, ChromeTabRecyclerViewAdapter.TabViewHolder>(object : DiffUtil.ItemCallback<TabViewState>() {
    /**
     * Matching ids make two states the same tab, so a tab whose title or icon changes is rebound
     * in place rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: TabViewState, newItem: TabViewState): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Any difference under TabViewState's equals counts as changed content and triggers
     * onBindViewHolder for that item.
     */
    override fun areContentsTheSame(oldItem: TabViewState, newItem: TabViewState): Boolean {
        return oldItem == newItem
    }
}) {

    /**
     * Create a new View Holder I cards recycler view.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TabViewHolder {

        // Create a new view.
        val vh = LayoutInflater
            .from(viewGroup.context)
            .inflate(
                R.layout.item_tab,
                viewGroup,
                false
            )

        //Return the view holder.
        return TabViewHolder(
            vh,
            onClick,
            onLongClick,
            onCloseClick
        )
    }

    /**
     * Setup the recyclerView
     */
    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.exitButton.tag = position

        val tab = getItem(position)
        val count = currentList.size

        // Disable the delete icon for the blank tabs
        val urlBlank = tab.webView?.url?.startsWith("about:blank") == true
        // The title check also catches tabs whose WebView is null or has no url yet.
        val titleBlank = tab.title.startsWith("about:blank")

        val tabIsHomePage = urlBlank || titleBlank

        // The close button is hidden only when the single remaining tab is the home page; with two
        // tabs, one of them blank, both cards show it.
        val cantDelete = count == 1 && tabIsHomePage
        if (cantDelete) {
            holder.exitButton.visibility = View.GONE
        } else {
            holder.exitButton.visibility = View.VISIBLE
        }

        if (tabIsHomePage) {
            holder.txtTitle.text = holder.itemView.context.getString(
                R.string.home)
            val faviconEntry = holder.itemView.context.resources.getDrawable(R.drawable.ic_menu_home)
            updateViewHolderFavicon(holder, faviconEntry.toBitmap(), tab.isSelected)
            // homeViewBitmap may still be null here, which leaves the preview empty until
            // setHomeViewBitmap supplies one.
            holder.previewTab.setImageBitmap(homeViewBitmap)
            holder.previewTab.visibility = View.VISIBLE
        } else {
            holder.txtTitle.text = tab.title
            updateViewHolderFavicon(holder, tab.icon, tab.isSelected)
        }

        // Holders are recycled, so without this cancel a slower job from an earlier bind could
        // finish later and put another tab's preview on this card.
        holder.previewJob?.cancel()
        holder.previewJob = holder.itemView.autoDisposeScope.launch {
            val preview = withContext(Dispatchers.IO) {
                // Each yield is a cancellation point, so a job cancelled by a rebind stops before
                // doing more work.
                yield()
                if (tabIsHomePage) null else getPreviewBitmap(tab)
            }
            yield()
            withContext(Dispatchers.Main) {
                yield()
                // For the home page the preview is always null, so nothing changes and the home
                // bitmap set above stays; a normal tab with no snapshot has its preview hidden.
                if (preview != null || tabIsHomePage) {
                    if (preview !=null) {
                        holder.previewTab.setImageBitmap(preview)
                        holder.previewTab.visibility = View.VISIBLE
                    }
                }
                else {
                    holder.previewTab.visibility = View.GONE
                }
            }
        }
        // Styling runs right away, without waiting for the preview job.
        updateViewHolderAppearance(holder, tab.isSelected)
        updateViewHolderBackground(holder, tab.isSelected)
    }


    /**
     * Get the WebView previews as BitMap to show into the card as a future to avoid blocking the UI Thread.
     */
    private suspend fun getPreviewBitmap(tab: TabViewState?) : Bitmap?{
        if (tab == null) return null
        val cache = tab.webView ?: return null

        // The drawing cache must be on for drawingCache to hold an image; the finally block turns
        // it off again.
        cache.isDrawingCacheEnabled = true
        try {
            val bitmap = android.graphics.Bitmap.createBitmap(cache.drawingCache)
            yield()
            // At 0.4, a 1080x1920 snapshot becomes 432x768.
            val scaledBitmap = bitmap.scaleSize(.4f)
            yield()
            // The full-size bitmap is released once the scaled copy exists, keeping only the
            // smaller one in memory.
            bitmap.recycle()
            yield()

            return scaledBitmap
        } catch (e: Exception) {
            // Any exception gives null, so the card's preview is hidden instead of the bind
            // failing.
            Log.d("2222", "getPreviewBitmap: ")
            return null
        } finally {
            try {
                // The inner try keeps a failure while disabling the cache from replacing the value
                // already returned.
                cache.isDrawingCacheEnabled = false
            } catch (ignored: Exception) {
            }
        }
    }


    /**
     * Scales the WebView Preview pic by the given factor to show in the card.
     */
    private fun android.graphics.Bitmap.scaleSize(scale: Float): android.graphics.Bitmap {
        // Sizes are truncated, so a width under 3 px becomes 0; createScaledBitmap then throws and
        // getPreviewBitmap returns null. Filtering is off.
        return android.graphics.Bitmap.createScaledBitmap(this, (width * scale).toInt(), (height * scale).toInt(),
                false)
    }

    /**
     * Update the card favicon.
     */
    private fun updateViewHolderFavicon(viewHolder: TabViewHolder, favicon: Bitmap?, isForeground: Boolean) {
        // Selected tabs show the favicon in color and others a desaturated copy; a null favicon
        // falls back to the generic page icon whatever the selection.
        if (favicon != null) {
            if (isForeground) {
                viewHolder.favicon.setImageBitmap(favicon)
            }
            else {
                viewHolder.favicon.setImageBitmap(favicon.desaturate())
            }
        } else {
            viewHolder.favicon.setImageResource(R.drawable.ic_webpage)
        }
    }

    /**
     * Update the current tab selected background.
     */
    private fun updateViewHolderBackground(viewHolder: TabViewHolder, isForeground: Boolean) {
        // The cast requires item_tab's root to be a ConstraintLayout, otherwise binding throws
        // ClassCastException.
        val card = viewHolder.itemView as ConstraintLayout
        if (isForeground) {
            card.setBackgroundResource(R.drawable.current_tab_rounded_background)
        }
        else {
            card.setBackgroundResource(R.drawable.material_rounded_card)
        }
    }

    /**
     * Update the card appearance. In this case if is selected they will show a bold text.
     */
    private fun updateViewHolderAppearance(viewHolder: TabViewHolder, isForeground: Boolean) {
        // Selected tabs get the bold title style, all others the normal one, so a recycled card
        // never keeps a previous tab's weight.
        if (isForeground)
            TextViewCompat.setTextAppearance(
                /* textView = */ viewHolder.txtTitle,
                /* resId = */ R.style.boldText
            )
        else TextViewCompat.setTextAppearance(
            /* textView = */ viewHolder.txtTitle,
            /* resId = */ R.style.normalText
        )
    }

    fun setHomeViewBitmap(homeViewBitmap: Bitmap?){
        // A null argument is ignored and the current bitmap is kept; the full refresh rebinds
        // every card because the adapter does not track which ones are home pages.
        if (homeViewBitmap !=null) {
            this.homeViewBitmap = homeViewBitmap
            notifyDataSetChanged()
        }
    }

    /**
     * The ViewHolder for every card in the recyclerView. It's in charge of keeping each section.
     */
    class TabViewHolder(
        view: View,
        private val onClick: (position: Int) -> Unit,
        private val onLongClick: (position: Int) -> Unit,
        private val onCloseClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
        val txtTitle: TextView = view.findViewById<TextView>(R.id.tv_title)
        val favicon: ImageView = view.findViewById<ImageView>(R.id.iv_favicon)
        val exitButton: View = view.findViewById(R.id.iv_close)
        val previewTab: ImageView = view.findViewById(R.id.iv_preview_tab)
        val layout: ConstraintLayout = view.findViewById(R.id.root)
        /**
         * Holds the job started by the latest bind, so the next bind can cancel it.
         */
        var previewJob: Job? = null

        init {
            // Close taps go through a throttled listener with a 500 ms window, limiting repeated
            // closes from quick taps.
            exitButton.setThrottleClickListener({
                when (it) {
                    exitButton ->
                        onCloseClick.invoke(adapterPosition)
                    layout ->
                        onClick.invoke(adapterPosition)
                }}, 500L)
            // Plain and long presses on the card body are both routed to this holder's overrides.
            layout.setOnClickListener(this)
            layout.setOnLongClickListener(this)
        }

        /**
         * adapterPosition can be RecyclerView.NO_POSITION (-1) while an item is being removed; the
         * callbacks get that value unchanged.
         */
        override fun onClick(view: View) {
            when (view) {
                exitButton -> {
                    onCloseClick.invoke(adapterPosition)
                }
                layout -> {
                    onClick.invoke(adapterPosition)
                }
            }
        }

        override fun onLongClick(v: View): Boolean {
            onLongClick.invoke(adapterPosition)
            // Returning true consumes the long press, so no ordinary click follows it.
            return true
        }
    }
}
