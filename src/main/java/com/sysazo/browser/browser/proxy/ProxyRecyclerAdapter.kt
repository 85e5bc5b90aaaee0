/*
 * Shows proxies in a RecyclerView, each row with a quality label and signal icon derived from its
 * priority, a country flag and a Connect button. Tapping a row or its button hands the proxy to
 * connectCallback and marks that row as connecting. replaceButton, setConnectedProxy and
 * resetButtons set the flags that decide whether each button shows. Items are matched by ip rather
 * than by object, and most changes redraw the whole list.
 */
package com.sysazo.browser.browser.proxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.R

class ProxyRecyclerAdapter(
        private val connectCallback: (ProxyModel) -> Unit,
        private val disconnectCallback: (ProxyModel) -> Unit
    ) : RecyclerView.Adapter<ProxyRecyclerAdapter.ProxyViewHolder>() {

    /**
     * Each view lookup is nullable, so binding quietly skips any id that is missing from the
     * inflated layout.
     */
    class ProxyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivSignal: ImageView? = itemView.findViewById(R.id.ivSignal)
        var ivFlag: ImageView? = itemView.findViewById(R.id.ivCountryFlag)
        var tvTitle: TextView? = itemView.findViewById(R.id.tvTitle)
        var tvConnectionValue: TextView? = itemView.findViewById(R.id.tvConnectionValue)
        var tvConnect: TextView? = itemView.findViewById(R.id.tvConnect)
    }

    /**
     * Adapter-owned backing list; setData replaces its contents rather than keeping the caller's
     * list.
     */
    private var mData: MutableList<ProxyModel> = mutableListOf()
    
    fun setData(list : List<ProxyModel>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    fun setConnectedProxy(proxy: ProxyModel) {
        // Clears every flag first, so only the first item whose ip matches stays connected; if
        // none matches, none is connected.
        mData.forEach { it.isConnected = false }
        val item = mData.find {
            it.ip == proxy.ip
        }
        item?.isConnected = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProxyViewHolder {
        return ProxyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.proxy_list_item,
                parent, false
            )
        )
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: ProxyViewHolder, position: Int) {
        holder.tvTitle?.text = mData[position].name
        // Connection quality label and signal icon depend on the proxy priority
        when {
            // Priority 9 and up is high, 6 to 8 is medium and anything lower is low; e.g. priority
            // 7 fails the first test and shows medium.
            mData[position].priority >= 9 -> {
                holder.tvConnectionValue?.text = holder.itemView.context.getString(R.string.quality_high)
                holder.ivSignal?.setImageResource(R.drawable.signal_high)
            }
            mData[position].priority >= 6 -> {
                holder.tvConnectionValue?.text = holder.itemView.context.getString(R.string.quality_medium)
                holder.ivSignal?.setImageResource(R.drawable.signal_medium)
            }
            else -> {
                holder.ivSignal?.setImageResource(R.drawable.signal_low)
                holder.tvConnectionValue?.text = holder.itemView.context.getString(R.string.quality_low)
            }
        }

        // Set flag image
        holder.ivFlag?.setImageResource(mData[position].getFlagByCountryCode(holder.itemView.context))

        // Show the Connect button only while the item is neither connecting nor connected
        if (mData[position].isConnecting) {
            holder.tvConnect?.visibility = View.GONE
        } else if (mData[position].isConnected) {
            holder.tvConnect?.visibility = View.GONE
        } else {
            holder.tvConnect?.visibility = View.VISIBLE
        }

        // Both the button and the whole row connect, then mark this item as connecting so the
        // rebind hides its button.
        holder.tvConnect?.setOnClickListener {
            connectCallback(mData[position])
            replaceButton(mData[position], false, true)
        }
        holder.itemView.setOnClickListener {
            connectCallback(mData[position])
            replaceButton(mData[position], false, true)
        }
    }

    fun resetButtons() {
        mData.forEach {
            it.isConnecting = false
            it.isConnected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Every item with the same ip takes the given flags and all others are cleared; e.g.
     * replaceButton(p, true) shows p as connected and the rest as idle.
     */
    fun replaceButton(proxy: ProxyModel, isConnected: Boolean, isConnecting: Boolean = false) {
        mData.forEach {
            if (it.ip == proxy.ip) {
                it.isConnecting = isConnecting
                it.isConnected = isConnected
            } else {
                it.isConnecting = false
                it.isConnected = false
            }
        }
        notifyDataSetChanged()
    }

    fun removeItem(proxyModel: ProxyModel) {
        // Drops every item that shares the removed proxy's ip, so duplicates by ip are removed
        // together.
        setData(mData.filter {
            it.ip != proxyModel.ip
        })
        notifyDataSetChanged()
    }

    fun addItem(proxyModel: ProxyModel) {
        mData.add(proxyModel)
        // Appends at the end and notifies only that last index; e.g. with 3 existing items it
        // notifies position 3.
        notifyItemInserted(mData.size - 1)
    }

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }
}
