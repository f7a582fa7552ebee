/*
 * Hosts a four-page ViewPager2 under four custom tab buttons plus a help button. Tapping a tab
 * records a tracking event and moves the pager to that tab's index, and the registered page-change
 * callback then restyles the tabs, so taps and swipes share one highlight path. The tab indices,
 * getItemCount and the branches of updateTabHighlight all assume exactly four pages and must
 * change together. The help button opens a dialog whose text is built by WallPaperLinkHelper, then
 * records its own event.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.ext.setGradientBackground
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.databinding.FragmentInteractiveBinding
import unnamed.DialogLauncher
import unnamed.EventTracker
import unnamed.StringDecryptor
import unnamed.WallPaperLinkHelper

/**
 * ARouter finds this class by this path string, so changing the path breaks navigation that uses
 * it.
 */
@Route(path = "/wallpaper/interactive")
class InteractiveFragment : AbstractFragment<FragmentInteractiveBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInteractiveBinding {
        // attachToParent is false, so the root is not added to container here.
        return FragmentInteractiveBinding.inflate(inflater, container, false)
    }

    /**
     * Tabs get their click listeners first, then the pager gets its adapter and the callback that
     * drives tab highlighting.
     */
    override fun initViews() {
        setupTabs()
        setupViewPager()
    }

    override fun observeViewModel() {

    }

    /**
     * Every tab listener records its event first and then sets currentItem, and each index must
     * match a position handled in createFragment.
     */
    private fun setupTabs() {
        binding.tabFirst.setOnClickListener {
            EventTracker.track(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            // Page 0 is TouchFragment.
            binding.viewPager.currentItem = 0
        }
        binding.tabSecond.setOnClickListener {
            EventTracker.track(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            binding.viewPager.currentItem = 1
        }
        binding.tabThird.setOnClickListener {
            EventTracker.track(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            binding.viewPager.currentItem = 2
        }
        binding.tabFourth.setOnClickListener {
            EventTracker.track(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            binding.viewPager.currentItem = 3
        }
        binding.helpButton.setOnClickListener {
            // The dialog is shown before the click is tracked.
            DialogLauncher.showDialogWith(context, WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null), true)
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
    }

    private fun setupViewPager() {
        // Passing this fragment makes the pages child fragments tied to its lifecycle, and
        // FragmentStateAdapter may destroy off-screen pages and later recreate them through
        // createFragment.
        binding.viewPager.adapter = object : FragmentStateAdapter(this@InteractiveFragment) {
            // This count must equal the number of tab buttons and the branches in
            // updateTabHighlight.
            override fun getItemCount(): Int = 4

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> TouchFragment()
                    // Pages 1 and 2 use the same list fragment class and differ only in the Int
                    // given to newInstance.
                    1 -> Unity3dListFragment.newInstance(11)
                    2 -> Unity3dListFragment.newInstance(12)
                    // Positions above 3 cannot occur while getItemCount returns 4; the else branch
                    // only makes the when exhaustive and repeats page 3.
                    3 -> Lazy4DFrg.newInstance()
                    else -> Lazy4DFrg.newInstance()
                }
            }
        }

        // Swipes and the currentItem changes made by the tabs both reach onPageSelected, so this
        // callback is the one place that updates the highlight.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabHighlight(position)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Clears all four backgrounds, then every branch sets all four text colors so no stale color
     * survives, and only the selected tab gets a gradient background. A position outside 0..3
     * leaves every background cleared and the text colors unchanged.
     */
    private fun updateTabHighlight(position: Int) {
        // Reset background selectors for all tabs
        binding.tabFirst.background = null
        binding.tabSecond.background = null
        binding.tabThird.background = null
        binding.tabFourth.background = null

        // Set a color for the selected tab and highlight it
        when (position) {
            0 -> {
                binding.tabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabThird.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabFourth.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))

                // Only the tab for the current position gets this gradient, and the other tabs
                // stay without a background after the reset above.
                binding.tabFirst.setGradientBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            1 -> {
                binding.tabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabThird.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabFourth.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))

                binding.tabSecond.setGradientBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

            }
            2 -> {
                binding.tabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabThird.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabFourth.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))

                binding.tabThird.setGradientBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

            }
            3 -> {
                binding.tabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabThird.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tabFourth.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))

                binding.tabFourth.setGradientBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

            }
        }
    }
}
