/*
 * Shows wallpaper categories as a horizontal label strip above a ViewPager2 of category pages,
 * plus an optional popup listing every label. initViews obtains the ViewModel, sets view
 * visibility and builds the label list and the popup. onLoadData then observes the category data,
 * refills the shared categories list in place, marks the selected entry and builds the pager. Both
 * label adapters and the pager adapter are created from the same getCategories() list, and
 * selectedIndex is kept in step across pager, strip and popup. initViews must run before
 * onLoadData because viewModel is lateinit.
 */
package com.wk.wallpaper.realpage.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.databinding.FragmentLazyHomeInnerBinding
import com.wk.wallpaper.realpage.home.adapter.LazyHomeInnerAdapter
import com.wk.wallpaper.realpage.home.adapter.LazyLabelAdapter
import com.wk.wallpaper.realpage.home.vm.LazyHomeViewModel
import unnamed.EventTracker
import unnamed.LabelPopup
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ThemeManager
import unnamed.VersionGate

open class LazyHomeInnerFrg : AbstractFragment<FragmentLazyHomeInnerBinding>() {

    private lateinit var viewModel: LazyHomeViewModel
    private var pagerAdapter: FragmentStateAdapter? = null
    /**
     * observeData refills this list in place, so the adapters created from getCategories() keep
     * seeing current data; swapping it through setCategories after they exist would leave them
     * holding the old list.
     */
    private var categories = ArrayList<WallPaperCategoryBean>()
    /**
     * Index into categories shared by pager, strip and popup; setupPager resets it to 1 when it is
     * not below the list size.
     */
    internal var selectedIndex = 1
    /**
     * Sent to loadWallPaperCategories and the pager adapter; 1 and 2 pick the click events in
     * trackCategoryClick, and 11 makes observeData choose the selection by category name.
     */
    internal var type = 1
    private var showBanner = false
    private var allowFilter = false
    private var pagerReady = false
    private var labelListReady = false
    private var popup: LabelPopup? = null
    private var labelAdapter: LazyLabelAdapter? = null

    fun setAllowFilter(value: Boolean) { this.allowFilter = value }

    fun setShowBanner(value: Boolean) { this.showBanner = value }

    fun setType(value: Int) { this.type = value }

    fun getLabelAdapter(): LazyLabelAdapter? = labelAdapter

    fun setLabelAdapter(adapter: LazyLabelAdapter?) { this.labelAdapter = adapter }

    open fun getCategories(): ArrayList<WallPaperCategoryBean> = categories

    fun getSelectedIndex(): Int = selectedIndex

    fun isLabelListReady(): Boolean = labelListReady

    fun setLabelListReady(value: Boolean) { this.labelListReady = value }

    fun isPagerReady(): Boolean = pagerReady

    fun setPagerReady(value: Boolean) { this.pagerReady = value }

    fun getPagerAdapter(): FragmentStateAdapter? = pagerAdapter

    fun setPagerAdapter(adapter: FragmentStateAdapter?) { this.pagerAdapter = adapter }

    fun isShowBanner(): Boolean = showBanner

    fun isAllowFilter(): Boolean = allowFilter

    fun getType(): Int = type

    fun getPopup(): LabelPopup? = popup

    fun setPopup(value: LabelPopup?) { this.popup = value }

    open fun setCategories(value: ArrayList<WallPaperCategoryBean>) { this.categories = value }

    fun setSelectedIndex(index: Int) { this.selectedIndex = index }

    override fun initViews() {
        // Scoped to this fragment's own viewModelStore, so the instance is not shared with the
        // activity or sibling fragments.
        viewModel = ViewModelProvider(
            viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[LazyHomeViewModel::class.java]

        if (showBanner) {
            binding.bannerView.visibility = View.VISIBLE
            binding.bannerBackground.visibility = View.VISIBLE
            ThemeManager.getInstance().getTabStyler()?.applyTo(requireActivity())
        }

        if (VersionGate.allowsVersion110723()) {
            binding.gatedView.visibility = View.VISIBLE
        }

        // The strip is built first; the popup below gets a separate adapter with the alternate
        // item layout over the same category list.
        prepareLabels()

        popup = LabelPopup(
            requireContext(),
            getAllLabelLayout(),
            LazyLabelAdapter(requireContext(), getCategories(), getLabelItemLayoutAlt()).apply {
                // A popup pick tracks the click, moves the pager, records the index and closes the
                // popup; isSelect flags are updated later by the pager's idle callback.
                setOnLabelSelectedListener(object : LazyLabelAdapter.OnLabelSelectedListener {
                    override fun onLabelSelected(position: Int, bean: WallPaperCategoryBean) {
                        trackCategoryClick(position)
                        binding.viewPager.currentItem = position
                        setSelectedIndex(position)
                        getPopup()?.dismiss()
                    }
                })
            }
        )

        if (shouldShowFilter()) {
            binding.allLabelButton.setOnClickListener {
                EventTracker.reportEventPageShow(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                popup?.showAsDropDown(binding.popupAnchor)
            }
        } else {
            // Subclasses that return false from shouldShowFilter lose the button entirely, so the
            // popup is built but cannot be opened.
            binding.allLabelButton.visibility = View.GONE
        }
    }

    open fun shouldShowFilter(): Boolean = true

    open fun getAllLabelLayout(): Int = R.layout.layout_all_label

    open fun getLabelItemLayout(): Int = R.layout.adapter_lazy_label_item

    open fun getLabelItemLayoutAlt(): Int = R.layout.adapter_lazy_label_item_2

    /**
     * Only types 1 and 2 report anything. Any exception, such as a null name or an out-of-range
     * position, is caught and the report is just skipped.
     */
    private fun trackCategoryClick(position: Int) {
        try {
            when (type) {
                2 -> EventTracker.reportEventPageShow(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + stripInvalidChars(getCategories()[position].name!!)
                )
                1 -> EventTracker.reportEventPageShow(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + stripInvalidChars(getCategories()[position].name!!)
                )
            }
        } catch (e: Exception) {}
    }

    fun stripInvalidChars(input: String): String {
        val sb = StringBuilder(input.length)
        for (c in input) {
            if (isValidXmlChar(c)) sb.append(c)
        }
        return sb.toString()
    }

    /**
     * Char is 16 bits, so the two ranges exclude surrogate halves (U+D800 to U+DFFF) and
     * U+FFFE/U+FFFF; both halves of a surrogate pair are therefore dropped.
     */
    private fun isValidXmlChar(c: Char): Boolean =
        c == '\u0000' || c == '\t' || c == '\n' || c == '\r' ||
        (c in ' '..'\uD7FF') || (c in '\uE000'..'\uFFFD') ||
        (c.code in 0x10000..0x10FFFF)

    private fun setupLabelList() {
        // Reuses an adapter supplied through setLabelAdapter; otherwise createLabelAdapter builds
        // one over getCategories().
        if (labelAdapter == null) {
            labelAdapter = createLabelAdapter()
        }
        binding.labelList.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.labelList.adapter = labelAdapter
        // Unlike the popup listener, this one moves the pager before tracking; selection flags
        // again follow from the idle callback.
        labelAdapter?.setOnLabelSelectedListener(object : LazyLabelAdapter.OnLabelSelectedListener {
            override fun onLabelSelected(position: Int, bean: WallPaperCategoryBean) {
                binding.viewPager.currentItem = position
                setSelectedIndex(position)
                trackCategoryClick(position)
            }
        })
        labelAdapter?.notifyDataSetChanged()
    }

    open fun createLabelAdapter(): LazyLabelAdapter =
        LazyLabelAdapter(requireContext(), getCategories(), getLabelItemLayout())

    private fun setupPager() {
        pagerAdapter = createPagerAdapter()
        binding.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Guards the indexing below while no categories have arrived yet.
                if (getCategories().isEmpty()) return
                // Acting only when scrolling settles covers both swipes and programmatic
                // currentItem changes from the label listeners.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    setSelectedIndex(binding.viewPager.currentItem)
                    for (i in getCategories().indices) {
                        getCategories()[i].isSelect = false
                    }
                    // After the loop exactly one category has isSelect set, the one the pager
                    // rests on.
                    getCategories()[selectedIndex].isSelect = true
                    getLabelAdapter()?.notifyDataSetChanged()
                    binding.labelList.scrollToPosition(selectedIndex)
                }
            }
        })

        // For example with 3 categories and selectedIndex 5, the pager opens on index 1.
        if (selectedIndex >= getCategories().size) {
            selectedIndex = 1
        }
        binding.viewPager.currentItem = selectedIndex

        // Scale a private field of the pager's inner RecyclerView by 8 through reflection
        try {
            val recyclerViewField =
                ViewPager2::class.java.getDeclaredField(StringDecryptor.decrypt(""))
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(binding.viewPager)
                ?: throw NullPointerException(StringDecryptor.decrypt(""))

            val touchSlopField =
                RecyclerView::class.java.getDeclaredField(StringDecryptor.decrypt(""))
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView as RecyclerView)
                ?: throw NullPointerException(StringDecryptor.decrypt(""))

            // The value is multiplied, so 10 becomes 80; any lookup or cast failure lands in the
            // catch, is logged, and the pager keeps its default.
            touchSlopField.set(recyclerView, (touchSlop as Int) * 8)
        } catch (e: Exception) {
            Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
        }
    }

    open fun createPagerAdapter(): FragmentStateAdapter =
        LazyHomeInnerAdapter(type, getCategories(), this)

    override fun onLoadData() {
        observeData()
    }

    fun observeData() {
        viewModel.wallPaperCategory.observe(this) { categories ->
            if (categories == null) return@observe
            // Cleared and refilled rather than reassigned so the list objects given to the
            // adapters stay current.
            getCategories().clear()
            getCategories().addAll(categories)
            if (getCategories().size > 0) {
                // With type 11 the last category whose name matches wins the selection.
                if (type == 11) {
                    for (i in getCategories().indices) {
                        if (StringDecryptor.decrypt("") == getCategories()[i].name) {
                            selectedIndex = i
                        }
                    }
                }
                // getOrNull means an out-of-range index marks nothing here; setupPager clamps it
                // afterwards.
                getCategories().getOrNull(selectedIndex)?.isSelect = true
            }
            labelAdapter?.notifyDataSetChanged()
            // Runs on every non-null emission, so each one creates a fresh pager adapter and
            // registers another page callback.
            setupPager()
        }
        // Requested after the observer is attached, so the result is delivered to it.
        viewModel.loadWallPaperCategories(type)
    }

    fun prepareLabels() {
        setupLabelList()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLazyHomeInnerBinding =
        com.wk.wallpaper.databinding.FragmentLazyHomeInnerBinding.inflate(inflater)

    override fun isLazyEnabled(): Boolean = false

    companion object {
        /**
         * Sets type and selectedIndex before the fragment is attached, so initViews and
         * observeData use them.
         */
        fun create(type: Int, selectedIndex: Int = 1): LazyHomeInnerFrg =
            LazyHomeInnerFrg().apply {
                setType(type)
                setSelectedIndex(selectedIndex)
            }
    }
}
