/*
 * Shows wallpaper categories as a horizontal label strip above a ViewPager2 of pages, and keeps
 * the two in step. loadData observes the view model's category LiveData and asks it to load
 * categories for wallpaperType. Each non-empty result is copied into the shared categories list,
 * which the label adapter was built over, and a pager adapter is then built over that same list.
 * Tapping a label moves the pager, and when the pager settles, the selection flags and the label
 * scroll position follow currentPage. A small id-to-View cache lives until the view is destroyed.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.databinding.FragmentLazy4dBinding
import com.wk.wallpaper.realpage.wallpaper4d.fragment.adapter.Lazy4DAdapter
import com.wk.wallpaper.realpage.wallpaper4d.fragment.adapter.Lazy4dLabelAdapter
import com.wk.wallpaper.realpage.wallpaper4d.fragment.vm.Lazy4DViewModel
import unnamed.DialogLauncher
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.WallPaperLinkHelper

@Route(path = "/wallpaper/Lazy4DFrg")
class Lazy4DFrg : AbstractFragment<FragmentLazy4dBinding>() {

    companion object {
        @JvmField
        val TAG = StringDecryptor.decrypt("")

        fun newInstance() = Lazy4DFrg()

        /**
         * Options are set as plain properties on the new instance, not through fragment arguments.
         */
        fun newInstance(wallpaperType: Int) = Lazy4DFrg().apply {
            this.wallpaperType = wallpaperType
        }

        fun newInstance(wallpaperType: Int, showLabels: Boolean) = Lazy4DFrg().apply {
            this.wallpaperType = wallpaperType
            this.showLabels = showLabels
        }
    }

    /**
     * Category type passed to both the view model query and the pager adapter; it is 10 unless a
     * factory sets it.
     */
    var wallpaperType: Int = 10
    /**
     * When true, onLazyInitView makes the label bar and title visible; otherwise their layout
     * visibility is left unchanged.
     */
    var showLabels: Boolean = false
    var refreshPending: Boolean = false
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Cleared and refilled in place, so the object handed to the label adapter at construction
     * stays this same list.
     */
    var categories: ArrayList<WallPaperCategoryBean> = ArrayList()
    var labelAdapter: Lazy4dLabelAdapter? = null
    var pagerAdapter: Lazy4DAdapter? = null

    /**
     * Index of the shown page. Label taps and the settled pager both write it, and it is applied
     * again whenever a new pager adapter is attached.
     */
    var currentPage: Int = 0
    var resumed: Boolean = false
    var dataLoaded: Boolean = false
    var labelsReady: Boolean = false

    override fun isLazyEnabled(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLazy4dBinding {
        return FragmentLazy4dBinding.inflate(inflater)
    }

    /**
     * Marks the fragment resumed, reveals the labels if requested, builds the label list, and
     * wires the more button to open a share dialog and log an event.
     */
    override fun onLazyInitView() {
        resumed = true

        if (showLabels) {
            binding.labelBar.visibility = View.VISIBLE
            binding.labelTitle.visibility = View.VISIBLE
        }

        refreshLabels()

        binding.moreButton.setOnClickListener { _ ->
            DialogLauncher.showDialogWith(
                context,
                WallPaperLinkHelper.buildShareTextForChannel(
                    StringDecryptor.decrypt(""),
                    null
                ),
                true
            )
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
    }

    override fun onLazyLoad() {
        loadData()
    }

    fun refreshLabels() {
        initLabelList()
    }

    private fun initLabelList() {
        // Created once and reused on later calls, so a refresh keeps the same adapter over the
        // same categories list.
        if (labelAdapter == null) {
            labelAdapter = Lazy4dLabelAdapter(requireContext(), categories)
        }

        labelAdapter?.assignListener(object : Lazy4dLabelAdapter.OnLabelClickListener {
            override fun onLabelClick(position: Int, category: WallPaperCategoryBean) {
                // Only moves the pager; the pager's idle callback updates the selection flags, not
                // this listener.
                binding.viewPager.currentItem = position
                currentPage = position
                when (wallpaperType) {
                    2, 1, 10 -> {
                    }
                    else -> {
                    }
                }
            }
        })

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        val startEndMargin = resources.getDimensionPixelOffset(R.dimen.base_dp_16)
        val itemMargin = resources.getDimension(R.dimen.base_dp_8).toInt()
        val bottomMargin = resources.getDimensionPixelOffset(R.dimen.base_dp_8)

        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first label gets a left inset of itemMargin.
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) {
                    outRect.left = itemMargin
                }
                val totalCount = labelAdapter?.itemCount
                if (totalCount != null && pos == totalCount - 1) {
                    outRect.right = itemMargin
                }
                outRect.right = 0
            }
        }

        binding.labelList.layoutManager = layoutManager
        binding.labelList.addItemDecoration(itemDecoration)
        binding.labelList.adapter = labelAdapter
        labelAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they are dropped; the next lookup
        // finds them again in the new view.
        clearViewCache()
    }

    private fun initPager() {
        // A new adapter is built on each category delivery, reading the shared categories list and
        // wallpaperType.
        pagerAdapter = Lazy4DAdapter(wallpaperType, categories, this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = 1

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Acts only once scrolling stops, so intermediate swipe positions never touch the
                // labels; the emptiness check keeps categories[currentPage] in range.
                if (state == ViewPager2.SCROLL_STATE_IDLE && 
                    categories != null && categories.isNotEmpty()) {
                    currentPage = binding.viewPager.currentItem
                    // Example: with three categories and the pager settling on page 2, the flags
                    // become false, false, true, so exactly one label is selected.
                    for (i in categories.indices) {
                        categories[i].isSelect = false
                    }
                    categories[currentPage].isSelect = true
                    labelAdapter?.notifyDataSetChanged()
                    binding.labelList.scrollToPosition(currentPage)

                    when (wallpaperType) {
                        2, 1, 10 -> {
                        }
                        else -> {
                        }
                    }
                }
            }
        })

        // Restores the last known page on the new adapter, for instance after categories are
        // delivered again.
        binding.viewPager.setCurrentItem(currentPage)

        // Scales an int field of the pager's inner RecyclerView by 8 through reflection
        try {
            // A missing field or a failed cast is caught below and only logged, leaving the pager
            // as configured above.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField(
                StringDecryptor.decrypt("")
            )
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(binding.viewPager) as RecyclerView
            val offscreenPageLimitField = RecyclerView::class.java.getDeclaredField(
                StringDecryptor.decrypt("")
            )
            offscreenPageLimitField.isAccessible = true
            val original = offscreenPageLimitField.get(recyclerView) as Int
            offscreenPageLimitField.set(recyclerView, original * 8)
        } catch (e: Exception) {
            Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
        }
    }

    private fun onCategoriesChanged(categoryList: List<WallPaperCategoryBean>?) {
        // Null or empty results are ignored, so the current labels and pager stay as they were.
        if (categoryList.isNullOrEmpty()) return

        categories.clear()
        categories.addAll(categoryList)

        labelAdapter?.notifyDataSetChanged()
        initPager()
    }

    fun loadData() {
        // Observes with the fragment itself as lifecycle owner; results arrive through
        // onCategoriesChanged, which then builds the pager.
        viewModel.categories?.observe(this, this::onCategoriesChanged)
        viewModel.loadCategories(wallpaperType)
    }

    /**
     * Resolved lazily on first access, so declaring it after loadData is fine; it is scoped to
     * this fragment.
     */
    private val viewModel: Lazy4DViewModel by viewModels()

    /**
     * Checks the cache first and falls back to findViewById on the current root view; null results
     * are not stored, so a later call tries again.
     */
    fun findViewCached(viewId: Int): View? {
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            cachedView = getView()?.findViewById(viewId)
            if (cachedView != null) {
                viewCache[viewId] = cachedView
            }
        }
        return cachedView
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
