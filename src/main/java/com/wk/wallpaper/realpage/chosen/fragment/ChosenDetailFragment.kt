/*
 * Shows a detail page for one chosen wallpaper collection: a blurred header image with title and
 * description above a two-column grid of wallpaper records loaded page by page. newInstance packs
 * the arguments, and initData reads them before it builds the header, grid, refresh layout and
 * listeners. observeViewModel then subscribes to the view model's record list and starts the first
 * load. Pull-to-refresh and load-more both go through loadData using the view model's loadedPages
 * counter, and the loadingMore flag tells the observer whether to replace or append the adapter's
 * items. Tapping a grid item caches the adapter's list and routes to another screen through
 * ARouter.
 */
package com.wk.wallpaper.realpage.chosen.fragment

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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.fragment.AbstractFragment
import com.google.android.material.appbar.AppBarLayout
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean
import com.wk.wallpaper.databinding.FragmentChosenDetailBinding
import com.wk.wallpaper.realpage.chosen.vm.ChosenDetailViewModel
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import com.xiang.yun.component.views.RoundImageView
import unnamed.BlurTransformation
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.LoadingDialogHelper
import unnamed.Logger2
import unnamed.RandomColorDrawables
import unnamed.RecordCache
import unnamed.StringDecryptor
import unnamed.TransformHelper

class ChosenDetailFragment : AbstractFragment<FragmentChosenDetailBinding>() {
    private val viewModel: ChosenDetailViewModel by viewModels()
    private lateinit var adapter: WallpaperAdapter
    /**
     * Set by the refresh layout's listeners before each load and read by the observer to choose
     * append or replace. Nothing resets it when a result arrives, so it keeps the mode of the last
     * user action.
     */
    private var loadingMore = false
    private var initialized = false
    private var sourceType: String = ""
    /**
     * Keeps -1 only when the fragment has no arguments at all. If a bundle exists but lacks the
     * key, Bundle.getInt returns 0 instead.
     */
    private var sourceId: Int = -1
    private var categoryId: Int = -1
    /**
     * Fixed at 2. It is sent with every loadRecords call and on the route, and it lets an empty
     * load-more page end paging in the observer.
     */
    private val listType = 2
    /**
     * Read and raised only by the app bar offset listener in initListeners.
     */
    private var scrollState = 2
    private var imageUrl: String = ""
    private var title: String = ""
    private var description: String = ""
    private var selectedIndex = -1

    private var tagName: String = "";

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentChosenDetailBinding =
        FragmentChosenDetailBinding.inflate(inflater)

    override fun isPrefetchEnabled(): Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun initData() {
        // The keys here are the same ones newInstance writes. When arguments is null, every field
        // keeps its declared default.
        arguments?.run {
            sourceType = getString(StringDecryptor.decrypt(""), "")
            sourceId = getInt(StringDecryptor.decrypt(""))
            categoryId = getInt(StringDecryptor.decrypt(""))
            tagName = getString(StringDecryptor.decrypt(""), "")
            imageUrl = getString(StringDecryptor.decrypt(""), "")
            title = getString(StringDecryptor.decrypt(""), "")
            description = getString(StringDecryptor.decrypt(""), "")
        }
        initialized = true
        // Runs only after the arguments are read, because the header, the click route and every
        // load use these fields.
        bindHeader()
        initRecycler()
        initRefreshLayout()
        initListeners()
    }

    private fun bindHeader() {
        binding.titleView.text = title
        binding.subtitleView.text = title
        binding.descriptionView.text = description
        // The header image from imageUrl is drawn through BlurTransformation. The same title fills
        // both the title and the subtitle views.
        ImageLoader.with(this)
            .load(imageUrl)
            .apply(
                TransformHelper.toOptions(
                    BlurTransformation(
                        10,
                        3
                    )
                )
            )
            .into(binding.headerImage)
    }

    private fun initRecycler() {
        // Starts empty. The observer fills it once the first load returns.
        adapter = WallpaperAdapter(requireContext(), mutableListOf())
        val spacing = resources.getDimensionPixelSize(R.dimen.base_dp_12)
        binding.recyclerView.apply {
            layoutManager =
                GridLayoutManager(
                    requireContext(),
                    2
                )
            adapter = this@ChosenDetailFragment.adapter
            // Splits the spacing between the two grid columns
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(
                        outRect,
                        view,
                        parent,
                        state
                    )
                    val position =
                        parent.getChildAdapterPosition(view)
                    // With spacing = 36px, the left-column item at position 4 gets right = 18 and
                    // the right-column item at position 5 gets left = 18. That makes a 36px gap
                    // between the columns, no outer side inset, and 36px below each item. A
                    // NO_POSITION view gives -1 % 2 = -1 in Kotlin, so it gets no side inset.
                    when (position % 2) {
                        0 -> outRect.right = spacing / 2
                        1 -> outRect.left = spacing / 2
                    }
                    outRect.bottom = spacing
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    rv: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(
                        rv,
                        newState
                    )
                    // onScrollIdle runs only when scrolling stops while the fragment is still
                    // attached to an activity and the list is on screen.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && activity != null && binding.recyclerView.isAttachedToWindow) {
                        onScrollIdle(rv)
                    }
                }
            })
        }
        adapter.setOnItemClickListener { item, index ->
            val pos = when (sourceType) {
                StringDecryptor.decrypt("") -> 24
                StringDecryptor.decrypt("") -> 25
                else -> -1
            }
            // The route carries categoryId as a string, loadedPages - 1, the tapped index,
            // sourceId, listType, the mapped pos and sourceType. It also carries two int extras
            // fixed at 1.
            ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .withString(
                    StringDecryptor.decrypt(""),
                    categoryId.toString()
                )
                .withInt(
                    StringDecryptor.decrypt(""),
                    viewModel.loadedPages - 1
                )
                .withInt(
                    StringDecryptor.decrypt(""),
                    index
                )
                .withInt(
                    StringDecryptor.decrypt(""),
                    1
                )
                .withInt(
                    StringDecryptor.decrypt(""),
                    sourceId
                )
                .withInt(
                    StringDecryptor.decrypt(""),
                    1
                )
                .withInt(
                    StringDecryptor.decrypt(""),
                    listType
                )
                .withInt(
                    StringDecryptor.decrypt(""),
                    pos
                )
                .withString(
                    StringDecryptor.decrypt(""),
                    sourceType
                )
                .navigation()
        }
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            setEnableFooterTranslationContent(true)
            setEnableNestedScroll(true)
            setRefreshHeader(CusRefreshLayout(this@ChosenDetailFragment.context))
            setRefreshFooter(CusLoadMoreLayout(this@ChosenDetailFragment.context))
            // Load-more keeps loadedPages as it is, so the view model decides which page comes
            // next, and the observer appends the result.
            setOnLoadMoreListener {
                loadingMore = true
                loadData()
            }
            // Refresh resets loadedPages to 1 and clears loadingMore, so the observer replaces the
            // whole grid with the first page.
            setOnRefreshListener {
                loadingMore = false
                viewModel.loadedPages = 1
                loadData()
            }
        }
    }

    private fun initListeners() {
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                if (scrollState == 2 && verticalOffset == 0) {
                    binding.subtitleView.visibility = View.GONE
                    binding.recyclerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                } else {
                    binding.subtitleView.visibility = View.VISIBLE
                    binding.recyclerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                }
                // scrollState only increases, and only while it is below 2 and the bar is
                // expanded. Once it reaches 2 it stays there.
                if (scrollState != 2 && verticalOffset == 0) {
                    scrollState++
                }
            }
        )
        binding.backButton.setOnClickListener {
            activity?.finish()
        }
    }

    private fun onScrollIdle(rv: RecyclerView) {
    }

    override fun observeViewModel() {
        viewModel.recordList.observe(viewLifecycleOwner) { list ->
            LoadingDialogHelper.dismiss()
            // A null list only stops both refresh and load-more indicators. The adapter keeps its
            // current items.
            if (list == null) {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
                return@observe
            }
            // On load-more, a non-empty page is appended. An empty page with listType 2 marks the
            // footer as having no more data.
            if (loadingMore) {
                binding.refreshLayout.finishLoadMore()
                if (list.isNotEmpty()) {
                    adapter.appendItems(list)
                } else if (listType == 2) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                // On refresh, or on the first load, the whole list is replaced, even when it is
                // empty.
                binding.refreshLayout.finishRefresh()
                adapter.setItems(list)
            }
        }
        // The first load runs with loadingMore still false, so its result replaces the empty
        // adapter list.
        LoadingDialogHelper.showEmpty(context)
        loadData()
    }

    private fun loadData() {
        // Requests 20 records per page, using the current loadedPages as the page argument.
        viewModel.loadRecords(
            categoryId,
            viewModel.loadedPages,
            20,
            sourceId,
            tagName,
            listType
        )
    }

    /**
     * Keeps its own mutable list. setItems swaps in a copy, while appendItems grows that list in
     * place.
     */
    class WallpaperAdapter(private val context: Context, private var items: MutableList<RecordsBean>) :
        RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder>() {

        private var itemClickListener: ((RecordsBean, Int) -> Unit)? = null

        fun setOnItemClickListener(listener: (RecordsBean, Int) -> Unit) {
            this.itemClickListener = listener
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_collection_detail, parent, false)
            return WallpaperViewHolder(view)
        }

        override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
            val item = items[position]
            // Fires on every bind, so a recycled row that scrolls back into view is tracked again.
            EventTracker.trackItemShow(StringDecryptor.decrypt(""), item.sourceId, item.id)
            // Type 1 shows smallIcon and type 10 shows smallIcon4d. Every other type hides both.
            // Each branch sets both views because holders are reused for rows of other types.
            when (item.type) {
                1 -> {
                    holder.smallIcon.visibility = View.VISIBLE
                    holder.smallIcon4d.visibility = View.GONE
                }
                10 -> {
                    holder.smallIcon.visibility = View.GONE
                    holder.smallIcon4d.visibility = View.VISIBLE
                }
                else -> {
                    holder.smallIcon.visibility = View.GONE
                    holder.smallIcon4d.visibility = View.GONE
                }
            }
            holder.titleView.text = item.title
            // A random color drawable stands in while the small image loads and also when it
            // fails.
            ImageLoader.with(context)
                .load(item.sourceUrlSmall)
                .placeholder(RandomColorDrawables.randomDrawable())
                .error(RandomColorDrawables.randomDrawable())
                .into(holder.imageView)

            // The whole current list goes to RecordCache before the listener runs. The position is
            // the one captured at bind time. Appends add only at the end and setItems rebinds
            // every row, so it still matches the item.
            holder.itemView.setOnClickListener {
                RecordCache.store(items)
                itemClickListener?.invoke(item, position)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(newItems: List<RecordsBean>) {
            // Copies newItems, so later appends never change the caller's list.
            items = newItems.toMutableList()
            notifyDataSetChanged()
        }

        fun appendItems(newItems: List<RecordsBean>) {
            // Skips empty pages without notifying. With 20 items and 20 new ones, it reports an
            // insert of 20 starting at index 20.
            if (newItems.isNotEmpty()) {
                val start = items.size
                items.addAll(newItems)
                notifyItemRangeInserted(start, newItems.size)
            }
        }

        fun getItems(): List<RecordsBean> = items

        class WallpaperViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val imageView: RoundImageView = itemView.findViewById(R.id.iv_item_img)
            val titleView: TextView = itemView.findViewById(R.id.tv_title)
            val smallIcon: ImageView = itemView.findViewById(R.id.iv_small_icon)
            val smallIcon4d: ImageView = itemView.findViewById(R.id.iv_small_icon_4d)
        }
    }

    companion object {
        /**
         * Writes the same keys that initData reads back. It logs sourceId, categoryId and tagName
         * before attaching the bundle.
         */
        fun newInstance(
            sourceType: String,
            sourceId: Int,
            categoryId: Int,
            tagName: String,
            imageUrl: String,
            title: String,
            description: String
        ): ChosenDetailFragment {
            val frag = ChosenDetailFragment()
            val bundle = Bundle()
            bundle.putString(StringDecryptor.decrypt(""), sourceType)
            bundle.putInt(StringDecryptor.decrypt(""), sourceId)
            bundle.putInt(StringDecryptor.decrypt(""), categoryId)
            bundle.putString(StringDecryptor.decrypt(""), tagName)
            bundle.putString(StringDecryptor.decrypt(""), imageUrl)
            bundle.putString(StringDecryptor.decrypt(""), title)
            bundle.putString(StringDecryptor.decrypt(""), description)
            Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + sourceId + StringDecryptor.decrypt("") + categoryId + StringDecryptor.decrypt("") + tagName
            )
            frag.arguments = bundle
            return frag
        }
    }
}
