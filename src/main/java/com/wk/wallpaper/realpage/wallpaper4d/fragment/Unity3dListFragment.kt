/*
 * Shows a two-column grid of Wp3DItemData for one category id, which newInstance puts into the
 * arguments and onCreate reads back. initData asks UnityViewModel to load the list and observes
 * its items: each emission ends the pull-to-refresh and either shows the empty layout or replaces
 * the adapter data. The scroll listener pauses image loading while the list moves. When scrolling
 * stops it resumes loading, reports the first fully visible item, and toggles the float button,
 * which jumps back to the top. Tapping an item stores the whole list in WpItemFileStore and routes
 * with ARouter, passing the position and category id.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.telravik.tool.base.ext.hideView
import com.telravik.tool.base.ext.showView
import com.telravik.tool.base.fragment.AbstractFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tools.base.ui.GridSpaceDecoration
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.FragmentUnity3dListBinding
import com.wk.wallpaper.realpage.wallpaper4d.fragment.vm.UnityViewModel
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import com.xm.interaction.model.Wp3DItemData
import kotlin.jvm.JvmStatic
import unnamed.DisplayUtils
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.WpItemFileStore

class Unity3dListFragment : AbstractFragment<FragmentUnity3dListBinding>() {
    /**
     * Stays 0 when the fragment has no arguments. It is used both for loading and for navigation.
     */
    private var categoryId = 0
    private val viewModel: UnityViewModel by viewModels()
    private lateinit var adapter: BaseQuickAdapter<Wp3DItemData, BaseViewHolder>
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Skips the idle work when the fragment has no activity or the list is no
                    // longer attached to a window.
                    if (activity != null && binding.recyclerView.isAttachedToWindow) {
                        ImageLoader.with(this@Unity3dListFragment).resumeRequests()
                        trackVisibleItems(recyclerView)
                        // If canScrollVertically(1) is false the list is at the bottom, so any
                        // leftover scroll is stopped there.
                        if (!binding.recyclerView.canScrollVertically(1)) {
                            binding.recyclerView.stopScroll()
                        }
                        // If canScrollVertically(-1) is false the list is at the top. In that case
                        // it posts 2 on LiveBusHub and hides the float button, which only
                        // reappears once an idle stop happens away from the top.
                        if (!recyclerView.canScrollVertically(-1)) {
                            LiveBusHub.postInt(
                                StringDecryptor.decrypt(""),
                                2
                            )
                            binding.floatButton.visibility = View.GONE
                        } else {
                            if (binding.floatButton.visibility != View.VISIBLE) {
                                binding.floatButton.visibility = View.VISIBLE
                            }
                        }

                    }
                }
                else -> {
                    // Any non-idle state, dragging or settling, pauses image requests until the
                    // next idle.
                    ImageLoader.with(this@Unity3dListFragment).pauseRequests()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }
    /**
     * The last reported position, where -1 means nothing has been reported yet. For example, an
     * idle stop with item 4 first fully visible reports 4, a later stop still at 4 is skipped, and
     * a stop at 6 reports 6.
     */
    private var lastPosition = -1

    // Reports items that have newly become fully visible
    private fun trackVisibleItems(view: RecyclerView) {
        try {
            val manager = view.layoutManager as GridLayoutManager?
            val position = manager?.let { intArrayOf(it.findFirstCompletelyVisibleItemPosition()) } ?: return
            if (position.isEmpty()) return
            position.forEach {
                // NO_POSITION comes back when no item is fully visible, so nothing is reported.
                if (it == RecyclerView.NO_POSITION
                    || lastPosition == it
                ) return@forEach
                lastPosition = it
                // Reports only when a BaseViewHolder is bound at that layout position.
                val target = view.findViewHolderForLayoutPosition(it)
                if (target is BaseViewHolder) {
                    StringDecryptor.decrypt("")
                    StringDecryptor.decrypt("") + JSON.toJSONString(
                        adapter.data[it].name
                    )
                    // The item's id is passed to trackItem as both of its id arguments.
                    EventTracker.trackItem(
                        StringDecryptor.decrypt(""),
                        adapter.data[it].id,
                        adapter.data[it].id
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from tracking, such as indexing adapter.data, are logged instead of
            // thrown, so they do not break scroll handling.
            Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                (StringDecryptor.decrypt("") + e.message)
            )
        }

    }

    override fun initViews() {
        binding.smartRefresh.run {
            // Load-more is off, so pull-to-refresh is the only way to reload. It reloads the whole
            // category, and the items observer calls finishRefresh.
            setEnableLoadMore(false)
            setEnableNestedScroll(true)
            setRefreshHeader(CusRefreshLayout(this@Unity3dListFragment.context))
            setRefreshFooter(CusLoadMoreLayout(this@Unity3dListFragment.context))
            setOnRefreshListener {
                viewModel.loadData(categoryId)
            }
        }
        // Starts with null data. The list is filled only by adapter.setList in the items observer.
        adapter = object : BaseQuickAdapter<Wp3DItemData, BaseViewHolder>(
            R.layout.adapter_unity_list_item,
            null
        ) {
            override fun convert(holder: BaseViewHolder, item: Wp3DItemData) {
                holder.setText(R.id.tv_title, item.name)
                ImageLoader.with(holder.itemView.context)
                    .load(item.preview_img)
                    .into(holder.getView<ImageView>(R.id.iv_item_img))
            }
        }
        binding.recyclerView.run {
            // Uses two spans, matching the span count of 2 given to GridSpaceDecoration.
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(
                GridSpaceDecoration(2, DisplayUtils.dpToPx(10f), DisplayUtils.dpToPx(10f), DisplayUtils.dpToPx(12F))
            )
            adapter = this@Unity3dListFragment.adapter
            addOnScrollListener(scrollListener)
        }
        // The full current list is stored before navigating, so the target screen receives it
        // along with the tapped position.
        adapter.setOnItemClickListener { _, _, position ->
            WpItemFileStore.items = adapter.data
            ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), position)
                .withInt(
                    StringDecryptor.decrypt(""),
                    categoryId
                )
                .navigation()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): FragmentUnity3dListBinding {
        return FragmentUnity3dListBinding.inflate(inflater, parent, false)
    }

    override fun initView() {
        // Hides the button and jumps straight to the first item without animating.
        binding.floatButton.setOnClickListener {
            binding.floatButton.visibility = View.GONE
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun initData() {
        // Loading starts before observing. Observing on viewLifecycleOwner ties updates to the
        // view's lifetime rather than the fragment's.
        viewModel.loadData(categoryId)
        viewModel.items.observe(viewLifecycleOwner) {
            binding.smartRefresh.finishRefresh()
            // An empty result shows the empty layout and returns, leaving whatever data the
            // adapter already held.
            if (it.isEmpty()) {
                showView(binding.emptyLayout)
                return@observe
            }
            hideView(binding.emptyLayout)
            adapter.setList(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments categoryId keeps its default of 0.
        arguments?.let {
            categoryId = it.getInt(StringDecryptor.decrypt(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener and empties the view cache so nothing keeps references into the
        // destroyed view hierarchy.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        clearViewCache()
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Int): Unity3dListFragment {
            // The id goes into arguments, so it survives fragment recreation and onCreate can read
            // it.
            return Unity3dListFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                        StringDecryptor.decrypt(""),
                        categoryId
                    )
                }
            }
        }
    }

    val viewCache = mutableMapOf<Int, android.view.View>()

    /**
     * Returns the cached view if there is one. Otherwise it looks the id up in the current view
     * and caches only a non-null result, so a missing view is looked up again on the next call.
     */
    fun getCachedView(id: Int): android.view.View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<android.view.View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    fun clearViewCache() {
        viewCache.clear()
    }




}
