/*
 * Supplies a ViewPager2 with one Lazy4DItemFrg page per category, built from that category's id
 * and name plus the adapter's type and the page position. Either constructor copies the given
 * categories into its own list, so the page count follows items rather than the caller's list.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.realpage.wallpaper4d.fragment.Lazy4DItemFrg

class Lazy4DAdapter : FragmentStateAdapter {

    var items: MutableList<WallPaperCategoryBean> = mutableListOf()
    var type = 0

    constructor(
        type: Int,
        titleList: List<WallPaperCategoryBean>,
        fragment: Fragment
    ) : super(fragment) {
        items.clear()
        items.addAll(titleList)
        this.type = type
    }

    constructor(
        type: Int,
        titleList: List<WallPaperCategoryBean>,
        fragmentActivity: FragmentActivity
    ) : super(fragmentActivity) {
        items.clear()
        items.addAll(titleList)
        this.type = type
    }

    /**
     * Reads id and name from the category at position; position must be below items.size or get
     * throws.
     */
    override fun createFragment(position: Int): Fragment {
        val id = items.get(position).id
        val name = items.get(position).name
        return Lazy4DItemFrg.newInstance(type, id, position, name)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
