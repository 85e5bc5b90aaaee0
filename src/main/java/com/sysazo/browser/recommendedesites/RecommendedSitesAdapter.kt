/*
 * Shows a list of recommended sites, each row a title and a favicon, and reports a tapped row to
 * the listener. setSiteList replaces the whole list and redraws every row. Each bind starts a
 * coroutine in the given scope that looks up the favicon on the IO dispatcher and sets it only if
 * the row's icon view still carries the same item.
 */
package com.sysazo.browser.recommendedesites

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.databinding.ItemSiteRecommendedBinding
import com.sysazo.browser.favicon.FaviconModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendedSitesAdapter(
    private val faviconModel: FaviconModel,
    private val coroutineScope: CoroutineScope
) : RecyclerView.Adapter<RecommendedSitesAdapter.ViewHolder>() {

    private var listener: SiteListener? = null
    /**
     * A private copy: setSiteList copies the elements, so later changes to the caller's list do
     * not reach the rows.
     */
    private val siteList = mutableListOf<RecommendedSiteItem>()

    fun setListener(listener: SiteListener) {
        this.listener = listener
    }

    fun setSiteList(siteList: List<RecommendedSiteItem>) {
        this.siteList.clear()
        this.siteList.addAll(siteList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSiteRecommendedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = siteList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = siteList[position]
        holder.binding.tvSiteTitle.text = item.title
        // The listener is read at click time, so one set after binding still gets the click.
        holder.binding.root.setOnClickListener { listener?.onItemClick(item) }
        // The tag marks which item this icon view now belongs to, for the check below.
        holder.binding.ivSiteIcon.tag = item
        coroutineScope.launch {
            val bitmap = getBitmapForFaviconUrl(item)
            // Views are recycled: if the row was bound to another item while the lookup ran, the
            // tag differs by identity and the stale bitmap is dropped.
            if (holder.binding.ivSiteIcon.tag === item) {
                holder.binding.ivSiteIcon.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * The favicon lookup is synchronous, so it runs on the IO dispatcher.
     */
    private suspend fun getBitmapForFaviconUrl(item: RecommendedSiteItem): Bitmap? =
        withContext(Dispatchers.IO) { faviconModel.faviconForUrlSync(item.url, item.title) }

    class ViewHolder(val binding: ItemSiteRecommendedBinding) : RecyclerView.ViewHolder(binding.root)

    interface SiteListener {
        fun onItemClick(item: RecommendedSiteItem)
    }
}
