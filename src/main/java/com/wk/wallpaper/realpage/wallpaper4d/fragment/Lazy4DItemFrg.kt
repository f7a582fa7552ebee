/*
 * Shows a paged three-column grid of wallpaper records for one source, backed by
 * WallPaper4DCommonViewModel. newInstance stores type, id, mode and tag in the arguments.
 * onViewCreated reads them back, builds the grid and refresh layout, then starts the first
 * request, sometimes after a two-second delay or after a VIP banner loads. Every result arrives
 * through viewModel.records, whose observer clears the refreshing and loadingMore flags, replaces
 * or appends adapter items, and calls onListOffsetChanged to prefetch more. Item clicks copy the
 * shown records into RecordCache before routing with ARouter, and EventBus registration lasts from
 * onStart to onStop.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.bean.WallPaperVipBannerBean
import com.wk.wallpaper.databinding.Fragment4dItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.wallpaper4d.fragment.adapter.MiddlePaper4DAdapter
import com.wk.wallpaper.realpage.wallpaper4d.fragment.adapter.decoration.Home4DItemDecoration
import com.wk.wallpaper.realpage.wallpaper4d.fragment.vm.WallPaper4DCommonViewModel
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult
import com.xiang.yun.common.base.services.IUserService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdapterListener
import unnamed.VersionGate
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.RecordCache
import unnamed.ScrollEvent
import unnamed.ServiceRegistry
import unnamed.StringDecryptor
import unnamed.ThreadUtil

/**
 * isLazyEnabled returns false and setUserVisibleHint only records the flag, so loading here starts
 * from onViewCreated and not from visibility changes.
 */
class Lazy4DItemFrg : AbstractFragment<Fragment4dItemBinding>() {

    /**
     * Memo of views found by id for findCachedView; onDestroyView clears it so views from a
     * destroyed hierarchy are not handed out later.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    var sourceId: Int = 0

    /**
     * Starts at 2 only when the stored boolean is false and the stored int is at most 1; a missing
     * int reads as zero and so counts. Otherwise it is 1, and a pull-to-refresh resets it to 1.
     * Every loadWallpapers call passes it as the last argument.
     */
    var currentPageIndex: Int = if (!MmkvHelper.getBooleanOrFalse(StringDecryptor.decrypt("")) &&
        MmkvHelper.getIntOrZero(StringDecryptor.decrypt("")) <= 1
    ) 2 else 1
    /**
     * Last position reported through onItemShow; the records observer reuses it after each
     * delivery to decide whether to prefetch.
     */
    var listOffset = 0

    var sourceType = 0

    var pageTag: String = ""

    var userVisible = false
    /**
     * True while a load-more request is outstanding; set by the footer listener or
     * onListOffsetChanged and cleared by the records observer, so no second load-more is sent
     * meanwhile.
     */
    var loadingMore = false
    /**
     * Set by fetchPage and cleared by the observer, which then calls finishRefresh to close the
     * header.
     */
    var refreshing = false
    /**
     * Makes checkUserInfo do its work once per fragment instance.
     */
    var userInfoChecked = false
    /**
     * Filled by loadPosters; only a non-empty parsed list replaces the contents, so an empty store
     * keeps earlier posters.
     */
    private var posters = arrayListOf<HomePosterBean>()
    var entryMode: Int = 0
    private var requestPending = true
    /**
     * Last vertical delta from onScrolled, read when scrolling goes idle to tell the direction of
     * the last movement.
     */
    var scrollDy: Int = 0
    /**
     * True once readArguments has configured the list; getScrollEvent checks it before touching
     * the RecyclerView.
     */
    var argsLoaded: Boolean = false

    /**
     * Pauses image requests while the list drags or settles and resumes them when it goes idle,
     * then updates the back-to-top button.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollDy = dy
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Idle handling is skipped when the fragment has no activity or the list is not
                // attached to a window.
                if (this@Lazy4DItemFrg.activity == null) return
                if (!binding.recyclerView.isAttachedToWindow) return
                ImageLoader.requestsFor(this@Lazy4DItemFrg).resumeRequests()
                // When the list cannot scroll further down, any remaining fling is halted.
                if (!binding.recyclerView.canScrollVertically(1)) {
                    binding.recyclerView.stopScroll()
                }
                // A positive dy means the content last moved toward later items; only that case
                // posts 1 on the bus, while the upward case only logs.
                if (scrollDy > 0) {
                    Logger2.logPairInfo(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 1)
                } else if (scrollDy < 0) {
                    Logger2.logPairInfo(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                }
                // At the very top the bus gets 2 and the back-to-top button is hidden; anywhere
                // else the button is shown, setting visibility only when it changes.
                if (!recyclerView.canScrollVertically(-1)) {
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 2)
                    binding.backToTop.visibility = View.GONE
                } else {
                    if (binding.backToTop.visibility != View.VISIBLE) {
                        binding.backToTop.visibility = View.VISIBLE
                    }
                }
            } else {
                // Any non-idle state, dragging or settling, pauses image loading.
                ImageLoader.requestsFor(this@Lazy4DItemFrg).pauseRequests()
            }
        }
    }

    /**
     * Delivered on the main thread while registered, which is between onStart and onStop;
     * argsLoaded ensures the RecyclerView has been set up first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getScrollEvent(@Suppress("UNUSED_PARAMETER") event: ScrollEvent) {
        if (argsLoaded) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    companion object {
        /**
         * Keys written here must match those read in readArguments. Bundle.getInt yields 0 for a
         * missing key, but getString yields null and the !! there throws, so a tag is required.
         */
        fun newInstance(type: Int, id: Int, mode: Int, tag: String): Lazy4DItemFrg {
            val frg = Lazy4DItemFrg()
            Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + id +
                    StringDecryptor.decrypt("") + mode + StringDecryptor.decrypt("") + tag
            )
            val args = Bundle().apply {
                putInt(StringDecryptor.decrypt(""), type)
                putInt(StringDecryptor.decrypt(""), id)
                putInt(StringDecryptor.decrypt(""), mode)
                putString(StringDecryptor.decrypt(""), tag)
            }
            frg.arguments = args
            return frg
        }
    }

    /**
     * Scoped to this fragment, so each instance keeps its own page counter and records LiveData.
     */
    private val viewModel: WallPaper4DCommonViewModel by viewModels()
    /**
     * Lazy because requireActivity needs an attached fragment; initRecycler is its first use.
     */
    private val adapter: MiddlePaper4DAdapter by lazy {
        MiddlePaper4DAdapter(requireActivity(), 1)
    }

    private fun readArguments() {
        sourceType = arguments?.getInt(StringDecryptor.decrypt(""))!!
        sourceId = arguments?.getInt(StringDecryptor.decrypt(""))!!
        entryMode = arguments?.getInt(StringDecryptor.decrypt(""))!!
        pageTag = arguments?.getString(StringDecryptor.decrypt(""))!!
        // argsLoaded is set before the list is built, and both setup calls depend on sourceType,
        // sourceId and pageTag already being read.
        argsLoaded = true
        initRecycler()
        initRefresh()
    }

    override fun onViewCreated() {
        readArguments()
        loadPosters()
        viewModel.records.observe(viewLifecycleOwner) { it ->
            if (it == null) {
                refreshing = false
                binding.refreshLayout.finishRefresh()
                if (loadingMore) {
                    loadingMore = false
                    binding.refreshLayout.finishLoadMore()
                }
                (findCachedView(R.id.ll_empty) as LinearLayout).visibility = View.VISIBLE
                return@observe
            }
            (findCachedView(R.id.ll_empty) as LinearLayout).visibility = View.GONE
            if (refreshing) {
                refreshing = false
                binding.refreshLayout.finishRefresh()
            }
            if (loadingMore) {
                loadingMore = false
                // An empty load-more page marks the footer as having no more data and leaves the
                // adapter untouched.
                if (it.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@observe
                }
                binding.refreshLayout.finishLoadMore()
            }
            // Posters are reread from storage whenever the page counter is 2.
            viewModel.page.let { pg ->
                if (pg == 2) {
                    loadPosters()
                }
            }
            // Each record is wrapped with viewType 2; other methods count and extract records by
            // that value.
            val records = ArrayList<AdapterData<*>>()
            it.forEach { rec ->
                val itemData = AdapterData<WallPaperSourceBean.RecordsBean>().apply {
                    data = rec
                    viewType = 2
                }
                records.add(itemData)
            }
            // When the page counter is 2 the whole list is replaced, otherwise the new records are
            // appended.
            if (viewModel.page == 2) {
                adapter.replaceItems(records, sourceId)
            } else {
                adapter.appendItems(records, sourceId)
            }
            // For this tag and source type 11, every record now in the adapter is saved to
            // RecordCache before the user check.
            if (pageTag == StringDecryptor.decrypt("") && sourceType == 11) {
                val previewRecords = ArrayList<WallPaperSourceBean.RecordsBean>()
                adapter.getDataList().forEach { adItem ->
                    if (adItem.viewType == 2) {
                        previewRecords.add(adItem.getData() as WallPaperSourceBean.RecordsBean)
                    }
                }
                RecordCache.saveRecords(previewRecords)
                checkUserInfo()
            }
            // Rechecks prefetching with the last offset, so a short result immediately triggers
            // another load while fewer than 60 records lie past it.
            onListOffsetChanged(listOffset)
        }
        // The condition holds only for entryMode 2 or 3, a tag that does not match, and sourceType
        // 11; for example entryMode 2 with type 11 waits 2000 ms, while entryMode 1 loads at once.
        if (entryMode != 1 &&
            pageTag != StringDecryptor.decrypt("") &&
            entryMode in 1..3 &&
            sourceType == 11
        ) {
            ThreadUtil.postMainDelayed({
                requestData()
            }, 2000L)
        } else {
            requestData()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Fragment4dItemBinding {
        return Fragment4dItemBinding.inflate(inflater)
    }

    /**
     * For source type 11 with the matching tag and an open VersionGate, the first page waits for
     * the VIP banner. A cached banner skips the wait; otherwise an observer owned by the fragment
     * stores each emitted banner and fetches.
     */
    private fun requestData() {
        if (VersionGate.isOpen() &&
            pageTag == StringDecryptor.decrypt("") &&
            sourceType == 11
        ) {
            if (vipBanner != null) {
                fetchPage()
            } else {
                viewModel.vipBanner.observe(this) {
                    vipBanner = it
                    fetchPage()
                }
                viewModel.loadVipBanner()
            }
        } else {
            fetchPage()
        }
    }

    /**
     * Always restarts at page 1 with 20 items and sets refreshing so the observer closes the
     * header.
     */
    private fun fetchPage() {
        refreshing = true
        viewModel.page = 1
        requestPending = true
        viewModel.loadWallpapers(
            sourceId,
            viewModel.page,
            20,
            sourceType,
            pageTag,
            currentPageIndex
        )
    }

    private var vipBanner: WallPaperVipBannerBean? = null

    /**
     * Guarded by userInfoChecked, so the user service is queried only on the first qualifying
     * delivery.
     */
    private fun checkUserInfo() {
        if (userInfoChecked) return
        userInfoChecked = true
        val userService = ServiceRegistry.getService(IUserService::class.java) as IUserService
        val wxUserInfo: WxUserLoginResult? = userService.wxUserInfo
        if (wxUserInfo != null) {
            TimeUtils.isToday(wxUserInfo.ctime)
        }
    }

    private fun initRecycler() {
        adapter.apply {
            setListItemHeight(resources.getDimension(R.dimen.base_dp_198).toInt())
            setListener(object : AdapterListener {
                override fun onListLoadingChanged() {}
                override fun onListHeaderClick() {}
                override fun onListFooterClick() {}
                // Poster clicks navigate to the route parsed from the poster's protocol string.
                override fun onPosterClick(pos: Int, poster: HomePosterBean) {
                    ARouter.getInstance().build(Uri.parse(poster.protocol)).navigation()
                }

                // indexInGroup becomes pos minus the non-record entries at or before pos. With
                // [poster, record, record] and pos 2, the poster at index 0 lowers it to 1, and
                // both records leave it at 1.
                override fun onItemClick(pos: Int, record: WallPaperSourceBean.RecordsBean) {
                    val localRecords = arrayListOf<WallPaperSourceBean.RecordsBean>()
                    var indexInGroup = pos
                    adapter.getDataList().forEachIndexed { index, data ->
                        if (pos >= index && data.viewType != 2) {
                            indexInGroup--
                        }
                        if (data.viewType == 2) {
                            localRecords.add(data.getData() as WallPaperSourceBean.RecordsBean)
                        }
                    }
                    // Starts by caching every record in adapter order.
                    RecordCache.replaceRecords(localRecords)

                    if (sourceType != 10) {
                        // A type-10 record clicked in any source other than 10 caches only itself
                        // and opens the route with fixed ints 0, 0 and 3. Local records supply
                        // their own category and type instead of the fragment's values. It returns
                        // before storeRecords.
                        if (record.getType() == 10) {
                            RecordCache.replaceRecords(arrayListOf(*arrayOf(record)))
                            ARouter.getInstance().build(StringDecryptor.decrypt(""))
                                .withString(StringDecryptor.decrypt(""), record.id.toString()).withString(
                                    StringDecryptor.decrypt(""),
                                    if (record.isLocalData()) record.categoryId else sourceId.toString()
                                ).withInt(
                                    StringDecryptor.decrypt(""),
                                    if (record.isLocalData()) record.getType() else sourceType
                                ).withInt(StringDecryptor.decrypt(""), 0).withInt(
                                    StringDecryptor.decrypt(""), 0
                                ).withInt(StringDecryptor.decrypt(""), 3)
                                .withBoolean(StringDecryptor.decrypt(""), record.isNewUser()).navigation()
                            return
                        }
                        // Hand on the list without the first record of type 10
                        for ((index, item) in localRecords.withIndex()) {
                            // The break stops after the first match, so any later type-10 records
                            // stay in the cached list.
                            if (item.getType() == 10) {
                                val withoutTypeTen = ArrayList<WallPaperSourceBean.RecordsBean>()
                                withoutTypeTen.addAll(localRecords)
                                withoutTypeTen.removeAt(index)
                                RecordCache.replaceRecords(withoutTypeTen)
                                break
                            }
                        }
                    } else {
                        // Source type 10 passes viewModel.page - 1 and indexInGroup so the target
                        // can place the clicked record.
                        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                            .withString(StringDecryptor.decrypt(""), record.id.toString()).withString(
                                StringDecryptor.decrypt(""),
                                sourceId.toString()
                            )
                            .withInt(
                                StringDecryptor.decrypt(""),
                                sourceType
                            ).withInt(
                                StringDecryptor.decrypt(""),
                                viewModel.page - 1
                            ).withInt(StringDecryptor.decrypt(""), indexInGroup)
                            .withInt(StringDecryptor.decrypt(""), 3)
                            .withBoolean(StringDecryptor.decrypt(""), record.isNewUser()).navigation()
                    }
                    // Reached by both non-returning paths and stores the full list, not the
                    // filtered one.
                    RecordCache.storeRecords(localRecords)
                }

                override fun onItemShow(pos: Int, record: WallPaperSourceBean.RecordsBean) {
                    super.onItemShow(pos, record)
                    // Each shown position feeds onListOffsetChanged, so scrolling drives
                    // prefetching.
                    onListOffsetChanged(pos)
                }
            })
        }
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Every position takes one of the three spans, posters included.
            override fun getSpanSize(position: Int): Int = 1
        }
        // Keeps up to 500 off-screen holders bound, trading memory for fewer rebinds when
        // scrolling back.
        binding.recyclerView.setItemViewCacheSize(500)
        binding.recyclerView.addItemDecoration(Home4DItemDecoration())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.backToTop.setOnClickListener {
            binding.backToTop.visibility = View.GONE
            binding.recyclerView.scrollToPosition(0)
        }
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Counts viewType 2 items and requests 50 more when fewer than 60 remain beyond offset. For
     * example, 80 records at offset 25 leave 55 and trigger a load, while offset 15 leaves 65 and
     * does nothing. loadingMore blocks overlapping calls.
     */
    fun onListOffsetChanged(offset: Int) {
        listOffset = offset
        var recordCount = 0
        adapter.getDataList().forEach {
            if (it.viewType == 2) {
                recordCount++
            }
        }
        if (recordCount - offset < 60) {
            if (loadingMore) return
            loadingMore = true
            viewModel.loadWallpapers(
                sourceId,
                viewModel.page,
                50,
                sourceType,
                pageTag,
                currentPageIndex
            )
        }
    }

    private fun initRefresh() {
        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            setEnableFooterTranslationContent(true)
            setEnableNestedScroll(true)
            setRefreshHeader(CusRefreshLayout(this@Lazy4DItemFrg.context))
            setRefreshFooter(CusLoadMoreLayout(this@Lazy4DItemFrg.context))
            // The footer requests 20 items at the current page counter unless a load-more is
            // already running.
            setOnLoadMoreListener {
                if (loadingMore) return@setOnLoadMoreListener
                loadingMore = true
                viewModel.loadWallpapers(
                    sourceId, viewModel.page, 20, sourceType, pageTag, currentPageIndex
                )
            }
            // Refresh stores true under its key, resets currentPageIndex to 1 and restarts from
            // page 1 via fetchPage.
            setOnRefreshListener {
                MmkvHelper.putBoolean(StringDecryptor.decrypt(""), true)
                val feedTag = when (sourceType) {
                    1 -> StringDecryptor.decrypt("")
                    2 -> StringDecryptor.decrypt("")
                    10 -> StringDecryptor.decrypt("")
                    11 -> StringDecryptor.decrypt("")
                    else -> ""
                }
                currentPageIndex = 1
                fetchPage()
            }
        }
    }

    /**
     * Parses the stored JSON array of posters with fastjson and replaces the list only with a
     * non-null, non-empty result.
     */
    private fun loadPosters() {
        val records = JSON.parseArray(
            MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt("")),
            HomePosterBean::class.java
        )
        if (records != null && records.isNotEmpty()) {
            posters.clear()
            posters.addAll(records)
        }
    }

    /**
     * A cache hit is returned directly. A miss searches the fragment's root view and caches the
     * result, and returns null without caching when there is no view or no match.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = view?.findViewById(id) ?: getView()?.findViewById(id) ?: return null
            cache[id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun isLazyEnabled(): Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
    }

    /**
     * The scroll listener is removed while binding is still valid, before super tears the view
     * down, and the cache is then cleared for the next hierarchy.
     */
    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so ScrollEvents are only received while the fragment is started.
        EventBus.getDefault().unregister(this)
    }
}
