/*
 * Hosts a horizontal label strip above a horizontal ViewPager2 of inner pages, and feeds both from
 * the categories that the view model loads. Tapping a label moves the pager. When the pager
 * settles, its callback moves the check mark and scrolls the strip to match, so currentTabIndex
 * follows whichever side changed last. initData uses the lateinit adapters, so it has to run after
 * initView.
 */
package com.wk.theme.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.theme.activity.TutorialActivity
import com.wk.theme.adapter.LabelAdapter
import com.wk.theme.adapter.ThemeInnerFrgAdapter
import com.wk.theme.databinding.FragmentThemeBinding
import com.wk.theme.model.ThemeViewModel

import unnamed.EventTracker
import unnamed.Logger2
import unnamed.StringDecryptor

@Route(path = "/theme/homeFragment")
class ThemeFrg: AbstractFragment<FragmentThemeBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentThemeBinding = FragmentThemeBinding.inflate(inflater,parent,false)

    /**
     * viewModels() scopes the view model to this fragment rather than to the activity.
     */
    val viewModel: ThemeViewModel by viewModels()
    /**
     * Written by the label click, the page callback and the category observer, and read by the
     * observer to choose which category starts checked.
     */
    var currentTabIndex = 0
    private var isReady = false
    lateinit var pagerAdapter: ThemeInnerFrgAdapter
    lateinit var labelAdapter: LabelAdapter

    override fun initView() {
        EventTracker.trackPageShow(StringDecryptor.decrypt(""))
        isReady = true

        labelAdapter = LabelAdapter()
        // A label click only moves the pager; the check marks are updated by the page callback
        // once scrolling goes idle.
        labelAdapter.setOnItemClickListener {
            currentTabIndex = it
            binding.viewPager.setCurrentItem(it)
            binding.labelRecyclerView.scrollToPosition(currentTabIndex)
        }

        pagerAdapter = ThemeInnerFrgAdapter(this)

        binding.run {
            labelRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            labelRecyclerView.adapter = labelAdapter
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager.adapter = pagerAdapter
            // Keeps one page on each side of the current page created.
            viewPager.offscreenPageLimit = 1
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    val list = labelAdapter.getItems()
                    if (list.isEmpty()) return
                    // Only at idle is currentItem final, so check marks do not change during a
                    // swipe.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        currentTabIndex = binding.viewPager.currentItem
                        // Clearing every label before setting one leaves exactly one label
                        // checked.
                        list.forEach { it.check = false }
                        list[currentTabIndex].check = true
                        labelAdapter?.notifyDataSetChanged()
                        binding.labelRecyclerView.scrollToPosition(currentTabIndex)
                    }
                }
            })
        }
        /*反射修改ViewPager缓存的页面数量*/
        try {
            val mOffscreenPageLimitField = ViewPager2::class.java.getDeclaredField(StringDecryptor.decrypt(""))
            mOffscreenPageLimitField.setAccessible(true)
            // The field read from the pager is cast to RecyclerView; a missing field or a failed
            // cast both end in the catch block.
            val recyclerView = mOffscreenPageLimitField.get(binding.viewPager) as RecyclerView
            var mCacheSizeField = RecyclerView::class.java.getDeclaredField(StringDecryptor.decrypt(""))
            mCacheSizeField.isAccessible = true
            val cacheSize = mCacheSizeField[recyclerView] as Int
            // Multiplies the integer read from the RecyclerView by 8; for example, 2 becomes 16.
            mCacheSizeField[recyclerView] = cacheSize * 8
        } catch (e: Exception) {
            // A failure is only logged, and the RecyclerView keeps its original value.
            Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
        }
    }

    override fun initData() {
        viewModel.getCategories().observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) return@observe
            // Resets an out-of-range index; for example, index 5 with 3 categories becomes 0
            // before it is used.
            if (currentTabIndex >= list.size) currentTabIndex = 0
            list[currentTabIndex].check = true
            labelAdapter.updateItems(list)
            pagerAdapter.setCategories(list)
            // post moves the jump to a later main-thread pass, after both adapters have received
            // the new list.
            binding.viewPager.post { binding.viewPager.setCurrentItem(currentTabIndex) }
        }
        // The observer is registered first, then loading is started.
        viewModel.loadCategories()
        binding.tutorialButton.setOnClickListener {
            startActivity(Intent(requireContext(), TutorialActivity::class.java))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && isReady) {
            // Records a page event only once initView has set isReady.
            EventTracker.trackPageShow(StringDecryptor.decrypt(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
