/*
 * Shows a two-column staggered feed of wallpaper records for the first category returned by
 * LazyHomeViewModel, with pull-to-refresh and incremental loading. The category observer starts
 * the first fetch through requestPage. Batches from WallPaperCommonViewModel.records are wrapped
 * as viewType 9 items and either replace or extend the adapter list. loadMoreIfNeeded runs when an
 * item is shown and after each batch arrives. It fetches another page when too few unconsumed
 * items remain. The isRefreshing and isLoadingMore flags pair each request with its spinner and
 * drop overlapping loads. The scroll listener pauses images while moving, reports exposures when
 * idle and toggles the back-to-top button.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.fragment.AbstractFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.FragmentTouchBinding
import com.wk.wallpaper.realpage.home.vm.LazyHomeViewModel
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter
import com.wk.wallpaper.realpage.middlepage.adapter.decoration.HomeItemDecoration
import com.wk.wallpaper.realpage.middlepage.adapter.manager.PaperStaggeredGridLayoutManager
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.middlepage.holder.TouchItemHolder
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout

import unnamed.AdapterListener
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.StringDecryptor

class TouchFragment : AbstractFragment<FragmentTouchBinding>() {
    
    private lateinit var wallPaperViewModel: WallPaperCommonViewModel
    private lateinit var homeViewModel: LazyHomeViewModel
    private lateinit var layoutManager: PaperStaggeredGridLayoutManager
    
    /**
     * Views found by id are kept here, so findCachedView calls findViewById at most once per found
     * id. onDestroyView clears it so views from a destroyed hierarchy are not handed back.
     */
    private val viewCache = mutableMapOf<Int, View>()
    
    /**
     * Lazy, so requireActivity() first runs when the adapter is used in initRecyclerView, after
     * the fragment is attached.
     */
    private val adapter: MiddlePaperAdapter by lazy {
        MiddlePaperAdapter(requireActivity(), 1)
    }
    
    /**
     * Holds the dy of the most recent onScrolled call. When scrolling settles, its sign picks the
     * branch: positive means the list moved toward later items, negative toward earlier ones.
     */
    var scrollDy: Int = 0
    var pageSize = 20
    var categoryId: Int = 0
    var categoryName = ""
    // 2 only while the stored flag is unset and the stored count is at most 1
    var sortType = if (!MmkvHelper.getBooleanOrFalse(StringDecryptor.decrypt(""))
        && MmkvHelper.getIntOrZero(StringDecryptor.decrypt("")) <= 1) 2 else 1
    var sourceType = 17
    /**
     * A page is prefetched when fewer than this many viewType 9 items lie beyond the consumed
     * position. It is also passed to fetchPage in both load-more paths.
     */
    var loadThreshold = 21
    
    /**
     * Each flag is set just before a request and cleared by the records observer. That lets the
     * matching finishRefresh or finishLoadMore run once.
     */
    var isRefreshing = false
    var isInitialized = false
    var isLoadingMore = false
    /**
     * This class only reads this flag, to decide whether scroll and button events are tracked.
     */
    var isNoMoreData = false
    var isTrackedExposure = false
    var isTrackEnabled = false
    /**
     * The last position given to loadMoreIfNeeded. It is reused after every batch so the threshold
     * is checked again against the grown list.
     */
    var consumedCount = 0
    
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollDy = dy
        }
        
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Image requests resume only at idle and pause in every other state, so images are not
            // loaded during drags and flings.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A scroll state can arrive after the view is detached, and returning here avoids
                // touching views that are going away.
                if (activity == null || !binding.recyclerView.isAttachedToWindow) {
                    return
                }
                reportExposedItems(recyclerView)
                ImageLoader.requestManager(this@TouchFragment).resumeRequests()
                
                if (!binding.recyclerView.canScrollVertically(1)) {
                    binding.recyclerView.stopScroll()
                }
                
                // A downward settle also posts 1 on the bus. An upward settle only logs, and
                // tracks unless there is no more data.
                if (scrollDy > 0) {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + pageSize)
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 1)
                    if (!isNoMoreData) {
                        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }
                } else if (scrollDy < 0) {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + pageSize)
                    if (!isNoMoreData) {
                        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }
                }
                
                // At the very top it posts 2 and hides the back-to-top button. Anywhere else the
                // button is shown.
                if (!recyclerView.canScrollVertically(-1)) {
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 2)
                    binding.floatButton.visibility = View.GONE
                } else {
                    if (binding.floatButton.visibility != View.VISIBLE) {
                        binding.floatButton.visibility = View.VISIBLE
                    }
                }
            } else {
                ImageLoader.requestManager(this@TouchFragment).pauseRequests()
            }
        }
    }
    
    private fun reportExposedItems(recyclerView: RecyclerView) {
        try {
            // The staggered manager returns one fully visible position per span, so two here, and
            // -1 for a span with none. A position equal to the last one reported is skipped.
            val positions = (recyclerView.layoutManager as PaperStaggeredGridLayoutManager?)
                ?.findFirstCompletelyVisibleItemPositions(null)
            if (positions == null || positions.isEmpty()) return
            for (pos in positions) {
                if (pos == -1 || lastVisiblePosition == pos) continue
                lastVisiblePosition = pos
                val holder = recyclerView.findViewHolderForLayoutPosition(pos)
                // Only TouchItemHolder rows are reported, and the cast expects the list item at
                // that position to wrap a RecordsBean.
                if (holder is TouchItemHolder) {
                    val item = adapter.getItemList()[pos] as AdapterData<WallPaperSourceBean.RecordsBean>
                    StringDecryptor.decrypt("")
                    StringDecryptor.decrypt("") + JSON.toJSONString(item.data)
                    val data = item.data as WallPaperSourceBean.RecordsBean
                    EventTracker.trackExposure(StringDecryptor.decrypt(""), data.sourceId, data.id)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failed cast or an index outside the list, is logged and
            // ends this pass.
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.message)
        }
    }
    
    /**
     * Starts at -1, the same value used for "no position", so the first real position is always
     * reported.
     */
    private var lastVisiblePosition = -1
    
    override fun initViews() {
        wallPaperViewModel = ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(WallPaperCommonViewModel::class.java)
        isInitialized = true
        initRecyclerView()
        initRefreshLayout()
        initViewModel()
    }
    
    override fun observeViewModel() {
        wallPaperViewModel.records.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                isRefreshing = false
                binding.smartRefresh.finishRefresh()
                if (isLoadingMore) {
                    isLoadingMore = false
                    binding.smartRefresh.finishLoadMore()
                }
                val emptyView = findCachedView(R.id.ll_empty) as LinearLayout
                emptyView.visibility = View.VISIBLE
            } else {
                val emptyView = findCachedView(R.id.ll_empty) as LinearLayout
                emptyView.visibility = View.GONE
                
                val items = ArrayList<AdapterData<*>>()
                for (bean in data) {
                    val adapterData = AdapterData<WallPaperSourceBean.RecordsBean>()
                    adapterData.data = bean
                    // viewType 9 is the only type that the load-more offset and threshold count.
                    adapterData.viewType = 9
                    items.add(adapterData)
                }
                
                // When the view model reports page 2, the batch replaces the whole list. Any other
                // page value appends to it.
                if (wallPaperViewModel.page == 2) {
                    adapter.replaceItems(items)
                } else {
                    adapter.appendItems(items)
                }
                
                if (isRefreshing) {
                    isRefreshing = false
                    binding.smartRefresh.finishRefresh()
                }
                
                if (isLoadingMore) {
                    isLoadingMore = false
                    // An empty load-more batch shows the no-more-data footer and returns early. It
                    // skips the recheck, so an empty page does not set off another request.
                    if (data.size == 0) {
                        binding.smartRefresh.finishLoadMoreWithNoMoreData()
                        return@observe
                    } else {
                        binding.smartRefresh.finishLoadMore()
                    }
                }
                
                // Example: 40 items with 25 consumed leaves 15, which is below 21, so another page
                // is requested at once.
                loadMoreIfNeeded(consumedCount)
            }
        }
    }
    
    private fun initRecyclerView() {
        val itemWidth = resources.getDimension(R.dimen.base_dp_300).toInt()
        adapter.setItemWidth(itemWidth)
        adapter.setListener(object : AdapterListener {
            override fun onItemClick(position: Int, item: WallPaperSourceBean.RecordsBean) {
                ARouter.getInstance().build(StringDecryptor.decrypt(""))
                    .withSerializable(StringDecryptor.decrypt(""), item).navigation()
            }
            
            override fun onItemShown(position: Int, item: WallPaperSourceBean.RecordsBean) {
                super.onItemShown(position, item)
                // Each shown position becomes the consumed count, so prefetching follows the
                // user's scrolling.
                loadMoreIfNeeded(position)
            }
            
            override fun onPosterClick(position: Int, item: HomePosterBean) {
                ARouter.getInstance().build(Uri.parse(item.protocol)).navigation()
            }
            
            override fun onRefreshStart() {}
            
            override fun onLoadStart() {}
            
            override fun onLoadEnd() {}
        })
        
        layoutManager = PaperStaggeredGridLayoutManager(2, RecyclerView.VERTICAL, binding.recyclerView)
        // Keeps up to 500 off-screen rows bound instead of rebinding them when they scroll back.
        binding.recyclerView.setItemViewCacheSize(500)
        binding.recyclerView.addItemDecoration(HomeItemDecoration())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        
        // The button hides itself and jumps to the first item. The scroll listener shows it again
        // once the list settles away from the top.
        binding.floatButton.setOnClickListener { view ->
            binding.floatButton.visibility = View.GONE
            binding.recyclerView.scrollToPosition(0)
            if (!isNoMoreData) {
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        
        binding.recyclerView.addOnScrollListener(scrollListener)
    }
    
    private fun initRefreshLayout() {
        binding.smartRefresh.setEnableLoadMore(true)
        binding.smartRefresh.setEnableFooterTranslationContent(true)
        binding.smartRefresh.setEnableNestedScroll(true)
        binding.smartRefresh.setRefreshHeader(CusRefreshLayout(context))
        binding.smartRefresh.setRefreshFooter(CusLoadMoreLayout(context))
        
        binding.smartRefresh.setOnLoadMoreListener {
            // Shares isLoadingMore with loadMoreIfNeeded, so a footer pull and a prefetch never
            // send overlapping requests. The offset is the current number of viewType 9 items.
            if (isLoadingMore) return@setOnLoadMoreListener
            isLoadingMore = true
            wallPaperViewModel.fetchPage(
                categoryId,
                adapter.getItemList().filter { it.viewType == 9 }.size,
                loadThreshold,
                pageSize,
                categoryName,
                sortType
            )
        }
        
        binding.smartRefresh.setOnRefreshListener {
            // A manual refresh stores the flag as true and switches to sortType 1. Because
            // sortType's initializer checks that flag, later instances start at 1 as well.
            MmkvHelper.putBoolean(StringDecryptor.decrypt(""), true)
            sortType = 1
            requestPage()
        }
    }
    
    private fun initViewModel() {
        homeViewModel = ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(LazyHomeViewModel::class.java)
        // Observed with the fragment itself as owner. Only the first category is used, and a null
        // or empty list sends no request.
        homeViewModel.wallPaperCategory.observe(this) { categories ->
            if (categories != null && categories.isNotEmpty()) {
                categoryName = categories[0].name
                categoryId = categories[0].id
                requestPage()
            }
        }
        homeViewModel.loadWallPaperCategories(20)
    }
    
    private fun requestPage() {
        // Resets the page to 1 with offset 0. isRefreshing makes the next batch close the refresh
        // spinner.
        isRefreshing = true
        wallPaperViewModel.page = 1
        wallPaperViewModel.fetchPage(categoryId, 0, sourceType, pageSize, categoryName, sortType)
    }
    
    fun loadMoreIfNeeded(consumed: Int) {
        consumedCount = consumed
        // Example: 50 feed items with consumed 20 leaves 30, which is not below 21, so nothing is
        // fetched. With consumed 35, 15 remain and a fetch starts unless one is already running.
        val filteredSize = adapter.getItemList().filter { it.viewType == 9 }.size
        if (filteredSize - consumed < loadThreshold) {
            if (isLoadingMore) return
            isLoadingMore = true
            wallPaperViewModel.fetchPage(
                categoryId,
                adapter.getItemList().filter { it.viewType == 9 }.size,
                loadThreshold,
                pageSize,
                categoryName,
                sortType
            )
        }
    }
    
    private fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        // Returns null when there is no view hierarchy or the id is not found. Misses are not
        // cached, so a later call looks again.
        if (view == null && this.view != null) {
            view = this.view?.findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
    
    private fun clearViewCache() {
        viewCache.clear()
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTouchBinding {
        return FragmentTouchBinding.inflate(inflater, container, false)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed and the cache cleared together with the view hierarchy, so
        // neither holds onto views of the destroyed layout.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        clearViewCache()
    }
}
