/*
 * Shows one wallpaper category as a two-column staggered grid that fills itself page by page.
 * initView builds the view models, the adapter and the refresh layout. initData then observes the
 * category list and the record list, and starts loading categories. The first category's id
 * triggers requestPage. Each record batch is wrapped for the adapter, gets ad rows mixed in for
 * non-VIP users, and either replaces or extends the list. Showing items near the end, or pulling
 * the footer, asks for the next batch using the number of loaded records as the offset, while the
 * loadingMore flag stops overlapping requests.
 */
package com.wk.wallpaper.realpage.home

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean
import com.wk.wallpaper.databinding.FragmentRecommendBinding
import com.wk.wallpaper.realpage.home.vm.LazyHomeViewModel
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter
import com.wk.wallpaper.realpage.middlepage.adapter.decoration.HomeItemDecoration
import com.wk.wallpaper.realpage.middlepage.adapter.manager.PaperStaggeredGridLayoutManager
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.middlepage.holder.ListItemHolder
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import com.wk.wallpaper.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RecordCache
import unnamed.EventTracker
import unnamed.AdapterListener
import unnamed.LiveBusHub
import unnamed.VipManager
import unnamed.ScrollEvent
import unnamed.MmkvHelper
import unnamed.StringDecryptor
import unnamed.ImageLoader
import unnamed.Logger2
import androidx.lifecycle.ViewModelProvider
import java.util.ArrayList

class RecommendFragment : AbstractFragment<FragmentRecommendBinding>() {
    /**
     * 最近一次展示条目的位置
     */
    var lastVisiblePosition = 0
    /**
     * Written only by setUserVisibleHint; nothing else in this class reads it.
     */
    var userVisible: Boolean = false
    /**
     * Turned on in initView, so a ScrollEvent that arrives before the views exist does not touch
     * the RecyclerView.
     */
    var canScrollToTop: Boolean = false
    var categoryId = 0
    private lateinit var commonViewModel: WallPaperCommonViewModel
    private lateinit var lazyHomeViewModel: LazyHomeViewModel
    /**
     * True while a next-page request is in flight. Both the footer listener and checkLoadMore
     * return early while it is set, and the records observer clears it.
     */
    var loadingMore: Boolean = false
    /**
     * True from requestPage until the next record batch arrives. The observer uses it to close the
     * pull-to-refresh header.
     */
    var refreshing: Boolean = false
    private var reloadPending: Boolean = true
    var loadedPage: Int = 0
    var scrollDy: Int = 0
    /**
     * The adapter is created on first access with requireActivity(), so the first call to
     * getPaperAdapter must happen while the fragment is attached.
     */
    private val paperAdapterLazy = lazy {
        MiddlePaperAdapter(requireActivity(), 1)
    }
    private lateinit var layoutManager: PaperStaggeredGridLayoutManager

    /**
     * Returns false, yet onStart and onStop register and unregister this fragment with the default
     * EventBus themselves, so getScrollEvent still gets events.
     */
    public override fun useEventBus(): Boolean {
        return false
    }

    /**
     * Only stores the flag; the base implementation is not called here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
    }

    /**
     * Passed unchanged to every fetchPage call and into the detail-page extras.
     */
    var pageSize = 23
    var sortKey = ""
    /**
     * Starts as 2 only when a stored boolean is false and a stored int is at most 1, and as 1
     * otherwise. A pull-to-refresh sets it to 1 for the rest of this fragment's life.
     */
    var sourceType =
        if (!MmkvHelper.getBooleanOrFalse(StringDecryptor.decrypt(""))
            && MmkvHelper.getIntOrZero(StringDecryptor.decrypt("")) <= 1
        ) 2 else 1
    /**
     * Number of records asked for by the first request. A first page of exactly this size also
     * gets an ad after its last record.
     */
    var firstPageSize = 12
    /**
     * Serves as both the count asked for by each later request and the number of remaining items
     * below which checkLoadMore fetches again.
     */
    var loadThreshold = 16

    private fun getPaperAdapter(): MiddlePaperAdapter {
        return paperAdapterLazy.value
    }


    /**
     * Runs on the main thread for each posted ScrollEvent while the fragment is between onStart
     * and onStop, and jumps the grid back to the first item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getScrollEvent(event: ScrollEvent) {
        if (canScrollToTop) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * observeData must run before the first requestPage. Here categoryId is still 0, so that first
     * requestPage only closes the refresh header, and the real first load comes from the category
     * observer.
     */
    override fun initData() {
        observeData()
        val model: WallPaperCommonViewModel = commonViewModel
        // The observer reads model.page to tell a first batch, where page is 2, from a later one,
        // where page is greater than 2.
        commonViewModel.records.observe(viewLifecycleOwner) { records: List<RecordsBean?>? ->
            if (records == null) {
                refreshing = false
                binding.smartRefresh.finishRefresh()
                if (loadingMore) {
                    loadingMore = false
                    binding.smartRefresh.finishLoadMore()
                }
                val ll_empty = requireView().findViewById<LinearLayout>(R.id.ll_empty)
                ll_empty.visibility = View.VISIBLE
                return@observe
            } else {
                val ll_empty = requireView().findViewById<LinearLayout>(R.id.ll_empty)
                ll_empty.visibility = View.GONE
            }
            // Every record becomes an item of view type 2. Ad handling below may change some of
            // them to type 3.
            val list: ArrayList<AdapterData<*>> = ArrayList<AdapterData<*>>()
            records.forEach { recordsBean: RecordsBean? ->
                val data: AdapterData<Any> = AdapterData<Any>()
                data.setData(recordsBean)
                data.setViewType(2)
                list.add(data)
            }
            // VIP users get only records. Everyone else has ad rows of type 12 inserted after
            // selected records.
            val noAd = VipManager.isVipEnabled()
            if (!noAd) {
                // The copy holds the same item objects, so setting viewType on a copy element also
                // changes it in list. Only the insertions differ between the two lists.
                val dataItemList = ArrayList<AdapterData<*>>()
                dataItemList.addAll(list)
                // 遍历副本，避免遍历时修改原列表
                var count = 0
                // count is 1-based. For a first batch of 12, count 4 marks the record at index 3
                // and inserts an ad at index 4, and count 12 marks the last record and appends an
                // ad. For a later batch of 16, counts 8 and 16 both match.
                for (data1 in dataItemList) {
                    count++
                    if (((model.page == 2) && count == 4
                                ) || ((model.page > 2) && (count % 8) == 0) || ((model.page == 2) && count == dataItemList.size && dataItemList.size == firstPageSize) || ((model.page > 2) && count == dataItemList.size && dataItemList.size == loadThreshold)
                    ) {
                        Logger2.d(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + (count - 1)
                        )
                        // The record just before the ad is changed to type 3 and given an
                        // adPosition. Type 3 rows still count as wallpapers for offsets and click
                        // lists.
                        val dataItem = dataItemList.get(count - 1)
                        dataItem.viewType = 3
                        dataItem.adPosition = StringDecryptor.decrypt(if (count == 4) "" else "")
                        val data2: AdapterData<Any> = AdapterData<Any>()
                        data2.setViewType(12)
                        if (count == 4) {
                            data2.setData(StringDecryptor.decrypt(""))
                        } else {
                            data2.setData(StringDecryptor.decrypt(""))
                        }
                        // A match on the last record appends the ad, because there is no following
                        // index to insert at.
                        if (count == dataItemList.size) {
                            list.add(data2)
                        } else {
                            list.add(count, data2)
                        }
                    }
                }
            }
            // A first batch replaces everything, so a refresh drops the old rows. Any other batch
            // is appended.
            if ((model.page == 2)) {
                getPaperAdapter().replaceItems(list)
            } else {
                getPaperAdapter().appendItems(list)
            }
            if (refreshing) {
                refreshing = false
                binding.smartRefresh.finishRefresh()
            }
            if (loadingMore) {
                loadingMore = false
                // An empty load-more batch tells the footer there is no more data and returns
                // before checkLoadMore, so no further request is made automatically.
                if ( records.isEmpty()) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                    return@observe
                } else {
                    binding.smartRefresh.finishLoadMore()
                }
            }
            // Re-checks with the last shown position, so a short batch that still leaves too few
            // items ahead fetches the next batch at once.
            checkLoadMore(lastVisiblePosition)
        } //初始化的时候查询一次数据

        // At this point categoryId is normally still 0, so this call only finishes the refresh
        // header.
        requestPage()
    }

    /**
     * Called from onItemShow with the shown adapter position, and from the records observer with
     * the last stored one.
     */
    fun checkLoadMore(lastVisiblePosition: Int) {
        this.lastVisiblePosition = lastVisiblePosition
        var dataCountRemain = 0
        for (item in getPaperAdapter().getItemList()) {
            if (item.viewType == 2) {
                dataCountRemain++
            }
        }
        // Remaining means type-2 items minus the shown position. With 26 type-2 items and position
        // 12, 14 remain, which is under 16, so a fetch starts.
        dataCountRemain -= lastVisiblePosition
        if (dataCountRemain < loadThreshold) {
            if (loadingMore) {
                return
            }
            loadingMore = true
            val catId = categoryId
            // The offset counts both type 2 and type 3 items, which equals the number of records
            // loaded. Ad rows of type 12 are left out.
            val templetItems: MutableList<AdapterData<*>> = ArrayList()
            for (item in getPaperAdapter().getItemList()) {
                if (item.viewType == 2 || item.viewType == 3) {
                    templetItems.add(item)
                }
            }
            val pageNo = templetItems.size
            // Asks for loadThreshold more records starting after those already loaded; the result
            // comes back through the records observer.
            commonViewModel.fetchPage(catId, pageNo, loadThreshold, pageSize, sortKey, sourceType)
        }
    }

    /**
     * The category observer uses the fragment's own lifecycle, not the view's. Any non-empty list
     * makes its first entry's id current and reloads the first page.
     */
    private fun observeData() {
        val categoryData = lazyHomeViewModel.wallPaperCategory
        categoryData?.observe(this) { categories: List<WallPaperCategoryBean?>? ->
            if( categories!=null && categories.isNotEmpty()){
                val catId = categories.get(0)!!.id
                categoryId = catId
                requestPage()
            }
            }
       // Passes pageSize to the category load; the results arrive through the observer above.
       lazyHomeViewModel.loadWallPaperCategories(pageSize)
    }

    /**
     * Starts a fresh first page: it marks a refresh in progress, resets the view model page to 1,
     * and asks for firstPageSize records at offset 0.
     */
    private fun requestPage() {
        // With no category yet there is nothing to load, so only the refresh header is closed.
        if (categoryId == 0) {
            binding.smartRefresh.finishRefresh()
            return
        }
        refreshing = true
        commonViewModel.page = 1
        reloadPending = true
        commonViewModel.fetchPage(categoryId, 0, firstPageSize, pageSize, sortKey, sourceType)
    }


    /**
     * The footer load works the same way as checkLoadMore but skips the remaining-count test, so a
     * manual pull always fetches unless a request is already running.
     */
    private fun setupRefreshLayout() {
        binding.smartRefresh.setEnableLoadMore(true)
        binding.smartRefresh.setEnableFooterTranslationContent(true)
        binding.smartRefresh.setEnableNestedScroll(true)
        binding.smartRefresh.setRefreshHeader(CusRefreshLayout(getContext()))
        binding.smartRefresh.setRefreshFooter(CusLoadMoreLayout(getContext()))
        binding.smartRefresh.setOnLoadMoreListener { _ ->
            if (loadingMore) return@setOnLoadMoreListener
            loadingMore = true
            val catId = categoryId
            val templetItems: MutableList<AdapterData<*>> = ArrayList()
            for (item in getPaperAdapter().getItemList()) {
                if (item.viewType == 2 || item.viewType == 3) {
                    templetItems.add(item)
                }
            }
            val pageNo = templetItems.size
            commonViewModel.fetchPage(catId, pageNo, loadThreshold, pageSize, sortKey, sourceType)
        }
        // A manual refresh stores a boolean flag, switches sourceType to 1, and reloads the first
        // page.
        binding.smartRefresh.setOnRefreshListener { _ ->
            MmkvHelper.putBoolean(StringDecryptor.decrypt(""), true)
            sourceType = 1
            requestPage()
        }
    }

     /**
      * Holds the last position sent by reportVisibleItems, so the same position is not reported
      * twice in a row.
      */
     private var lastReportedPosition = -1

    /**
     * Image requests pause while the grid moves and resume when it stops. All other work runs only
     * on the idle state.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Scroll callbacks can arrive after the fragment has detached or its RecyclerView
                // has left the window; both cases stop here.
                if (activity == null || !binding.recyclerView.isAttachedToWindow) {
                    return
                }
                // 1.上报数据
                reportVisibleItems(recyclerView)
                // 2.恢复图片加载
                ImageLoader.with(this@RecommendFragment).resumeRequests()
                // 到达最底部的时候快速停止滚动
                if (!binding.recyclerView.canScrollVertically(1) ) {
                    // Stops any leftover fling once the grid cannot move further down.
                    binding.recyclerView.stopScroll()
                }
                // 判断上滑还是下滑
                if (scrollDy > 0) {
                    // 判断为上滑
                    Logger2.i(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + pageSize
                    )
                    // scrollDy holds only the dy from the last onScrolled call, so the direction
                    // comes from the final scroll step before idle. A positive value also posts 1
                    // on the LiveBus channel.
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 1)
                    EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

                } else if (scrollDy < 0) {
                    // 判断为下滑
                    Logger2.i(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + pageSize
                    )
                    EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

                }

                // 判断是否到达了顶部
                if (!recyclerView.canScrollVertically(-1)) {
                    // 用户滑动到了顶部
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 2)
                    // At the very top the back-to-top button is hidden and 2 is posted. Anywhere
                    // lower the button is shown if it is not visible already.
                    binding.floatButton.visibility = View.GONE
                } else {
                    // 用户没有滑动到顶部
                    val noScrollYet = binding.floatButton.visibility != View.VISIBLE
                    if (noScrollYet) {
                        binding.floatButton.visibility = View.VISIBLE
                    }
                }
            } else {
                // 暂停图片加载，防止滑动时加载
                ImageLoader.with(this@RecommendFragment).pauseRequests()
            }
        }

        // Keeps only the latest dy rather than a running total.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollDy = dy
        }
    }

    /**
     * Asks the staggered layout for the first fully visible position of each of the two columns.
     * It sends an exposure event with the record's sourceId and id for each position that holds a
     * ListItemHolder.
     */
    private fun reportVisibleItems(view: RecyclerView) {
        try{
            val layoutManager: PaperStaggeredGridLayoutManager? = view.getLayoutManager() as PaperStaggeredGridLayoutManager?
            val positions: IntArray? = layoutManager?.findFirstCompletelyVisibleItemPositions( null)
            positions?.let {
                if (positions.isNotEmpty()) {
                    for (pos in positions) {
                        // 上报数据
                        if (pos != RecyclerView.NO_POSITION) {
                            // Only the position reported just before is skipped, so the two column
                            // positions can each be sent again on later idle states.
                            if (lastReportedPosition==pos) {
                                continue
                            }
                            lastReportedPosition=pos
                            // 获取子view的viewHolder
                            val itemViewHolder = view.findViewHolderForLayoutPosition(pos)
                            if (itemViewHolder is ListItemHolder) {
                                val tag = StringDecryptor.decrypt("")
                                val message = StringDecryptor.decrypt("") + JSON.toJSONString(
                                    getPaperAdapter().getItemList()[pos].data
                                )
                                // Item data is cast to RecordsBean. Any exception in this method,
                                // including a failed cast or a missing layout manager type, is
                                // caught and logged.
                                val recordsBean: RecordsBean = getPaperAdapter().getItemList()[pos].data as RecordsBean
                                EventTracker.trackExposure(StringDecryptor.decrypt(""),recordsBean.sourceId,recordsBean.id)
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
            Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.message)
        }

    }

    /**
     * Both view models are keyed to this fragment's viewModelStore, so they live as long as the
     * fragment and not the activity.
     */
    override fun initView() {
        commonViewModel =
             ViewModelProvider(
                viewModelStore,
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                    Utils.getApp()
                )
            ).get(WallPaperCommonViewModel::class.java)
        lazyHomeViewModel =
             ViewModelProvider(viewModelStore,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())
            ).get(LazyHomeViewModel::class.java)
        // Turned on only after the view models exist and before the RecyclerView is set up, and
        // kept on from then.
        canScrollToTop = true
        initRecyclerView()
        setupRefreshLayout()
    }

    private fun initRecyclerView() {
        // Gives the adapter a fixed item width taken from a dimension resource, converted to whole
        // pixels.
        val itemWidth = (getResources().getDimension(R.dimen.base_dp_300)).toInt()
        getPaperAdapter().setItemWidth(itemWidth)

        getPaperAdapter().setListener(object : AdapterListener {

            // Builds the list of all wallpaper records from type 2 and 3 items, and picks a
            // destination by the clicked record's type: 20, 10, or 1 and 2.
            override fun onItemClick(position: Int, data: RecordsBean) {
                val wallpaperDataList: MutableList<RecordsBean> = ArrayList<RecordsBean>()
                for (itemData in getPaperAdapter().getItemList()) {
                    if (itemData.viewType == 2 || itemData.viewType == 3) {
                        wallpaperDataList.add(itemData.getData() as RecordsBean)
                    }
                }
                // Type 20 opens a route and passes only the clicked record as a serializable
                // extra.
                if (data.type == 20) {
                    ARouter.getInstance().build(StringDecryptor.decrypt("")).withSerializable(StringDecryptor.decrypt(""), data)
                        .navigation()
                }
                else if (data.type == 10) {
                    val wallpaperVideoList: MutableList<RecordsBean> = ArrayList<RecordsBean>()
                    for (it in wallpaperDataList) {
                        if (it.type == 10) {
                            wallpaperVideoList.add(it)
                        }
                    }
                    // 未找到时使用点击位置
                    var index = position
                    // Finds the clicked record's index among videos by id. If no match exists, the
                    // adapter position is used as is, and that position also counts ad rows.
                    run {
                        var i = 0
                        val size = wallpaperVideoList.size
                        while (i < size) {
                            if ((wallpaperVideoList[i].id == data.id)) {
                                index = i
                                break
                            }
                            i++
                        }
                    }
                    // The filtered video list is stored in RecordCache before navigation. Local
                    // records pass their own categoryId, and others pass the current one.
                    RecordCache.saveFilteredList(wallpaperVideoList)
                    ARouter.getInstance().build(StringDecryptor.decrypt(""))
                        .withString(StringDecryptor.decrypt(""), data.id.toString() + "")
                        .withString(StringDecryptor.decrypt(""), if (data.isLocalData) data.categoryId else categoryId.toString() + "")
                        .withInt(
                            StringDecryptor.decrypt(""),
                            pageSize
                        )
                        .withInt(
                            StringDecryptor.decrypt(""),
                            0
                        )
                        .withInt(StringDecryptor.decrypt(""), index)
                        .withInt(
                            StringDecryptor.decrypt(""),
                            3
                        )
                        .withBoolean(StringDecryptor.decrypt(""), data.isNewUser).navigation()
                } else if (
                    data.type == 1 || data.type == 2
                ) {
                    // For images, only types 1 and 2 are kept, and the index is found by id in the
                    // same way as for videos.
                    val wallpaperImageList: MutableList<RecordsBean> = ArrayList<RecordsBean>()
                    for (it in wallpaperDataList) {
                        if (it.type == 1 || it.type == 2) {
                            wallpaperImageList.add(it)
                        }
                    }
                    // 未找到时使用点击位置
                    var index = position
                    run {
                        var i = 0
                        val size = wallpaperImageList.size
                        while (i < size) {
                            if ((wallpaperImageList[i].id == data.id)) {
                                index = i
                                break
                            }
                            i++
                        }
                    }
                    RecordCache.saveFilteredList(wallpaperImageList)
                    // Passes page - 1 from the view model along with the index. Since pageSize
                    // defaults to 23, the last extra is 22 unless pageSize is changed to 1.
                    ARouter.getInstance().build(StringDecryptor.decrypt(""))
                        .withString(StringDecryptor.decrypt(""), categoryId.toString() + "")
                        .withInt(StringDecryptor.decrypt(""), commonViewModel.page - 1)
                        .withInt(StringDecryptor.decrypt(""), index)
                        .withInt(StringDecryptor.decrypt(""), 1)
                        .withInt(
                            StringDecryptor.decrypt(""),
                            pageSize
                        )
                        .withInt(StringDecryptor.decrypt(""), 1)
                        .withInt(StringDecryptor.decrypt(""), 1)
                        .withInt(StringDecryptor.decrypt(""), if (pageSize == 1) 21 else 22).navigation()
                    // The full wallpaper list is saved only on this image path, and after
                    // navigation() is called.
                    RecordCache.saveFullList(wallpaperDataList)
                }
            }

            override fun onPosterClick(position: Int, data: HomePosterBean) {
                // A poster's protocol string is parsed as a Uri and used directly as the route.
                ARouter.getInstance().build(Uri.parse(data.protocol)).navigation()
            }

            // Each item shown in the grid drives pagination by calling checkLoadMore with its
            // position.
            override fun onItemShow(position: Int, data: RecordsBean) {
                super.onItemShow(position, data)
                checkLoadMore(position)

            }

            override fun onHeaderClick() {
            }

            override fun onVipVideoClick() {
            }

            override fun onFullScreenClick() {
            }
        })

        // Sets up two vertical columns; the layout manager also gets the RecyclerView itself.
        layoutManager = PaperStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, binding.recyclerView)
        // Keeps up to 500 off-screen views cached, so scrolling back over loaded items can avoid
        // rebinding.
        binding.recyclerView.setItemViewCacheSize(1000 / 2)
        binding.recyclerView.addItemDecoration(HomeItemDecoration())
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(getPaperAdapter())
        // Clicking the float button hides it, jumps to the first item, and sends a tracking event.
        binding.floatButton.setOnClickListener { _: View? ->
            binding.floatButton.visibility= View.GONE
            binding.recyclerView.scrollToPosition(0)
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecommendBinding {
        return FragmentRecommendBinding.inflate(inflater)
    }

    /**
     * Removes the scroll listener before the base class tears down the view, so no callbacks reach
     * a view that is gone.
     */
    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPageShow(StringDecryptor.decrypt(""))
    }

    /**
     * Registration is checked first, because onStart can run many times during the fragment's
     * life.
     */
    override fun onStart() {
        super.onStart()
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters on every stop, so scroll-to-top events are only received while the fragment is
     * started.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
