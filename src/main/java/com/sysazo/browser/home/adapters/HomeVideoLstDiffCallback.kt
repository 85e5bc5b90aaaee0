/*
 * Tells RecyclerView's DiffUtil which video items are the same entry, by id, and which need
 * rebinding, by full equality.
 */
package com.sysazo.browser.home.adapters

import androidx.recyclerview.widget.DiffUtil
import com.sysazo.browser.listvideo.ui.data.VideoItem

class HomeVideoLstDiffCallback : DiffUtil.ItemCallback<VideoItem>() {

    override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem) =
        oldItem == newItem
}
