/*
 * Supplies a ViewPager2 with one ThemeInnerFrg page per theme category, building each page's
 * fragment from the category at that position.
 */
package com.wk.theme.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wk.theme.fragment.ThemeInnerFrg
import com.wk.theme.model.bean.ThemeCategoryBean

class ThemeInnerFrgAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    private val categories = mutableListOf<ThemeCategoryBean>()

    override fun getItemCount(): Int = categories.size

    /**
     * Replaces all categories and redraws every page; item ids default to positions.
     */
    fun setCategories(list: List<ThemeCategoryBean>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Each new fragment receives the category at its page position.
     */
    override fun createFragment(position: Int): Fragment {
        return ThemeInnerFrg.newInstance(categories[position])
    }
}
