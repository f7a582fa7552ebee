/*
 * Runs the app's main tab screen: a ViewPager of fragments built from the tab list that
 * MainViewModel publishes, plus a tab bar, a red-packet guide banner, a floating promo container
 * and several ad loaders. onCreate picks a layout, applies styling, runs ARouter injection, reads
 * redirect extras, wires the views and then subscribes to view-model and LiveBusHub streams;
 * bindViewModel starts the first tab load. Selecting a tab by id only works after the tabs
 * observer has created sectionsPagerAdapter, so earlier selectTabById calls do nothing. Ad display
 * is rate-limited with counters and timestamps kept in MmkvHelper, and both ad handles are
 * released in onDestroy.
 */
package com.wp.host.module.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.fragment.AbstractFragment
import com.tools.base.ui.MainSectionsPagerAdapter
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.mine.MineViewModel
import com.wp.host.R
import com.wp.host.module.main.dialog.ExitDialog
import com.wp.host.module.main.view.MainTabView

import kotlin.jvm.JvmField

import unnamed.ActivityHelper
import unnamed.AdHandlerWrapper
import unnamed.AdLoaderFactory3
import unnamed.AppPrefsCache
import unnamed.DateUtils2
import unnamed.DialogLauncher
import unnamed.EmptyAdListener
import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.StringDecryptor
import unnamed.ThemeManager
import unnamed.VersionGate
import unnamed.VipManager
import unnamed.WallPaperLinkHelper
import unnamed.WidgetPinHelper

@Route(path = "/launch/mainActivity")
class MainActivity : AppCompatActivity() {

    /**
     * ARouter injection fills this from the intent, keeping -1 when the extra is missing;
     * onNewIntent passes it to selectTabById.
     */
    @JvmField
    @Autowired(name = "tabId")
    var tabId = -1
    /**
     * ARouter injection fills this from the intent, like tabId, keeping -1 when the extra is
     * absent.
     */
    @JvmField
    @Autowired(name = "tabIndex")
    var tabIndex = -1
    /**
     * handleIntent sets this once it accepts a redirect intent. After that, the tabs observer
     * skips the launch ad and jumps to tab id 351 instead of checking the new-user guide.
     */
    private var fromIntentRedirect = false

    /**
     * While true, the tabs observer skips the launch ad and onNewIntent reloads the tabs. The
     * observer clears it after every tab-list emission.
     */
    @JvmField
    @Autowired(name = "reloadTab")
    var reloadTab = false

    /**
     * pendingTabId and defaultTabIndex are passed to createFragments. Only a matching redirect in
     * handleIntent changes them; otherwise they stay -1 and 1.
     */
    private var pendingTabId = -1
    private var defaultTabIndex = 1

    private val mainViewModel: MainViewModel by viewModels()

    private var sectionsPagerAdapter: MainSectionsPagerAdapter? = null

    /**
     * Replaced on every non-empty tab emission. getFragment bounds-checks against it, and the
     * guide rule treats its last index as a tab where the banner stays hidden.
     */
    private var fragments: List<AbstractFragment<*>> = mutableListOf()
    private var isFirstLoad = true
    private val intervalMillis = 60000
    /**
     * onPageSelected updates this only when the tab bar has a tab for the position. Back handling
     * and the guide rule read it.
     */
    private var currentTabPosition = 0
    private val mineViewModel = MineViewModel()

    /**
     * The guide close button sets this; while it is true, updatePacketGuideVisibility keeps the
     * banner hidden.
     */
    var isPacketGuideClosed = false
    /**
     * Blocks tryShowInterstitialAd while set. loadAdWithKey sets it and clears it when the ad
     * loads or fails.
     */
    private var adLoading = false

    var hasSpecialTab = false

    /**
     * packetAd holds the latest handle from loadAdWithKey or loadRewardAdIfNeeded, and floatAd the
     * latest interstitial; onDestroy releases whatever each one holds.
     */
    private var packetAd: AdHandlerWrapper? = null
    private var floatAd: AdHandlerWrapper? = null
    var adAskDialog: AdAskDialog? = null

    // 是否需要在 onResume 时刷新数据
    private var shouldRefreshOnResume = false

    /**
     * Each of these accessors calls findViewById on every read, so the view is looked up again
     * each time instead of being cached.
     */
    private val tab_view: MainTabView get() = findViewById(R.id.tab_view)
    private val view_pager: ViewPager get() = findViewById(R.id.view_pager)
    private val line: View get() = findViewById(R.id.line)
    private val iv_chosen_guide: ImageView get() = findViewById(R.id.iv_chosen_guide)
    private val ll_packet_guide: RelativeLayout get() = findViewById(R.id.ll_packet_guide)
    private val iv_packet_guide_close: ImageView get() = findViewById(R.id.iv_packet_guide_close)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so that the first onResume after creation loads red-packet info, unless a mode
        // check in onResume stops it.
        shouldRefreshOnResume = true
        // The layout must be set before any view accessor is read; both variants are expected to
        // contain the same view ids.
        if (VersionGate.useAltLayout()) {
            setContentView(R.layout.activity_main_110738)
        } else {
            setContentView(R.layout.activity_main)
        }

        // A registered tab styler takes precedence; otherwise ActivityHelper styles the activity
        // using the cached flag.
        if (ThemeManager.getInstance().getTabStyler() == null) {
            ActivityHelper.applyStyle(this, AppPrefsCache.isFlagCached())
        } else {
            ThemeManager.getInstance().getTabStyler()?.applyTo(this)
        }

        // Injection fills tabId, tabIndex and reloadTab before the tabs observer registered in
        // bindViewModel first reads reloadTab.
        ARouter.getInstance().inject(this)
        handleIntent(intent)
        initViews()
        bindViewModel()
        // Both modes lead to the same call, and updateFloatContainer checks the two modes again
        // itself.
        if (VersionGate.isSimpleMode()) {
            updateFloatContainer()
        } else if (VersionGate.isFloatMode()) {
            updateFloatContainer()
        }
    }

    /**
     * Accepts a redirect only when the intent carries a marker extra whose string starts with a
     * given prefix. It then records the pending tab id and default index for the next fragment
     * build, optionally reloads tabs, and logs the marker value. A null or non-matching intent
     * changes nothing.
     */
    private fun handleIntent(intent: Intent?, loadTab: Boolean = false) {
        if (intent != null && intent.hasExtra(StringDecryptor.decrypt(""))
            && intent.getStringExtra(StringDecryptor.decrypt(""))?.startsWith(StringDecryptor.decrypt("")) == true
        ) {
            fromIntentRedirect = true
            pendingTabId = intent.getIntExtra(StringDecryptor.decrypt(""), pendingTabId)
            defaultTabIndex = intent.getIntExtra(StringDecryptor.decrypt(""), defaultTabIndex)
            // Only onNewIntent passes true here; on creation, bindViewModel performs the first
            // load instead.
            if (loadTab) {
                reloadTab = loadTab
                mainViewModel.loadTab()
            }
            EventTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + intent.getStringExtra(StringDecryptor.decrypt(""))
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before injection so the fields are read from the new extras and not
        // from the launch intent.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        // Selection uses the pager adapter as it stands; any reload requested below rebuilds the
        // pages later.
        selectTabById(tabId)
        if (reloadTab) {
            mainViewModel.loadTab()
        }
        // With loadTab = true, a matching redirect also sets reloadTab and reloads tabs, so the
        // rebuilt pages use the new pending tab id.
        handleIntent(intent, loadTab = true)
    }

    private fun initViews() {
        // Starts in the loading state; the tabs observer later shows either the pager or the error
        // view.
        findViewById<View>(R.id.error_view).visibility = View.GONE
        findViewById<View>(R.id.loading_view).visibility = View.VISIBLE
        tab_view.setupWithViewPager(view_pager)
        if (VersionGate.hidesTabLine()) {
            line.visibility = View.GONE
        }

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (tab_view == null) return
                // Reaching position 2 stops the bouncing chosen-tab guide and hides the packet
                // guide.
                if (position == 2) {
                    iv_chosen_guide.clearAnimation()
                    iv_chosen_guide.visibility = View.GONE
                    ll_packet_guide.visibility = View.GONE
                }

                // For a position with no tab bean, currentTabPosition stays unchanged and no guide
                // or ad logic runs.
                val tab = tab_view.getTabBean(position) ?: return

                currentTabPosition = position
                // One particular tab title always hides the packet guide; every other tab
                // re-checks it.
                if (tab.title.equals(StringDecryptor.decrypt(""))) {
                    ll_packet_guide.visibility = View.GONE
                } else {
                    updatePacketGuideVisibility()
                }

                // A single page change never shows both the new-user dialog and the interstitial;
                // the dialog takes priority.
                if (!checkNewUserGuide()) {
                    tryShowInterstitialAd()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        with(findViewById<View>(R.id.error_view)) {
            // Retry asks for the tab list again, and the tabs observer then replaces the error
            // view.
            findViewById<View>(R.id.no_network_retry_view).setOnClickListener {
                mainViewModel.loadTab()
            }
        }


        // With no red-packet info yet, the update-link dialog opens. With popupType 1, the share
        // dialog opens when remainingReceiveCount is 0 and the update-link dialog otherwise; any
        // other popupType opens the share dialog.
        ll_packet_guide.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            if (mainViewModel.redPacketInfo.value == null) {
                DialogLauncher.showContextDialog(this, WallPaperLinkHelper.getUpdateUrl(), true)
            } else {
                val hasPopupInfo = mainViewModel.redPacketInfo.value?.popupType == 1
                if (hasPopupInfo) {
                    val redPacketInfo = mainViewModel.redPacketInfo.value?.redPacketInfo
                    // A null info object or a null count makes this false, so the update-link
                    // dialog opens.
                    val allReceived = redPacketInfo?.remainingReceiveCount == 0
                    if (allReceived) {
                        DialogLauncher.showDialogWith(
                            this,
                            WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null),
                            true
                        )
                    } else {
                        DialogLauncher.showContextDialog(this, WallPaperLinkHelper.getUpdateUrl(), true)
                    }
                } else {
                    DialogLauncher.showDialogWith(
                        this,
                        WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null),
                        true
                    )
                }
            }
        }

        // Hides the banner and sets the flag that keeps updatePacketGuideVisibility from showing
        // it again.
        iv_packet_guide_close.setOnClickListener {
            isPacketGuideClosed = true
            ll_packet_guide.visibility = View.GONE
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
    }

    private fun updateFloatContainer() {
        // Acts only in simple or float mode. VIP users or a cached flag hide the container;
        // everyone else sees it and an exposure event is logged. Each call re-binds both click
        // listeners, replacing the earlier ones.
        if (VersionGate.isSimpleMode() || VersionGate.isFloatMode()) {
            if (VipManager.isVipEnabled() || AppPrefsCache.isFlagCached()) {
                findViewById<FrameLayout>(R.id.float_container).visibility = View.GONE
            } else {
                findViewById<FrameLayout>(R.id.float_container).visibility = View.VISIBLE
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            findViewById<ImageView>(R.id.iv_float_close).setOnClickListener {
                findViewById<FrameLayout>(R.id.float_container).visibility = View.GONE
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }

            findViewById<ImageView>(R.id.iv_float_view).setOnClickListener {
                DialogLauncher.showDialogWith(
                    this,
                    WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null),
                    true
                )
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }
    }

    /**
     * Returns early for VIP users, while a packet ad is loading, within 30 s of either stored
     * timestamp, or after three exposures on the same day.
     */
    private fun tryShowInterstitialAd() {
        if (VipManager.isVipEnabled()) {
            return
        }
        if (adLoading) {
            Logger2.printDebug(StringDecryptor.decrypt(""))
            return
        }
        // A missing key defaults to 0, so the check passes. A timestamp stored 12,000 ms ago gives
        // 12,000 < 30,000 and returns.
        if (System.currentTimeMillis() - MmkvHelper.getLong(StringDecryptor.decrypt(""), 0L) < 30000L) {
            return
        }
        if (System.currentTimeMillis() - MmkvHelper.getLong(StringDecryptor.decrypt(""), 0L) < 30000L) {
            return
        }

        // The daily count resets when its stored time is on another day. A stored 3 from yesterday
        // becomes 0 and allows an ad; a stored 3 from today returns.
        var adShowCount = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0)
        val lastCountTime = MmkvHelper.getLong(StringDecryptor.decrypt(""), 0L)
        val isSameDay = DateUtils2.isSameDay(lastCountTime, System.currentTimeMillis())
        if (!isSameDay) adShowCount = 0
        if (adShowCount >= 3) return

        // The ad shows as soon as it loads. floatAd is assigned before requestAd so this callback
        // can reach it.
        floatAd = AdLoaderFactory3.createAdLoader(this, StringDecryptor.decrypt(""), object : EmptyAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                floatAd?.showAd(this@MainActivity)
            }

            override fun onAdExposed() {
                // Each exposure increments the captured count and saves it with the current time,
                // which the same-day check reads on the next attempt.
                adShowCount++
                MmkvHelper.putInt(StringDecryptor.decrypt(""), adShowCount)
                MmkvHelper.putLong(StringDecryptor.decrypt(""), System.currentTimeMillis())
            }
        })
        floatAd?.requestAd()
    }

    /**
     * 判断是否需要弹出新用户引导对话框，并执行弹出逻辑
     *
     * 弹窗触发条件（全部满足）：
     *  - 当前非 VersionGate.isSimpleMode() 模式
     *  - 当前未开启 Flag 引导模式（AppPrefsCache.isFlagCached() 为 false）
     *  - 当前非会员（VIP）用户
     *  - 本地记录的标记为 0，即尚未弹出过
     *
     * 触发后弹出对话框，并将标记置为 1
     *
     * @return true 表示已弹出对话框、调用方无需继续处理；false 表示未弹出
     */
    private fun checkNewUserGuide(): Boolean {
        if (VersionGate.isSimpleMode()) return false
        // Flag 引导模式下不显示
        if (AppPrefsCache.isFlagCached()) return false
        // 会员用户不显示
        if (VipManager.isVipEnabled()) return false

        // 0 means not yet shown; a stored 1 makes every later call return false.
        val isShown = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0)
        if (isShown != 0) return false

        // 弹出引导对话框
        DialogLauncher.showContextDialog(this, WallPaperLinkHelper.getUpdateUrl(), true)
        // 标记为已弹出
        MmkvHelper.putInt(StringDecryptor.decrypt(""), 1)
        return true
    }


    /**
     * Public toggle that onResume reads; onCreate sets it to true.
     */
    fun setShouldRefreshOnResume(value: Boolean) {
        shouldRefreshOnResume = value
    }

    fun getShouldRefreshOnResume(): Boolean = shouldRefreshOnResume

    override fun onResume() {
        super.onResume()
        // Simple mode or a cached flag skip the reload even when refreshing is requested.
        if (VersionGate.isSimpleMode() || AppPrefsCache.isFlagCached()) return
        if (shouldRefreshOnResume) {
            mainViewModel.loadRedPackInfo()
        }
    }

    /**
     * Releases both ad handles; a handle that is still null is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        packetAd?.releaseAd()
        floatAd?.releaseAd()
    }

    /**
     * 根据当前状态显示或隐藏红包引导
     */
    fun updatePacketGuideVisibility() {
        // The banner shows only if the chosen guide is not visible, the user has not closed it,
        // the user is not VIP, no flag is cached, the current tab is not the last fragment, and
        // neither simple nor float mode is on. With four fragments and position 3 it stays hidden.
        // Every show logs an exposure event.
        val shouldShowGuide = (iv_chosen_guide.visibility != View.VISIBLE && !isPacketGuideClosed && !VipManager.isVipEnabled() &&
                !AppPrefsCache.isFlagCached() && currentTabPosition != fragments.size - 1 &&
                !VersionGate.isSimpleMode() && !VersionGate.isFloatMode())
        ll_packet_guide.visibility = if (shouldShowGuide) {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    private fun bindViewModel() = mainViewModel.let { vm ->
        vm.tabs.observe(this) { tabList ->
            if (tabList.isNotEmpty()) {
                // Each non-empty emission rebuilds the whole pager; an empty list shows the error
                // view instead.
                tab_view.visibility = View.VISIBLE
                findViewById<View>(R.id.error_view).visibility = View.GONE
                findViewById<View>(R.id.loading_view).visibility = View.GONE

                tab_view.preloadIcons(tabList)

                // Uses the redirect's pending tab id and default index, so handleIntent must have
                // run before this emission.
                fragments = vm.createFragments(tabList, pendingTabId, defaultTabIndex)
                // 检查是否有特殊标签（id=385）
                hasSpecialTab = tabList.any { it.id == 385 }

                // A new adapter is created for each emission and given to both the tab bar and the
                // pager, so later selectTabById calls search the new pages.
                sectionsPagerAdapter = MainSectionsPagerAdapter(supportFragmentManager, 1)
                sectionsPagerAdapter?.setFragments(fragments)

                tab_view.setFragmentAdapter(sectionsPagerAdapter)
                view_pager.adapter = sectionsPagerAdapter
                // A limit equal to the page count keeps every fragment alive while swiping.
                view_pager.offscreenPageLimit = fragments.size
                sectionsPagerAdapter?.notifyDataSetChanged()

                tab_view.setTabs(tabList)

                // Counts earlier non-empty emissions. At 1, with the chosen guide enabled, a
                // bouncing arrow shows. Any other positive value loads the launch ad unless this
                // is a reload or a redirect. At 0 neither happens.
                val oldLaunch = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0)
                if (oldLaunch == 1 && VersionGate.showsChosenGuide()) {
                    iv_chosen_guide.visibility = View.VISIBLE
                    // Moves the arrow 40 px up and back over 600 ms each way, repeating until
                    // onPageSelected clears it.
                    val guideAnim = TranslateAnimation(0.0f, 0.0f, 0.0f, -40.0f)
                    guideAnim.duration = 600L
                    guideAnim.repeatMode = Animation.REVERSE
                    guideAnim.repeatCount = Animation.INFINITE
                    iv_chosen_guide.startAnimation(guideAnim)
                } else if (oldLaunch > 0) {
                    if (!reloadTab && !fromIntentRedirect) {
                        loadAdWithKey(this, StringDecryptor.decrypt(""))
                    }
                }

                updatePacketGuideVisibility()

                // 选中默认显示的 Tab
                val defaultTab = tabList.firstOrNull { it.isShowDefault }
                // A default tab only changes the page if the new adapter has a page whose stored
                // id matches.
                defaultTab?.let { selectTabById(it.id) }

                // 没有默认 Tab 或默认 Tab 是首个 tab
                if (defaultTab == null || defaultTab.index == 0) {
                    // tabList[0] exists because this branch runs only for a non-empty list.
                    EventTracker.trackTabShow(tabList[0].title)
                }

                // A normal launch or a plain reload checks the new-user guide; a redirect jumps to
                // tab id 351 instead.
                if (!reloadTab && !fromIntentRedirect) {
                    checkNewUserGuide()
                } else if (fromIntentRedirect) {
                    selectTabById(351)
                } else {
                    checkNewUserGuide()
                }

                // Stores the count plus one, e.g. 1 becomes 2, so the guide branch above runs for
                // only one emission.
                MmkvHelper.putInt(StringDecryptor.decrypt(""), oldLaunch + 1)
            } else {
                findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                findViewById<View>(R.id.loading_view).visibility = View.GONE
            }
            // Cleared after every emission, empty or not, so a reload request affects only the
            // next build.
            reloadTab = false
        }

        // Null info is ignored; any non-null update re-checks the banner.
        vm.redPacketInfo.observe(this) { it ->
            it ?: return@observe
            updatePacketGuideVisibility()
        }

        // The first load starts only after the tabs observer above is registered.
        vm.loadTab()
        // 使用 LiveBusHub 监听事件
        LiveBusHub.observeString(StringDecryptor.decrypt(""), this) { key ->
            if (key == StringDecryptor.decrypt("")) {
                // One key goes to loadAdWithKey, which tracks loading and daily exposures; any
                // other key goes to loadRewardAdIfNeeded.
                loadAdWithKey(this, key)
            } else {
                loadRewardAdIfNeeded(this, key)
            }
        }
        // State 2 re-checks the banner; every other state hides it.
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), this) { state ->
            if (state == 2) {
                updatePacketGuideVisibility()
            } else {
                findViewById<RelativeLayout>(R.id.ll_packet_guide).visibility = View.GONE
            }
        }

        // Value 1 hides the banner for VIP users. Then, for any value, non-simple, non-flag,
        // non-VIP users reload red-packet info.
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), this) { tabLaunch ->
            if (tabLaunch == 1 && VipManager.isVipEnabled()) {
                findViewById<RelativeLayout>(R.id.ll_packet_guide).visibility = View.GONE
            }
            if (!VersionGate.isSimpleMode() && !AppPrefsCache.isFlagCached() && !VipManager.isVipEnabled()) {
                mainViewModel.loadRedPackInfo()
            }
        }

        // Any event on this channel re-applies the float container rules, such as after a VIP
        // change.
        LiveBusHub.observeString(StringDecryptor.decrypt(""), this) {
            updateFloatContainer()
        }
    }

    /**
     * Does nothing for a finishing or destroyed activity or a VIP user. adLoading stays set until
     * the ad loads or fails, which pauses the interstitial path.
     */
    private fun loadAdWithKey(activity: Activity, key: String) {
        if (activity.isDestroyed || activity.isFinishing) return
        if (VipManager.isVipEnabled()) return
        adLoading = true
        packetAd = AdLoaderFactory3.createAdLoader(activity, key, object : EmptyAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                packetAd?.showAd(activity)
                adLoading = false
            }

            override fun onAdFailed(msg: String?) {
                adLoading = false
            }

            override fun onAdExposed() {
                // Only one key keeps a daily exposure count; other keys record nothing on
                // exposure.
                if (key == StringDecryptor.decrypt("")) {
                    var clickCount = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0)
                    // A stored 4 from yesterday resets to 0 and becomes 1; a stored 4 from today
                    // becomes 5.
                    val isSameDay = DateUtils2.isSameDay(System.currentTimeMillis(), MmkvHelper.getLongOrZero(StringDecryptor.decrypt("")))
                    if (!isSameDay) clickCount = 0
                    clickCount += 1
                    MmkvHelper.putInt(StringDecryptor.decrypt(""), clickCount)
                    MmkvHelper.putLong(StringDecryptor.decrypt(""), System.currentTimeMillis())
                }
            }
        })
        packetAd?.requestAd()
    }

    /**
     * Unlike loadAdWithKey, this leaves adLoading untouched and records only the exposure time.
     */
    private fun loadRewardAdIfNeeded(activity: Activity?, key: String) {
        if (activity?.isDestroyed == true || activity?.isFinishing == true) return
        if (VipManager.isVipEnabled()) return
        packetAd = AdLoaderFactory3.createAdLoader(this, key, object : EmptyAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                packetAd?.showAd(activity)
            }

            override fun onAdExposed() {
                super.onAdExposed()
                MmkvHelper.putLong(StringDecryptor.decrypt(""), System.currentTimeMillis())
            }
        })
        packetAd?.requestAd()
    }

    /**
     * A fragment can consume Back; otherwise the widget-pin prompt, limited per day, takes its
     * place. The exit dialog appears only when the prompt is not shown, and super is never called.
     */
    override fun onBackPressed() {
        // let Fragment handle Back
        val fragment = getCurrentFragment()
        if (fragment?.handleBackPressed() == true) {
            return
        }

        if (!WidgetPinHelper.tryPinWidgetWithDailyLimit(applicationContext)) {
            ExitDialog(this).show()
        }
    }

    private fun getCurrentFragment(): AbstractFragment<*>? {
        return getFragment(currentTabPosition)
    }

    private fun getFragment(position: Int): AbstractFragment<*>? {
        // Returns null for an empty list or any position outside 0 to size-1, e.g. position 4 with
        // four fragments.
        if (fragments.isEmpty() || position < 0 || position > (fragments.size - 1)) return null
        return fragments[position]
    }

    // 返回指定位置页面的 tab id，找不到时返回 -1
    private fun getTabIdAt(position: Int): Int {
        val adapter = sectionsPagerAdapter
        var tabId = -1
        // A bundle without the key yields Bundle's default of 0, not -1.
        if (adapter != null && adapter.count > position) {
            val args = adapter.getItem(position).arguments
            if (args != null) {
                tabId = args.getInt(StringDecryptor.decrypt(""))
            }
        }
        return tabId
    }

    /**
     * Scans the pages in order and animates to the first one whose stored id matches. With no
     * adapter or no match, the pager stays as it is.
     */
    private fun selectTabById(tabId: Int) {
        val adapter = sectionsPagerAdapter ?: return
        val count = adapter.count
        for (i in 0 until count) {
            val fragment = adapter.getItem(i)
            val args = fragment.arguments
            // A page without arguments never matches; one whose bundle lacks the key reads 0 and
            // so matches tabId 0.
            if (args?.getInt(StringDecryptor.decrypt("")) == tabId) {
                view_pager.setCurrentItem(i, true)
                return
            }
        }
    }

}
