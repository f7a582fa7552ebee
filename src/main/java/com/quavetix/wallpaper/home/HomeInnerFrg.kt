/*
 * Configures the lazy home tab fragment. newInstance sets the type and selected index on a new
 * instance. The fragment hides the filter and swaps in the fake label and pager adapters built
 * from getCategories(). It also keeps an id-to-view cache over its view, which is cleared in
 * onDestroyView so that views from a destroyed hierarchy are never returned.
 */
package com.quavetix.wallpaper.home

import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syteza.server.ctseligib.a.R
import com.wk.wallpaper.realpage.home.LazyHomeInnerFrg
import com.wk.wallpaper.realpage.home.adapter.LazyLabelAdapter

class HomeInnerFrg : LazyHomeInnerFrg() {

    companion object {

        fun newInstance(type: Int, selectedIndex: Int = 0): LazyHomeInnerFrg {
            val frg = HomeInnerFrg()
            frg.setType(type)
            frg.setSelectedIndex(selectedIndex)
            return frg
        }

    }

    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    override fun shouldShowFilter(): Boolean {
        return false
    }

    override fun createLabelAdapter(): LazyLabelAdapter {
        return FakeLazyLabelAdapter(requireContext(), getCategories(), R.layout.adapter_lazy_label_item_fake)
    }

    override fun createPagerAdapter(): FragmentStateAdapter {
        return FakeHomeInnerAdapter(getType(), getCategories(), requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun findCachedView(id: Int): View? {
        return cachedViews.getOrPut(id) {
            // return null exits findCachedView when there is no view or no match, so misses are
            // not cached and are looked up again.
            view?.findViewById(id) ?: return null
        } as View?
    }

    fun clearViewCache() {
        cachedViews.clear()
    }

}
