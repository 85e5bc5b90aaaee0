/*
 * Sets horizontal gaps between two grid columns, applied only to positions that isViewTypeVideos
 * accepts.
 */
package com.sysazo.browser.home.homeMSNVL

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val isViewTypeVideos: (position: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Derives the column from the position. With spanCount 2, position 4 gives (4 - 2) % 2 =
        // 0, so the item gets a right gap, and position 5 gives (5 - 2) % 2 = 1, so it gets a left
        // gap. Position 0 gives -1, which matches no column and gets no offset.
        val column = (position - (position / 3 + 1)) % spanCount

        if (isViewTypeVideos(position)) {
            when (column) {
                0 -> {
                    outRect.right = spacing / 2
                }
                1 -> {
                    outRect.left = spacing / 2
                }

            }
        }
    }
}
