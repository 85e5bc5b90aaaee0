/*
 * Fills one row from a VideoItem: a Picasso thumbnail, the like count and a tap handler. The
 * adapter calls bind each time the row is bound and cleanup when it is recycled. Both use the
 * thumbnail view as the Picasso target, so cleanup cancels whatever load bind started.
 */
package com.sysazo.browser.home.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.R
import com.sysazo.browser.databinding.ItemHomeVideoBinding
import com.sysazo.browser.extensions.getPrettyCount
import com.sysazo.browser.listvideo.ui.data.VideoItem
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class HomeVideoLstViewHolder(
    private val bindingView: ItemHomeVideoBinding,
    private val adapter: HomeVideoLstAdapter,
    private val itemActionClick: (item: VideoItem) -> Unit
) : RecyclerView.ViewHolder(bindingView.root) {

    /**
     * Set at the start of bind. The click listener reads it when the tap happens, so a reused row
     * reports the item bound last.
     */
    private lateinit var item: VideoItem

    fun bind(item: VideoItem) {
        this.item = item

        // Hidden on every bind so a recycled row does not show the icon over the placeholder while
        // the new image loads.
        bindingView.playIcon.visibility = View.GONE
        Picasso
            .get()
            .load(item.thumbnailUrl)
            .resize(132, 190)
            .placeholder(R.drawable.progress_animation)
            .centerCrop()
            .into(bindingView.ivVideoThumbnail, object : Callback {
                override fun onSuccess() {
                    bindingView.playIcon.visibility = View.VISIBLE
                }

                // Shown on failure as well, so the row still looks playable without a thumbnail.
                override fun onError(e: Exception) {
                    bindingView.playIcon.visibility = View.VISIBLE
                }
            }
            )


        bindingView.tvLikeCount.text = item.likeCount.getPrettyCount()
        bindingView.root.setOnClickListener {
            itemActionClick(this.item)
        }
    }


    fun cleanup() {
        Picasso.get().cancelRequest(bindingView.ivVideoThumbnail)
    }
}
