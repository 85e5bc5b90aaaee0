/*
 * Feeds a RecyclerView with AppPermissionData rows. Each submitted list is diffed through
 * ListAdapter with AppsPermissionDiffCallback, and every row holder gets the same remove-button
 * callback. Item ids come from each item's own id field whenever the position resolves to an item.
 */
package com.sysazo.browser.browser.cleanup.dangerousapps.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.browser.cleanup.dangerousapps.data.AppPermissionData
import com.sysazo.browser.databinding.DangerousAppItemBinding

class AppsPermissionAdapter (
    private val itemRemoveBtnClick: (data: AppPermissionData) -> Unit
) : ListAdapter<AppPermissionData, AppsPermissionViewHolder>(AppsPermissionDiffCallback()) {

    fun setData(list: List<AppPermissionData>) {
        submitList(list)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AppsPermissionViewHolder =
        AppsPermissionViewHolder(
            DangerousAppItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            itemRemoveBtnClick
        )

    override fun onBindViewHolder(
        holder: AppsPermissionViewHolder, position: Int
    ) {
        holder.bind(getItem(position))
    }

    /**
     * Falls back to the default id when the position is NO_POSITION or getItem throws, for example
     * for an index past the current list's size.
     */
    override fun getItemId(position: Int): Long {
        if(position != RecyclerView.NO_POSITION){
            val data = try {getItem(position)
            }catch (e: Exception){null}
            if (data != null) return data.id.toLong()
        }
        return super.getItemId(position)
    }
}
