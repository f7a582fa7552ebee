/*
 * Sets insets for every item in a staggered grid by its column alone, with zero top and bottom.
 * Span 0 gets base_dp_6 on the left and base_dp_4 on the right, and any other span gets the mirror
 * image.
 */
package com.wk.wallpaper.realpage.middlepage.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.wk.wallpaper.R

class NewUserDecoration : RecyclerView.ItemDecoration() {
    private val fullSpanTypes = listOf(1, 6, 5, 7)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast requires the item to be laid out by a StaggeredGridLayoutManager.
        val looperManager = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        if (looperManager.spanIndex == 0) {
            outRect.left = view.resources.getDimension(R.dimen.base_dp_6).toInt()
            outRect.right = view.resources.getDimension(R.dimen.base_dp_4).toInt()
        } else {
            outRect.left = view.resources.getDimension(R.dimen.base_dp_4).toInt()
            outRect.right = view.resources.getDimension(R.dimen.base_dp_6).toInt()
        }
        outRect.top = 0
        outRect.bottom = 0
    }
}
