/*
 * Shows a two-column grid of wallpaper records for one category, with pull-to-refresh, automatic
 * paging, a back-to-top button and view tracking. initView builds the list, the refresh layout and
 * a category request, and the first category returned sets categoryId and categoryName and starts
 * requestWallpapers. The records observer in initData wraps each record as view type 11 and
 * replaces the adapter list when the view model's page equals 2, appending otherwise. It then
 * closes the refresh and load-more indicators and re-checks preloading. Three paths can request
 * the next page: item binding, the load-more footer and the observer's re-check. The two paging
 * paths share the loadingMore flag, so they never overlap.
 */
package com.wk.wallpaper.realpage.callshow

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.activity.AbstractActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.ActivityCallshowWallpaperListBinding
import com.wk.wallpaper.realpage.home.vm.LazyHomeViewModel
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter
import com.wk.wallpaper.realpage.middlepage.adapter.decoration.HomeItemDecoration
import com.wk.wallpaper.realpage.middlepage.adapter.manager.PaperStaggeredGridLayoutManager
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.middlepage.holder.CallshowListHolder
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import unnamed.AdapterListener
import unnamed.EventTracker
import unnamed.ActivityHelper
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.RecordCache
import unnamed.StringDecryptor

/**
 * Registers the screen with ARouter under "/callshow/list" so other screens can open it by that
 * path.
 */
@Route(path = "/callshow/list")
class CallshowWallpaperListActivity : AbstractActivity<ActivityCallshowWallpaperListBinding>() {

    /**
     * Holds only the last dy from onScrolled; when scrolling stops, its sign picks the direction
     * event (positive means the last move was toward the end of the list).
     */
    var scrollDistance: Int = 0
    var categoryId: Int = 0
    var hasMore: Boolean = false
    /**
     * Holds the last position given to preloadIfNeeded, so the records observer can repeat the
     * check after a page arrives and chain another load if the list is still short.
     */
    var pageNumber: Int = 0

    private lateinit var lazyHomeViewModel: LazyHomeViewModel
    /**
     * Set before a paging fetch and cleared only in the records observer; preloadIfNeeded and the
     * load-more listener both return early while it is true.
     */
    var loadingMore: Boolean = false
    private lateinit var commonViewModel: WallPaperCommonViewModel
    private lateinit var staggeredLayoutManager: PaperStaggeredGridLayoutManager
    /**
     * Set by requestWallpapers and cleared by the records observer when it closes the refresh
     * header.
     */
    var refreshing: Boolean = false
    var initialized: Boolean = false
    /**
     * While false, back-to-top and scroll-direction actions are tracked; it is also sent as a
     * boolean extra to the detail screen.
     */
    var wasTracked: Boolean = false
    var scrolledOnce: Boolean = false

    /**
     * The adapter is created on first access, and every later use goes through middlePaperAdapter.
     */
    private val middlePaperAdapterLazy: Lazy<MiddlePaperAdapter> =
        lazy { MiddlePaperAdapter(this, 1) }
    private val middlePaperAdapter: MiddlePaperAdapter
        get() = middlePaperAdapterLazy.value

    /**
     * Passed as the size argument of every fetch; the detail screen receives 21 when this is 1 and
     * 22 otherwise, so the default 21 sends 22.
     */
    var listType: Int = 21
    var categoryName: String = ""

    /**
     * Starts as 2 only when the stored flag reads false and the stored count is 1 or less (for
     * example 0); in every other case it starts as 1, and pull-to-refresh forces 1.
     */
    var sortOrder: Int =
        if (!MmkvHelper.getBooleanOrFalse(StringDecryptor.decrypt(""))
            && MmkvHelper.getIntOrZero(StringDecryptor.decrypt("")) <= 1
        ) 2 else 1
    /**
     * pageSize is sent only by the first-page request; preloadThreshold is both the remaining-item
     * threshold and the versionCode of follow-up page requests.
     */
    var pageSize: Int = 17
    var preloadThreshold: Int = 21

    /**
     * The category request comes last, after the adapter and refresh layout are set up, so both
     * exist before any result arrives.
     */
    override fun initView() {
        ActivityHelper.setStatusBarStyle(this, false)
        // The shared view model comes from this activity's store through the application-level
        // factory and holds the records LiveData and the page counter read below.
        commonViewModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
        ).get(WallPaperCommonViewModel::class.java)
        binding.backButton.setOnClickListener { view: View ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.actionButton.setOnClickListener { view: View ->
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
            EventTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        initialized = true
        setupRecyclerView()
        setupRefreshLayout()
        setupHomeViewModel()
        EventTracker.trackEvent(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
    }

    override fun initData() {
        // A null list closes the refresh header, and the load-more footer if it was open, then
        // shows the empty view without touching the adapter.
        commonViewModel.records.observe(this, Observer { dataList ->
            if (dataList == null) {
                refreshing = false
                binding.refreshLayout.finishRefresh()
                if (loadingMore) {
                    loadingMore = false
                    binding.refreshLayout.finishLoadMore()
                }
                binding.emptyView.visibility = View.VISIBLE
                return@Observer
            }
            binding.emptyView.visibility = View.GONE
            val adapterList: ArrayList<AdapterData<*>> = arrayListOf()
            // Every record becomes view type 11; the rest of this class counts only that type as a
            // wallpaper, so headers or posters are skipped by those counts.
            for (record in dataList) {
                val adapterData = AdapterData<WallPaperSourceBean.RecordsBean>().apply {
                    data = record
                    viewType = 11
                }
                adapterList.add(adapterData)
            }
            // A page value of 2 replaces the whole list, as after a refresh; any other value
            // appends the new items.
            if (commonViewModel.page != 2) {
                middlePaperAdapter.appendItems(adapterList)
            } else {
                middlePaperAdapter.replaceItems(adapterList)
            }
            if (refreshing) {
                refreshing = false
                binding.refreshLayout.finishRefresh()
            }
            if (loadingMore) {
                loadingMore = false
                // An empty page while loading more switches the footer to its no-more-data state
                // and returns before the preload re-check, so no further automatic load chains
                // from it.
                if (dataList.size == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@Observer
                }
                binding.refreshLayout.finishLoadMore()
            }
            // Re-runs the preload check at the last bound position; for example, with position 10
            // and 20 wallpapers loaded, 10 remain, fewer than 21, so another page is fetched.
            preloadIfNeeded(this.pageNumber)
        })
    }

    private fun setupHomeViewModel() {
        lazyHomeViewModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(LazyHomeViewModel::class.java)
        // If wallPaperCategory is null, no observer is attached and no wallpapers are requested;
        // an empty list is ignored, and only the first category is used.
        lazyHomeViewModel.wallPaperCategory?.observe(this, Observer {
            if (it != null && it.isNotEmpty()) {
                val data = it[0]
                categoryName = data.name
                categoryId = data.id
                requestWallpapers()
            }
        })
        lazyHomeViewModel.loadWallPaperCategories(21)
    }

    /**
     * Restarts from the first page: it marks a refresh, resets page to 1 and fetches with sortType
     * 0 and pageSize.
     */
    private fun requestWallpapers() {
        refreshing = true
        commonViewModel.page = 1
        commonViewModel.fetchPage(
            categoryId = categoryId,
            sortType = 0,
            versionCode = pageSize,
            size = listType,
            categoryName = categoryName,
            type = sortOrder
        )
    }

    private fun setupRecyclerView() {
        // The item width comes from the base_dp_300 dimension in pixels, truncated to an int.
        val dimension = resources.getDimension(R.dimen.base_dp_300)
        middlePaperAdapter.setItemWidth(dimension.toInt())
        middlePaperAdapter.setListener(object : AdapterListener {
            override fun onHeaderAction() {}

            override fun onFooterAction() {}

            override fun onEmptyAction() {}

            override fun onItemAction(item: WallPaperSourceBean.RecordsBean) {
                super.onItemAction(item)
            }

            override fun onPosterClick(index: Int, item: HomePosterBean) {
                ARouter.getInstance().build(Uri.parse(item.protocol)).navigation()
            }

            override fun onItemClick(index: Int, item: WallPaperSourceBean.RecordsBean) {
                // Position among wallpaper items only, skipping other view types before the clicked one
                var validCount = index
                val collectedRecords = ArrayList<WallPaperSourceBean.RecordsBean>()
                val recordIndex: Int

                // Example: items [poster, wallpaper, wallpaper] and a click at index 2: the poster
                // at position 0 lowers validCount to 1, and collectedRecords[1] is the clicked
                // wallpaper.
                middlePaperAdapter.getItemList().forEachIndexed { pos, data ->
                    if (index >= pos && data.viewType != 11) {
                        validCount--
                    }
                    if (data.viewType == 11) collectedRecords.add(
                        data.data as WallPaperSourceBean.RecordsBean
                    )
                }

                recordIndex = validCount
                // The wallpaper list is cached before navigating so the opened screen can read it,
                // and it is written again after navigation() returns.
                RecordCache.putRecords(collectedRecords)
                ARouter.getInstance()
                    .build(StringDecryptor.decrypt(""))
                    .withString(StringDecryptor.decrypt(""), categoryId.toString())
                    .withInt(StringDecryptor.decrypt(""), commonViewModel.page - 1)
                    .withInt(StringDecryptor.decrypt(""), recordIndex)
                    .withInt(StringDecryptor.decrypt(""), 1)
                    .withInt(StringDecryptor.decrypt(""), 1)
                    .withInt(StringDecryptor.decrypt(""), 1)
                    .withInt(StringDecryptor.decrypt(""), 1)
                    .withInt(StringDecryptor.decrypt(""), if (listType == 1) 21 else 22)
                    .withBoolean(StringDecryptor.decrypt(""), wasTracked)
                    .withBoolean(StringDecryptor.decrypt(""), true)
                    .navigation()
                RecordCache.updateRecords(collectedRecords)
            }

            override fun onItemBound(index: Int, item: WallPaperSourceBean.RecordsBean) {
                super.onItemBound(index, item)
                // Each bind drives automatic paging through preloadIfNeeded.
                preloadIfNeeded(index)
            }
        })

        staggeredLayoutManager = PaperStaggeredGridLayoutManager(2, 1, binding.recyclerView)

        binding.recyclerView.apply {
            // Up to 500 detached item views stay cached, so scrolling back can reuse them without
            // binding again.
            setItemViewCacheSize(500)
            addItemDecoration(HomeItemDecoration())
            layoutManager = staggeredLayoutManager
            adapter = middlePaperAdapter
        }

        // Hides itself and jumps to the top; the scroll listener shows it again once the list can
        // scroll upward.
        binding.backToTopButton.setOnClickListener {
            it.visibility = View.GONE
            binding.recyclerView.scrollToPosition(0)
            if (!wasTracked) {
                EventTracker.trackAction(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Removed again in onDestroy.
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    // Loads the next page once fewer than preloadThreshold wallpapers remain after the given position
    fun preloadIfNeeded(index: Int) {
        // Saved before the checks so the records observer can retry from this position even when
        // this call returns early.
        pageNumber = index
        val totalValidSize =
            middlePaperAdapter.getItemList().count { it.viewType == 11 }
        // The index is an adapter position counting every view type, and the total counts only
        // wallpapers; with 30 wallpapers and index 12, 18 is below 21, so the next page is
        // fetched.
        if (totalValidSize - index < preloadThreshold) {
            if (loadingMore) {
                return
            }
            loadingMore = true

            // Sends the number of wallpapers already loaded as sortType and preloadThreshold as
            // versionCode, like the load-more listener.
            val collectedRecords = middlePaperAdapter.getItemList().filter { it.viewType == 11 }

            commonViewModel.fetchPage(
                categoryId = categoryId,
                sortType = collectedRecords.size,
                versionCode = preloadThreshold,
                size = listType,
                categoryName = categoryName,
                type = sortOrder
            )
        }
    }

    /**
     * Load-more sends the same request as preloadIfNeeded, behind the same loadingMore guard, so a
     * footer pull during a preload fetch is ignored.
     */
    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            setEnableFooterTranslationContent(true)
            setEnableNestedScroll(true)
            setRefreshHeader(CusRefreshLayout(this@CallshowWallpaperListActivity))
            setRefreshFooter(CusLoadMoreLayout(this@CallshowWallpaperListActivity))
            setOnLoadMoreListener {
                if (loadingMore) return@setOnLoadMoreListener
                loadingMore = true
                val currentSize =
                    middlePaperAdapter.getItemList()
                        .filter { it.viewType == 11 }.size
                commonViewModel.fetchPage(
                    categoryId = categoryId,
                    sortType = currentSize,
                    versionCode = preloadThreshold,
                    size = listType,
                    categoryName = categoryName,
                    type = sortOrder
                )
            }
            // Refresh stores a true flag, switches sortOrder to 1 and restarts from the first
            // page.
            setOnRefreshListener {
                MmkvHelper.putBoolean(
                    StringDecryptor.decrypt(""),
                    true
                )
                sortOrder = 1
                requestWallpapers()
            }
        }
    }

    /**
     * Reports each newly fully visible wallpaper item with its sourceId and id, comparing every
     * position from the layout manager against the single lastVisiblePosition.
     */
    private fun trackVisibleItems(recyclerView: RecyclerView) {
        try {
            // Passing null lets the layout manager allocate the result array; without a layout
            // manager the method returns.
            val currentVisiblePositions = (recyclerView.layoutManager as PaperStaggeredGridLayoutManager?)?.findFirstCompletelyVisibleItemPositions(null) ?: return
            if (currentVisiblePositions.isEmpty()) {
                return
            }
            for (index in currentVisiblePositions) {
                // A -1 entry is skipped, as it names no item.
                if (index == -1) {
                    continue
                }
                if (lastVisiblePosition != index) {
                    lastVisiblePosition = index
                    // Positions held by other holder types update lastVisiblePosition but send no
                    // event.
                    if (recyclerView.findViewHolderForLayoutPosition(index) !is CallshowListHolder) {
                        continue
                    }
                    // The debug message is built but not logged
                    StringDecryptor.decrypt("")
                    StringDecryptor.decrypt("") + JSON.toJSONString(
                        middlePaperAdapter.getItemList()[index].data
                    )
                    val data = middlePaperAdapter.getItemList()[index].data as WallPaperSourceBean.RecordsBean
                    EventTracker.trackItemShow(
                        StringDecryptor.decrypt(""),
                        data.sourceId,
                        data.id
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure in the lookup, such as a cast or list index error, is logged and
            // swallowed, so tracking never stops scrolling.
            Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + e.message
            )
        }
    }

    /**
     * When scrolling stops, it tracks visible items, resumes image loading, emits direction events
     * and toggles back-to-top; any other state pauses image requests while the activity is alive.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Skips all idle work once the activity is closing or the list has left the
                // window.
                if (isDestroyed || isFinishing || !binding.recyclerView.isAttachedToWindow) {
                    return
                }
                trackVisibleItems(recyclerView)
                ImageLoader.with(this@CallshowWallpaperListActivity).resumeRequests()
                // At the bottom edge, stopScroll ends any leftover motion.
                if (!binding.recyclerView.canScrollVertically(1)) {
                    binding.recyclerView.stopScroll()
                }
                // Only a move toward the end of the list posts 1 on the bus; a move back toward
                // the start logs and tracks but posts nothing.
                if (scrollDistance > 0) {
                    Logger2.logPairInfo(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + listType
                    )
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 1)
                    if (!wasTracked) {
                        EventTracker.trackAction(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    }
                } else if (scrollDistance < 0) {
                    Logger2.logPairInfo(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + listType
                    )
                    if (!wasTracked) {
                        EventTracker.trackAction(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    }
                }
                // At the top it posts 2 and hides back-to-top; anywhere else it makes the button
                // visible if it is not already.
                if (!recyclerView.canScrollVertically(-1)) {
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 2)
                    binding.backToTopButton.visibility = View.GONE
                } else if (binding.backToTopButton.visibility != View.VISIBLE) {
                    binding.backToTopButton.visibility = View.VISIBLE
                }
            } else if (!isDestroyed && !isFinishing) {
                ImageLoader.with(this@CallshowWallpaperListActivity).pauseRequests()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Overwrites rather than adds, so only the final step before idle decides the
            // direction.
            scrollDistance = dy
        }
    }

    /**
     * Starts at -1 so the first fully visible item is always reported.
     */
    private var lastVisiblePosition = -1

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so no more scroll callbacks reach this destroyed activity's views.
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Supplies the view binding that the base activity exposes as binding.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityCallshowWallpaperListBinding {
        return ActivityCallshowWallpaperListBinding.inflate(inflater)
    }
}
