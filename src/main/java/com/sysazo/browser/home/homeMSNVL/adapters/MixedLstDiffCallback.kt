/*
 * Tells ListAdapter which MixedItem rows match and whether they changed.
 */
package com.sysazo.browser.home.homeMSNVL.adapters

import androidx.recyclerview.widget.DiffUtil
import com.sysazo.browser.home.homeMSNVL.data.MixedItem

class MixedLstDiffCallback : DiffUtil.ItemCallback<MixedItem>() {

    /**
     * Rows match by listIdx; their contents are compared with equals.
     */
    override fun areItemsTheSame(oldItem: MixedItem, newItem: MixedItem) =
        oldItem.listIdx == newItem.listIdx

    override fun areContentsTheSame(oldItem: MixedItem, newItem: MixedItem) =
        oldItem == newItem
}
