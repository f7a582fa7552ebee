/*
 * Supplies one FakeHomeSecInnerFragment per category for a ViewPager2. Each page gets its
 * category's id and name, its position as categoryIndex, and the shared type. The page count
 * equals the size of mTitleList, so every position indexes the list directly.
 */
package com.quavetix.wallpaper.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wk.wallpaper.bean.WallPaperCategoryBean

class FakeHomeInnerAdapter(val type: Int, private val mTitleList: List<WallPaperCategoryBean>, fragmentActivity: FragmentActivity) :
   FragmentStateAdapter(fragmentActivity) {

   override fun createFragment(position: Int): Fragment {
      return FakeHomeSecInnerFragment.newInstance(
         id = mTitleList[position].id,
         type = type,
         categoryIndex = position,
         categoryName = mTitleList[position].name
      )
   }

   override fun getItemCount(): Int {
      return mTitleList.size
   }
}
