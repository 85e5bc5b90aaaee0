/*
 * Binds a fixed list of dialog items to rows inflated from a list-item layout and reports taps
 * through an optional callback. Each bind sets the icon, tint and title, replacing whatever a
 * recycled row showed before.
 */
package com.sysazo.browser.list

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sysazo.browser.R
import com.sysazo.browser.dialog.DialogItem

class RecyclerViewDialogItemAdapter(private val listItems: List<DialogItem>) : RecyclerView.Adapter<DialogItemViewHolder>() {

    var onItemClickListener: ((DialogItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogItemViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.dialog_list_item, parent, false)
        return DialogItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: DialogItemViewHolder, position: Int) {
        val item = listItems[position]
        holder.icon.setImageDrawable(item.icon)
        // Clearing the filter matters because rows are recycled; without it an item with no tint
        // would keep the previous item's tint.
        item.colorTint?.let { holder.icon.setColorFilter(it, PorterDuff.Mode.SRC_IN) } ?: holder.icon.clearColorFilter()
        holder.title.text = item.title
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }


}
