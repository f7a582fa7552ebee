/*
 * Alternates horizontal insets by adapter position so that items pair up into two columns, with no
 * vertical spacing.
 */
package com.wk.wallpaper.realpage.middlepage.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wk.wallpaper.R

class SearchItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Odd positions get base_dp_4 on the left and base_dp_12 on the right, and even ones the
        // reverse. A view with no adapter position reports -1, and -1 % 2 is -1 in Kotlin, so it
        // takes the even-position branch.
        if (position % 2 == 1) {
            outRect.left = view.resources.getDimension(R.dimen.base_dp_4).toInt()
            outRect.right = view.resources.getDimension(R.dimen.base_dp_12).toInt()
        } else {
            outRect.left = view.resources.getDimension(R.dimen.base_dp_12).toInt()
            outRect.right = view.resources.getDimension(R.dimen.base_dp_4).toInt()
        }
        outRect.top = 0
        outRect.bottom = 0
    }
}
