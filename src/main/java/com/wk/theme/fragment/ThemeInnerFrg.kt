/*
 * Shows one theme category as a two-column staggered list with pull-to-refresh and incremental
 * loading. newInstance stores the category bean in the arguments. initView wires the RecyclerView
 * and refresh layout, then initData observes the view model's theme list and starts the first
 * load. Each delivered batch is wrapped as AdapterData, mixed with ad entries for non-VIP users,
 * and then either replaces or extends the adapter items. The refreshing and loadingMore flags
 * track requests in flight, so the refresh header and footer get finished and repeated load-more
 * requests are skipped.
 */
package com.wk.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.theme.R
import com.wk.theme.adapter.ThemeAdapter
import com.wk.theme.databinding.FragmentThemeInnerBinding
import com.wk.theme.model.ThemeViewModel
import com.wk.theme.model.bean.ThemeCategoryBean
import com.wk.wallpaper.realpage.middlepage.adapter.manager.PaperStaggeredGridLayoutManager
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.VipManager

class ThemeInnerFrg : AbstractFragment<FragmentThemeInnerBinding>() {
    companion object {
        fun newInstance(bean: ThemeCategoryBean): ThemeInnerFrg {
            return ThemeInnerFrg().apply {
                arguments = Bundle().apply {
                    putSerializable(StringDecryptor.decrypt(""), bean)
                }
            }
        }
    }

    /**
     * Uses an assigned value first, otherwise reads the serialized bean that newInstance put into
     * the arguments; it stays null when neither exists, and every load then returns early.
     */
    var category: ThemeCategoryBean? = null
        get() = field ?: arguments?.getSerializable(StringDecryptor.decrypt("")) as ThemeCategoryBean?
    var refreshing = false
    /**
     * Set before each load-more request and cleared by the observer; while it is true, further
     * load-more triggers are ignored.
     */
    var loadingMore = false
    /**
     * Only changed through loadMoreIfNeeded, so the observer's chained check reuses the last
     * position passed in, which starts at 0.
     */
    var lastPosition = 0
    /**
     * Holds the dy of the most recent onScrolled call, so at idle a positive value means the last
     * movement was toward the end of the list.
     */
    private var scrollDy = 0
    var layoutManager: PaperStaggeredGridLayoutManager? = null
    var pageSize = 17
    /**
     * Used both as the page size of follow-up requests and as the item distance from the end that
     * triggers them.
     */
    var loadThreshold = 21
    val viewModel by viewModels<ThemeViewModel>()

    lateinit var adapter : ThemeAdapter


    /**
     * Image requests are paused while the list moves and resumed once it settles, where the top
     * and bottom checks also run.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The list can settle after the fragment is detached, and the view checks below
                // would then touch views that are gone.
                if (activity == null || binding.rvList.isAttachedToWindow == false) {
                    return
                }
                ImageLoader.with(this@ThemeInnerFrg).resumeRequests()
                // At the bottom edge any leftover fling is halted.
                if (!binding.rvList.canScrollVertically(1)) {
                    binding.rvList.stopScroll()
                }
                if (scrollDy > 0) {
                    LiveBusHub.postInt(
                        StringDecryptor.decrypt(""),
                        1
                    )
                }
                // At the top the float button has nothing to scroll back to, so it is hidden;
                // anywhere else it is shown.
                if (!recyclerView.canScrollVertically(-1)) {
                    LiveBusHub.postInt(
                        StringDecryptor.decrypt(""),
                        2
                    )
                    binding.tvFloatBtn.visibility = View.GONE
                } else {
                    if (binding.tvFloatBtn.visibility != View.VISIBLE) {
                        binding.tvFloatBtn.visibility = View.VISIBLE
                    }
                }


            } else {
                ImageLoader.with(this@ThemeInnerFrg).pauseRequests()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollDy = dy

        }
    }


    override fun initView() {
        initRecyclerView()
        initRefreshLayout()
    }

    override fun initData() {
        // A null batch finishes both refresh and load-more and shows the empty layout. A non-null
        // batch hides that layout and is merged into the adapter.
        viewModel.getThemes().observe(viewLifecycleOwner){
            it ?: run{
                refreshing = false
                binding.smartRefresh.finishRefresh()
                if (loadingMore) {
                    loadingMore = false
                    binding.smartRefresh.finishLoadMore()
                }
                getViewById<LinearLayout>(R.id.ll_empty)!!.visibility = View.VISIBLE
                return@observe
            }
            getViewById<LinearLayout>(R.id.ll_empty)!!.visibility = View.GONE
            val list = it.map {
                AdapterData<Any>().apply {
                    data = it
                    viewType = ThemeAdapter.getListViewType()
                }

            }.toMutableList()
            if (!VipManager.isVipEnabled()) {
                // The loop walks a copy, so inserting ads into list does not change the indices
                // being checked.
                val tempList = list.toMutableList()
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + viewModel.getPage() + StringDecryptor.decrypt("") + tempList.size)
                // Indices are those of the batch copy. With getPage() at 2 they are 3, 11, 19 and
                // so on; above 2 they are 7, 15, 23 and so on; the last index always qualifies.
                // For 17 items on page 2 that gives 3, 11 and 16. Index 3 takes one adPosition
                // value and every other index takes the other.
                tempList.forEachIndexed { index, data ->
                    if ((viewModel.getPage() == 2 && (index == 3 || (index > 3 && (index - 3) % 8 == 0)))
                        || (viewModel.getPage() > 2 && (index + 1) % 8 == 0)
                        || index == tempList.size - 1) {
                        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + index)
                        val adData = AdapterData<Any>().apply {
                            viewType = ThemeAdapter.getAdViewType()
                            if (index == 3){
                                adPosition = StringDecryptor.decrypt("")
                            }else{
                                adPosition = StringDecryptor.decrypt("")
                            }

                        }
                        // The last item gets its ad appended after it instead of before it
                        if (index == tempList.size - 1) {
                            list.add(adData)
                        } else {
                            list.add(index, adData)
                        }
                    }
                }
            }
            // When getPage() reports 2 the batch replaces all adapter items; any other value
            // appends it.
            if (viewModel.getPage() == 2) {
                adapter.setItems(list)
            } else {
                adapter.addItems(list)
            }
            if (refreshing) {
                refreshing = false
                binding.smartRefresh.finishRefresh()
            }
            if (loadingMore) {
                loadingMore = false
                // An empty batch during load-more marks the footer as having no more data and
                // returns, so loadMoreIfNeeded is not chained.
                if (it.size == 0) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                    return@observe
                } else {
                    binding.smartRefresh.finishLoadMore()
                }
            }
            // Re-checks the distance to the end after each batch, so a short list keeps requesting
            // pages until it is long enough or a load is already running.
            loadMoreIfNeeded(lastPosition)
        }
        // Runs after the observer is registered, so the first result is received.
        refreshData()


    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentThemeInnerBinding.inflate(inflater, container, false)



    private fun initRecyclerView() {
        // Two vertical columns; the manager is also given the RecyclerView it lays out.
        layoutManager = PaperStaggeredGridLayoutManager(spanCount = 2,
            orientation = StaggeredGridLayoutManager.VERTICAL,
            recyclerView = binding.rvList)
        adapter = ThemeAdapter()
        binding.rvList.let { rv ->
            rv.layoutManager = layoutManager
            rv.adapter = adapter
        }
        // Tapping jumps straight to the top and hides the button until the next idle check shows
        // it again.
        binding.tvFloatBtn.setOnClickListener {
            binding.tvFloatBtn.visibility = View.GONE
            binding.rvList.scrollToPosition(0)
        }
        binding.rvList.addOnScrollListener(scrollListener)

    }

    private fun initRefreshLayout() {
        binding.smartRefresh.run {
            setEnableLoadMore(true)
            setEnableFooterTranslationContent(true)
            setEnableNestedScroll(true)


            setRefreshHeader(CusRefreshLayout(this@ThemeInnerFrg.context))
            setRefreshFooter(CusLoadMoreLayout(this@ThemeInnerFrg.context))
            setOnLoadMoreListener {
                // The footer can fire again while a request is running; this guard keeps that to
                // one request at a time.
                if (loadingMore) return@setOnLoadMoreListener
                loadingMore = true
                val categoryId = category?.categoryId ?: return@setOnLoadMoreListener
                // The page argument receives the number of list-type items already held, so ad
                // entries do not count toward it.
                viewModel.loadThemePage(categoryId = categoryId,
                    pageSize = loadThreshold,
                    page = adapter.getAdapterItems().filter { it.viewType == ThemeAdapter.getListViewType() }.size)
            }
            setOnRefreshListener {
                refreshData()
            }
        }
    }

    private fun refreshData(){
        refreshing = true
        // The first request asks for page 0 with pageSize items, which the observer then handles
        // as a refresh.
        viewModel.setPage(1)

        val categoryId = category?.categoryId ?: return
        viewModel.loadThemePage(categoryId = categoryId,
            pageSize = pageSize,
            page = 0)
    }

    /**
     * Loads more when fewer than loadThreshold adapter items lie after the given position. For
     * example, 20 items with position 0 leaves 20, which is below 21, so the next batch is
     * requested.
     */
    fun loadMoreIfNeeded(lastVisibleItemPosition: Int) {
        this.lastPosition = lastVisibleItemPosition
        // 检查是否接近列表末尾
        if (adapter.getAdapterItems().count() - lastVisibleItemPosition < loadThreshold) {
            if (loadingMore) {
                return
            }
            loadingMore = true
            val categoryId = category?.categoryId ?: return
            viewModel.loadThemePage(categoryId = categoryId,
                pageSize = loadThreshold,
                page = adapter.getAdapterItems().filter { it.viewType == ThemeAdapter.getListViewType() }.size)
        }
    }

    override fun onDestroyView() {
        // Detaches the listener so it no longer reaches this fragment's views after the view is
        // destroyed.
        binding.rvList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        clearViewCache()
    }


    /**
     * Maps view ids to found views for the current view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()
    // Only views that were actually found are cached
    fun <T : View> getViewById(viewId: Int): T? {
        // A missing view is not stored, so a later call searches again.
        val found = viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }
        @Suppress("UNCHECKED_CAST")
        return found as T?
    }

    /**
     * Called from onDestroyView so a recreated view hierarchy is not served views from the old
     * one.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

}
