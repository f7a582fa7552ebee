/*
 * Shows the user's saved wallpapers as a horizontally paging carousel where the neighbouring pages
 * peek in, and lets the user apply, remove or add entries while ads are shown to non-VIP users.
 * initView must run before initData, because it creates the view model and adapter that initData's
 * observer uses. The settingList LiveData then drives onSettingListChanged, which refills the
 * adapter and switches between the pager and the empty layout. A tap stores the item in
 * selectedRecord. VIP users apply it at once; everyone else goes through loadDialogAd, whose close
 * or failure callback calls applyWallpaper.
 */
package com.wk.wallpaper.realpage.household

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.hide
import com.telravik.tool.base.ext.show
import com.kylin.room.Db
import com.kylin.room.data.SettingInfo
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.ActivityWallpaperHouseholdBinding
import com.wk.wallpaper.realpage.dialog.GuideLivePermissionOpenDialog
import com.wk.wallpaper.realpage.dialog.HotWallPaperDialog
import com.wk.wallpaper.realpage.dialog.NormalDialog
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.household.adapter.AdapterHousehold
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlin.jvm.JvmField
import unnamed.ActivityHelper
import unnamed.ActivityHost
import unnamed.AdContainer2
import unnamed.BeanConverter
import unnamed.EmptyAdListener
import unnamed.EventTracker
import unnamed.LoadingDialogHelper
import unnamed.Logger2
import unnamed.NativeAdRenderer
import unnamed.PermissionHelper2
import unnamed.PrefsStore
import unnamed.StringDecryptor
import unnamed.TaskCallbacks
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.VipManager
import unnamed.WallpaperDownloader

@Route(path = "/wallpaper/householdActivity")
class WallPaperHouseholdAct :
    AbstractActivity<ActivityWallpaperHouseholdBinding>(), ActivityHost {

    /**
     * Created in initView; the null-safe calls in onSettingListChanged treat a missing adapter as
     * holding zero items.
     */
    private var adapter: AdapterHousehold? = null
    private lateinit var viewModel: WallPaperCommonViewModel
    /**
     * Set only by the item-tap callback and never cleared here, so onActivityResult and
     * onSetCanceled act on the last tapped item.
     */
    private var selectedRecord: WallPaperSourceBean.RecordsBean? = null
    /**
     * Each handler is destroyed before it is replaced and again in onDestroy.
     */
    private var flAdHandler: XYAdHandler? = null
    private var dialogAdHandler: XYAdHandler? = null
    private var contentAdHandler: XYAdHandler? = null

    /**
     * When this is 1, onBackPressed navigates to another route before finishing.
     */
    @Autowired
    @JvmField
    var entryType = 0

    override fun initData() {
        viewModel.settingList.observe(this) { list ->
            onSettingListChanged(
                list
            )
        }

        // The loaded list arrives through settingList, so the observer must be registered before
        // this call.
        viewModel.loadWheelList()
    }

    /**
     * The target page is worked out before setItems, while the adapter still holds the old size.
     * Example: 3 old items and 4 new gives page 0. 3 old and 2 new while on page 2 keeps 2, which
     * is out of range, so it is reset to 0.
     */
    private fun onSettingListChanged(list: List<SettingInfo>) {
        // 列表变长时回到第一页，否则保持当前页
        var curItem =
            if (list.size > (adapter?.getItems()?.size ?: 0)) 0 else binding.viewPager.currentItem
        adapter?.setItems(list)
        if (curItem >= list.size || curItem < 0) curItem = 0
        // Posting lets the pager take in the new data first; requestTransform then reapplies
        // ZoomPageTransformer to the visible pages, and the jump has no animation.
        binding.viewPager.post {
            binding.viewPager.setCurrentItem(curItem, false)
            binding.viewPager.requestTransform()
        }
        if (list.size >= 1) {
            binding.emptyLayout.hide()
            binding.viewPager.show()
            // With exactly one item the tip keeps whatever text it already had.
            if (list.size >= 2) {
                binding.tvTip.text = Html.fromHtml(StringDecryptor.decrypt(""))
            }
        } else {
            binding.emptyLayout.show()
            binding.viewPager.hide()
            binding.tvTip.text = Html.fromHtml(StringDecryptor.decrypt(""))
        }
    }

    /**
     * Always dismisses the loading dialog first, then shows the hint toast when visible is true
     * and a different toast otherwise.
     */
    override fun setProgressVisible(visible: Boolean) {
        LoadingDialogHelper.dismiss()
        if (visible) {
            showHint()
        } else {
            ToastUtil.show(StringDecryptor.decrypt(""))
        }
    }

    /**
     * Hands this activity to ActivityHost callers.
     */
    override fun getContext(): Activity {
        return this
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWallpaperHouseholdBinding {
        return ActivityWallpaperHouseholdBinding.inflate(inflater)
    }

    private fun showHint() {
        ToastUtils.showShort(StringDecryptor.decrypt(""))
    }

    override fun initView() {
        // The view model has to exist before initData observes it.
        viewModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
        ).get(WallPaperCommonViewModel::class.java)
        handleIntentExtras()
        ActivityHelper.setStatusBarStyle(this, false)
        val activity = this
        adapter = AdapterHousehold(
            { info ->
                selectedRecord = BeanConverter.convert(info, WallPaperSourceBean.RecordsBean::class.java)
                if (VipManager.isVipEnabled()) {
                    activity.applyWallpaper()
                } else {
                    activity.loadDialogAd()
                }
                EventTracker.trackClick(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            },
            { info, position ->
                activity.showDelDialog(info, position)
                EventTracker.trackClick(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            }
        )

        // 使用 ViewPager2 横向切换
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = adapter
        // 设置屏幕外预加载页数
        binding.viewPager.offscreenPageLimit = 2
        // 通过 RecyclerView 控制左右露出的宽度（peek）
        val rv = binding.viewPager.getChildAt(0) as? RecyclerView
        rv?.let {
            // 设置 RecyclerView 的左右 padding，从而露出前后页面。单位px
            val horizontalPaddingPx = 200
            val verticalPaddingPx = 30
            it.setPaddingRelative(horizontalPaddingPx, verticalPaddingPx, horizontalPaddingPx, verticalPaddingPx)
            it.clipToPadding = false
        }
        // 添加页面变换
        binding.viewPager.setPageTransformer(ZoomPageTransformer())
        // Both add controls open the same dialog, which is gated by the count limit in
        // showHotWallPaperDialog.
        binding.btnAdd.setOnClickListener { activity.showHotWallPaperDialog() }
        binding.tvAdd.setOnClickListener { activity.showHotWallPaperDialog() }
        // This switch shows the opposite of isAnalyticsEnabled, and a click stores the opposite of
        // isChecked. Example: when analytics is enabled the switch starts unchecked, and checking
        // it calls setPrivacyAccepted(false).
        binding.switchAnalytics.isChecked = !PrefsStore.isAnalyticsEnabled(this)
        binding.switchOptIn.isChecked = PrefsStore.isOptedIn(this)

        binding.switchAnalytics.setOnClickListener {
            val switchA = binding.switchAnalytics.isChecked
            PrefsStore.setPrivacyAccepted(!switchA, activity)
            EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(if (switchA) "" else ""))
        }

        // This switch passes isChecked straight to setOptOut, with no inversion.
        binding.switchOptIn.setOnClickListener {
            val switchB = binding.switchOptIn.isChecked
            PrefsStore.setOptOut(switchB, activity)
            EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(if (switchB) "" else ""))
        }
        binding.tvTip.text = Html.fromHtml(StringDecryptor.decrypt(""))
        // Both ad loaders return at once for VIP users.
        loadFlAd()
        loadBannerAd()
        binding.ivBack.setOnClickListener {
            activity.onBackPressed()
        }
        EventTracker.trackPageView(StringDecryptor.decrypt(""))
    }

    private fun loadFlAd() {
        if (VipManager.isVipEnabled()) return
        flAdHandler?.destroy()
        val container = AdContainer2()
        container.setContainer(findViewById(R.id.fl_ad_container))
        // 样式 51 使用自定义原生广告渲染，其余使用默认渲染
        container.setRenderFactory { style, context, group, _ ->
            if (style == 51) NativeAdRenderer(context, group) else null
        }
        flAdHandler = XYAdHandler(
            this,
            XYAdRequest(StringDecryptor.decrypt("")), container
        )

        flAdHandler?.setAdListener(object : EmptyAdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                // Ad callbacks can arrive after the activity has finished, so the view is only
                // touched while the window is still alive.
                if (isDestroyed || isFinishing) return
                findViewById<View>(R.id.fl_ad_container).visibility = View.GONE
            }

            override fun onAdLoaded() {
                if (isDestroyed || isFinishing) return
                // The container is made visible before show, so the ad has room to render.
                findViewById<View>(R.id.fl_ad_container).visibility = View.VISIBLE
                super.onAdLoaded()
                flAdHandler?.show(this@WallPaperHouseholdAct)
            }
        })
        flAdHandler?.load()
    }

    private fun loadDialogAd() {
        if (VipManager.isVipEnabled()) return
        dialogAdHandler?.destroy()
        val container = AdContainer2()
        // The ad uses the activity's root content view as its container rather than a dedicated
        // slot.
        container.setContainer(findViewById(android.R.id.content))
        val req = StringDecryptor.decrypt("")
        dialogAdHandler = XYAdHandler(
            this, XYAdRequest(
                req
            ), container
        )

        dialogAdHandler?.setAdListener(object : EmptyAdListener() {
            // The wallpaper is applied whether the user closes the ad or it fails to load, so the
            // ad only sits in front of the apply step.
            override fun onAdClosed() {
                if (isDestroyed || isFinishing) return
                applyWallpaper()
            }

            override fun onAdFailed(msg: String?) {
                if (isDestroyed || isFinishing) return
                applyWallpaper()
            }

            override fun onAdLoaded() {
                if (isDestroyed || isFinishing) return
                dialogAdHandler?.show(this@WallPaperHouseholdAct)
            }
        })
        dialogAdHandler?.load()
    }

    private fun applyWallpaper() {
        // The permission check decides whether to apply now or guide the user. With no selected
        // record nothing happens, and the downloader is called with fixed arguments.
        if (PermissionHelper2.isXiaomiPopupAllowed(this)) {
            val record = selectedRecord
            if (record != null) {
                WallpaperDownloader.getInstance()
                    .applyWallpaperInternal(this, record, PrefsStore.isAnalyticsEnabled(this), 2, null, false, 1, 2)
            }
        } else {
            GuideLivePermissionOpenDialog(this).setOnConfirmListener {
                // Below API 23, confirming the guide dialog does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 跳转应用详情设置页，返回时在 onActivityResult 中重试
                    startActivityForResult(IntentUtils.getLaunchAppDetailsSettingsIntent(packageName), 7788)
                }
            }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + requestCode + StringDecryptor.decrypt(
                ""
            ) + resultCode
        )
        // Results are ignored until some item has been tapped.
        if (selectedRecord == null) return
        LoadingDialogHelper.dismiss()
        if (requestCode == 7788) {
            // Retrying re-runs the permission check, so a permission that is still denied brings
            // up the guide dialog again.
            applyWallpaper()
            return
        }
        // -1 is RESULT_OK. 0 (RESULT_CANCELED) and 1 (RESULT_FIRST_USER) count as cancelled, and
        // any other code is ignored.
        when (resultCode) {
            -1 -> showHint()
            1, 0 -> onSetCanceled()
        }
    }

    private fun onSetCanceled() {
        LoadingDialogHelper.dismiss()
        ToastUtil.show(StringDecryptor.decrypt(""))
        if (selectedRecord != null) {
            // Removes the stored setting for the record whose apply was cancelled.
            WallpaperDownloader.getInstance().deleteSettingInfo(selectedRecord!!)
        }
    }

    fun showDelDialog(info: SettingInfo, position: Int) {
        val dialog = NormalDialog(this, StringDecryptor.decrypt(""))
        dialog.setTitle(StringDecryptor.decrypt(""))
        dialog.setCancelable(false)
        dialog.setConfirmText(StringDecryptor.decrypt(""))
        dialog.setCancelText(StringDecryptor.decrypt(""))
        // Only onError changes data: the entry is not deleted but has wheelState set to 0 and is
        // updated. The toast is posted to the UI thread because the Db.execute block may run
        // elsewhere.
        dialog.setListener(object : TaskCallbacks {
            override fun onError() {
                EventTracker.trackDialogClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                Db.execute { dao ->
                    info.wheelState = 0
                    dao.update(info)
                    this@WallPaperHouseholdAct.runOnUiThread {
                        ToastUtils.showShort(StringDecryptor.decrypt(""))
                    }
                }
            }

            // onStop only records the click, and onStart does nothing.
            override fun onStop() {
                EventTracker.trackDialogClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }

            override fun onStart() {
            }
        })
        dialog.show()
        EventTracker.trackDialogShow(StringDecryptor.decrypt(""))
    }

    override fun onBackPressed() {
        // entryType 1 opens another route first; super then finishes this screen as usual.
        if (entryType == 1) {
            ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .navigation()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        flAdHandler?.destroy()
        dialogAdHandler?.destroy()
        contentAdHandler?.destroy()
    }

    fun showHotWallPaperDialog() {
        EventTracker.trackClick(
            StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
        )
        // The count runs inside Db.execute and its result is posted to the main thread before any
        // UI is shown.
        Db.execute { dao ->
            val vipCount = dao.countByWheelStates(listOf(1, 2))
            ThreadUtil.runOnMainThread {
                // Rows with wheelState 1 or 2 count toward the limit. Example: 29 opens the
                // dialog, while 30 shows a toast instead.
                if (vipCount >= 30) {
                    ToastUtils.showShort(StringDecryptor.decrypt(""))
                } else {
                    HotWallPaperDialog(this).show()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would still return the intent that first started the
        // activity, and handleIntentExtras would read stale extras.
        setIntent(intent)
        handleIntentExtras()
    }

    private fun handleIntentExtras() {
        if (intent.hasExtra(StringDecryptor.decrypt(""))) {
            // entryType is overwritten only when the extra is present; otherwise it keeps its
            // current value, which defaults to 0.
            entryType =
                intent.getIntExtra(StringDecryptor.decrypt(""), 0)
        }
        if (intent.hasExtra(StringDecryptor.decrypt(""))) {
            EventTracker.trackEntry(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
    }

    private fun loadBannerAd() {
        if (VipManager.isVipEnabled()) return
        contentAdHandler?.destroy()
        val container = AdContainer2()
        container.setContainer(findViewById(android.R.id.content))
        contentAdHandler = XYAdHandler(
            this, XYAdRequest(
                StringDecryptor.decrypt("")
            ), container
        )
        contentAdHandler?.setAdListener(object : EmptyAdListener() {
            // Shown as soon as it loads; close and failure trigger no action.
            override fun onAdLoaded() {
                contentAdHandler?.show(this@WallPaperHouseholdAct)
            }

            override fun onAdClosed() {

            }

            override fun onAdFailed(p0: String?) {

            }
        })
        contentAdHandler?.load()
    }
}
