/*
 * A ViewPager2 adapter with one page per entry of categories, so the page count is the list's
 * size. createFragment reads categories[position], so the list must keep an entry for every shown
 * position; each page also receives the shared type and its own position.
 */
package com.wk.wallpaper.realpage.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.realpage.home.LazyHomeSecInnerFrg

/**
 * 分类页的页面适配器：每个分类一页，页面拿到该位置分类的 id 和名称
 */
class LazyHomeInnerAdapter(
    val type: Int,
    private val categories: List<WallPaperCategoryBean>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        LazyHomeSecInnerFrg.newInstance(categories[position].id, type, position, categories[position].name)

    override fun getItemCount(): Int = categories.size
}
