/*
 * Feeds ViewPager2 the fragments added through addFragment and returns the stored instance for
 * each position. Fragments added after the pager is attached are not announced to the adapter by
 * this class.
 */
package com.wk.wallpaper.realpage.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 首页顶部 tab 的页面适配器：按加入顺序展示各个子页面
 */
class LazyHomeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
