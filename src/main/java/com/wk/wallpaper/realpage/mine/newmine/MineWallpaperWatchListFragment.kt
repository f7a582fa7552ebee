/*
 * Shows wallpaper records from a view model in a grid, in one of two modes chosen by spanCount. In
 * the two-column mode the list is paged, with pull-to-refresh and load-more. In the three-column
 * mode the header is hidden, refresh and load-more end up off, and at most three items are shown.
 * initView reads the arguments and builds the recycler and refresh layout. initData then observes
 * the records and calls requestData, which resets the page to 1 and loads. Each result goes to
 * onListChanged, which uses the shared isLoadingMore flag to choose between appending and
 * replacing. viewModel is lateinit and is set only in initView, so every loading path needs
 * initView to have run first.
 */
package com.wk.wallpaper.realpage.mine.newmine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.FragmentCommonWallpaperWatchListBinding
import com.wk.wallpaper.realpage.mine.newmine.vm.MineWallPaperWatchViewModel
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import com.xiang.yun.component.views.RoundImageView
import unnamed.ImageLoader
import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.LoadingDialogHelper
import unnamed.RandomColorDrawables
import unnamed.RecordCache
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.StringDecryptor
import unnamed.VersionGate

class MineWallpaperWatchListFragment : AbstractFragment<FragmentCommonWallpaperWatchListBinding>() {
    private var keyword = ""

    /**
     * The default is -1; a value of 10 sends item clicks to a separate navigation route with its
     * own extras.
     */
    private var source = -1

    private val defaultSpanCount = 2

    /**
     * Chooses the layout manager, decoration, item layout and paging behaviour. initRecycler sets
     * a layout manager only for the values 2 and 3.
     */
    private var spanCount = defaultSpanCount
    private var initialized = false

    /**
     * Maps view ids to views found by getCachedView. onDestroyView clears it so views from a
     * destroyed layout are not handed out again.
     */
    var viewCache = mutableMapOf<Int, View>()

    private lateinit var viewModel: MineWallPaperWatchViewModel

    private var adapter: WallpaperAdapter? = null

    /**
     * Set to true by onLoadMore and back to false by requestData. onListChanged reads it to decide
     * between appending and replacing.
     */
    private var isLoadingMore = false

    /**
     * Stays false until the first records emission. It limits the loading dialog to the two-column
     * mode before any result has arrived.
     */
    private var dataLoaded = false
    override fun initView() {
        // The view model is scoped to this fragment's own viewModelStore and built with the
        // application from Utils, so it is not shared with the activity.
        viewModel = ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(
            MineWallPaperWatchViewModel::class.java)
        keyword = arguments?.getString(StringDecryptor.decrypt("")) ?: ""
        source = arguments?.getInt(StringDecryptor.decrypt("")) ?: -1
        // The fallback applies only when arguments is null; Bundle.getInt returns 0 for a key that
        // is absent.
        spanCount = arguments?.getInt(StringDecryptor.decrypt("")) ?: defaultSpanCount
        // When this gate passes, spanCount becomes 3 and the header is hidden, whatever value the
        // arguments held.
        if (VersionGate.allowsVersion110725()){
            spanCount = 3;
            binding.headerLayout.visibility = View.GONE
        }
        if (VersionGate.allowsVersion110734()) {
            binding.rootLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
        }else if (VersionGate.allowsVersion110735()) {
            binding.rootLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
        }
        initialized = true
        // Both setup calls run after any override above, so they see the final spanCount.
        initRecycler()
        initRefreshLayout()
    }

    /**
     * Returns null while the adapter has not been created yet, which is before initView.
     */
    fun hasData(): Boolean? {
        return adapter?.hasData()
    }

    companion object Factory {
        /**
         * The values go into the arguments bundle, so they survive fragment recreation and are
         * read back in initView.
         */
        fun newInstance(keyword: String, source: Int, spanCount: Int): MineWallpaperWatchListFragment {
            return MineWallpaperWatchListFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecryptor.decrypt(""), keyword)
                    putInt(StringDecryptor.decrypt(""), source)
                    putInt(StringDecryptor.decrypt(""), spanCount)
                }
            }
        }
    }

    private fun initRecycler() {
        // spanCount is passed as the adapter's listStyle, which picks the item layout.
        adapter = WallpaperAdapter(spanCount, requireContext(),mutableListOf())
        if (spanCount == 3) {
            binding.recyclerView.apply {
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = this@MineWallpaperWatchListFragment.adapter
                addItemDecoration(getItemDecoration2())
            }
        } else if (spanCount == 2){
            binding.recyclerView.apply {
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = this@MineWallpaperWatchListFragment.adapter
                addItemDecoration(getItemDecoration1())
            }
        }

        adapter?.setOnItemClickListener { item, position ->
            if (source == 10){
                ARouter.getInstance()
                    .build(StringDecryptor.decrypt(""))
                    .withString(StringDecryptor.decrypt(""), item.id.toString())
                    .withString(StringDecryptor.decrypt(""), "")
                    .withInt(StringDecryptor.decrypt(""), source)
                    .withInt(StringDecryptor.decrypt(""), viewModel.page-1)
                    .withInt(StringDecryptor.decrypt(""),position)
                    .withInt(StringDecryptor.decrypt(""),3)
                    .withBoolean(StringDecryptor.decrypt(""),false)
                    .navigation()
            }else{
                ARouter.getInstance()
                    .build(StringDecryptor.decrypt(""))
                    .withString(StringDecryptor.decrypt(""),"")
                    .withInt(StringDecryptor.decrypt(""),viewModel.page-1)
                    .withInt(StringDecryptor.decrypt(""),position)
                    .withInt(StringDecryptor.decrypt(""), 1)
                    .withInt(StringDecryptor.decrypt(""), source)
                    .withInt(StringDecryptor.decrypt(""), 1)
                    .withInt(StringDecryptor.decrypt(""),defaultSpanCount)
                    .withInt(StringDecryptor.decrypt(""),-1)
                    .navigation()
            }
        }
    }
    /**
     * Uniform spacing for the three-column grid. getDimension returns a float, and toInt truncates
     * it to whole pixels.
     */
    fun getItemDecoration2(): RecyclerView.ItemDecoration {
        val spacing = Utils.getApp().resources.getDimension(R.dimen.base_dp_8).toInt()
        return SpacingItemDecoration(spacing)

    }
    /**
     * Column-aware spacing for the two-column grid. getDimensionPixelSize rounds the dimension to
     * whole pixels.
     */
    fun getItemDecoration1(): RecyclerView.ItemDecoration {
    val spacing = resources.getDimensionPixelSize(R.dimen.base_dp_12)
    return GridItemDecoration(spacing)

}
    private fun initRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(true) // 初始启用加载更多功能
        // 启用脚部偏移平移效果
        binding.refreshLayout.setEnableFooterTranslationContent(true)
        // 启用嵌套滚动功能
        binding.refreshLayout.setEnableNestedScroll(true)
        // 设置刷新头
        binding.refreshLayout.setRefreshHeader(CusRefreshLayout(context))
        // 设置加载更多样式
        binding.refreshLayout.setRefreshFooter(CusLoadMoreLayout(context))
        // 设置加载更多监听器
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout -> onLoadMore(refreshLayout) }
        // 设置刷新监听器
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
    }

    /**
     * The flag is set before loadData so that the response is appended instead of replacing the
     * list.
     */
    private fun onLoadMore(i: RefreshLayout) {
        isLoadingMore = true
        loadData()
    }

    /**
     * Goes through requestData, which resets the page to 1 and clears the load-more flag.
     */
    private fun onRefresh(i: RefreshLayout) {
        requestData()
    }

    /**
     * Requests 20 records for the view model's current page. The loading dialog appears only in
     * two-column mode before the first result arrives.
     */
    fun loadData() {
        if (spanCount == 2 && !dataLoaded){
            LoadingDialogHelper.showEmpty(context)
        }
        viewModel.loadWallPapers(keyword, viewModel.page, 20,source)
    }
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentCommonWallpaperWatchListBinding {
      return FragmentCommonWallpaperWatchListBinding.inflate(inflater)
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun initData() {
        // The observer is registered before requestData, so it receives the first result. It is
        // tied to viewLifecycleOwner and stops once the view is destroyed.
        viewModel.records.observe(viewLifecycleOwner) {
            if (spanCount == 2 && !dataLoaded){
                // Dismisses the dialog that loadData showed under the same condition, and does so
                // only once, because dataLoaded is set right after.
                LoadingDialogHelper.dismiss()
            }
            dataLoaded = true
            onListChanged(it)
        }
        requestData()
    }
    fun requestData(){
        try {
            // Skips loading when the fragment is detached or its activity is finishing or
            // destroyed.
            if ( isDetached ||  activity?.isFinishing == true ||  activity?.isDestroyed == true) {
                return
            }
            isLoadingMore = false
            viewModel.page = 1
            loadData()
        }catch (e:java.lang.Exception){
            Logger2.logPairDebug(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+e.message)
        }
    }
    /**
     * Every item gets the full spacing on top and half of it on each side. With a spacing of 8
     * this gives 4 left and 4 right, so neighbouring items sit 8 apart and the outer edges keep 4.
     */
    class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 顶部间距
            outRect.top = spacing

            // 对左右都添加一半的间距
            outRect.left = spacing / 2
            outRect.right = spacing / 2

        }
    }
    /**
     * Assumes two columns and derives the column from position % 2. With a spacing of 12, the left
     * item gets right = 6 and the right item gets left = 6, which makes a 12 gap between them. The
     * outer edges stay at 0, and every item gets bottom = 12.
     */
    class GridItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // During a removal this can return RecyclerView.NO_POSITION (-1). In Kotlin, -1 % 2 is
            // -1, which matches neither branch, so only the bottom offset is set.
            val position = parent.getChildAdapterPosition(view)
            val column = position % 2 // 0 for left column, 1 for right column

            when (column) {
                0 -> {
                    // 对齐左边界，右边留一半间距
                    outRect.right = spacing / 2
                }
                1 -> {
                    // 对齐右边界，左边留一半间距
                    outRect.left = spacing / 2
                }

            }
            // 所有项下方都添加间距
            outRect.bottom = spacing
        }
    }

    private fun onListChanged(records: List<WallPaperSourceBean.RecordsBean>?) {
        // A null list stops both animations and disables load-more. In three-column mode it shows
        // the empty view; in two-column mode it posts 1 on the bus. On page 1 it also clears the
        // list.
        if (records == null) {
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            if (spanCount!=2){
                binding.emptyView.visibility = View.VISIBLE
            }else{
                LiveBusHub.postInt(StringDecryptor.decrypt(""),1)
            }
            binding.refreshLayout.setEnableLoadMore(false)
            if (viewModel.page == 1) {
                adapter?.clearData()
            }
            return
        }else{
            if (spanCount == 2){
                // The non-null case posts 0 on the same bus key that the null case uses with 1.
                LiveBusHub.postInt(StringDecryptor.decrypt(""),0)
            }
        }

        binding.emptyView.visibility = View.GONE
        // Two-column mode re-enables the refresh and load-more that an earlier null result turned
        // off. Three-column mode keeps both disabled.
        if (spanCount == 2){
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setEnableRefresh(true)
        }else{
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.setEnableRefresh(false)
        }

        if (isLoadingMore) {
            binding.refreshLayout.finishLoadMore()
            if (records.isNotEmpty()) {
                adapter?.appendData(records)
            } else {
                // An empty load-more page marks the footer as having no more data.
                if (defaultSpanCount == 2) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        } else {
            binding.refreshLayout.finishRefresh()
            if (spanCount == 2){
                adapter?.replaceData(records)
            }else{
                // Three-column mode keeps only the first three records; for example, 5 records
                // become indices 0 to 2. replaceData copies this subList into a new list.
                if (records.size > 3){
                    adapter?.replaceData(records.subList(0,3))
                }else{
                    adapter?.replaceData(records)
                }
            }

        }
    }
    /**
     * In three-column mode the first page is reloaded every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (spanCount == 3){
            viewModel.page = 1
            loadData()
        }
    }
    /**
     * Holds the list that is shown. listStyle 3 selects the detail1 item layout, and any other
     * value selects detail2.
     */
    class WallpaperAdapter(private val listStyle: Int, private val context: Context, private var data: MutableList<WallPaperSourceBean.RecordsBean>) : RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder>() {
        private var itemClickListener: ((WallPaperSourceBean.RecordsBean, Int) -> Unit)? = null

        fun setOnItemClickListener(listener: (WallPaperSourceBean.RecordsBean, Int) -> Unit) {
            itemClickListener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
            val view = if (listStyle == 3) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_watch_collection_detail1, parent, false)
            
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_watch_collection_detail2, parent, false)
            
            }
            return WallpaperViewHolder(view)
        }

        override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
            val item = data[position]
            // Fires a view event on every bind, so an item that is scrolled away and back into
            // view is tracked again.
            EventTracker.trackView(StringDecryptor.decrypt(""), item.sourceId, item.id)
            // Type 10 shows the 4d badge and type 1 shows the small badge. Any other type hides
            // both, which resets views that are being recycled.
            when (item.type) {
                10 -> {
                    holder.smallIcon4d.visibility = View.VISIBLE
                    holder.smallIcon.visibility = View.GONE
                }
                1 -> {
                    holder.smallIcon.visibility = View.VISIBLE
                    holder.smallIcon4d.visibility = View.GONE
                }
                else -> {
                    holder.smallIcon4d.visibility = View.GONE
                    holder.smallIcon.visibility = View.GONE
                }
            }
            // 设置标题
            holder.titleView.text = item.title
            // A random colour drawable is used while the image loads and again if it fails to
            // load.
            ImageLoader.with(context).load(item.sourceUrlSmall)
                .placeholder(RandomColorDrawables.randomDrawable())
                    .error(RandomColorDrawables.randomDrawable())
                .into(holder.thumbnail)
            // Saves the whole current list to RecordCache before calling the listener. The
            // position passed on is the one captured at bind time.
            holder.itemView.setOnClickListener {
                    RecordCache.save(data)
                itemClickListener?.invoke(item, position)
            }
        }

        override fun getItemCount(): Int = data.size

        @SuppressLint("NotifyDataSetChanged")
        fun replaceData(newData: List<WallPaperSourceBean.RecordsBean>) {
            // Copies into a new mutable list, so later appends never change the caller's list.
            data = newData.toMutableList()
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun clearData() {
            data.clear()
            notifyDataSetChanged()
        }

        /**
         * Notifies only the inserted range. With 20 existing items and 20 new ones, the insert
         * starts at 20 with a count of 20.
         */
        fun appendData(newData: List<WallPaperSourceBean.RecordsBean>) {
            if (newData.isNotEmpty()) {
                val startPos = data.size
                data.addAll(newData)
                notifyItemRangeInserted(startPos, newData.size)
            }
        }
        fun hasData() : Boolean{
            return data.size > 0
        }

        class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val thumbnail: RoundImageView = itemView.findViewById(R.id.iv_item_img)
            val titleView: TextView = itemView.findViewById(R.id.tv_title)
            val smallIcon: ImageView = itemView.findViewById(R.id.iv_small_icon)
            val smallIcon4d: ImageView = itemView.findViewById(R.id.iv_small_icon_4d)
        }
    }
    /**
     * Searches the fragment's root view and caches only views that are found. It returns null
     * before the view exists or when the id is missing.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this@MineWallpaperWatchListFragment.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
    /**
     * The cache is cleared once the view is destroyed, so views from the old layout are not kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // 清理缓存，在视图销毁时调用
    fun clearViewCache() {
        viewCache.clear()
    }
}
