/*
 * Shows a two-column grid of 3D wallpaper items loaded through UnityViewModel, and opens a preview
 * route when one is tapped. initView wires up the list, the refresh gesture, the back-to-top
 * button and the about button. initData then starts a load for wallpaperType and observes the
 * items; the observer uses mAdapter, which initRecyclerView sets, so initView must run before any
 * items arrive. The scroll listener pauses image loading while the list moves, resumes it when the
 * list settles, and toggles the back-to-top button. A view-by-id cache is filled on demand and
 * emptied when the view is destroyed.
 */
package com.quavetix.wallpaper.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syteza.server.ctseligib.a.R
import com.syteza.server.ctseligib.a.databinding.FragmentFakeHomeBinding
import com.blankj.utilcode.util.SizeUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tools.base.ui.GridSpaceDecoration
import com.tools.base.utils.ARouterUtils
import com.wk.wallpaper.realpage.wallpaper4d.fragment.vm.UnityViewModel
import com.xm.interaction.model.Wp3DItemData
import unnamed.WpItemFileStore
import unnamed.ImageLoader

@Route(path = "/fake/homeFragment")
class FakeHomeFragment : AbstractFragment<FragmentFakeHomeBinding>() {

    /**
     * Maps view ids to views found by getCachedView; JvmField exposes it to Java callers as a
     * plain public field.
     */
    @JvmField
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Passed unchanged to every load and to the preview route; nothing in this class changes it.
     */
    private var wallpaperType: Int = 11

    private val viewModel: UnityViewModel by viewModels()

    private lateinit var mAdapter: BaseQuickAdapter<Wp3DItemData, BaseViewHolder>

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Image requests run only while the list is idle; any other scroll state pauses them,
            // so rows that flash past during a fling do not start loads.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ImageLoader.with(this@FakeHomeFragment).resumeRequests()
                onRecyclerIdle(recyclerView)
                // canScrollVertically(1) is false once the bottom is reached, so any motion still
                // left is halted there.
                if (!binding.recyclerView.canScrollVertically(1)) {
                    binding.recyclerView.stopScroll()
                }
                // The back-to-top button is only shown while the list is scrolled away from the top
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.backToTop.visibility = View.GONE
                } else {
                    if (binding.backToTop.visibility != View.VISIBLE) {
                        binding.backToTop.visibility = View.VISIBLE
                    }
                }
            } else {
                ImageLoader.with(this@FakeHomeFragment).pauseRequests()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    private fun initRecyclerView() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableNestedScroll(true)
        // Pull-to-refresh reloads the same type; the observer in initData ends the spinner when
        // new items arrive.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadData(wallpaperType)
        }
        mAdapter = UnityListAdapter(R.layout.adapter_unity_list_item)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(
            GridSpaceDecoration(
                2, SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), SizeUtils.dp2px(12f)
            )
        )
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        mAdapter.setOnItemClickListener { _, _, position ->
            WpItemFileStore.items = mAdapter.data
            ARouter.getInstance().build("/fake/unityPreview").withInt("lastPosition", position)
                .withInt("wallpaperType", wallpaperType).navigation()
        }
    }

    private var lastPosition: Int = -1

    private fun onRecyclerIdle(recyclerView: RecyclerView) {

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFakeHomeBinding {
        return FragmentFakeHomeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        initRecyclerView()
        binding.backToTop.setOnClickListener {
            binding.backToTop.visibility = View.GONE
            // scrollToPosition jumps without animation, so the button is hidden here at once
            // rather than left to the idle check in the scroll listener.
            binding.recyclerView.scrollToPosition(0)
        }
        binding.aboutUs.setOnClickListener {
            ARouterUtils.navigateTo("/main/AboutusPage", requireContext())
        }
    }

    override fun initData() {
        viewModel.loadData(wallpaperType)
        viewModel.items.observe(viewLifecycleOwner) {
            // Every emission ends the refresh spinner. An empty list shows the empty view but
            // leaves the adapter's previous rows in place.
            binding.refreshLayout.finishRefresh()
            if (it.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.INVISIBLE
                mAdapter.setList(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener added in initRecyclerView, so the recycler no longer calls into
        // this fragment after its views are gone.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        clearViewCache()
    }

    /**
     * Looks up the view with this id under the fragment's root once, then reuses it. It returns
     * null without caching anything when there is no root view or no match.
     */
    fun getCachedView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            cached = view?.findViewById(viewId) ?: return null
            viewCache[viewId] = cached
        }
        return cached
    }

    fun clearViewCache() {
        viewCache.clear()
    }

}
