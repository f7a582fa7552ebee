/*
 * Builds a screen with a banner carousel and a pull-to-refresh collection list backed by
 * ChosenViewModel. initView sets up the banner, then the list and its LiveData observer, then the
 * refresh layout. autoRefresh in the last step calls vm.getCollection, whose result reaches the
 * observer that ends the refresh and fills the adapter. When scrolling settles, the scroll state
 * is sent as integer posts on LiveBusHub. A per-id view lookup cache is kept alongside and cleared
 * when the view is destroyed.
 */
package com.wk.wallpaper.realpage.chosen.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.databinding.FragmentChosenBinding
import com.wk.wallpaper.realpage.chosen.adapter.ChosenListAdapter
import com.wk.wallpaper.realpage.chosen.adapter.LazyHomeBannerAdapter
import com.wk.wallpaper.realpage.chosen.vm.ChosenViewModel
import com.wk.wallpaper.view.CusRefreshLayout
import com.youth.banner.indicator.CircleIndicator
import unnamed.LiveBusHub
import unnamed.StringDecryptor

/**
 * Fragment showing the chosen banner and the collection list.
 */
class ChosenFragment : AbstractFragment<FragmentChosenBinding>() {


    private var initialized = false

    /**
     * Null until setupList assigns it; the collection observer dereferences it with !!, which
     * depends on setupList having run first.
     */
    private var listAdapter: ChosenListAdapter? = null

    /**
     * Created on first access and held by this fragment instance, not obtained through a
     * ViewModelProvider, so each new fragment instance gets its own.
     */
    private val vm: ChosenViewModel by lazy {
        ChosenViewModel()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChosenBinding {
        return FragmentChosenBinding.inflate(inflater)
    }

    override fun initView() {
        initialized = true
        setupBanner()
        setupList()
        setupRefresh()
    }

    /* 轮播图 */
    private val posters = ArrayList<HomePosterBean>()

    private fun setupBanner() {
        // The adapter starts with no data; the single default HomePosterBean added below makes the
        // banner show exactly one page.
        val adapter = LazyHomeBannerAdapter(requireActivity(), emptyList<HomePosterBean>())
        binding.mBanner.setAdapter(adapter)
            .setIndicator(CircleIndicator(requireActivity()))
        // Lets the banner respond to this fragment's lifecycle events.
        binding.mBanner.addBannerLifecycleObserver(this)
        binding.mBanner.setIndicatorNormalColor(Color.parseColor(StringDecryptor.decrypt("")))
        binding.mBanner.setIndicatorSelectedColor(Color.parseColor(StringDecryptor.decrypt("")))
        posters.add(HomePosterBean())
        adapter.setDatas(posters)
    }

    /* 合集列表 */
    var scrollOffset = 0

    private fun setupList() {
        listAdapter = ChosenListAdapter(requireActivity(), StringDecryptor.decrypt(""))
        binding.rv.layoutManager = LinearLayoutManager(requireActivity())
        binding.rv.adapter = listAdapter
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling has stopped and the fragment still has an activity and
                // an attached list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && activity != null && binding.rv.isAttachedToWindow) {
                    // scrollOffset holds only the dy of the last onScrolled call, not a running
                    // total; a final step of dy=12 posts 1, a final step of dy=-5 does not.
                    if (scrollOffset > 0) {
                        LiveBusHub.postInt(StringDecryptor.decrypt(""), 1)
                    }
                    // canScrollVertically(-1) is false when the list rests at its top, which posts
                    // 2.
                    if (!recyclerView.canScrollVertically(-1)) {
                        LiveBusHub.postInt(StringDecryptor.decrypt(""), 2)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset = dy
            }
        })
        // Every emission, including the empty list posted on failure, stops the refresh header and
        // replaces the list contents.
        vm.collectionData.observe(viewLifecycleOwner) { items ->
            binding.refresh.finishRefresh()
            listAdapter!!.setItems(items)
        }
    }

    private fun setupRefresh() {
        binding.refresh.setEnableFooterTranslationContent(true)
        binding.refresh.setEnableNestedScroll(true)
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setRefreshHeader(CusRefreshLayout(requireActivity()))
        // Each pull calls getCollection with the same page and size, so a refresh reloads the same
        // data rather than paging.
        binding.refresh.setOnRefreshListener { vm.getCollection() }
        // Starts the first load right away, without a user pull.
        binding.refresh.autoRefresh()
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps findCachedViewById from returning views of the destroyed hierarchy.
        clearViewCache()
    }

    companion object {

        @JvmField
        val TAG = StringDecryptor.decrypt("")
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Looks the id up in the current root view on first request and caches only non-null results,
     * so a miss is retried on later calls.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
