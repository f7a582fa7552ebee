/*
 * Feeds a ViewPager2 two pages taken from a list that setFragments replaces; createFragment
 * indexes that list directly, so it needs at least two entries before the pager creates pages.
 */
package com.wk.theme.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TablePageFrgAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = mutableListOf<Fragment>()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
       return 2
    }

    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }


}
