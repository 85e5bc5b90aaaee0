/*
 * Shows any list of values as text rows, using the caller's converter for each label and passing
 * the original value, not the text, to the click callback.
 */
package com.sysazo.browser.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sysazo.browser.R

class RecyclerViewStringAdapter<T>(private val listItems: List<T>, private val convertToString: (T) -> String) : RecyclerView.Adapter<SimpleStringViewHolder>() {

    var onItemClickListener: ((T) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleStringViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.simple_list_item, parent, false)
        return SimpleStringViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: SimpleStringViewHolder, position: Int) {
        val item = listItems[position]
        holder.title.text = convertToString(item)
        // The lambda reads onItemClickListener when tapped, so the listener can be set or replaced
        // after binding.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }


}
