/*
 * Gives items in a staggered grid backed by a MiddlePaperAdapter their insets. View types in
 * fullSpanTypes get none. All other items get a base_dp_20 outer margin, base_dp_4 toward the
 * neighbouring column, and base_dp_4 above and below.
 */
package com.wk.wallpaper.realpage.middlepage.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.wk.wallpaper.R
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter

class MiddleItemDecoration : RecyclerView.ItemDecoration() {
    // View types that get no spacing
    private val fullSpanTypes = listOf(1, 6, 5)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter as MiddlePaperAdapter?
        val position = parent.getChildAdapterPosition(view)
        // Only view types 1, 6 and 5 are excluded here, and a null adapter gives a null type,
        // which matches none of them.
        if (fullSpanTypes.contains(adapter?.getItemViewType(position))) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
            return
        }

        // This requires a StaggeredGridLayoutManager, since the span index comes from its layout
        // params.
        val looperManager = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        if (looperManager.spanIndex == 0) {
            // getDimension returns pixels as a float, and toInt drops any fraction.
            outRect.left = view.resources.getDimension(R.dimen.base_dp_20).toInt()
            outRect.right = view.resources.getDimension(R.dimen.base_dp_4).toInt()
        } else {
            outRect.left = view.resources.getDimension(R.dimen.base_dp_4).toInt()
            outRect.right = view.resources.getDimension(R.dimen.base_dp_20).toInt()
        }

        // With base_dp_4 on top and bottom, two items stacked in one column sit two base_dp_4
        // insets apart.
        outRect.top = view.resources.getDimension(R.dimen.base_dp_4).toInt()
        outRect.bottom = view.resources.getDimension(R.dimen.base_dp_4).toInt()
    }
}
