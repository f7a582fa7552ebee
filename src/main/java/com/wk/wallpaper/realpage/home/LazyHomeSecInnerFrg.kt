/*
 * Shows one channel and category of wallpaper records as a paged staggered grid, with
 * pull-to-refresh, load-more and scroll-driven preloading fed by a view model scoped to this
 * fragment. initData reads the arguments and configures the list and refresh layout. onLoadData
 * subscribes to viewModel.records and starts the first request through loadVipBanner, which ends
 * in requestData. Each batch is wrapped as view type 2; when ads apply, some entries become type 3
 * and a type 12 entry follows them. The list is replaced when viewModel.page reads 2 and appended
 * otherwise. isLoadingMoreData keeps at most one follow-up fetch in flight, and item clicks cache
 * the records before routing to a preview screen.
 */
package com.wk.wallpaper.realpage.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean
import com.wk.wallpaper.bean.WallPaperVipBannerBean
import com.wk.wallpaper.databinding.FragmentHomeSecInnerBinding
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.ScrollEvent
import unnamed.ServiceRegistry
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.VersionGate
import unnamed.VipManager
import unnamed.WallPaperLinkHelper
import unnamed.VersionGate.allowsVersion110712
import unnamed.VersionGate.allowsVersion110738
import unnamed.VersionGate.allowsVersion110742

/**
 * onLoadData reads the lateinit viewModel and the adapter configured in initData, so initData must
 * run first or the first access to viewModel throws.
 */
class LazyHomeSecInnerFrg : AbstractFragment<FragmentHomeSecInnerBinding>() {
    /**
     * The view is looked up on every read through requireView, so reading it while no view exists
     * throws; it is only read inside the records observer, which is bound to viewLifecycleOwner.
     */
    private val ll_empty: View get() = requireView().findViewById(R.id.ll_empty)

    var isVisibleToUser = false
    /**
     * Comes from the arguments, defaulting to false. When true, no ad entries are inserted into
     * batches, tracking events from scrolling and back-to-top are skipped, and the flag is passed
     * on to the preview route.
     */
    var isAdFree = false
    /**
     * Kept once loaded, so a later loadVipBanner skips the banner request; when set, a batch read
     * with viewModel.page 2 gets it prepended as view type 5.
     */
    private var vipBannerData: WallPaperVipBannerBean? = null
    /**
     * A single in-flight flag shared by loadMore and checkAndLoadMore, so a second follow-up fetch
     * is not started before the records observer clears it on a result or on null.
     */
    var isLoadingMoreData = false
    /**
     * Set in initData before the views are configured; getScrollEvent checks it before touching
     * the binding.
     */
    var isInitialized = false
    var hasCheckedTodayLogin = false
    /**
     * Channel from the arguments. 10 forces pageStyle 2 and uses the separate click route, 11 with
     * the matching category enables the VIP banner and category caching, and 1 affects span count,
     * top margin, target value 21 and the type 7 header.
     */
    var mChannelType = 0
    private lateinit var viewModel: WallPaperCommonViewModel
    /**
     * The last position handed to checkAndLoadMore, reused after each batch so preloading
     * continues if the user is still near the end.
     */
    var currentPosition = 0
    private lateinit var layoutManager: PaperStaggeredGridLayoutManager
    /**
     * Raised by requestData and lowered when the batch arrives, so the refresh header is finished
     * only for header-triggered loads.
     */
    var isHeaderRefresh = false
    var layoutMode = 0
    /**
     * Holds the dy of the latest onScrolled call; only its sign is read when scrolling goes idle,
     * to tell direction.
     */
    var blViewType = 0
    /**
     * Holds the pageIndex argument and is passed unchanged as the first argument of each
     * fetchPage; the running page counter is viewModel.page.
     */
    var page = 0
    private var isFirstPage = true
    /**
     * Starts at 2 only if the stored boolean is false and the stored int is at most 1, otherwise
     * 1. Refresh stores the boolean as true and sets 1, so later instances start at 1; channel 10
     * forces 2 in initData.
     */
    var pageStyle = if (!MmkvHelper.getBooleanOrFalse(StringDecryptor.decrypt(""))
        && MmkvHelper.getIntOrZero(StringDecryptor.decrypt("")) <= 1
    ) 2 else 1
    /**
     * Filled from a required argument; initData throws if it is missing.
     */
    var mCurrentCategory: String = ""
    /**
     * Replaced only when the stored JSON parses to a non-empty list, so a missing value keeps
     * earlier posters.
     */
    private var mHomePosters: ArrayList<HomePosterBean> = ArrayList()

    /**
     * Size of the first request, and the batch size that marks a full first batch when placing
     * ads.
     */
    var mTodayDataNum = 12
    /**
     * Size of each follow-up request, and the remaining-item threshold that triggers preloading.
     */
    var mPreloadPageStep = 16
    /**
     * Last position reported by trackExposure. Only the single previous position is compared, so
     * with spans at 4 and 5 both are reported, and lastPosition ends at 5.
     */
    private var lastPosition = -1

    /**
     * Built on first use with requireActivity, so it must not be touched before the fragment is
     * attached.
     */
    private val mAdapter by lazy {
        MiddlePaperAdapter(requireActivity(), 1)
    }

    /**
     * Both factories store the same keys in a Bundle; the shorter one omits the boolean, so
     * initData's default of false applies to isAdFree.
     */
    companion object {
        /**
         * @param category        分类
         */
        fun newInstance(
            channelType: Int,
            pageIndex: Int,
            layoutMode: Int,
            category: String
        ): LazyHomeSecInnerFrg {
            val fragment = LazyHomeSecInnerFrg()
            val bundle = Bundle()
            bundle.putInt(StringDecryptor.decrypt(""), channelType)
            bundle.putInt(StringDecryptor.decrypt(""), pageIndex)
            bundle.putInt(StringDecryptor.decrypt(""), layoutMode)
            bundle.putString(StringDecryptor.decrypt(""), category)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * @param category        分类
         * @param isFreeAdTime    广告是否免费
         */
        fun newInstance(
            channelType: Int,
            pageIndex: Int,
            layoutMode: Int,
            category: String,
            isFreeAdTime: Boolean
        ): LazyHomeSecInnerFrg {
            val fragment = LazyHomeSecInnerFrg()
            val bundle = Bundle()
            bundle.putInt(StringDecryptor.decrypt(""), channelType)
            bundle.putInt(StringDecryptor.decrypt(""), pageIndex)
            bundle.putInt(StringDecryptor.decrypt(""), layoutMode)
            bundle.putString(StringDecryptor.decrypt(""), category)
            bundle.putBoolean(StringDecryptor.decrypt(""), isFreeAdTime)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs at most once per instance, because the flag is set before the user service is queried.
     */
    private fun checkTodayLogin() {
        if (hasCheckedTodayLogin) return
        hasCheckedTodayLogin = true
        val userService = ServiceRegistry.getService(IUserService::class.java)
        val wxUserInfo = userService.wxUserInfo
        if (wxUserInfo != null) {
            TimeUtils.isToday(wxUserInfo.ctime)
        }
    }

    /**
     * Runs when scrolling goes idle. It takes the first completely visible position of each span
     * and, for each position that differs from lastPosition and holds a ListItemHolder, reports
     * the record's sourceId and id. Any exception, such as a cast failure or an index outside the
     * adapter list, is caught and logged so scrolling is unaffected.
     */
    private fun trackExposure(recyclerView: RecyclerView) {
        try {
            val layoutManager =
                recyclerView.layoutManager as PaperStaggeredGridLayoutManager?
            val visibleItemPositions =
                layoutManager?.findFirstCompletelyVisibleItemPositions(null)

            if (visibleItemPositions != null) {
                // An empty position array means there is nothing to report.
                if (visibleItemPositions.isEmpty()) return
                for (position in visibleItemPositions) {
                    // -1 marks a span with no completely visible item.
                    if (position != -1 && lastPosition != position) {
                        lastPosition = position
                        val holder = recyclerView.findViewHolderForLayoutPosition(position)
                        if (holder is ListItemHolder) {
                            StringDecryptor.decrypt("")
                            StringDecryptor.decrypt("") + JSON.toJSONString(mAdapter.getItemList().get(position).data)
                            // Assumes a ListItemHolder position carries a RecordsBean; a failed
                            // cast lands in the catch below.
                            val recordsBean = mAdapter.getItemList().get(position).data as RecordsBean
                            //记录壁纸曝光日志
                            EventTracker.trackItemExposure(
                                StringDecryptor.decrypt(""),
                                recordsBean.sourceId,
                                recordsBean.id
                            )
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.message)
        }
    }

    /**
     * The view model uses this fragment's own viewModelStore, so it is not shared with sibling
     * fragments. Every argument read asserts non-null, so a fragment built without newInstance
     * throws here. Arguments are read before setupRecyclerView and setupRefreshLayout because span
     * count, margin and routes depend on mChannelType and layoutMode.
     */
    override fun initData() {
        viewModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
        )[WallPaperCommonViewModel::class.java]
        mChannelType = arguments!!.getInt(StringDecryptor.decrypt(""))
        page = arguments!!.getInt(StringDecryptor.decrypt(""))
        layoutMode = arguments!!.getInt(StringDecryptor.decrypt(""))
        mCurrentCategory = arguments!!.getString(StringDecryptor.decrypt(""))!!
        isAdFree = arguments!!.getBoolean(StringDecryptor.decrypt(""), false)
        // Channel 10 overrides pageStyle whatever the stored flags say.
        if (mChannelType == 10) {
            pageStyle = 2
        }
        isInitialized = true
        setupRecyclerView()
        setupRefreshLayout()
    }

    /**
     * The banner path applies only when ads are shown, the category matches and the channel is 11.
     * If a banner is cached, data is requested at once; otherwise requestData waits until the
     * banner observer fires, so the first page follows the banner. Every other case requests data
     * directly.
     */
    private fun loadVipBanner() {
        if (WallPaperLinkHelper.shouldShowAds() &&
            mCurrentCategory == StringDecryptor.decrypt("") &&
            mChannelType == 11
        ) {
            if (vipBannerData != null) {
                requestData()
                return
            }
            viewModel.vipBanner.observe(this) { bannerData ->
                vipBannerData = bannerData
                requestData()
            }
            viewModel.loadVipBanner()
        } else {
            requestData()
        }
    }

    /**
     * Resets viewModel.page to 1 and asks for mTodayDataNum items from offset 0. The records
     * observer then replaces the whole list, since it replaces whenever viewModel.page reads 2.
     */
    private fun requestData() {
        isHeaderRefresh = true
        viewModel.page = 1
        isFirstPage = true
        viewModel.fetchPage(page, 0, mTodayDataNum, mChannelType, mCurrentCategory, pageStyle)
    }

    /**
     * Defaults to 2 spans at 300dp item width. The second version gate applies to every channel
     * and sets 3 spans at 195dp regardless of the first gate's result.
     */
    private fun setupRecyclerView() {
        var spanCount = 2
        var itemWidth = resources.getDimension(R.dimen.base_dp_300).toInt()
        if (allowsVersion110742() && mChannelType == 1) {
            spanCount = 3
            itemWidth = resources.getDimension(R.dimen.base_dp_195).toInt()
        }
        if (allowsVersion110738()) {
            spanCount = 3
            itemWidth = resources.getDimension(R.dimen.base_dp_195).toInt()
        }
        mAdapter.setItemWidth(itemWidth)
        mAdapter.setListener(object : AdapterListener {
            override fun onHeaderClick() {}

            // Maps the adapter position to an index in cacheData by subtracting every non-record
            // entry at or before the click. For [7, 2, 2, 3, 12, 2] and a click at 5, the type 7
            // and type 12 entries are subtracted, giving 3, and cacheData [2, 2, 3, 2] has the
            // clicked record at index 3.
            override fun onItemClick(position: Int, data: RecordsBean) {
                var startPosition = position
                val safeClickPosition = position

                // 备份当前列表
                val cacheData = ArrayList<RecordsBean>()
                for ((index, itemData) in mAdapter.getItemList().withIndex()) {
                    if (safeClickPosition >= index && itemData.viewType != 2 && itemData.viewType != 3) startPosition--
                    if (itemData.viewType == 2 || itemData.viewType == 3) {
                        cacheData.add(itemData.data as RecordsBean)
                    }
                }

                // 保存当前列表数据
                RecordCache.savePreviewRecords(cacheData)

                // Channel 10 takes the separate route below without filtering type 10 records.
                if (mChannelType != 10) {
                    // A type 10 record opens its own route with only itself cached, replacing the
                    // list saved above, and returns before backupRecords.
                    if (data.type == 10) {
                        RecordCache.savePreviewRecords(listOf(data))
                        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                            .withString(
                                StringDecryptor.decrypt(""),
                                data.id.toString()
                            )
                            .withString(
                                StringDecryptor.decrypt(""),
                                if (data.isLocalData) data.categoryId else page.toString()
                            )
                            .withInt(
                                StringDecryptor.decrypt(""),
                                if (data.isLocalData) data.type else mChannelType
                            )
                            .withInt(StringDecryptor.decrypt(""), 0)
                            .withInt(StringDecryptor.decrypt(""), 0)
                            .withInt(StringDecryptor.decrypt(""), 3)
                            .withBoolean(
                                StringDecryptor.decrypt(""),
                                data.isNewUser
                            )
                            .navigation()
                        return
                    }
                    // 检查当前列表中是否存在 item.type == 10
                    var typeTenPosition: Int? = null
                    for ((idx, item) in cacheData.withIndex()) {
                        if (item.type == 10) {
                            typeTenPosition = idx
                            break
                        }
                    }
                    typeTenPosition?.let { index ->
                        val newData = ArrayList<RecordsBean>()
                        newData.addAll(cacheData)

                        newData.removeAt(index)
                        // Keeps startPosition on the same record after removal. With the type 10
                        // record at index 1 and startPosition 3, the preview opens at 2.
                        if (startPosition > index) startPosition--
                        RecordCache.savePreviewRecords(newData)
                    }
                    ARouter.getInstance()
                        .build(StringDecryptor.decrypt(""))
                        .withString(
                            StringDecryptor.decrypt(""),
                            page.toString()
                        )
                        .withInt(
                            StringDecryptor.decrypt(""),
                            viewModel.page - 1
                        )
                        .withInt(
                            StringDecryptor.decrypt(""),
                            startPosition
                        )
                        .withInt(StringDecryptor.decrypt(""), 1)
                        .withInt(
                            StringDecryptor.decrypt(""),
                            mChannelType
                        )
                        .withInt(StringDecryptor.decrypt(""), 1)
                        .withInt(StringDecryptor.decrypt(""), 1)
                        .withInt(
                            StringDecryptor.decrypt(""),
                            if (mChannelType == 1) 21 else 22
                        )
                        .withBoolean(StringDecryptor.decrypt(""), isAdFree)
                        .navigation()
                } else {
                    ARouter.getInstance()
                        .build(StringDecryptor.decrypt(""))
                        .withString(
                            StringDecryptor.decrypt(""),
                            data.id.toString()
                        )
                        .withString(
                            StringDecryptor.decrypt(""),
                            page.toString()
                        )
                        .withInt(
                            StringDecryptor.decrypt(""),
                            mChannelType
                        )
                        .withInt(
                            StringDecryptor.decrypt(""),
                            viewModel.page - 1
                        )
                        .withInt(
                            StringDecryptor.decrypt(""),
                            startPosition
                        )
                        .withInt(StringDecryptor.decrypt(""), 3)
                        .withBoolean(
                            StringDecryptor.decrypt(""),
                            data.isNewUser
                        )
                        .navigation()
                }
                // Stores the full cacheData, type 10 records included, for both routes that reach
                // this point.
                RecordCache.backupRecords(cacheData)
            }

            override fun onPageStart() {}
            override fun onDataCleared() {}

            // The poster's protocol string is parsed as a URI and routed directly.
            override fun onPosterClick(position: Int, data: HomePosterBean) {
                ARouter.getInstance().build(Uri.parse(data.protocol)).navigation()
            }

            // Each bound item re-checks whether the end is near enough to preload.
            override fun onItemShow(position: Int, data: RecordsBean) {
                super.onItemShow(position, data)
                checkAndLoadMore(position)
            }
        })
        layoutManager =
            PaperStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL, binding.recyclerView)
        // Keeps up to 500 offscreen views cached.
        binding.recyclerView.setItemViewCacheSize(500)
        binding.recyclerView.addItemDecoration(HomeItemDecoration())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        // Hides the button and jumps to the top; the button reappears when the list next goes idle
        // away from the top.
        binding.backToTop.setOnClickListener {
            binding.backToTop.visibility = View.GONE
            binding.recyclerView.scrollToPosition(0)
            if (!isAdFree) {
                EventTracker.trackEvent(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            }
        }
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Created with the fragment, added in setupRecyclerView and removed in onDestroyView, so the
     * listener is detached from the view being destroyed.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            blViewType = dy
        }

        // Image requests are paused while dragging or settling and resumed on idle, when exposure
        // is also reported.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Skips work if the fragment is detached or the list has left the window.
                if (activity == null || !binding.recyclerView.isAttachedToWindow) return
                trackExposure(recyclerView)
                ImageLoader.with(this@LazyHomeSecInnerFrg).resumeRequests()
                // At the bottom edge any remaining fling is stopped.
                if (!binding.recyclerView.canScrollVertically(1)) {
                    binding.recyclerView.stopScroll()
                }
                // A positive last dy means the content moved up, which posts 1 on the live bus; a
                // negative dy only logs and tracks.
                if (blViewType > 0) {
                    Logger2.logPairInfo(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + mChannelType
                    )
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 1)
                    if (!isAdFree) {
                        EventTracker.trackEvent(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    }
                } else if (blViewType < 0) {
                    Logger2.logPairInfo(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + mChannelType
                    )
                    if (!isAdFree) {
                        EventTracker.trackEvent(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    }
                }
                // At the top, 2 is posted and back-to-top is hidden; anywhere else it is shown.
                if (!recyclerView.canScrollVertically(-1)) {
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 2)
                    binding.backToTop.visibility = View.GONE
                } else {
                    if (binding.backToTop.visibility != View.VISIBLE) {
                        binding.backToTop.visibility = View.VISIBLE
                    }
                }
            } else {
                ImageLoader.with(this@LazyHomeSecInnerFrg).pauseRequests()
            }
        }
    }

    private fun setupRefreshLayout() {
        // Removes the top margin only for layoutMode 1 on channel 1.
        if (layoutMode == 1 && mChannelType == 1) {
            (binding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableFooterTranslationContent(true)
        binding.refreshLayout.setEnableNestedScroll(true)
        binding.refreshLayout.setRefreshHeader(CusRefreshLayout(context))
        binding.refreshLayout.setRefreshFooter(CusLoadMoreLayout(context))
        binding.refreshLayout.setOnLoadMoreListener { loadMore(it) }
        binding.refreshLayout.setOnRefreshListener { refresh(it) }
    }

    /**
     * Stores the flag that makes later instances start with pageStyle 1, switches this one to 1,
     * then reloads from offset 0; the VIP banner is not reloaded.
     */
    private fun refresh(refreshLayout: RefreshLayout) {
        MmkvHelper.putBoolean(StringDecryptor.decrypt(""), true)
        pageStyle = 1
        when (mChannelType) {
            1 -> {
                StringDecryptor.decrypt("")
            }

            2 -> {
                StringDecryptor.decrypt("")
            }

            10 -> {
                StringDecryptor.decrypt("")
            }

            11 -> {
                StringDecryptor.decrypt("")
            }
        }
        requestData()
    }

    /**
     * The offset counts type 2 and type 3 entries, so it equals the records received and ignores
     * banners and type 12 entries. A first batch of 12 with two ad-marked entries still gives 12.
     */
    private fun loadMore(refreshLayout: RefreshLayout) {
        if (isLoadingMoreData) return
        isLoadingMoreData = true
        viewModel.fetchPage(
            page,
            mAdapter.getItemList().filter { it.viewType == 2 || it.viewType == 3 }.size,
            mPreloadPageStep,
            mChannelType,
            mCurrentCategory,
            pageStyle
        )
    }

    /**
     * The observer is bound to the view lifecycle, so it is dropped with the view and added again
     * when a new view is created.
     */
    override fun onLoadData() {
        loadPosters()
        viewModel.records.observe(viewLifecycleOwner) { res ->
            if (res == null) {
                isHeaderRefresh = false
                binding.refreshLayout.finishRefresh()
                if (isLoadingMoreData) {
                    isLoadingMoreData = false
                    binding.refreshLayout.finishLoadMore()
                }
                ll_empty.visibility = View.VISIBLE
                return@observe
            }
            ll_empty.visibility = View.GONE
            // Posters are reloaded whenever a batch arrives with viewModel.page at 2.
            if (viewModel.page == 2) {
                loadPosters()
            }
            val fillMainDataList = ArrayList<AdapterData<*>>()
            for (datum in res) {
                val adapterData = AdapterData<Any>()
                adapterData.data = datum
                adapterData.viewType = 2
                fillMainDataList.add(adapterData)
            }
            // The copy holds the same AdapterData objects, so marking type 3 changes
            // fillMainDataList too; it only keeps indexes stable while type 12 entries are
            // inserted. For a 12-item batch at page 2, indexes 3 and 11 are marked: a type 12
            // entry goes in at 4, and one is appended for 11. For 16 items at a later page, 7 and
            // 15 are marked.
            if (!VipManager.isVipEnabled() && !isAdFree) {
                val fillMainDataListCopy = ArrayList<AdapterData<*>>()
                fillMainDataListCopy.addAll(fillMainDataList)
                for ((index, userData) in fillMainDataListCopy.withIndex()) {
                    val isItemNeedAd =
                        (viewModel.page == 2 && index == 3) ||
                                (viewModel.page > 2 && ((index + 1) % 8 == 0)) ||
                                (viewModel.page == 2 && index == fillMainDataListCopy.size - 1 && fillMainDataListCopy.size == mTodayDataNum) ||
                                (viewModel.page > 2 && index == fillMainDataListCopy.size - 1 && fillMainDataListCopy.size == mPreloadPageStep)
                    if (isItemNeedAd) {
                        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + index)
                        val nativeData = fillMainDataListCopy[index]
                        nativeData.viewType = 3
                        // Index 3 gets different adPosition and data strings from other marked
                        // entries.
                        if (index == 3) {
                            nativeData.adPosition =
                                if (mChannelType == 2) StringDecryptor.decrypt("") else StringDecryptor.decrypt("")
                        } else {
                            nativeData.adPosition =
                                if (mChannelType == 2) StringDecryptor.decrypt("") else StringDecryptor.decrypt("")
                        }
                        val adInfo = AdapterData<String>()
                        adInfo.viewType = 12

                        if (index == 3) {
                            adInfo.data = StringDecryptor.decrypt("")
                        } else {
                            adInfo.data = StringDecryptor.decrypt("")
                        }
                        if (index == fillMainDataListCopy.size - 1) {
                            fillMainDataList.add(adInfo)
                        } else {
                            fillMainDataList.add(index + 1, adInfo)
                        }
                    }
                }
            }
            // The banner is put at index 0 first, then the type 7 entry, so type 7 ends up ahead
            // of the banner.
            if (viewModel.page == 2) {
                if (vipBannerData != null) {
                    val adapterData = AdapterData<Any>()
                    adapterData.data = vipBannerData
                    adapterData.viewType = 5
                    fillMainDataList.add(0, adapterData)
                }
                if (mChannelType == 1 && layoutMode == 1) {
                    if (!isAdFree) {
                        if (allowsVersion110712() || !VersionGate.isFlagCached()) {
                            val adapterData = AdapterData<Any>()
                            adapterData.viewType = 7
                            fillMainDataList.add(0, adapterData)
                        }
                    }
                }
                mAdapter.replaceItems(fillMainDataList)
            } else {
                mAdapter.appendItems(fillMainDataList)
            }
            // Only type 2 records are cached, so ad-marked type 3 records are left out.
            if (mCurrentCategory == StringDecryptor.decrypt("") && mChannelType == 11) {
                val tmList = ArrayList<RecordsBean>()
                mAdapter.getItemList().forEach {
                    if (it.viewType == 2) {
                        tmList.add(it.data as RecordsBean)
                    }
                }
                RecordCache.saveCategoryRecords(tmList)
            }

            if (isHeaderRefresh) {
                isHeaderRefresh = false
                binding.refreshLayout.finishRefresh()
            }
            if (isLoadingMoreData) {
                isLoadingMoreData = false
                // An empty follow-up batch switches the footer to no more data and returns before
                // checkAndLoadMore, so automatic preloading stops.
                if (res.size == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@observe
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
            // Re-checks with the last shown position, since a short batch may still leave the user
            // near the end.
            checkAndLoadMore(currentPosition)
        }
        // The banner and first request are delayed 2000 ms only when layoutMode is 2 or 3, the
        // channel is 11 and the category differs; every other case starts at once.
        if (layoutMode == 1 || mCurrentCategory == StringDecryptor.decrypt("")) {
            loadVipBanner()
        } else if (!(layoutMode in 1..3) || mChannelType != 11) {
            loadVipBanner()
        } else {
            ThreadUtil.postMainDelayed({
                loadVipBanner()
            }, 2000)
        }
    }

    /**
     * Preloads when fewer than mPreloadPageStep type 2 records lie past the position. With 28
     * records and position 14, 14 is below 16, so a fetch starts from the count of type 2 and type
     * 3 entries.
     */
    fun checkAndLoadMore(position: Int) {
        currentPosition = position
        val dataSize = mAdapter.getItemList().filter { it.viewType == 2 }.size
        if (dataSize - position < mPreloadPageStep && !isLoadingMoreData) {
            isLoadingMoreData = true
            viewModel.fetchPage(
                page,
                mAdapter.getItemList().filter { it.viewType == 2 || it.viewType == 3 }.size,
                mPreloadPageStep,
                mChannelType,
                mCurrentCategory,
                pageStyle
            )
        }
    }

    /**
     * Parses the stored JSON array of posters.
     */
    private fun loadPosters() {
        val string = MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""))
        val parsedList = JSON.parseArray(string, HomePosterBean::class.java)
        if (!parsedList.isNullOrEmpty()) {
            mHomePosters.clear()
            mHomePosters.addAll(parsedList)
        }
    }

    /**
     * Delivered on the main thread; resets the list to the top once initData has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getScrollEvent(event: ScrollEvent) {
        if (isInitialized) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registration is guarded so a repeated onStart does not register twice; unregistering in
        // onStop limits events to the started state.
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
    ): FragmentHomeSecInnerBinding {
        // Inflates without the container, so the root gets no layout params from a parent.
        return FragmentHomeSecInnerBinding.inflate(inflater)
    }

    /**
     * Returns false and leaves back handling to others.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Only records the flag; loading is not triggered here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
    }
}
