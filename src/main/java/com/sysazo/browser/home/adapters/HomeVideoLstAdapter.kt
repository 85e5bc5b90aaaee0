/*
 * Shows a list of VideoItem rows in a RecyclerView. Each holder gets its own inflated binding,
 * this adapter and the click callback, and onBindViewHolder hands it the item at that position.
 * When a row is recycled, its pending thumbnail load is cancelled before the view is reused.
 */
package com.sysazo.browser.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sysazo.browser.databinding.ItemHomeVideoBinding
import com.sysazo.browser.listvideo.ui.data.VideoItem

class HomeVideoLstAdapter(
    private val itemActionClick: (item: VideoItem) -> Unit
) : ListAdapter<VideoItem, HomeVideoLstViewHolder>(HomeVideoLstDiffCallback()){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeVideoLstViewHolder {
        return HomeVideoLstViewHolder(
            ItemHomeVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false), this, itemActionClick)
    }

    override fun onBindViewHolder(holder: HomeVideoLstViewHolder, position: Int) {
            holder.bind(getItem(position))
    }

    /**
     * Cleanup runs before the superclass call, so a slow thumbnail meant for the old item cannot
     * land in a row that now shows a different one.
     */
    override fun onViewRecycled(holder: HomeVideoLstViewHolder) {
        holder.cleanup()
        super.onViewRecycled(holder)
    }
}
