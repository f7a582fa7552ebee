/*
 * Hosts two pages, Img2ImgFragment then Text2ImgFragment, in a ViewPager, with two tab buttons
 * kept in step with it. A tab tap calls updateTabStyles with that tab's index, which restyles both
 * tabs and sets the pager's current item. A swipe calls the same method through onPageSelected,
 * which also records a page-select event, so a tap that changes the page is tracked as well. A
 * tutorial button opens AICreateVideoTutorialDialog. A map caches views by id and is cleared when
 * the fragment's view is destroyed.
 */
package com.wk.ai

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.ext.setShapeBackground
import com.telravik.tool.base.fragment.AbstractFragment
import com.tools.base.ui.MainSectionsPagerAdapter
import com.wk.ai.databinding.FragmentAiTabBinding
import unnamed.EventTracker
import unnamed.StringDecryptor

/**
 * Description: AI 创作TAB
 */
@Route(path = "/ai/createFragment")
class AiTabFragment : AbstractFragment<FragmentAiTabBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiTabBinding {
        return  FragmentAiTabBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // 1. 初始化ViewPager适配器
        val adapter = MainSectionsPagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        // List order sets the indices: 0 is Img2ImgFragment and 1 is Text2ImgFragment, matching
        // the indices the tab listeners pass to updateTabStyles.
        adapter.setFragments(
            listOf(
                Img2ImgFragment(),
                Text2ImgFragment()
            )
        )
        binding.viewPager.adapter = adapter

        // 2. 初始化标签点击事件
        binding.tabImg2Img.setOnClickListener {
            // Only styles and the pager position change here; the tracking event comes from
            // onPageSelected once the pager actually moves.
            updateTabStyles(0)
        }

        binding.tabText2Img.setOnClickListener {
            updateTabStyles(1)
        }

        // 3. 设置ViewPager的页面变化监听
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // ignore callback
            }

            override fun onPageSelected(position: Int) {
                // updateTabStyles sets currentItem to the page that is already selected, which
                // ViewPager does not report as a new selection, so no loop arises.
                updateTabStyles(position)

                // 事件埋点: 页面切换
                EventTracker.trackPageSelect(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(if (position == 0) "" else "")
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                // ignore callback
            }
        })

        binding.btnTutorial.setOnClickListener {
            // requireActivity throws if the fragment is not attached to an activity.
            val dialog = AICreateVideoTutorialDialog(requireActivity())
            dialog.show()
        }
    }

    /**
     * Keyed by view id; filled lazily by getCachedView and emptied in onDestroyView.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    fun getCachedView(resource: Int): View? {
        // Returns a cached view if present; otherwise it looks the id up in the current view and
        // caches the result only when found. With no view or no match it returns null and caches
        // nothing, so a later call will search again.
        return viewCache[resource] ?: view?.findViewById<View>(resource)?.also {
            viewCache[resource] = it
        }
    }

    /**
     * 更新标签按钮样式
     */
    private fun updateTabStyles(position: Int) {
        // Any position other than 0 is styled as the second tab.
        if (position == 0) {
            // 第一个标签选中
            binding.tabImg2Img.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            // 设置选中背景
            binding.tabImg2Img.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // 恢复另一个标签样式
            binding.tabText2Img.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            // Dropping the background removes the selected shape from the tab that is no longer
            // selected.
            binding.tabText2Img.background = null
        } else {
            // 第二个标签选中
            binding.tabText2Img.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            // 设置选中背景
            binding.tabText2Img.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // 恢复另一个标签样式
            binding.tabImg2Img.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.tabImg2Img.background = null
        }
        // 切换ViewPager
        binding.viewPager.currentItem = position
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they are dropped before a new view
        // can be created.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun observeViewModel() {
        // ignore callback
    }
}
