/*
 * Runs the wallpaper search screen. A search home shows history tags, hot words that rotate
 * through the search bar hint, and a chosen collection list. A two-tab pager of
 * SearchResultFragment pages holds the results. Every query goes through submitSearch, which drops
 * repeats within a second, hides the home layout, records history in SearchViewModel and posts the
 * text on a LiveBusHub key suffixed with this activity's hashCode. initView wires views and
 * adapters, and initData attaches observers, loads history and hot words, builds the pages and
 * searches any routed keyword after 50 ms. Banner and interstitial ads load only when VipManager
 * reports VIP as not enabled.
 */
package com.wk.wallpaper.realpage.search

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.click
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.ext.setBackgroundShape
import com.telravik.tool.base.ext.visible
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.ActivitySearchBinding
import com.wk.wallpaper.realpage.chosen.adapter.ChosenListAdapter
import com.wk.wallpaper.realpage.chosen.vm.ChosenViewModel
import com.wk.wallpaper.realpage.middlepage.adapter.PaperBaseAdapter
import com.wk.wallpaper.realpage.mine.LazyCommonViewPageFrgAdapter
import com.wk.wallpaper.realpage.search.vm.SearchViewModel
import com.wk.wallpaper.view.SearchBar
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import com.zhy.view.flowlayout.FlowLayout
import kotlin.jvm.JvmField
import unnamed.ActivityHelper
import unnamed.AdContainer2
import unnamed.AdHandlerWrapper
import unnamed.AdLoaderFactory3
import unnamed.DisplayUtils
import unnamed.EmptyAdListener
import unnamed.EventTracker
import unnamed.KeyboardHelper
import unnamed.KeyboardUtils
import unnamed.LiveBusHub
import unnamed.StringDecryptor
import com.zhy.view.flowlayout.TagAdapter
import unnamed.ThreadUtil
import unnamed.VersionGate
import unnamed.VipManager

@Route(path = "/wallpaper/searchActivity")
class SearchActivity : AbstractActivity<ActivitySearchBinding>() {

    /**
     * Filled from intent extras by the ARouter injector during initView; if it is still empty when
     * initData runs, no automatic search is scheduled.
     */
    @JvmField
    @Autowired(name = "keyword")
    var keyword: String = ""

    /**
     * Holds the hot-word items shown in rvHotWords; rotateTask also reads them to pick search bar
     * hints.
     */
    private val paperAdapter = PaperBaseAdapter()

    /**
     * Nullable because it is only created in initView; the historyLive observer refreshes it
     * through a safe call.
     */
    private var tagAdapter: TagAdapter<String>? = null

    /**
     * Owns the search history list, its LiveData, and the hot-word suggestions that the observers
     * in initData react to.
     */
    private val searchViewModel = SearchViewModel()
    /**
     * Cleared and refilled by initFragments, so calling it again does not stack duplicate pages.
     */
    private var fragments = ArrayList<Fragment>()
    /**
     * Epoch milliseconds of the last accepted search; starting at 0 means the first search always
     * passes the one-second check.
     */
    private var lastSearchTime = 0L
    /**
     * Index of the next hot word to show as the hint; it wraps to 0 once it reaches the item
     * count.
     */
    private var hintIndex = 0
    /**
     * Bound to the main looper so rotateTask touches views on the UI thread; onDestroy removes its
     * callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Created on first access, which happens in initChosenList.
     */
    private val chosenVM by lazy {
        ChosenViewModel()
    }

    // Cycles the hot words through the search bar hint every 5 seconds
    private val rotateTask = object : Runnable {
        // With 3 items and hintIndex 3, the index resets to 0, item 0 becomes the hint, and the
        // index moves to 1. The task reposts itself even while the list is empty, so it keeps
        // running until onDestroy removes it.
        override fun run() {
            if (paperAdapter.items.isNotEmpty()) {
                if (hintIndex >= paperAdapter.items.size) {
                    hintIndex = 0
                }
                binding.searchBar.editText.setHint(paperAdapter.items[hintIndex].data.toString())
                hintIndex++
            }
            handler.postDelayed(this, 5000)
        }
    }

    private var interstitialAd: AdHandlerWrapper? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivitySearchBinding = ActivitySearchBinding.inflate(inflater)

    /**
     * Styles both tabs for the selected position and then switches the pager. The first block
     * clears tab backgrounds and decor under any of the three gates. In each branch below,
     * allowsVersion110725 is checked first, so it wins when several gates allow. For example,
     * position 1 with only allowsVersion110714 shows the second indicator and bolds the second
     * label.
     */
    private fun applyTabState(position: Int) {
        if (VersionGate.allowsVersion110714() || VersionGate.allowsVersion110723() || VersionGate.allowsVersion110725()) {
            binding.layoutTabSecond.background = null
            binding.layoutTabFirst.background = null
            binding.tabDecorFirst.visibility = View.GONE
            binding.tabDecorSecond.visibility = View.GONE
        }
        // Position 0 selects the first tab; any other value selects the second.
        if (position == 0) {
            if (VersionGate.allowsVersion110725()) {
                binding.layoutTabFirst.setBackgroundShape(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                binding.tvTabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.layoutTabSecond.background = null
            } else if (VersionGate.allowsVersion110714()) {
                binding.tabIndicatorFirst.visibility = View.VISIBLE
                binding.tabIndicatorSecond.visibility = View.GONE

                binding.tvTabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                // Both labels derive their typeface from tvTabFirst's current typeface, with only
                // the style differing.
                binding.tvTabFirst.setTypeface(
                    Typeface.create(binding.tvTabFirst.typeface, Typeface.NORMAL),
                    Typeface.BOLD
                )
                binding.tvTabSecond.setTypeface(
                    Typeface.create(binding.tvTabFirst.typeface, Typeface.NORMAL),
                    Typeface.NORMAL
                )
            } else if (VersionGate.allowsVersion110723()) {
                binding.tvTabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabFirst.setTypeface(
                    Typeface.create(binding.tvTabFirst.typeface, Typeface.NORMAL),
                    Typeface.BOLD
                )
                binding.tvTabSecond.setTypeface(
                    Typeface.create(binding.tvTabFirst.typeface, Typeface.NORMAL),
                    Typeface.NORMAL
                )
            } else {
                // Used when none of the gates allow.
                binding.layoutTabSecond.background = null
                binding.layoutTabFirst.setBackgroundShape(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                binding.tvTabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }
        } else {
            if (VersionGate.allowsVersion110725()) {
                binding.layoutTabSecond.setBackgroundShape(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                binding.tvTabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.layoutTabFirst.background = null
            } else if (VersionGate.allowsVersion110714()) {
                binding.tabIndicatorFirst.visibility = View.GONE
                binding.tabIndicatorSecond.visibility = View.VISIBLE
                binding.tvTabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTypeface(
                    Typeface.create(binding.tvTabFirst.typeface, Typeface.NORMAL),
                    Typeface.BOLD
                )
                binding.tvTabFirst.setTypeface(
                    Typeface.create(binding.tvTabFirst.typeface, Typeface.NORMAL),
                    Typeface.NORMAL
                )
            } else if (VersionGate.allowsVersion110723()) {
                binding.tvTabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTypeface(
                    Typeface.create(binding.tvTabFirst.typeface, Typeface.NORMAL),
                    Typeface.BOLD
                )
                binding.tvTabFirst.setTypeface(
                    Typeface.create(binding.tvTabFirst.typeface, Typeface.NORMAL),
                    Typeface.NORMAL
                )
            } else {
                binding.layoutTabFirst.background = null
                binding.layoutTabSecond.setBackgroundShape(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                binding.tvTabFirst.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvTabSecond.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }
        }
        // The pager is moved here, after styling; swipes are disabled in initFragments, so tab
        // clicks and submitSearch change pages only through this method.
        binding.viewPager.currentItem = position
    }

    /**
     * The 500 ms delay is posted on adContainer itself; VIP users get no banner.
     */
    private fun scheduleBannerAd() {
        if (!VipManager.isVipEnabled()) {
            binding.adContainer.postDelayed(this::loadBannerAd, 500)
        }
    }

    private fun loadBannerAd() {
        // Needed because the delayed post can fire after the activity has started finishing.
        if (isDestroyed || isFinishing) {
            return
        }
        val container = AdContainer2()
        container.setBannerContainer(binding.adContainer)
        val adRequest = XYAdRequest(StringDecryptor.decrypt(""))
        val adHandler = XYAdHandler(this, adRequest, container)
        adHandler.setAdListener(object : EmptyAdListener() {
            override fun onAdLoaded() {
                // The load callback is asynchronous and may arrive after the activity is gone, so
                // the same check repeats.
                if (isDestroyed || isFinishing) {
                    return
                }
                val layoutParams = binding.adContainer.layoutParams

                // -1 is MATCH_PARENT, so the banner stretches to the full container width before
                // it is shown.
                layoutParams.width = -1
                binding.adContainer.layoutParams = layoutParams
                binding.adContainer.visible()
                adHandler.show(this@SearchActivity)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // Closing the ad collapses its container so it takes no layout space.
                binding.adContainer.gone()
            }
        })
        adHandler.load()
    }

    /**
     * The ad is shown as soon as it loads. requestAd runs after the field is assigned, so the
     * listener's showAd call finds interstitialAd set.
     */
    private fun loadInterstitialAd() {
        if (VipManager.isVipEnabled()) {
            return
        }
        interstitialAd = AdLoaderFactory3.createAdLoader(
            this,
            StringDecryptor.decrypt(""),
            object : EmptyAdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    interstitialAd?.showAd(this@SearchActivity)
                }
            }
        )
        interstitialAd?.requestAd()
    }

    /**
     * Builds two SearchResultFragment pages with arguments 1 and 2. An offscreen limit of 2 keeps
     * both pages created, and disabling user input leaves paging to applyTabState.
     */
    fun initFragments() {
        fragments.clear()
        fragments.add(SearchResultFragment.newInstance(1))
        fragments.add(SearchResultFragment.newInstance(2))
        val pageAdapter = LazyCommonViewPageFrgAdapter(this, fragments)
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.currentItem = 0
        binding.viewPager.isUserInputEnabled = false
    }

    /**
     * On every ACTION_DOWN, the focused view and the event go to KeyboardHelper so the keyboard
     * can close when touching outside. An IllegalArgumentException from normal dispatch is printed
     * and reported as not consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view: View? = currentFocus
            KeyboardHelper.hideKeyboardOnTouchOutside(view, ev)
        }
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun finish() {
        // The fade transition is applied right after super.finish so the closing animation uses
        // it.
        super.finish()
        overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit)
    }

    /**
     * Returns to the search home and posts an empty string on a LiveBusHub key. The result layout
     * becomes INVISIBLE, so it keeps its layout space.
     */
    fun showLoading() {
        binding.layoutSearchHome.visibility = View.VISIBLE
        LiveBusHub.postString(StringDecryptor.decrypt(""), "")
        binding.layoutResult.visibility = View.INVISIBLE
    }

    /**
     * Debounce example: with the last accepted search at 10000 ms, a call at 10800 is dropped (800
     * ≤ 1000), while one at 11001 proceeds. The time is read again when stored, so the window
     * starts from the accepted call.
     */
    fun submitSearch(text: String) {
        if (isDestroyed || isFinishing) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // Ignore searches fired within a second of the previous one
        if (currentTime - lastSearchTime <= 1000) {
            return
        } else {
            binding.layoutResult.visibility = View.VISIBLE
        }
        lastSearchTime = System.currentTimeMillis()
        // A search started from the home screen always lands on the first tab.
        if (binding.layoutSearchHome.visibility == View.VISIBLE) {
            applyTabState(0)
        }
        // The bar is filled only when empty, so typed text is not overwritten; a tag click has
        // already set the text, so this is skipped.
        if (binding.searchBar.editText.text.toString().isEmpty()) {
            binding.searchBar.setEditText(text)
            KeyboardUtils.hideSoftInputFromActivity(this@SearchActivity)
        }
        binding.layoutSearchHome.visibility = View.GONE
        // History is recorded before the query is broadcast.
        searchViewModel.addHistory(text)
        KeyboardUtils.hideSoftInputFromActivity(this@SearchActivity)
        // Appending hashCode makes the key differ for each activity instance, so the query goes
        // only to listeners registered under this instance's key.
        LiveBusHub.postString(StringDecryptor.decrypt("") + hashCode(), text)
    }

    override fun initView() {
        EventTracker.trackPageView(StringDecryptor.decrypt(""))
        ARouter.getInstance().inject(this)
        ActivityHelper.setStatusBarLightMode(this, false)
        val historyList = searchViewModel.history
        // The tag adapter is built over searchViewModel.history; tag positions index straight into
        // that list.
        val tagAdapterLocal = object : TagAdapter<String>(historyList) {
            override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                val view = LayoutInflater.from(this@SearchActivity)
                    .inflate(R.layout.item_search_tag, binding.flowHistory, false)
                view.findViewById<TextView>(R.id.tvTag).apply {
                    text = t
                    // Tags allow 8 ems on Vivo ROMs and 7 elsewhere, single line, and ellipsized
                    // at the end.
                    maxEms = if (RomUtils.isVivo()) {
                        8
                    } else {
                        7
                    }
                    setSingleLine(true)
                    ellipsize = TextUtils.TruncateAt.END
                }
                // The close icon removes the tag at this position, while tapping the text searches
                // it.
                view.findViewById<ImageView>(R.id.ivClose)
                    .setOnClickListener { onTagRemove(position) }
                view.findViewById<TextView>(R.id.tvTag)
                    .setOnClickListener { onTagClick(position) }
                return view
            }

            private fun onTagRemove(position: Int) {
                // Removes by index and then persists the list through saveHistory.
                searchViewModel.history.removeAt(position)
                searchViewModel.saveHistory()
            }

            private fun onTagClick(position: Int) {
                // Setting the bar text first makes submitSearch skip its own fill step.
                binding.searchBar.setEditText(searchViewModel.history[position])
                KeyboardUtils.hideSoftInputFromActivity(this@SearchActivity)
                submitSearch(searchViewModel.history[position])
            }
        }
        tagAdapter = tagAdapterLocal
        binding.flowHistory.adapter = tagAdapterLocal
        // Only onBack and onSearch act: onBack logs an event and finishes, and onSearch forwards a
        // non-null keyword to submitSearch.
        binding.searchBar.setOnSearchListener(object : SearchBar.OnSearchListener {
            override fun onClick() {
                if (binding.layoutSearchHome.visibility == View.VISIBLE) {
                } else {
                }
            }

            override fun onBack() {
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                if (binding.layoutSearchHome.visibility == View.VISIBLE) {
                } else {
                }
                this@SearchActivity.finish()
            }

            override fun onSearch(keyword: String?, id: Int) {
                if (binding.layoutSearchHome.visibility == View.VISIBLE) {
                } else {
                }
                // A null keyword starts no search.
                keyword?.let {
                    submitSearch(it)
                }
            }

            override fun onClear() {
                if (binding.layoutSearchHome.visibility == View.VISIBLE) {
                } else {
                }
            }
        })
        binding.ivClearHistory.setOnClickListener {
            EventTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            // Clears the whole list in place and then persists it.
            searchViewModel.history.clear()
            searchViewModel.saveHistory()
        }
        // Row direction with wrapping lets hot words flow onto further lines as widths require.
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        binding.rvHotWords.layoutManager = layoutManager
        binding.rvHotWords.adapter = paperAdapter

        binding.layoutTabFirst.click {
            applyTabState(0)
        }
        binding.layoutTabSecond.click {
            applyTabState(1)
        }
        // Sets the initial look on the first tab before any click.
        applyTabState(0)
        initChosenList()
        // This gate recolours the main, result, header and tab bar backgrounds and swaps the
        // search field background.
        if (VersionGate.allowsVersion110723()) {
            binding.layoutMain.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.layoutResult.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.layoutHeader.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.layoutTabBar.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.searchBar.setEditBackground(R.drawable.shape_white)
        }

        // This gate gives the tab bar a shaped background with 12 dp side margins, and zeroes the
        // outer margins of the two tabs. The casts require the parents to supply
        // MarginLayoutParams.
        if (VersionGate.allowsVersion110725()) {
            binding.layoutTabBar.setBackgroundShape(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            (binding.layoutTabBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = DisplayUtils.dpToPx(12f)
                rightMargin = DisplayUtils.dpToPx(12f)
            }
            (binding.layoutTabFirst.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = 0
            }
            (binding.layoutTabSecond.layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMargin = 0
            }
        }

        // The banner is scheduled last, after the layout is set up.
        scheduleBannerAd()
    }

    override fun initData() {
        // Any keyword posted on this key runs through submitSearch, the same debounce as local
        // searches, while this activity is the lifecycle owner.
        LiveBusHub.observeString(
            StringDecryptor.decrypt(""),
            this
        ) { keyword ->
            submitSearch(keyword)
        }
        // An empty list hides the hot-word section. A non-empty one fills the adapter and posts
        // rotateTask to start hint rotation.
        searchViewModel.suggestions.observe(this) { items ->
            if (items.isEmpty()) {
                binding.layoutHotWords.visibility = View.GONE
            } else {
                binding.layoutHotWords.visibility = View.VISIBLE
                paperAdapter.setItems(searchViewModel.toAdapterItems(items))
                handler.post(rotateTask)
            }
        }
        // The request is made after the observer is attached, so the result reaches it.
        searchViewModel.requestKeywords()
        // The history section is hidden when empty, and the tag adapter is told to redraw on every
        // change.
        searchViewModel.historyLive.observe(this) { items ->
            if (items.isEmpty()) {
                binding.layoutHistory.visibility = View.GONE
            } else {
                binding.layoutHistory.visibility = View.VISIBLE
            }
            tagAdapter?.notifyDataChanged()
        }
        searchViewModel.loadHistory()
        // Pages are built only after the observers and loads above are started.
        initFragments()
        loadInterstitialAd()
        // A routed keyword is searched after 50 ms on the main thread instead of right away.
        if (!TextUtils.isEmpty(keyword)) {
            ThreadUtil.postMainDelayed({
                submitSearch(keyword)
            }, 50L)
        }
    }

    override fun onDestroy() {
        // Hides the keyboard and stops hint rotation before the base teardown runs.
        KeyboardUtils.hideSoftInputFromActivity(this)
        handler.removeCallbacks(rotateTask)
        super.onDestroy()
    }

    /**
     * The chosen section becomes visible only once collection data arrives; the request is made
     * after observing so that data is delivered.
     */
    private fun initChosenList() {
        val collectionAdapter = ChosenListAdapter(this, StringDecryptor.decrypt(""))
        binding.rvChosen.layoutManager = LinearLayoutManager(this)
        binding.rvChosen.adapter = collectionAdapter
        chosenVM.collectionData.observe(this) {
            collectionAdapter.setItems(it)
            binding.layoutChosen.visibility = View.VISIBLE
        }
        chosenVM.getCollection()
    }
}
