/*
 * Shows AppData rows in a RecyclerView. Each row is inflated from DangerousAppItemBinding and
 * filled by PermissionRecyclerViewHolder.bind, which also ties the row's stop button to the
 * callback given here. The adapter keeps a mutable list, and updateList replaces that list's
 * contents in place and then redraws every row.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding.threat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sysazo.browser.databinding.DangerousAppItemBinding

class PermissionRecyclerAdapter(
    private val context: Context,
    private var list: MutableList<AppData>,
    private val selectClickListener:
        (item: AppData, position: Int) -> Unit,
    ) :
    RecyclerView.Adapter<PermissionRecyclerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionRecyclerViewHolder {
        val binding = DangerousAppItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return PermissionRecyclerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PermissionRecyclerViewHolder, position: Int) {
        holder.bind(list[position], selectClickListener)
    }

    override fun getItemCount(): Int = list.size

    fun updateList(newList: List<AppData>) {
        // The copy is taken before clearing so that passing in the adapter's own list does not
        // empty the source before addAll runs.
        val items = newList.toList()
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }
}
