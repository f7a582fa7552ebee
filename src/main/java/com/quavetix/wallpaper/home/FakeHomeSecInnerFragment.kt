/*
 * Shows one wallpaper category as a three-column staggered grid that WallPaperCommonViewModel
 * fills page by page. initView reads the factory arguments and sets up the list and the refresh
 * layout. initData then observes viewModel.records and starts the first request. Each delivered
 * batch is wrapped as adapter items, with ad slots mixed in unless VIP is enabled or charge is
 * set. The batch then either replaces or extends the adapter, depending on viewModel.page. The
 * loadingMore and refreshing flags tie each request to the observer branch that closes its
 * spinner, and idle scroll states drive exposure tracking, image-load pausing and the back-to-top
 * button.
 */
package com.quavetix.wallpaper.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.syteza.server.ctseligib.a.R
import com.syteza.server.ctseligib.a.databinding.FragmentFakeHomeSecInnerBinding
import com.blankj.utilcode.util.TimeUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.bean.WallPaperVipBannerBean
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter
import com.wk.wallpaper.realpage.middlepage.adapter.decoration.HomeItemDecoration
import com.wk.wallpaper.realpage.middlepage.adapter.manager.PaperStaggeredGridLayoutManager
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.middlepage.holder.ListItemHolder
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import com.xiang.yun.common.base.services.IUserService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdapterListener
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.RecordCache
import unnamed.ScrollEvent
import unnamed.ServiceRegistry
import unnamed.ThreadUtil
import unnamed.VipManager

class FakeHomeSecInnerFragment : AbstractFragment<FragmentFakeHomeSecInnerBinding>() {

    /**
     * When true, no ad items are inserted and the page-action tracking calls in the scroll and
     * back-to-top handlers are skipped; it is read from the isCharge argument.
     */
    var charge = false
    private var vipBanner: WallPaperVipBannerBean? = null
    var userVisible = false
    var loadingMore = false
    var initialized = false
    /**
     * Makes checkTodayLogin run its lookup at most once per fragment instance.
     */
    var userInfoFetched = false

    var type = 0
    /**
     * The last position passed to checkLoadMore; it is reused after every delivered batch so the
     * near-end check runs again against the grown list.
     */
    var scrollPosition = 0
    private lateinit var layoutManager: PaperStaggeredGridLayoutManager
    var refreshing = false
    var categoryIndex = 0
    /**
     * The dy of the latest onScrolled call; when scrolling goes idle, its sign picks which
     * direction gets tracked, with a positive value meaning the list moved toward later items.
     */
    var scrollDelta = 0
    var categoryId = 0
    /**
     * Replaced only when the cached JSON parses to a non-empty list; otherwise the previous
     * posters stay.
     */
    private val posters = ArrayList<HomePosterBean>()
    var categoryName = ""
    /**
     * Starts as 1 once a pull-to-refresh has ever completed or the cold-launch count exceeds 1,
     * and as 2 otherwise; type 10 and pull-to-refresh override it later.
     */
    var loadMode = if (MmkvHelper.getBooleanOrFalse("HAS_WALLPAPER_REFRESH_COMPLETED") || MmkvHelper.getIntOrZero("wukong_cold_launch_times") > 1) 1 else 2

    //每页的数据个数
    var pageSize = 3 * 5 + 2
    /**
     * Serves twice: as the remaining-records distance that triggers loading more, and as the item
     * count asked for by every load-more request (pageSize, 17, is only used by requestPage).
     */
    var threshold = 3 * 7
    /**
     * Lazy with requireActivity, so the first access must happen while the fragment is attached;
     * initList is the first to touch it.
     */
    private val adapter: MiddlePaperAdapter by lazy {
        MiddlePaperAdapter(requireActivity(), 1)
    }
    private val viewModel by viewModels<WallPaperCommonViewModel>()

    companion object {
        // Omits isCharge, so initView falls back to false; every other key must be present,
        // because a missing categoryName makes getString return null and the !! in initView throw.
        fun newInstance(id: Int, type: Int, categoryIndex: Int, categoryName: String): FakeHomeSecInnerFragment {
            val fragment = FakeHomeSecInnerFragment()
            var bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putInt("type", type)
            bundle.putInt("categoryIndex", categoryIndex)
            bundle.putString("categoryName", categoryName)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceCharge(
            id: Int,
            type: Int,
            categoryIndex: Int,
            categoryName: String,
            charge: Boolean
        ): FakeHomeSecInnerFragment {
            val fragment = FakeHomeSecInnerFragment()
            var bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putInt("type", type)
            bundle.putInt("categoryIndex", categoryIndex)
            bundle.putString("categoryName", categoryName)
            bundle.putBoolean("isCharge", charge)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Delivered only between onStart and onStop; the initialized check keeps binding from being
     * touched before initView has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getScrollEvent(scrollEvent: ScrollEvent) {
        if (initialized) {
            binding.rvGridPaperList.scrollToPosition(0)
        }
    }

    /**
     * Arguments are read first because charge, type and categoryId are captured by the list
     * listeners and requests set up afterwards.
     */
    override fun initView() {
        type = arguments?.getInt("type")!!
        categoryId = arguments?.getInt("id")!!
        categoryIndex = arguments?.getInt("categoryIndex")!!
        categoryName = arguments?.getString("categoryName")!!
        charge = arguments?.getBoolean("isCharge", false)!!
        // Type 10 always starts in mode 2, whatever the stored flag says; pull-to-refresh can
        // still switch it to 1.
        if (type == 10) {
            loadMode = 2
        }
        initialized = true
        initList()
        initRefreshLayout()
    }

    override fun initData() {
        loadCachedPosters()
        viewModel.records.observe(viewLifecycleOwner) { list ->
            // 处理最新的列表数据
            if (list == null) {
                refreshing = false
                binding.refreshLayout.finishRefresh()
                if (loadingMore) {
                    loadingMore = false
                    binding.refreshLayout.finishLoadMore()
                }
                binding.errorView.setVisibility(View.VISIBLE)
                return@observe
            }

            binding.errorView.setVisibility(View.GONE)

            //只有为新数据是才会走这里
            if (viewModel.page == 2) {
                loadCachedPosters()
            }

            //将list中的数据转换为adapterData
            var adapterList = ArrayList<AdapterData<Any>>()
            list.forEach { item ->
                var adapterData = AdapterData<Any>()
                adapterData.data = item
                adapterData.viewType = 2
                adapterList.add(adapterData)
            }

            //没有会员就显示广告
            if (!VipManager.isVipEnabled() && !charge) {
                // insertIndex always equals index, a position in the tempList snapshot, but the
                // ads go into adapterList, which grows with every insert; so each earlier ad moves
                // every later slot one record back.
                var insertIndex = 0
                var tempList = ArrayList<AdapterData<Any>>(adapterList)
                tempList.forEachIndexed { index, item ->
                    insertIndex = index
                    if (viewModel.page == 2) {
                        // On a fresh page, slots fall at indices 3, 11, 19… and at the last index.
                        // With 17 records: an ad before record 3; index 11 lands before record 10
                        // because of the earlier ad; index 16 is the last, so the ad is appended,
                        // giving 20 items.
                        if (index == 3 || (index > 3 && (index - 3) % 8 == 0) ||
                            insertIndex == tempList.size - 1
                        ) {
                            Logger2.d("insertIndex", "insertIndex=" + insertIndex)
                            var adData = AdapterData<Any>()
                            adData.viewType = 3
                            // Only the slot at index 3 uses the first-slot ad position; types
                            // other than 1, 2, 10 and 11 leave adPosition unset.
                            if (index == 3) {
                                when (type) {
                                    1 -> {
                                        adData.adPosition = "60010"
                                    }

                                    2 -> {
                                        adData.adPosition = "60016"
                                    }

                                    10 -> {
                                        adData.adPosition = "23"
                                    }

                                    11 -> {
                                        adData.adPosition = "210"
                                    }
                                }
                            } else {
                                when (type) {
                                    1 -> {
                                        adData.adPosition = "60011"
                                    }

                                    2 -> {
                                        adData.adPosition = "60017"
                                    }

                                    10 -> {
                                        adData.adPosition = "42"
                                    }

                                    11 -> {
                                        adData.adPosition = "43"
                                    }
                                }
                            }
                            // The slot at the last index is appended after the final record rather
                            // than placed before it.
                            if (insertIndex == tempList.size - 1) {
                                adapterList.add(adData)
                            } else {
                                adapterList.add(insertIndex, adData)
                            }
                        }
                    } else {
                        // && binds before ||, so the last index gets an ad on any page, and pages
                        // beyond 2 also get slots at indices 7, 15…. With 21 records the slots
                        // come before record 7, before record 14, and at the end, giving 24 items.
                        // index == 3 is reachable here only when the batch has exactly four
                        // records.
                        if (viewModel.page > 2 && (insertIndex + 1) % 8 == 0 || insertIndex == tempList.size - 1) {
                            Logger2.d("insertIndex", "insertIndex=" + insertIndex)
                            var adData = AdapterData<Any>()
                            adData.viewType = 3
                            if (index == 3) {
                                when (type) {
                                    1 -> {
                                        adData.adPosition = "60010"
                                    }

                                    2 -> {
                                        adData.adPosition = "60016"
                                    }

                                    10 -> {
                                        adData.adPosition = "23"
                                    }

                                    11 -> {
                                        adData.adPosition = "210"
                                    }
                                }
                            } else {
                                when (type) {
                                    1 -> {
                                        adData.adPosition = "60011"
                                    }

                                    2 -> {
                                        adData.adPosition = "60017"
                                    }

                                    10 -> {
                                        adData.adPosition = "42"
                                    }

                                    11 -> {
                                        adData.adPosition = "43"
                                    }
                                }
                            }
                            if (insertIndex == tempList.size - 1) {
                                adapterList.add(adData)
                            } else {
                                adapterList.add(insertIndex, adData)
                            }
                        }
                    }

                }
            }

            // A fresh page replaces the whole list; later pages append.
            if (viewModel.page == 2) {
                adapter.replaceItems(adapterList as ArrayList<AdapterData<*>>)
            } else {
                adapter.appendItems(adapterList as ArrayList<AdapterData<*>>)
            }
            // Only a request started by requestPage set refreshing, so only that request closes
            // the refresh header here.
            if (refreshing) {
                refreshing = false
                binding.refreshLayout.finishRefresh()
            }
            if (loadingMore) {
                loadingMore = false
                // An empty load-more batch shows the no-more-data footer; returning here also
                // skips checkLoadMore, so no further automatic request is chained.
                if (list.size == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@observe
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
            // Re-running the near-end check after each batch chains requests when the list is
            // still short. For example, 17 records at position 0 give 17 − 0 < 21, so another 21
            // are requested at once.
            checkLoadMore(scrollPosition)
        }
        // Loads immediately except for categoryIndex 2 or 3 with type 11 and a non-matching name,
        // which waits 2000 ms before the first request.
        if (categoryIndex == 1 || categoryName == "推荐") {
            reload()
        } else if (categoryIndex in 1..3 && type == 11) {
            ThreadUtil.postMainDelayed({
                reload()
            }, 2 * 1000)
        } else {
            reload()
        }
    }

    override fun onDestroyView() {
        // Removed before super so binding is still usable, and so the listener, which refers to
        // this fragment, does not outlive the view.
        binding.rvGridPaperList.removeOnScrollListener(
            scrollListener
        )
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids a second registration, since onStart can run again after
        // onStop has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFakeHomeSecInnerBinding {
        // Inflated without the container, so the layout's root parameters are not resolved against
        // a parent.
        return FragmentFakeHomeSecInnerBinding.inflate(inflater)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    /**
     * Reads the first fully visible position of each of the three spans and reports a wallpaper
     * exposure for record holders, using the record's sourceId and id.
     */
    private fun reportExposure(recyclerView: RecyclerView) {
        try {
            val manager =
                recyclerView.layoutManager as PaperStaggeredGridLayoutManager?
            val positions: IntArray =
                manager?.findFirstCompletelyVisibleItemPositions(null) ?: return
            if (positions != null && positions.isNotEmpty()) {
                for (pos in positions) {
                    if (pos != -1) {
                        // This compares against only the single most recent reported position, not
                        // a set of positions already seen.
                        if (lastExposedPosition != pos) {
                            lastExposedPosition = pos
                            val item: RecyclerView.ViewHolder? = recyclerView.findViewHolderForLayoutPosition(pos)
                            if (item is ListItemHolder) {
                                ("数据：" + JSON.toJSONString(adapter.getItemList()[pos].data))
                                // The cast assumes a ListItemHolder always shows a RecordsBean;
                                // any cast or index failure lands in the catch below and is only
                                // logged.
                                val record = adapter.getItemList()[pos].data
                                        as WallPaperSourceBean.RecordsBean
                                val sourceId = record.sourceId
                                val recordId = record.id
                                EventTracker.trackWallpaperEvent("壁纸曝光", sourceId, recordId)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.d("萝莉", "曝光埋点崩溃=" + e.message)
        }

    }

    /**
     * Starts at −1, which matches no real position, so the first visible item is always reported.
     */
    private var lastExposedPosition: Int = -1
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll callbacks can arrive after the fragment has detached or the view has
                    // left the window; in that case, nothing below runs.
                    if (activity == null || !binding.rvGridPaperList.isAttachedToWindow) return
                    reportExposure(rv)
                    ImageLoader.with(this@FakeHomeSecInnerFragment).resumeRequests()
                    // At the bottom, any remaining fling is stopped.
                    if (!binding.rvGridPaperList.canScrollVertically(1)) {
                        binding.rvGridPaperList.stopScroll()
                    }
                    // 停止滑动
                    if (scrollDelta > 0) {
                        Logger2.i("wallpaper", "停止往上滑===$type")
                        LiveBusHub.postInt("mainPacketGuide", 1)
                        if (!charge) {
                            EventTracker.trackPageAction("首页", "上滑")
                        }
                    } else if (scrollDelta < 0) {
                        Logger2.i("wallpaper", "停止往下拉===$type")
                        if (!charge) {
                            EventTracker.trackPageAction("首页", "下滑")
                        }
                    }

                    // Reaching the top posts guide value 2 and hides the back-to-top button;
                    // anywhere else, the button is shown.
                    if (!rv.canScrollVertically(-1)) {
                        LiveBusHub.postInt("mainPacketGuide", 2)
                        binding.backToTop.visibility = View.GONE
                    } else {    //可以下滑
                        if (binding.backToTop.visibility != View.VISIBLE) {
                            binding.backToTop.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Image loading pauses while dragging or settling and resumes once the list is
                    // idle.
                    ImageLoader.with(this@FakeHomeSecInnerFragment).pauseRequests()
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                scrollDelta = dy
            }
        }

    /**
     * Marks refreshing so the observer closes the refresh header, and resets page to 1. The offset
     * sent is the number of records currently in the adapter, with ads excluded, and pageSize is
     * the requested count.
     */
    private fun requestPage() {
        refreshing = true
        viewModel.page = 1
        firstLoad = true
        val list = ArrayList<Any>()
        for (item in adapter.getItemList()) {
            if (item.viewType == 2) {
                list.add(item)
            }
        }
        viewModel.fetchPage(categoryId, list.size, pageSize, type, categoryName, loadMode)
    }

    /**
     * Both the initial load and the delayed load go through this method.
     */
    private fun reload() {
        requestPage()
    }

    /**
     * position is an adapter position that includes ads, but it is compared with a count of
     * records only. For example, 38 records at position 20 gives 18 < 21, so 21 more are requested
     * at offset 38, unless a load-more is already running.
     */
    fun checkLoadMore(position: Int) {
        scrollPosition = position
        var recordCount = 0
        for (item in adapter.getItemList()) {
            if (item.viewType == 2) {
                recordCount++
            }
        }
        //当可见item小于threshold加载下一页
        if (recordCount - position < threshold) {
            if (loadingMore) return
            loadingMore = true
            var request = ArrayList<Any>()
            for (item in adapter.getItemList()) {
                if (item.viewType == 2) {
                    request.add(item)
                }
            }
            viewModel.fetchPage(categoryId, request.size, threshold, type, categoryName, loadMode)
        }
    }

    /**
     * A one-shot lookup: it gets IUserService from ServiceRegistry and, when a WeChat user exists,
     * checks whether that user's ctime falls on today.
     */
    private fun checkTodayLogin() {
        if (userInfoFetched) {
            return
        }
        userInfoFetched = true
        val iUserService = ServiceRegistry.getService(IUserService::class.java)
        val user = iUserService.wxUserInfo
        if (user != null) {
            val today = TimeUtils.isToday(user.ctime)
        }
    }

    /**
     * Parses the cached poster list from MMKV; a null or empty result leaves posters unchanged.
     */
    private fun loadCachedPosters() {
        val cached: MutableList<HomePosterBean>? = JSON.parseArray(
            MmkvHelper.getStringOrEmpty(
                "KEY_CACHE_CHOSEN_DATA"
            ), HomePosterBean::class.java
        )
        if (cached != null && !cached.isEmpty()) {
            posters.clear()
            posters.addAll(cached)
        }
    }


    private var firstLoad = true
    private fun initRefreshLayout() {
        // Footer translation and nested scrolling are enabled so the footer can slide the grid
        // content and cooperate with parent scrolling.
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableFooterTranslationContent(true)
        binding.refreshLayout.setEnableNestedScroll(true)
        binding.refreshLayout.setRefreshHeader(CusRefreshLayout(context))
        binding.refreshLayout.setRefreshFooter(CusLoadMoreLayout(context))
        // Sends the same request as checkLoadMore but without the distance check; the shared
        // loadingMore flag keeps the footer and the near-end trigger from overlapping.
        binding.refreshLayout.setOnLoadMoreListener {
            // 加载更多回调
            if (loadingMore) return@setOnLoadMoreListener
            loadingMore = true
            var request = ArrayList<Any>()
            for (item in adapter.getItemList()) {
                if (item.viewType == 2) {
                    request.add(item)
                }
            }
            viewModel.fetchPage(categoryId, request.size, threshold, type, categoryName, loadMode)
        }
        // The stored flag makes later instances start in mode 1 through the loadMode initializer,
        // and this instance switches to mode 1 now.
        binding.refreshLayout.setOnRefreshListener {
            MmkvHelper.putBoolean("HAS_WALLPAPER_REFRESH_COMPLETED", true)
            loadMode = 1
            requestPage()
        }
    }

    private fun initList() {
        adapter.setItemWidth(resources.getDimension(R.dimen.base_dp_196).toInt())
        adapter.setListener(object : AdapterListener {
            override fun onEmptyAction() {}
            override fun onFooterAction() {}
            override fun onHeaderClick() {}

            // Poster taps are routed by ARouter straight from the poster's protocol URI.
            override fun onPosterClick(adapterPosition: Int, item: HomePosterBean) {
                ARouter.getInstance().build(Uri.parse(item.protocol)).navigation()
            }

            // Each item shown re-runs the near-end check with its position.
            override fun onItemShow(position: Int, record: WallPaperSourceBean.RecordsBean) {
                super.onItemShow(position, record)
                checkLoadMore(position)

            }

            // Converts the adapter position into a record-only index, caches the records, and
            // opens either the 4D preview or the detail page.
            override fun onItemClick(position: Int, record: WallPaperSourceBean.RecordsBean) {
                val dataList = ArrayList<WallPaperSourceBean.RecordsBean>()
                var listPosition = position
                for ((index, item) in adapter.getItemList().withIndex()) {
                    // Each non-record item at or before the clicked position lowers the index; for
                    // example, position 5 with an ad at 3 gives listPosition 4.
                    if (position >= index && item.viewType != 2) {
                        listPosition--
                    }
                    if (item.viewType == 2) {
                        dataList.add(item.data as WallPaperSourceBean.RecordsBean)
                    }
                }

                var tempList = ArrayList(dataList)

                RecordCache.setRecords(dataList)

                if (this@FakeHomeSecInnerFragment.type != 10) {
                    // 将值设置为缓存 并启动prewview
                    if (record.type == 10) {
                        val list =
                            java.util.ArrayList<WallPaperSourceBean.RecordsBean>()
                        list.add(record)
                        RecordCache.setRecords(list)
                        ARouter.getInstance().build("/wallpaper/preview4dActivity")
                            .withString("id", record.id.toString())
                            .withString(
                                "categoryId",
                                if (record.isLocalData) record.categoryId else this@FakeHomeSecInnerFragment.categoryId.toString()
                            )
                            .withInt(
                                "wallpaperType",
                                if (record.isLocalData) record.type else this@FakeHomeSecInnerFragment.type
                            )
                            .withInt("pageNumber", 0).withInt("lastPagePosition", 0).withInt("style", 3)
                            .withBoolean("newUser", record.isNewUser).navigation()
                        return
                    }
                    // The detail page gets a cached list without the first type-10 record; if that
                    // record came before the tapped one, listPosition drops by one. The break
                    // limits this to one removal.
                    var pos = 0
                    for (item in tempList) {
                        if (item.type == 10) {
                            var tempList2 = ArrayList<WallPaperSourceBean.RecordsBean>()
                            tempList2.addAll(tempList)
                            tempList2.removeAt(pos)
                            if (listPosition > pos) {
                                listPosition--
                            }
                            RecordCache.setRecords(tempList2)
                            break
                        }
                        pos++
                    }
                    // pageNumber is page − 1, so it reflects the page counter after the latest
                    // delivery; pushType is 21 for type 1 and 22 otherwise.
                    ARouter.getInstance().build("/wallpaper/detailActivity")
                        .withString("paperId", categoryId.toString())
                        .withInt("pageNumber", viewModel.page - 1)
                        .withInt("lastPagePosition", listPosition).withInt("listType", 1)
                        .withInt("wallpaperType", this@FakeHomeSecInnerFragment.type).withInt("pageType", 1)
                        .withInt("style", 1)
                        .withInt(
                            "pushType",
                            (if (this@FakeHomeSecInnerFragment.type == 1) 21 else 22)
                        ).withBoolean("isCharge", charge)
                        .navigation()

                } else {
                    // A type-10 fragment sends every tap to the 4D preview, with the full record
                    // list cached.
                    ARouter.getInstance()
                        .build("/wallpaper/preview4dActivity").withString(
                            "id",
                            record.id.toString()
                        ).withString("categoryId", categoryId.toString()).withInt(
                            "wallpaperType",
                            this@FakeHomeSecInnerFragment.type
                        ).withInt("pageNumber", viewModel.page - 1).withInt("lastPagePosition", listPosition)
                        .withInt("style", 3).withBoolean("newUser", record.isNewUser).navigation()
                }

                // The original list keeps every record, including type 10, even when the detail
                // cache dropped one.
                RecordCache.setOriginalRecords(dataList)
            }

        })
        // Three vertical spans; reportExposure therefore sees three first-visible positions.
        layoutManager = PaperStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL, binding.rvGridPaperList)
        // A large view cache keeps off-screen holders bound so that scrolling back does not rebind
        // them.
        binding.rvGridPaperList.setItemViewCacheSize(500)
        binding.rvGridPaperList.addItemDecoration(HomeItemDecoration())
        binding.rvGridPaperList.layoutManager = layoutManager
        binding.rvGridPaperList.adapter = adapter
        // Hides itself immediately and jumps without animation to the first item; the click is
        // then reported to Sensors auto-tracking.
        binding.backToTop.setOnClickListener { view ->
            binding.backToTop.visibility = View.GONE
            binding.rvGridPaperList.scrollToPosition(0)
            if (!charge) {
                EventTracker.trackPageAction("首页", "回顶部")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.rvGridPaperList.addOnScrollListener(scrollListener)
    }

}
