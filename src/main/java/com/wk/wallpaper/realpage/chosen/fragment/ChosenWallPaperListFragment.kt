/*
 * A three-column grid of wallpaper records that fills page by page from ChosenDetailViewModel and
 * opens a detail route when an item is tapped. initData registers observers on pagedRecords and
 * infoList, then asks for the next page. Results come back through handleListResult, where the
 * loadingMore flag decides whether they replace the list (initial load or pull-to-refresh) or are
 * appended (load-more). The nested WallpaperAdapter holds the records, binds each card and writes
 * its whole list to RecordCache before calling the fragment's click listener, which builds the
 * route extras from the arguments and the current page.
 */
package com.wk.wallpaper.realpage.chosen.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.fragment.AbstractFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.FragmentWallpaperChosenListBinding
import com.wk.wallpaper.realpage.chosen.vm.ChosenDetailViewModel
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import com.xiang.yun.component.views.RoundImageView
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.LoadingDialogHelper
import unnamed.RandomColorDrawables
import unnamed.RecordCache
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.StringDecryptor

class ChosenWallPaperListFragment : AbstractFragment<FragmentWallpaperChosenListBinding>() {

    companion object Factory {
        /**
         * Stores the four values under keys from StringDecryptor; initView reads them back in the
         * same order with the matching getters.
         */
        fun newInstance(source: String, tabId: Int, groupId: Int, keyword: String): ChosenWallPaperListFragment {
            val fragment = ChosenWallPaperListFragment()
            val args = Bundle()
            args.putString(StringDecryptor.decrypt(""), source)
            args.putInt(StringDecryptor.decrypt(""), tabId)
            args.putInt(StringDecryptor.decrypt(""), groupId)
            args.putString(StringDecryptor.decrypt(""), keyword)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These defaults stay in place when the fragment has no arguments bundle.
     */
    private var source: String = ""
    private var groupId: Int = -1
    private var tabId: Int = -1
    private var keyword: String = ""
    private val loadMode = 2
    /**
     * False for the first load and after a refresh, true after a load-more; handleListResult reads
     * it to choose between replacing and appending.
     */
    private var loadingMore = false
    private var argsLoaded = false
    /**
     * Receives every non-null infoList value from the ViewModel; when it is null, those updates
     * are dropped.
     */
    private var dataCallback: ((List<WallPaperSourceBean.InfoListItemBean>) -> Unit)? = null
    private lateinit var adapter: WallpaperAdapter
    private val viewModel: ChosenDetailViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWallpaperChosenListBinding {
        return FragmentWallpaperChosenListBinding.inflate(inflater)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Arguments must be read before initRecycler, because the click listener built there reads
     * source, groupId and tabId.
     */
    override fun initView() {
        arguments?.let { bundle ->
            source = bundle.getString(StringDecryptor.decrypt("")) ?: ""
            tabId = bundle.getInt(StringDecryptor.decrypt(""))
            groupId = bundle.getInt(StringDecryptor.decrypt(""))
            keyword = bundle.getString(StringDecryptor.decrypt("")) ?: ""
        }
        argsLoaded = true
        initRecycler()
        initRefresh()
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun initData() {
        // Observers are registered before loadData so the first page's result reaches
        // handleListResult.
        viewModel.pagedRecords.observe(viewLifecycleOwner) { handleListResult(it) }
        viewModel.infoList.observe(viewLifecycleOwner) { it?.let { notifyDataCallback(it) } }
        loadData()
        // The dialog shown here is dismissed at the start of handleListResult whenever a
        // pagedRecords value arrives.
        LoadingDialogHelper.showEmpty(requireContext())
    }

    private fun loadData() {
        viewModel.loadNextPage()
    }

    private fun initRefresh() {
        binding.smartRefresh.setEnableLoadMore(true)
        binding.smartRefresh.setEnableFooterTranslationContent(true)
        binding.smartRefresh.setEnableNestedScroll(true)
        binding.smartRefresh.setRefreshHeader(CusRefreshLayout(requireContext()))
        binding.smartRefresh.setRefreshFooter(CusLoadMoreLayout(requireContext()))
        binding.smartRefresh.setOnLoadMoreListener { onLoadMore(it) }
        binding.smartRefresh.setOnRefreshListener { onRefresh(it) }
    }

    /**
     * A null result only stops both spinners and leaves the list unchanged. A non-null result in
     * load-more mode is appended, and an empty one marks the footer as having no more data. A
     * non-null result in refresh mode, including an empty list, replaces all items.
     */
    private fun handleListResult(result: List<WallPaperSourceBean.RecordsBean>?) {
        LoadingDialogHelper.dismiss()
        if (result != null) {
            // loadingMore keeps its last value, so after one load-more every result is appended
            // until onRefresh sets it back to false.
            if (loadingMore) {
                binding.smartRefresh.finishLoadMore()
                if (!result.isNullOrEmpty()) {
                    adapter.appendItems(result)
                } else {
                    // loadMode is fixed at 2, so an empty load-more page always disables further
                    // load-more.
                    if (loadMode == 2) {
                        binding.smartRefresh.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                binding.smartRefresh.finishRefresh()
                adapter.setItems(result)
            }
        } else {
            binding.smartRefresh.finishLoadMore()
            binding.smartRefresh.finishRefresh()
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadingMore = true
        loadData()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadingMore = false
        // Setting nextPage to 1 before loadNextPage makes the refresh request the first page
        // again, and the false flag makes its result replace the list.
        viewModel.nextPage = 1
        loadData()
    }

    private fun initRecycler() {
        adapter = WallpaperAdapter(requireContext(), ArrayList())
        // Each item gets half of this value on its inner sides and below. If it resolves to 36 px:
        // column 0 gets 18 px on the left, column 1 gets 18 px on both sides, column 2 gets 18 px
        // on the right, and every item gets 18 px at the bottom.
        val cardSpanOffset = resources.getDimensionPixelSize(R.dimen.base_dp_12)
        binding.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The adapter position modulo 3 gives the column, matching the span count of 3
                    // set above.
                    val itemPosition = parent.getChildAdapterPosition(view) % 3
                    when (itemPosition) {
                        0 -> outRect.left = cardSpanOffset / 2
                        1 -> {
                            outRect.left = cardSpanOffset / 2
                            outRect.right = cardSpanOffset / 2
                        }
                        2 -> outRect.right = cardSpanOffset / 2
                    }
                    outRect.bottom = cardSpanOffset / 2
                }
            })

            adapter.setOnItemClickListener { itemBean, position ->
                val sourcePos = if (source == StringDecryptor.decrypt("")) 24 else {
                    if (source == StringDecryptor.decrypt("")) 25 else -1
                }
                ARouter.getInstance().build(StringDecryptor.decrypt(""))
                    .withString(StringDecryptor.decrypt(""), groupId.toString())
                    .withInt(StringDecryptor.decrypt(""), viewModel.nextPage - 1)
                    .withInt(StringDecryptor.decrypt(""), position)
                    .withInt(StringDecryptor.decrypt(""), 1)
                    .withInt(StringDecryptor.decrypt(""), tabId)
                    .withInt(StringDecryptor.decrypt(""), 1)
                    .withInt(StringDecryptor.decrypt(""), loadMode)
                    .withInt(StringDecryptor.decrypt(""), sourcePos)
                    .withString(StringDecryptor.decrypt(""), source)
                    .navigation()
            }
        }
    }

    private fun notifyDataCallback(data: List<WallPaperSourceBean.InfoListItemBean>) {
        dataCallback?.invoke(data)
    }

    fun getDataCallback(): ((List<WallPaperSourceBean.InfoListItemBean>) -> Unit)? {
        return dataCallback
    }

    fun setDataCallback(callback: ((List<WallPaperSourceBean.InfoListItemBean>) -> Unit)?) {
        dataCallback = callback
    }

    /**
     * The list passed in is replaced by a new mutable copy in setItems and grown in place by
     * appendItems.
     */
    class WallpaperAdapter(private val context: Context, private var items: MutableList<WallPaperSourceBean.RecordsBean>) :
        RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder>() {

        private var itemClickListener: ((WallPaperSourceBean.RecordsBean, Int) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
            return WallpaperViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_collection_new_detail, parent, false))
        }

        override fun getItemCount() = items.size

        /**
         * Each bind sends a tracking event with the record's sourceId and id, so rebinding a card
         * after scrolling tracks it again.
         */
        override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
            val bean = items[position]
            EventTracker.track(StringDecryptor.decrypt(""), bean.sourceId, bean.id)
            holder.vipIcon.visibility = if (bean.isPayEnable) View.VISIBLE else View.GONE
            // An empty or null title shows nothing; otherwise the title is prefixed with a
            // decrypted string.
            holder.titleView.text = if (TextUtils.isEmpty(bean.title)) "" else StringDecryptor.decrypt("") + bean.title
            ImageLoader.with(context)
                .load(bean.sourceUrlSmall)
                .placeholder(RandomColorDrawables.randomDrawable())
                .error(RandomColorDrawables.randomDrawable())
                .into(holder.thumbnail)
            // The click lambda captures the position at bind time, and that value is what the
            // fragment's listener receives.
            holder.itemView.setOnClickListener { onItemClick(bean, position, it) }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(newItems: List<WallPaperSourceBean.RecordsBean>) {
            // Copying with toMutableList keeps later appendItems calls from writing into the
            // caller's list.
            items = newItems.toMutableList()
            notifyDataSetChanged()
        }

        fun appendItems(addedItems: List<WallPaperSourceBean.RecordsBean>) {
            if (addedItems.isNotEmpty()) {
                // The old size is the index of the first new row; with 30 items and 15 added, rows
                // 30 to 44 are reported as inserted.
                val positionStart = items.size
                items.addAll(addedItems)
                notifyItemRangeInserted(positionStart, addedItems.size)
            }
        }

        fun setOnItemClickListener(listener: (WallPaperSourceBean.RecordsBean, Int) -> Unit) {
            itemClickListener = listener
        }

        @SensorsDataInstrumented
        private fun onItemClick(itemBean: WallPaperSourceBean.RecordsBean, position: Int, view: View) {
            // The full current list is cached before the listener navigates, so the cache is
            // written by the time the route is built.
            RecordCache.saveRecords(items)
            itemClickListener?.invoke(itemBean, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * smallIcon and smallIcon4d are looked up here but onBindViewHolder leaves them untouched.
         */
        class WallpaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val thumbnail: RoundImageView = view.findViewById(R.id.iv_item_img)
            val smallIcon: ImageView = view.findViewById(R.id.iv_small_icon)
            val smallIcon4d: ImageView = view.findViewById(R.id.iv_small_icon_4d)
            val titleView: TextView = view.findViewById(R.id.tv_title)
            val vipIcon: ImageView = view.findViewById(R.id.iv_vip)
        }
    }
}
