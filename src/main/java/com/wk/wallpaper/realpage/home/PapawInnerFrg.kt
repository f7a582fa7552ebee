/*
 * Gives LazyHomeInnerFrg the layouts for label items and the all-label view, and adds a view cache
 * keyed by id. create sets type and selectedIndex, which PapawHomeFragment fills from its mode and
 * chosen frame.
 */
package com.wk.wallpaper.realpage.home

import android.view.View
import com.wk.wallpaper.R

class PapawInnerFrg : LazyHomeInnerFrg() {

    var viewCache5 = mutableMapOf<Int, View?>()

    override fun getLabelItemLayoutAlt(): Int = R.layout.adapter_lazy_label_item_2_110714
    override fun getLabelItemLayout(): Int = R.layout.adapter_label_item_110714
    override fun getAllLabelLayout(): Int = R.layout.layout_all_label_110714

    /**
     * Misses are not stored, so an id looked up before the view exists is found later. The cache
     * is cleared in onDestroyView so that views from an old hierarchy are not returned.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache5[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache5[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache5.clear()
    }

    companion object PapawInnerFrgFactory {
        fun create(type: Int, selectedIndex: Int = 1) = PapawInnerFrg().apply {
            this.type = type
            this.selectedIndex = selectedIndex
        }
    }
}
