package com.sysazo.browser.home.homeMSNVL

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MixedSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val viewType = recyclerView.adapter?.getItemViewType(position)
        // View type 1 takes one span; any other type, or no adapter, takes two.
        return if (viewType == 1) 1 else 2
    }
}
