/*
 * Adds spacing around grid items from their adapter position, finding column and row by integer
 * division by spanCount.
 */
package com.tools.base.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * desc: 网格列表的间距，spanCount 列，列间距 horizontalSpace，行间距 verticalSpace，最后一行下方留 bottomSpace
 */
class GridSpaceDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val bottomSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position report -1 and get no offsets.
        if (position < 0) return
        val column = position % spanCount
        // 每列分到相同的总宽度
        outRect.left = column * horizontalSpace / spanCount
        // With 3 columns and 30 px, column 0 gets 0 and 20, column 1 gets 10 and 10, and column 2
        // gets 20 and 0, so each item gives up 20 px and each gap is 30 px.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        if (position >= spanCount) outRect.top = verticalSpace
        val itemCount = parent.adapter?.itemCount ?: state.itemCount
        // Compares rows, so every item in the last row, even a partial one, gets bottomSpace.
        if (position / spanCount == (itemCount - 1) / spanCount) outRect.bottom = bottomSpace
    }
}
