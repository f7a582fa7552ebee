/*
 * Shows one wallpaper type's search results in a two-column staggered grid that pages in more
 * results on pull-up. A keyword arrives over LiveBusHub and restarts at page 1, and each later
 * page reuses that keyword. The view model's results LiveData feeds showResults, which replaces
 * the list or appends a page depending on loadingMore. A tap collects the shown wallpaper records
 * into RecordCache and opens a route carrying the keyword, page, start index and type.
 */
package com.wk.wallpaper.realpage.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.FragmentSearchResultBinding
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.search.vm.SearchResultViewModel
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import unnamed.AdapterListener
import unnamed.LiveBusHub
import unnamed.RecordCache
import unnamed.StringDecryptor

/**
 * 搜索结果页：一种壁纸类型（1 动态 / 2 静态）的结果，关键词由 SearchActivity 通过 LiveBusHub 发来
 */
class SearchResultFragment : AbstractFragment<FragmentSearchResultBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle()
            // The type goes under a key from StringDecryptor; initView reads it back with the same
            // key and falls back to 1.
            args.putInt(StringDecryptor.decrypt(""), type)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel by viewModels<SearchResultViewModel>()
    private lateinit var adapter: MiddlePaperAdapter
    private var wallpaperType = 1
    private var keyword = ""
    /**
     * page is the last page requested; loadingMore tells showResults to append rather than
     * replace.
     */
    private var page = 1
    private var loadingMore = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchResultBinding {
        return FragmentSearchResultBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        wallpaperType = arguments?.getInt(StringDecryptor.decrypt(""), 1) ?: 1
        adapter = MiddlePaperAdapter(requireContext(), 3)
        adapter.setListener(object : AdapterListener {
            override fun onItemClick(position: Int, data: WallPaperSourceBean.RecordsBean) {
                openWallpaper(position)
            }
        })
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = adapter
        // Pull-down refresh is off, so only the pull-up footer pages the results.
        binding.smartRefresh.setEnableRefresh(false)
        binding.smartRefresh.setEnableLoadMore(true)
        binding.smartRefresh.setRefreshHeader(CusRefreshLayout(requireContext()))
        binding.smartRefresh.setRefreshFooter(CusLoadMoreLayout(requireContext()))
        // Each pull-up requests the page after the last one for the current keyword.
        binding.smartRefresh.setOnLoadMoreListener {
            loadingMore = true
            page++
            viewModel.searchKeyword(keyword, wallpaperType, page)
        }
    }

    override fun initData() {
        viewModel.results.observe(viewLifecycleOwner) { items -> showResults(items) }
        // The channel name ends with the host activity's hashCode, so only messages sent for this
        // activity instance arrive, and every result fragment in that activity receives the same
        // keyword.
        LiveBusHub.observeString(StringDecryptor.decrypt("") + requireActivity().hashCode(), viewLifecycleOwner) { word ->
            search(word)
        }
    }

    private fun search(word: String?) {
        // A null or empty word is ignored and the current results stay on screen.
        if (word.isNullOrEmpty()) {
            return
        }
        keyword = word
        page = 1
        loadingMore = false
        // Clears the previous keyword's no-more-data state so the footer can page again.
        binding.smartRefresh.setNoMoreData(false)
        viewModel.sortIds.clear()
        viewModel.searchKeyword(keyword, wallpaperType, page)
    }

    private fun showResults(items: ArrayList<AdapterData<*>>) {
        // Only search() resets loadingMore, so after the first pull-up every delivery is handled
        // as a further page.
        if (loadingMore) {
            binding.smartRefresh.finishLoadMore()
            // An empty page ends paging for this keyword; a non-empty one goes after the existing
            // items.
            if (items.isEmpty()) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            } else {
                adapter.appendItems(items)
            }
        } else {
            // A first page replaces the list, and the empty view shows only when that page has no
            // items.
            adapter.setItems(items)
            binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun openWallpaper(position: Int) {
        val records = ArrayList<WallPaperSourceBean.RecordsBean>()
        var startPosition = position
        // Non-record items such as ads are dropped, and each one before the tapped position moves
        // the start back by one. Example: with items record, ad, record, record and position 3,
        // the list holds three records and startPosition is 2.
        adapter.getItems().forEachIndexed { index, item ->
            val record = item.data
            if (record is WallPaperSourceBean.RecordsBean) {
                records.add(record)
            } else if (index < position) {
                startPosition--
            }
        }
        // The records travel through RecordCache. The route path and extra keys come from
        // StringDecryptor.
        RecordCache.savePreviewRecords(records)
        ARouter.getInstance()
            .build(StringDecryptor.decrypt(""))
            .withString(StringDecryptor.decrypt(""), keyword)
            .withInt(StringDecryptor.decrypt(""), page)
            .withInt(StringDecryptor.decrypt(""), startPosition)
            .withInt(StringDecryptor.decrypt(""), wallpaperType)
            .navigation()
    }
}
