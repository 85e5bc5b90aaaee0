/*
 * Shows a plain list of strings in item_search_history rows. updateList replaces the whole content
 * and redraws every row, and a tap hands that row's string to the callback set through
 * setOnItemClickListener.
 */
package com.sysazo.browser.search.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.R

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.Holder>() {

    /**
     * addAll copies the elements in, so later changes to the caller's list do not reach the
     * adapter.
     */
    private val data = mutableListOf<String>()
    /**
     * Taps do nothing until a listener is set.
     */
    private var listener: ((String) -> Unit)? = null

    fun setOnItemClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun updateList(list: List<String>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_history, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.tvContent.text = data[position]
        // The position is captured at bind time. This holds because every change goes through
        // notifyDataSetChanged, which rebinds all rows.
        holder.root.setOnClickListener {
            listener?.invoke(data[position])
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder is built before the view is attached, so rootView is the inflated item view
         * itself.
         */
        val root: View = view.rootView
        val tvContent: TextView = view.findViewById(R.id.tv_content)
    }
}
