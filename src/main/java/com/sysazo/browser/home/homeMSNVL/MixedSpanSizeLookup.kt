/*
 * Picks grid span widths from the attached adapter's view types: type 1 takes one span, others
 * two.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class MixedSpanSizeLookup(
    private val recyclerView: RecyclerView,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Without an adapter the position gets two spans.
        recyclerView.adapter?.getItemViewType(position)?.let {
            if (it == 1) {
                return 1
            }
        }
        return 2
    }
}
