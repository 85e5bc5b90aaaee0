/*
 * Binds a video card: a Picasso thumbnail, the like count, and a tap that passes the item to the
 * click callback.
 */
package com.sysazo.browser.home.homeMSNVL.adapters

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.R
import com.sysazo.browser.databinding.ItemMixedVideoBinding
import com.sysazo.browser.extensions.getPrettyCount
import com.sysazo.browser.home.homeMSNVL.data.MixedItem
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class VideoViewHolder(private val bindingView: ItemMixedVideoBinding,
                      private val itemActionClick: (MixedItem) -> Unit
) :
    RecyclerView.ViewHolder(bindingView.root) {

    private lateinit var item: MixedItem

    fun bind(item: MixedItem) {
        this.item = item
        // The play icon stays hidden while the thumbnail loads and reappears once Picasso reports
        // success or error, so it is not drawn over the progress placeholder.
        bindingView.playIcon.isGone = true

        Picasso.get().load(item.video?.thumbnailUrl)
            .apply {
                // centerCrop needs a target size, which resize sets to 172 by 250 pixels.
                resize(172, 250)
            }
            .placeholder(R.drawable.progress_animation)
            .centerCrop()
            .into(bindingView.ivVideoThumbnail, object : Callback {

                override fun onSuccess() {
                    bindingView.playIcon.isVisible = true
                }

                override fun onError(e: Exception) {
                    bindingView.playIcon.isVisible = true
                }
            })


        bindingView.tvLikeCount.text = item.video?.likeCount.getPrettyCount()
        bindingView.root.setOnClickListener {
            itemActionClick(this.item)
        }
    }

    /**
     * Called by the adapter on recycle, so a late thumbnail cannot load into a reused row.
     */
    fun cleanup() {
        Picasso.get().cancelRequest(bindingView.ivVideoThumbnail)
    }
}
