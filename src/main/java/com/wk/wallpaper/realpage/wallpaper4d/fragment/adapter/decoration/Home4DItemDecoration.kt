/*
 * Adds item spacing for a three-column grid. Every item gets the base_dp_4 dimension above and
 * below it. From adapter position 3 onward, the horizontal gap depends on the column, so the outer
 * columns sit flush with the edges and only the inner sides carry the gap.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wk.wallpaper.R

class Home4DItemDecoration : RecyclerView.ItemDecoration() {
    private val columnPattern = listOf(1,6,5)
    val spanCount = 3

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)

        val currentColumn = position % spanCount
        // Positions 0 to 2, and a view with no adapter position (-1), skip this block, so their
        // left and right stay 0 from the default offsets. For example, position 7 gives 7 % 3 = 1,
        // the middle column, which gets the gap on both sides.
        if(position > 2){
            when(currentColumn){
                0->{
                    outRect.left = 0
                    outRect.right = view.resources.getDimension(R.dimen.base_dp_4).toInt()
                }
                1->{
                    outRect.left = view.resources.getDimension(R.dimen.base_dp_4).toInt()
                    outRect.right = view.resources.getDimension(R.dimen.base_dp_4).toInt()
                }
                2->{
                    outRect.left = view.resources.getDimension(R.dimen.base_dp_4).toInt()
                    outRect.right = 0
                }
            }

        }
        // getDimension returns pixels as a float, and toInt drops the fraction.
        outRect.top = view.resources.getDimension(R.dimen.base_dp_4).toInt()
        outRect.bottom = view.resources.getDimension(R.dimen.base_dp_4).toInt()
    }
}
