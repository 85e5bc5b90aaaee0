/*
 * Shows a list of CustomAppInfo items in a RecyclerView, inflating an item_running_app row for
 * each and giving it a RunningAppViewHolder with the click callback. A full bind fills icon, name
 * and button colour. A partial bind whose first payload is a Boolean only recolours the button
 * through bindActionState. RunningAppDiffCallback decides which rows changed.
 */
package com.sysazo.browser.browser.cleanup.appstop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.R
import com.sysazo.browser.browser.cleanup.appstop.data.CustomAppInfo

class RunningAppAdapter(private val onItemClickListener: (CustomAppInfo) -> Unit) :
    ListAdapter<CustomAppInfo, RunningAppViewHolder>(RunningAppDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunningAppViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_running_app, parent, false)
        return RunningAppViewHolder(view, onItemClickListener)
    }

    override fun onBindViewHolder(holder: RunningAppViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: RunningAppViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. An empty list or any other payload type goes to
        // super, which ends in the full two-argument bind.
        if (payloads.isNotEmpty() && payloads[0] is Boolean) {
            val running = payloads[0] as Boolean
            val item = getItem(position)
            holder.bindActionState(running, item)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * For a valid position, the item's Int id widened to Long is the row id, so id 7 gives 7L.
     * NO_POSITION falls back to the default id.
     */
    override fun getItemId(position: Int): Long = if (position != RecyclerView.NO_POSITION) {
        getItem(position)?.id?.toLong() ?: super.getItemId(position)
    } else {
        super.getItemId(position)
    }
}
