/*
 * Feeds ViewPager2 from a list of fragments built by the caller, hosted either by a parent
 * fragment or by an activity.
 */
package com.wk.wallpaper.realpage.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LazyCommonViewPageFrgAdapter : FragmentStateAdapter {

    /**
     * Public and mutable; the page count the pager sees is the size of whatever list this holds
     * when it asks.
     */
    var fragments: List<Fragment> = emptyList()

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    constructor(fragmentActivity: FragmentActivity, fragments: List<Fragment>) : super(fragmentActivity) {
        this.fragments = fragments
    }

    /**
     * Hands back the prebuilt fragment at that index instead of creating one, so pages follow the
     * list order given at construction.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
