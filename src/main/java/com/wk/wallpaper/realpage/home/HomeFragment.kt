/*
 * Builds the home screen from a three-page ViewPager2 tied to a tab strip, a search bar whose hint
 * rotates through fetched suggestions, and a menu button that opens one of two dialogs.
 * onViewReady calls lazyFetchData, which runs setup in a fixed order: the pager gets its adapter,
 * then the tab mediator is attached to it, then the search suggestions are subscribed to and
 * requested. UpdateTitleRunnable, the main-thread handler and currentPosition share rotation
 * state, and onDestroyView stops the rotation and empties the view cache. create() passes the
 * starting page and span count before the view exists.
 */
package com.wk.wallpaper.realpage.home

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.ext.click
import com.telravik.tool.base.ext.hide
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.base.live.subscribe
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.FragmentHomeNew202207Binding
import com.wk.wallpaper.realpage.home.adapter.LazyHomeAdapter
import com.wk.wallpaper.realpage.search.vm.SearchViewModel
import unnamed.AppPrefsCache
import unnamed.DialogLauncher
import unnamed.DisplayUtils
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ThemeManager
import unnamed.VersionGate

@Route(path = "/wallpaper/homeFragment")
class HomeFragment : AbstractFragment<FragmentHomeNew202207Binding>() {

    /**
     * Filled lazily by findCachedView and emptied in onDestroyView, so views from a destroyed
     * layout are not handed out after the view is recreated.
     */
    val cachedViews: MutableMap<Int, View> = mutableMapOf()

    /**
     * Page shown first; initViewPager resets any value above 2 to 0.
     */
    var pageIndex = 0

    /**
     * Column count given only to the inner page that matches pageIndex; the other inner page
     * always gets 1.
     */
    var spanCount = 1

    private val searchViewModel = SearchViewModel()

    /**
     * Index of the next suggestion to show; it wraps to 0 once it reaches the list size.
     */
    private var currentPosition = 0
    /**
     * Bound to the main looper so the runnable can update binding views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val updateRunnable = UpdateTitleRunnable()

    private var started = false

    /**
     * Tab labels indexed by tab position; the mediator callback and the selection event both read
     * them, so there must be one entry per adapter page.
     */
    var tabTitles: Array<String> = arrayOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    )


    /**
     * 轮播搜索框提示词，每5秒切换一次
     */
    inner class UpdateTitleRunnable : Runnable {
        // Trace with suggestions [a, b] and currentPosition 0: the hint shows a, then b, then
        // currentPosition 2 resets to 0 and a shows again, five seconds apart. A null or empty
        // list skips the repost, so rotation stops until the next emission posts it again.
        override fun run() {
            searchViewModel.suggestions.value?.let { titles ->
                if (titles.isNotEmpty()) {
                    if (currentPosition >= titles.size) {
                        currentPosition = 0
                    }
                    binding.searchHint.text = titles[currentPosition]
                    currentPosition++
                    handler.postDelayed(this, 5000)
                }
            }
        }
    }

    companion object {
        /**
         * Values are set as plain fields after construction and are read later in initViewPager.
         */
        fun create(pageIndex: Int = 0, spanCount: Int = 1): HomeFragment {
            return HomeFragment().apply {
                this.pageIndex = pageIndex
                this.spanCount = spanCount
            }
        }
    }

    private fun setupTabLayout() {
        // The mediator calls this once per adapter page when attached, inflating item_rank_tab as
        // each tab's custom view.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i ->
            tab.setCustomView(R.layout.item_rank_tab)
            val item = tab.customView
            // Each lookup throws if the view is missing, so item_rank_tab must contain tv, iv,
            // tv_tag and iv_text_round.
            val tabTextView = tab.customView?.findViewById<TextView>(R.id.tv)
                ?: throw NullPointerException(StringDecryptor.decrypt(""))
            val tabImageView = tab.customView?.findViewById<ImageView>(R.id.iv)
                ?: throw NullPointerException(StringDecryptor.decrypt(""))
            val tabTagTextView = tab.customView?.findViewById<TextView>(R.id.tv_tag)
                ?: throw NullPointerException(StringDecryptor.decrypt(""))
            val tabImageViewRound = tab.customView?.findViewById<ImageView>(R.id.iv_text_round)
                ?: throw NullPointerException(StringDecryptor.decrypt(""))
            tabTextView.text = tabTitles[i]
            tabImageView.visibility = View.GONE
            tabTagTextView.visibility = View.GONE
            tabImageView.visibility = View.GONE
            tabTextView.visibility = View.VISIBLE
            // Position 0 is drawn as selected and 70dp wide. Every other tab is 55dp with
            // unselected styling and 5px bottom padding. Later style changes come only from the
            // listener below.
            if (i == 0) {
                tabTextView.setTextAppearance(requireContext(), R.style.HomeTabSelectTextStyle)
                item?.layoutParams?.width = DisplayUtils.dpToPx(70f)
                // When no theme is returned, only the text appearance set above applies.
                ThemeManager.getInstance().getTheme()?.applyTabSelectedStyle(
                    tabTextView,
                    tabImageView,
                    tabTagTextView,
                    tabImageViewRound,
                    i
                )
            } else {
                item?.layoutParams?.width = DisplayUtils.dpToPx(55f)
                tabTextView.setTextAppearance(requireContext(), R.style.HomeTabTextStyle)
                tabTextView.setPadding(0, 0, 0, 5)
                ThemeManager.getInstance().getTheme()?.applyTabUnselectedStyle(
                    tabTextView,
                    tabImageView,
                    tabTagTextView,
                    tabImageViewRound,
                    i
                )
            }
        }.attach()


        // 单独给tab加监听
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Restyles the text as selected but leaves the width from the mediator callback
            // unchanged, so tab 0 stays 70dp and the others stay 55dp. It then records an event
            // carrying the tab's title.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView
                val tabTextView = tab.customView?.findViewById<TextView>(R.id.tv)
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
                val tabImageView = tab.customView?.findViewById<ImageView>(R.id.iv)
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
                val tvTagTextView = tab.customView?.findViewById<TextView>(R.id.tv_tag)
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
                val tabImageViewRound = tab.customView?.findViewById<ImageView>(R.id.iv_text_round)
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
                tabImageView.visibility = View.GONE
                tabTextView.visibility = View.VISIBLE
                tabTextView.setTextAppearance(requireContext(), R.style.HomeTabSelectTextStyle)
                ThemeManager.getInstance().getTheme()?.applyTabSelectedStyle(
                    tabTextView,
                    tabImageView,
                    tvTagTextView,
                    tabImageViewRound,
                    tab.position
                )
                EventTracker.trackEvent(StringDecryptor.decrypt(""), tabTitles[tab.position])

            }

            // Mirrors the unselected branch of the mediator callback, including the 5px bottom
            // padding.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView
                val tabTextView = tab.customView?.findViewById<TextView>(R.id.tv)
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
                val tabImageView = tab.customView?.findViewById<ImageView>(R.id.iv)
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
                val tvTagTextView = tab.customView?.findViewById<TextView>(R.id.tv_tag)
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
                val tabImageViewRound = tab.customView?.findViewById<ImageView>(R.id.iv_text_round)
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
                tabImageView.visibility = View.GONE
                tabTextView.visibility = View.VISIBLE
                tabTextView.setTextAppearance(requireContext(), R.style.HomeTabTextStyle)
                tabTextView.setPadding(0, 0, 0, 5)
                ThemeManager.getInstance().getTheme()?.applyTabUnselectedStyle(
                    tabTextView,
                    tabImageView,
                    tvTagTextView,
                    tabImageViewRound,
                    tab.position
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun initSearch() {
        // Every emission posts the rotation runnable, so new suggestions start showing at once.
        searchViewModel.suggestions.subscribe {
            handler.post(updateRunnable)
        }
        searchViewModel.requestKeywords()
        binding.searchBar.click {
            val defaultHint = resources.getString(R.string.search_wallpaper)

            // The visible hint becomes the search keyword. If it still equals the default string
            // resource, an empty keyword is sent instead, while a rotated suggestion is forwarded
            // as shown.
            var keyword = binding.searchHint.text.toString()
            if (defaultHint == keyword)
                keyword = ""

            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .withString(StringDecryptor.decrypt(""), keyword)
                .navigation()
            // The fade transition runs after navigation and is skipped when the fragment has no
            // activity.
            activity?.overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit)
        }
        // Tapping the hint text itself opens a route with no keyword extra.
        binding.searchHint.click {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

            ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .navigation()
            activity?.overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit)
        }
    }

    private fun initViewPager() {
        // For example, 5 becomes 0 and 1 stays 1.
        pageIndex = if (pageIndex <= 2) pageIndex else 0
        binding.viewPager.adapter = LazyHomeAdapter(this).apply {
            addFragment(RecommendFragment())
            // With create(2, 3), page 1 gets span 1 and page 2 gets span 3.
            addFragment(LazyHomeInnerFrg.create(1, if (pageIndex == 1) spanCount else 1))
            addFragment(LazyHomeInnerFrg.create(2, if (pageIndex == 2) spanCount else 1))
        }
        // Keeps one page on each side of the current one created and attached.
        binding.viewPager.offscreenPageLimit = 1
        // Posted to the pager's queue so the jump runs after this setup returns and the adapter is
        // in place.
        binding.viewPager.post {
            binding.viewPager.currentItem = pageIndex
        }

        //1、获取ViewPager2对象的实例和 RecyclerView的Field对象
        try {
            // Reads the pager's internal RecyclerView by reflection and multiplies one of its int
            // fields by 8. If any step fails, such as a missing field or a failed cast, the
            // exception is logged and the pager keeps the unchanged value.
            val recyclerFiled = ViewPager2::class.java.getDeclaredField(StringDecryptor.decrypt(""))
            //2、打开私有访问
            recyclerFiled.setAccessible(true)
            //3、获取实例的Field中的对象
            val recyclerView = recyclerFiled.get(binding.viewPager) as RecyclerView
            //4、获取RecyclerView中的整型Field
            val innerField = RecyclerView::class.java.getDeclaredField(StringDecryptor.decrypt(""))
            innerField.setAccessible(true)
            val originalValue = innerField.get(recyclerView) as Int
            //5、将该Field值设为原来的8倍
            innerField.set(recyclerView, originalValue * 8)
        } catch (e: Exception) {
            Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
        }
    }

    /**
     * Setup runs here rather than in onLazyLoad, which is empty.
     */
    override fun onViewReady() {
        started = true
        lazyFetchData()
        binding.menuButton.setOnClickListener {
            // The cached flag decides which dialog opens; a click event is logged either way.
            if (AppPrefsCache.isFlagCached()) {
                DialogLauncher.showAltDialog(requireContext())
            } else {
              DialogLauncher.showStartupDialog(requireContext())
            }
            EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        // The listener is already set, and hiding only removes the button from view for blocked
        // channels.
        if (VersionGate.isBlockedByChannel()) {
            binding.menuButton.hide()
        }
    }

    /**
     * Does nothing; all loading happens in onViewReady.
     */
    override fun onLazyLoad() {
    }

    /**
     * Overridden without calling super, so visibility hints from the host are ignored.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }

    /**
     * The pager adapter must be set before setupTabLayout, because TabLayoutMediator.attach throws
     * when the ViewPager2 has no adapter.
     */
    fun lazyFetchData() {
        initViewPager()
        setupTabLayout()
        initSearch()
        ThemeManager.getInstance().getTheme()?.applyMenuIconStyle(binding)
    }

    override fun createBinding(inflater: LayoutInflater,container: ViewGroup?): FragmentHomeNew202207Binding {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against the
        // container.
        return FragmentHomeNew202207Binding.inflate(inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes pending rotations so the runnable cannot touch binding after the view is
        // destroyed.
        handler.removeCallbacks(updateRunnable)
        clearCachedViews()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 缓存 findViewById 的结果
     */
    fun findCachedView(id: Int): View? {
        // A cache hit returns at once. On a miss the current view is searched and only non-null
        // results are stored. Before the view exists, or for an absent id, null is returned and
        // not cached, so later calls try again.
        return cachedViews[id] ?: view?.findViewById<View>(id)?.also {
            cachedViews[id] = it
        }
    }

    /**
     * 当页面销毁时清理缓存
     */
    fun clearCachedViews() {
        cachedViews.clear()
    }
}
