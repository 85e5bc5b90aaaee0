/*
 * Binds a news card from the item's news data. It loads the thumbnail with Picasso, and on a tap
 * it logs an analytics event with the row's position before forwarding the item to the click
 * callback.
 */
package com.sysazo.browser.home.homeMSNVL.adapters

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.databinding.ItemMixedNewsBinding
import com.sysazo.browser.home.homeMSNVL.data.MixedItem
import com.sysazo.browser.utils.AnalyticUtils
import com.squareup.picasso.Picasso

class NewsViewHolder(private val bindingView: ItemMixedNewsBinding,
                     private val itemActionClick: (MixedItem) -> Unit
) : RecyclerView.ViewHolder(bindingView.root) {

    private lateinit var item: MixedItem

    fun bind(item: MixedItem) {
        this.item = item
        // Null news fields leave source and domain empty, while title and date fall back to fixed
        // text.
        Picasso.get().load(item.news?.imageThumbnail).into(bindingView.ivThumbnail)

        bindingView.tvTitle.text = HtmlCompat.fromHtml(item.news?.title ?: "Unknown", 0)
        bindingView.tvDate.text = item.news?.timeAgo ?: "1 min ago"

        bindingView.tvSource.text = item.news?.source
        bindingView.tvDomain.text = item.news?.domain

        bindingView.root.setOnClickListener {
            AnalyticUtils.sendEvent("Google news: click", params = mutableMapOf("position" to absoluteAdapterPosition))
            itemActionClick(this.item)
        }

    }



    /**
     * Cancels the thumbnail request still pending for this view.
     */
    fun cleanup() {
        Picasso.get().cancelRequest(bindingView.ivThumbnail)
    }
}
