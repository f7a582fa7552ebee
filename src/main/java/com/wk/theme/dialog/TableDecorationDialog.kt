/*
 * Shows a bottom-anchored, full-screen dialog with a two-page ViewPager2: page 0 holds LogoFrg
 * built from the app list and page 1 holds SmallWidgetFrg built from the widget list. Two tab
 * labels show each list's size and jump to their page. highlightTab restyles the children of
 * bl_tab so the chosen tab stands out. A page callback keeps the highlight in step with swipes.
 * The close button and the back key report a tracking event that depends on which page is showing.
 */
package com.wk.theme.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.telravik.tool.base.ext.setShapeBackground
import com.noober.background.view.BLLinearLayout
import com.wk.theme.R
import com.wk.theme.adapter.TablePageFrgAdapter
import com.wk.theme.fragment.LogoFrg
import com.wk.theme.fragment.SmallWidgetFrg
import com.wk.theme.model.bean.ThemeBean
import unnamed.AppInfo2
import unnamed.EventTracker
import unnamed.StringDecryptor

/**
 * currentItem is the page to open on; the two lists are kept as given and handed to the fragments
 * in onCreate.
 */
class TableDecorationDialog(activity: FragmentActivity, currentItem:Int, appInfoList:List<AppInfo2>,  widgets:List<ThemeBean.WidgetsBean>) : AppCompatDialog(activity) {
    private val appInfos:List<AppInfo2>
    private val widgets:List<ThemeBean.WidgetsBean>
    private val baseActivity = activity
   /**
    * The pager adapter is built from this activity in onCreate, so a value assigned before the
    * dialog is created is the one used.
    */
   var contextActivity:FragmentActivity = activity
    /**
     * Only 0 and 1 are real pages; any other value leaves no tab highlighted at first.
     */
    private var currentIndex:Int = currentItem
    lateinit var adapter: TablePageFrgAdapter

    init {
        appInfos = appInfoList
        this.widgets = widgets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Zero decor padding and MATCH_PARENT size let the layout fill the screen; bottom gravity
        // anchors the slide-in animation.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val windowLayoutParams = window?.attributes
        windowLayoutParams?.gravity = Gravity.BOTTOM
        windowLayoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowLayoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = windowLayoutParams
        window?.setWindowAnimations(R.style.bottomShow)
        // A transparent window background lets only the layout's own shapes show.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_table_decoration)

        // 初始化适配器
        adapter = TablePageFrgAdapter(contextActivity)
        // List order fixes the page indices, which match the tab order in bl_tab and the page
        // checks below.
        var fragments = mutableListOf<Fragment>()

        fragments.add(LogoFrg.newInstance(appInfos))
        fragments.add( SmallWidgetFrg.newInstance(widgets))

        adapter.setFragments(fragments)

        // 更新标签数量
        findViewById<TextView>(R.id.tv_first_tab)!!.text = "${appInfos.size}${StringDecryptor.decrypt("")}"
        findViewById<TextView>(R.id.tv_second_tab)!!.text = "${widgets.size}${StringDecryptor.decrypt("")}"
        // 设置 ViewPager2 适配器
        findViewById<ViewPager2>(R.id.viewpage)!!.adapter = adapter

        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
            // The page showing at close selects which click event is reported.
            if (findViewById<ViewPager2>(R.id.viewpage)!!.currentItem == 0) {
                EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            } else {
                EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }

        // 一级标签点击事件
        findViewById<TextView>(R.id.tv_first_tab)!!.setOnClickListener {
            findViewById<ViewPager2>(R.id.viewpage)!!.setCurrentItem(0)
            highlightTab(0)
        }

        // 二级标签点击事件
        findViewById<TextView>(R.id.tv_second_tab)!!.setOnClickListener {
            findViewById<ViewPager2>(R.id.viewpage)!!.setCurrentItem(1)
            highlightTab(1)
        }

        // The highlight is updated only when scrolling settles, so during a swipe the old tab
        // stays highlighted.
        findViewById<ViewPager2>(R.id.viewpage)!!.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        highlightTab(findViewById<ViewPager2>(R.id.viewpage)!!.currentItem)
                    }
                }
            }
        })
       // 恢复之前选择的页面
        findViewById<ViewPager2>(R.id.viewpage)!!.post {
            findViewById<ViewPager2>(R.id.viewpage)!!.setCurrentItem(currentIndex)
        }
        // 初始高亮当前标签
        highlightTab(currentIndex)
    }
    /**
     * Every child of bl_tab must be a TextView or the cast throws; child order must match page
     * order. For position 1, child 0 loses its background and child 1 gets the selected shape and
     * text color.
     */
    private fun highlightTab(position: Int) {
        for (i in 0 until findViewById<BLLinearLayout>(R.id.bl_tab)!!.childCount) {
            val tab = findViewById<BLLinearLayout>(R.id.bl_tab)!!.getChildAt(i) as TextView
            if (i == position) {
                tab.setShapeBackground(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                tab.setTextColor(Color.parseColor(StringDecryptor.decrypt(""))) // 选中文字颜色
            } else {
                // Clearing the background removes any selected shape left from an earlier call.
                tab.background = null
                tab.setTextColor(Color.parseColor(StringDecryptor.decrypt(""))) // 未选中文字颜色
            }
        }
    }
    override fun onBackPressed() {
        // The event is chosen by the current page before super.onBackPressed closes the dialog.
        if (findViewById<ViewPager2>(R.id.viewpage)!!.currentItem == 0) {
            EventTracker.trackBack(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        } else {
            EventTracker.trackBack(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
        super.onBackPressed()
    }
}
