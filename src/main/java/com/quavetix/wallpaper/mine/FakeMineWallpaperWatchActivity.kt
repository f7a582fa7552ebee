/*
 * Shows wallpaper lists in a tabbed ViewPager2 for a source label passed in the "from" extra, and
 * that label also becomes the screen title. initView reads the extra, settles the tab titles and
 * wires the clicks, then builds one list fragment per title and hands the fragments to the pager
 * adapter. Both swipes and tab clicks go through updateTabStyle to restyle the tabs. initData
 * listens on the "updateEmptyUI" bus key to toggle the empty layout, unless the channel check
 * keeps it hidden.
 */
package com.quavetix.wallpaper.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.syteza.server.ctseligib.a.R
import com.syteza.server.ctseligib.a.databinding.FakeActivityCommonWallpaperWatchBinding
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.hide
import com.telravik.tool.base.ext.show
import com.noober.background.drawable.DrawableCreator
import com.wk.wallpaper.realpage.mine.LazyCommonViewPageFrgAdapter
import com.wk.wallpaper.realpage.mine.newmine.MineWallpaperWatchListFragment
import unnamed.ActivityHelper
import unnamed.DisplayUtils
import unnamed.FakeChannelHelper
import unnamed.LiveBusHub

@Route(path = "/fake/CommonWallpaperWatchActivity")
class FakeMineWallpaperWatchActivity : AbstractActivity<FakeActivityCommonWallpaperWatchBinding>() {

    companion object Launcher {
        /**
         * 启动页面时，传入来源参数
         */
        fun launch(context: Context, from: String) {
            // The "from" value is read back in initView, shown as the title and passed to every
            // list fragment.
            val intent = Intent(context, FakeMineWallpaperWatchActivity::class.java).apply {
                putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }

    private var tabTitles = arrayOf("动态壁纸", "静态壁纸")
    private var from = ""
    val fragments = ArrayList<MineWallpaperWatchListFragment>()

    override fun initView() {
        ActivityHelper.initStatusBar(this, false)
        binding.ivEmpty.setImageResource(R.drawable.img_no_record_nature)

        // Calling toString() on a missing extra yields the text "null", so from is never null, and
        // that text would then appear as the title.
        from = intent.getStringExtra("from").toString()

        // Each matched label assigns the same two titles as the default. Any other label keeps
        // whatever tabTitles already holds, including a value set through setTabTitles.
        when (from) {
            "我的下载", "我的喜欢" -> tabTitles = arrayOf("动态壁纸", "静态壁纸")
            "用过的壁纸" -> tabTitles = arrayOf("动态壁纸", "静态壁纸")
        }
        binding.tvTitle.text = from
        bindClickListeners()
        initViewPager()
    }


    // 初始化 ViewPager 及标签页
    private fun initViewPager() {
        // 根据标签列表创建 Fragment 实例并添加到列表中
        for (title in tabTitles) {
            // Each recognized title adds one fragment with its own type argument (1, 2 or 10),
            // while the third argument is 2 in every case. An unrecognized title adds nothing, so
            // the default two titles give exactly two pages.
            when (title) {
                "动态壁纸" -> {
                    fragments.add(MineWallpaperWatchListFragment.newInstance(from, 1, 2))
                    binding.tvDynamic.text = "动态壁纸" // 设置默认选中的 TextView 文本
                }

                "静态壁纸" -> {
                    fragments.add(MineWallpaperWatchListFragment.newInstance(from, 2, 2))
                    binding.tvStatic.text = "静态壁纸"
                }

                "4D壁纸" -> {
                    fragments.add(MineWallpaperWatchListFragment.newInstance(from, 10, 2))
                    binding.tv4D.text = "4D壁纸"
                    binding.tab4D.show()
                }
            }
        }

        // The order of the list fixes the page index that updateTabStyle assumes: 0 for dynamic, 1
        // for static and 2 for 4D.
        binding.viewPager.adapter = LazyCommonViewPageFrgAdapter(this, fragments)
        binding.viewPager.setCurrentItem(0)
        updateTabStyle(0)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Swipes reach only this callback, so restyling here keeps the tab row matching the
            // visible page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyle(position)
            }
        })
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener {
            onBackClick()
        }
        binding.tabDynamic.setOnClickListener {
            onDynamicTabClick()
        }
        binding.tabStatic.setOnClickListener {
            onStaticTabClick()
        }
        binding.tab4D.setOnClickListener {
            on4DTabClick()
        }
    }

    /**
     * Positions 0 and 1 swap the selected tab's 16f text size and indicator with the other tab's
     * 14f and hidden indicator. Position 2 instead gives the 4D tab a white background with 48dp
     * corners, clears the other two backgrounds and turns all three labels black. It leaves text
     * sizes and indicators untouched, and any other position changes nothing.
     */
    private fun updateTabStyle(position: Int) {
        when (position) {
            0 -> {
                binding.tvDynamic.textSize = 16f // 设置选中项的字体大小
                binding.indicatorDynamic.show()
                binding.tvStatic.textSize = 14f // 设置未选中项的字体大小
                binding.indicatorStatic.hide()
            }

            1 -> {
                binding.tvDynamic.textSize = 14f
                binding.indicatorDynamic.hide()
                binding.tvStatic.textSize = 16f
                binding.indicatorStatic.show()
            }

            2 -> {

                /**
                 * 设置圆角背景
                 */
                val cornerDrawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffffff"))
                    .setCornersRadius(DisplayUtils.dpToPx(48F).toFloat(),
                        DisplayUtils.dpToPx(48F).toFloat(),
                        DisplayUtils.dpToPx(48F).toFloat(),
                        DisplayUtils.dpToPx(48F).toFloat()
                    ).build()
                binding.tabDynamic.background = null
                binding.tabStatic.background = null
                binding.tab4D.background = cornerDrawable

                // 设置文字颜色
                binding.tvDynamic.setTextColor(Color.parseColor("#000000"))
                binding.tvStatic.setTextColor(Color.parseColor("#000000"))
                binding.tv4D.setTextColor(Color.parseColor("#000000"))

            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): FakeActivityCommonWallpaperWatchBinding {
        return FakeActivityCommonWallpaperWatchBinding.inflate(inflater)
    }

    override fun initData() {
        // Only the value 1 counts as empty, so any other value, including null, hides the empty
        // layout.
        LiveBusHub.observeInteger("updateEmptyUI", this) {
            onEmptyStateChanged(it)
        }
    }

    /**
     * 空状态回调
     */
    private fun onEmptyStateChanged(it: Int?) {
        updateLayoutVisibility(it == 1)
    }

    private fun onStaticTabClick() {
        updateTabStyle(1)

        binding.viewPager.setCurrentItem(1)
    }

    private fun onDynamicTabClick() {
        binding.viewPager.setCurrentItem(0)
        updateTabStyle(0)
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * The 4D tab is made visible only when initViewPager meets the "4D壁纸" title.
     */
    private fun on4DTabClick() {
        updateTabStyle(2)
        binding.viewPager.setCurrentItem(2)
    }

    /**
     *
     * 空状态处理
     */
    fun updateLayoutVisibility(isEmpty: Boolean) {
        // This channel check overrides the bus value, so the empty layout stays gone whatever
        // isEmpty says.
        if (FakeChannelHelper.shouldShowSelfRegulationTerminalFeatures()) {
            binding?.layoutEmpty?.visibility = View.GONE
            return
        }
        if (isEmpty) {
            binding?.layoutEmpty?.visibility = View.VISIBLE
        } else {
            binding?.layoutEmpty?.visibility = View.GONE
        }
    }

    fun getTabTitles(): Array<String> {
        return tabTitles
    }

    /**
     * Replacing the array does not rebuild pages that already exist. It only matters if it happens
     * before initView, which may overwrite it for the labels it matches.
     */
    fun setTabTitles(tabTitles: Array<String>) {
        this.tabTitles = tabTitles
    }

}
