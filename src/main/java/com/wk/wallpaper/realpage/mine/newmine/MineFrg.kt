/*
 * Builds a "mine" page made of three parts: a header with avatar, nickname and membership text;
 * three tabs over a ViewPager2 of MineWallpaperWatchListFragment pages; and entry rows that log an
 * EventTracker event and then open an activity, route, dialog or URI. initViews fills the pager,
 * highlights the first tab, draws the header and attaches listeners, in that order. observeData
 * runs on every resume and whenever the LiveBusHub message arrives. It requests VIP data, whose
 * observer redraws the header, and reloads the page whose index the page-change callback stored in
 * currentPage. One test recurs throughout: a gated version with no cached flag. It swaps in other
 * texts, skips image loading and disables the avatar and login clicks.
 */
package com.wk.wallpaper.realpage.mine.newmine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.fragment.AbstractFragment
import com.tools.base.utils.ARouterUtils
import com.tools.base.viewmodel.HuaHuaVipMsg
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.FrgMineBinding
import com.wk.wallpaper.model.WallpaperOperateModel
import com.wk.wallpaper.realpage.mine.LazyCommonViewPageFrgAdapter
import com.wk.wallpaper.realpage.mine.newmine.activity.MineWallpaperWatchActivity
import com.wk.wallpaper.realpage.mine.newmine.vm.MineFrgModel
import com.wk.wallpaper.realpage.setting.FunctionSwitchSettingActivity
import com.wk.wallpaper.realpage.setting.LazySettingActivity
import unnamed.AccountHelper
import unnamed.AppPrefsCache
import unnamed.DialogLauncher
import unnamed.DisplayUtils
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.IntentOpener
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.RandomColorDrawables
import unnamed.StringDecryptor
import unnamed.VersionGate
import unnamed.VipManager
import unnamed.WallPaperLinkHelper

/**
 * 我的（新）页面
 */
@Route(path = "/wallpaper/MineFrg")
class MineFrg : AbstractFragment<FrgMineBinding>() {

    companion object {
        @JvmField
        val TAG: String = StringDecryptor.decrypt("")
        /**
         * These are tab ids for selectTab, compared only for equality, and they are not pager
         * positions; each tab click pairs its id with pager index 0, 1 or 2 itself.
         */
        val TAB_FIRST = 4
        val TAB_SECOND = 5
        val TAB_THIRD = 10
    }

    private var viewReady = false
    /**
     * Pager position written by the page-change callback; observeData uses it to index pages, so
     * it must stay within 0..2 while pages holds its three entries.
     */
    private var currentPage = 0
    /**
     * Scoped to this fragment's own viewModelStore, so the model lives and dies with the fragment
     * and is not shared with other fragments of the activity.
     */
    private val vm: MineFrgModel by createViewModelLazy(
        MineFrgModel::class,
        { viewModelStore }
    )

    var selectedTab: Int? = TAB_FIRST
    /**
     * Filled by setupPager; observeData indexes it directly, so if it runs while the list is
     * empty, pages[currentPage] throws IndexOutOfBoundsException.
     */
    var pages: ArrayList<MineWallpaperWatchListFragment> = ArrayList()
    var memberText: String = ""
    /**
     * One observer instance is reused, so repeated observeData calls hand LiveData the same
     * observer and owner, which it ignores instead of adding duplicates.
     */
    private val huaHuaVipObserver = Observer<HuaHuaVipMsg> { refreshHeader() }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun observeMemberState() {
        // For a gated version with no login and no cached flag, the model's VIP cache is cleared
        // before any exchange data is shown.
        if (VersionGate.isAnyGatedVersion() && !AccountHelper.isLoggedIn() && !AppPrefsCache.isFlagCached()) {
            vm.clearVipCache()
        }
        // Bound to viewLifecycleOwner, so it stops when the view is destroyed; it writes only
        // while logged out, because refreshHeader owns the member text once logged in.
        vm.exchangeVipMsg.observe(viewLifecycleOwner) {
            if (!AccountHelper.isLoggedIn()) {
                // An exchange member sees a prefix text followed by validEndTime; any other result
                // shows a fixed text chosen by the gate test.
                if (it.isExchangeMember) {
                    binding.tvMemberInfo.visibility = View.VISIBLE
                    binding.tvMemberInfo.setText(
                        StringDecryptor.decrypt("") + it.validEndTime
                    )
                } else {
                    binding.tvMemberInfo.visibility = View.VISIBLE
                    binding.tvMemberInfo.setText(
                        StringDecryptor.decrypt(
                            if (VersionGate.isAnyGatedVersion() && !AppPrefsCache.isFlagCached())
                                ""
                            else
                                ""
                        )
                    )
                }
            }
        }
        if (VersionGate.isAnyGatedVersion() && !AccountHelper.isLoggedIn() && !AppPrefsCache.isFlagCached()) {
            vm.clearVipCache()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so VIP state, the header and the visible page reload whenever the
        // user returns to this page.
        observeData()
        if (VersionGate.isAnyGatedVersion() && !AccountHelper.isLoggedIn() && !AppPrefsCache.isFlagCached()) {
            vm.clearVipCache()
        }
    }

    /** 初始化 View 等对象 */
    override fun initViews() {
        viewReady = true
        // refreshHeader loads no image in this state, whether logged in or out, so this auto-login
        // picture stays on the avatar.
        if (VersionGate.isAnyGatedVersion() && !AppPrefsCache.isFlagCached()) {
            binding.ivAvatar.setImageResource(R.drawable.ic_new_avatar_auto_login)
        }
        // Pages must exist before anything can call observeData; the LiveBus listener registered
        // below may trigger it.
        setupPager()
        // Only the tab background changes here; the pager already sits at index 0 from setupPager,
        // which matches the first tab.
        selectTab(TAB_FIRST)
        refreshHeader()
        setupClickListeners()
        // Any integer posted under this key reruns observeData, and the value itself is ignored.
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), this) { msg ->
            observeData()
        }
        if (VersionGate.isBlockedByChannel()) {
            gone(binding.layoutDialogEntry)
            gone(binding.layoutShare)
            // Assumes the container's layout params are MarginLayoutParams, or the cast throws;
            // the 20dp top margin is written into the existing params object.
            val topMargin = (binding.layoutContainer.layoutParams as ViewGroup.MarginLayoutParams)
            topMargin.topMargin = DisplayUtils.dpToPx(20f)
        }
    }

    // ---------- ViewBinding 初始化 ----------
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrgMineBinding {
        return FrgMineBinding.inflate(inflater, container, false)
    }

    private fun refreshHeader() {
        // Logged in: the remote avatar loads only outside gated versions, and gated versions
        // without the cached flag show a fixed nickname text instead of the account nickname.
        if (AccountHelper.isLoggedIn()) {
            if (!VersionGate.isAnyGatedVersion()) {
                val context = this.context
                if (context != null) {
                    ImageLoader.with(context)
                        .load(AccountHelper.avatarUrl())
                        .placeholder(RandomColorDrawables.randomDrawable())
                        .error(RandomColorDrawables.randomDrawable())
                        .into(binding.ivAvatar)
                }
            }
            binding.tvNickname.setText(
                if (VersionGate.isAnyGatedVersion() && !AppPrefsCache.isFlagCached())
                    ""
                else
                    AccountHelper.nickname()
            )
            val memberEndText = VipManager.getMemberDeadline()
            // A non-empty deadline means a member. In the gated, unflagged case the deadline goes
            // into the nickname line and the member line is hidden; otherwise the member line
            // shows it, or an empty text on a blocked channel.
            if (memberEndText.length > 0) {
                if (VersionGate.isAnyGatedVersion() && !AppPrefsCache.isFlagCached()) {
                    binding.tvMemberInfo.visibility = View.GONE
                    binding.tvNickname.setText(
                        StringDecryptor.decrypt("") + VipManager.getMemberDeadline()
                    )
                } else {
                    binding.tvMemberInfo.visibility = View.VISIBLE
                    binding.tvMemberInfo.setText(
                        if (!VersionGate.isBlockedByChannel())
                            StringDecryptor.decrypt("") + VipManager.getMemberDeadline()
                        else
                            ""
                    )
                }
            } else if (VersionGate.isAnyGatedVersion() && !AppPrefsCache.isFlagCached()) {
                binding.tvNickname.setText(StringDecryptor.decrypt(""))
                binding.tvMemberInfo.visibility = View.VISIBLE
                binding.tvMemberInfo.setText(StringDecryptor.decrypt(""))
            } else {
                // Logged in with no deadline on an ungated or flagged build: the member line is
                // hidden.
                binding.tvMemberInfo.visibility = View.GONE
            }
            // Runs on every logged-in refresh, whichever branch above was taken.
            WallpaperOperateModel.syncLikeData(1)
        } else {
            // Logged out: the default avatar loads only outside the gated, unflagged case; the
            // placeholder and error images are random colour drawables.
            if (!VersionGate.isAnyGatedVersion() || AppPrefsCache.isFlagCached()) {
                val context = this.context
                if (context != null) {
                    ImageLoader.with(context)
                        .load(R.drawable.ic_new_avatar)
                        .placeholder(RandomColorDrawables.randomDrawable())
                        .error(RandomColorDrawables.randomDrawable())
                        .into(binding.ivAvatar)
                }
            }
            // While logged out the member line is always shown, and both texts are picked by the
            // same gate test.
            binding.tvMemberInfo.visibility = View.VISIBLE
            binding.tvNickname.setText(
                StringDecryptor.decrypt(
                    if (!VersionGate.isAnyGatedVersion() || AppPrefsCache.isFlagCached()) ""
                    else ""
                )
            )
            binding.tvMemberInfo.setText(
                StringDecryptor.decrypt(
                    if (!VersionGate.isAnyGatedVersion() || AppPrefsCache.isFlagCached()) ""
                    else ""
                )
            )
        }
    }

    private fun setupPager() {
        // Clearing first stops a repeated call from appending a second set of three pages.
        pages.clear()
        pages.add(MineWallpaperWatchListFragment.newInstance(StringDecryptor.decrypt(""), 1, 3))
        pages.add(MineWallpaperWatchListFragment.newInstance(StringDecryptor.decrypt(""), 2, 3))
        pages.add(MineWallpaperWatchListFragment.newInstance(StringDecryptor.decrypt(""), 10, 3))
        binding.viewPager.adapter = LazyCommonViewPageFrgAdapter(requireActivity() as AppCompatActivity, pages)
        binding.viewPager.setCurrentItem(0)
        // Swiping is disabled, so the page changes only through setCurrentItem in the tab
        // listeners.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun selectTab(tabIndex: Int) {
        // The chosen tab gets the radius_32_ffffffff background and the other two get
        // radiu_32_fff5f7fb; an id other than the three constants changes nothing.
        if (tabIndex == TAB_FIRST) {
            binding.tvTabFirst.setBackgroundResource(R.drawable.radius_32_ffffffff)
            binding.tvTabSecond.setBackgroundResource(R.drawable.radiu_32_fff5f7fb)
            binding.tvTabThird.setBackgroundResource(R.drawable.radiu_32_fff5f7fb)
        } else if (tabIndex == TAB_SECOND) {
            binding.tvTabSecond.setBackgroundResource(R.drawable.radius_32_ffffffff)
            binding.tvTabFirst.setBackgroundResource(R.drawable.radiu_32_fff5f7fb)
            binding.tvTabThird.setBackgroundResource(R.drawable.radiu_32_fff5f7fb)
        } else if (tabIndex == TAB_THIRD) {
            binding.tvTabFirst.setBackgroundResource(R.drawable.radiu_32_fff5f7fb)
            binding.tvTabSecond.setBackgroundResource(R.drawable.radiu_32_fff5f7fb)
            binding.tvTabThird.setBackgroundResource(R.drawable.radius_32_ffffffff)
        }
    }

    private fun observeData() {
        // The observer redraws the header each time the VIP data requested next arrives.
        vm.huaHuaVipMsg.observe(this, huaHuaVipObserver)
        vm.requestHuaHuaVip()
        // Only the visible page reloads; e.g. after the third tab is tapped, currentPage is 2 and
        // pages[2] is asked.
        pages[currentPage].requestData()
        // Exchange VIP data is fetched only when logged out on an ungated build, matching the
        // logged-out check inside the exchange observer.
        if (!VersionGate.isAnyGatedVersion() && !AccountHelper.isLoggedIn()) {
            vm.requestExchangeVip()
        }
    }

    private fun setupClickListeners() {
        binding.ivSetting.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            startActivity(Intent(context, LazySettingActivity::class.java))
        }

        binding.ivAvatar.setOnClickListener {
            // Avatar and login clicks do nothing in the gated, unflagged case.
            if (VersionGate.isAnyGatedVersion() && !AppPrefsCache.isFlagCached()) return@setOnClickListener
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // The callback logs isVip and message and then redraws the header to show the new
            // account state.
            ARouterUtils.navigateWithCallback(context) { isVip, message ->
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isVip + StringDecryptor.decrypt("") + message)
                refreshHeader()
            }
        }

        binding.tvLogin.setOnClickListener {
            if (VersionGate.isAnyGatedVersion() && !AppPrefsCache.isFlagCached()) return@setOnClickListener
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // Unlike the avatar click, this callback only logs; the header catches up through
            // observeData on the next resume.
            ARouterUtils.navigateWithCallback(context) { isVip, message ->
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isVip + StringDecryptor.decrypt("") + message)
            }
        }

        binding.layoutShare.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            DialogLauncher.showDialogWith(context, WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null), true)
        }

        binding.layoutOpenLink.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // The first matching version check picks the URI, tested in this order; sampleKeyC is
            // used when none match.
            val uriStr = if (VersionGate.isVersion110714()) {
                VersionGate.sampleKeyD
            } else if (VersionGate.isVersion110723()) {
                VersionGate.sampleKeyA
            } else if (VersionGate.isVersion110725()) {
                VersionGate.sampleKeyE
            } else if (VersionGate.isVersion110758()) {
                VersionGate.sampleKeyB
            } else {
                VersionGate.sampleKeyC
            }
            IntentOpener.openUri(uriStr)
        }

        binding.layoutWatchFirst.setOnClickListener {
            // activity is null once the fragment is detached, so a click is ignored then; each of
            // the five watch rows follows the same pattern with its own key.
            val context = activity
            if (context != null) {
                MineWallpaperWatchActivity.start(context, StringDecryptor.decrypt(""))
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }

        binding.layoutWatchSecond.setOnClickListener {
            val context = activity
            if (context != null) {
                MineWallpaperWatchActivity.start(context, StringDecryptor.decrypt(""))
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }

        binding.layoutWatchThird.setOnClickListener {
            val context = activity
            if (context != null) {
                MineWallpaperWatchActivity.start(context, StringDecryptor.decrypt(""))
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }

        binding.layoutWatchFourth.setOnClickListener {
            val context = activity
            if (context != null) {
                MineWallpaperWatchActivity.start(context, StringDecryptor.decrypt(""))
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }

        binding.layoutWatchFifth.setOnClickListener {
            val context = activity
            if (context != null) {
                MineWallpaperWatchActivity.start(context, StringDecryptor.decrypt(""))
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }

        binding.layoutFunctionSwitch.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            startActivity(Intent(context, FunctionSwitchSettingActivity::class.java))
        }

        binding.layoutRoute.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // requireContext throws if the fragment is detached, unlike the watch rows, which
            // check for null.
            ARouterUtils.navigateTo(StringDecryptor.decrypt(""), requireContext())
        }

        binding.tvTabFirst.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            selectTab(TAB_FIRST)
            // The tab id and pager index must change together: first tab, index 0.
            binding.viewPager.setCurrentItem(0)
        }

        binding.tvTabSecond.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            selectTab(TAB_SECOND)
            binding.viewPager.setCurrentItem(1)
        }

        binding.tvTabThird.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            selectTab(TAB_THIRD)
            binding.viewPager.setCurrentItem(2)
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Also fires for programmatic setCurrentItem calls, so tab clicks keep currentPage
                // in sync.
                currentPage = position
            }
        })

        if (AppPrefsCache.isFlagCached()) {
            // The row is hidden when the flag is cached, but its listener is still attached below.
            binding.layoutRouteExtra.visibility = View.GONE
        }
        binding.layoutRouteExtra.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            ARouterUtils.navigateTo(StringDecryptor.decrypt(""), requireContext())
        }
        binding.layoutDialogEntry.setOnClickListener {
            // The startup dialog opens only with the flag cached on an ungated build; every other
            // case gets the alternative dialog, and the page event is tracked after either one.
            if (AppPrefsCache.isFlagCached() && !VersionGate.isAnyGatedVersion()) {
                DialogLauncher.showStartupDialog(requireContext())
            } else {
                DialogLauncher.showAltDialog(requireContext())
            }
            EventTracker.trackPageEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
    }
}
