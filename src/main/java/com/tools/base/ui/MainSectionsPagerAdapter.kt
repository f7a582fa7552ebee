/*
 * ViewPager adapter serving pages from a fragment list that setFragments swaps in; the list starts
 * empty, so the count is 0 until it is set.
 */
package com.tools.base.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * desc: 首页/子页 ViewPager 的 fragment 适配器
 */
class MainSectionsPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {

    private var fragments: List<Fragment> = ArrayList()

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
