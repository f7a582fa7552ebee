/*
 * Shows 4D wallpapers page by page, loading more records and a preview as each page becomes
 * current, and drives the set-wallpaper flow for that page. initViewModel wires the view models'
 * LiveData: record batches are filtered to type 10 and appended to the adapter, and preview detail
 * goes to the current item view. The page listener callback stores currentItem and
 * currentPosition, which the EventBus handlers, the broadcast receiver and the result callbacks
 * later read, so those paths assume a page has already been reported. Setting a wallpaper runs
 * through onSetting, which branches on VIP status and channel, then callSetting and
 * downloadCurrent. The stopped flag, flipped in onStart and onStop, keeps the receiver and
 * onSetting idle while the activity is not started.
 */
package com.wk.wallpaper.realpage.wallpaper4d

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.IntentUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.tools.base.utils.ARouterUtils
import com.wk.wallpaper.adapter.WallpaperLayoutManager
import com.wk.wallpaper.bean.Preview4dData
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.ActivityPreview4dBinding
import com.wk.wallpaper.model.WallpaperOperateModel
import com.wk.wallpaper.realpage.details.adapter.LazyWallpaperAdapter
import com.wk.wallpaper.realpage.details.control.WallpaperController
import com.wk.wallpaper.realpage.details.view.real.LazyControlView
import com.wk.wallpaper.realpage.details.vm.WallpaperViewModel
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.dialog.GuideLivePermissionOpenDialog
import com.wk.wallpaper.realpage.dialog.VipOrAdBottomDialog
import com.wk.wallpaper.realpage.mine.MineViewModel
import com.wk.wallpaper.realpage.wallpaper4d.view.Lazy4dWallpaperView
import com.wk.wallpaper.realpage.wallpaper4d.vm.Preview4dViewModel
import com.wk.wallpaper.utils.MMVK
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountHelper
import unnamed.AdHelper
import unnamed.AppPrefsCache
import unnamed.BooleanHolder
import unnamed.CloseEvent
import unnamed.CodeHolder
import unnamed.DialogLauncher
import unnamed.DownloadCallback
import unnamed.EventTracker
import unnamed.GestureHelper
import unnamed.IntBox
import unnamed.LoadingDialogHelper
import unnamed.Logger2
import unnamed.PermissionHelper2
import unnamed.SettingEvent
import unnamed.StatLogger
import unnamed.StringDecryptor
import unnamed.TaskCallbacks
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.VersionGate
import unnamed.VipManager
import unnamed.WallPaperLinkHelper
import unnamed.WallpaperListView
import unnamed.ActivityHelper

@Route(path = "/wallpaper/preview4dActivity")
class Preview4dActivity : AbstractActivity<ActivityPreview4dBinding>(),
    WallpaperLayoutManager.OnWallpaperPageListener {


    /**
     * Filled from the launching intent by the generated syringe, keeping 10 when the extra is
     * absent; it is passed to every preview request.
     */
    @JvmField
    @Autowired(name = "wallpaperType")
    var wallpaperType: Int = 10

    /**
     * Sent with every record request and preview request; the empty default stays when the intent
     * has no such extra.
     */
    @JvmField
    @Autowired(name = "categoryId")
    var categoryId: String = ""

    /**
     * Handed to the WallpaperViewModel constructor in initViewModel.
     */
    @JvmField
    @Autowired(name = "pageNumber")
    var pageNumber: Int = 1

    //是否新用户
    @JvmField
    @Autowired(name = "newUser")
    var newUser: Boolean = false

    /**
     * Passed to the controller's init; -1 means no id. reportWallpaperView resets it to -1 once
     * the wallpaper with this id has been set, so a later set of that same wallpaper no longer
     * matches.
     */
    @JvmField
    @Autowired(name = "noAdPaperId")
    var noAdPaperId: Long = -1

    //第n个位置
    @Autowired
    @Volatile
    @JvmField
    var initialPosition = -1

    //spanCount
    @Autowired
    @JvmField
    var spanCount: Int = 3

    /**
     * Set only by the ad dialog's error path; while it is true, each onResume refetches VIP info
     * through mineViewModel.
     */
    private var needsRefresh: Boolean = false

    companion object {
        const val PREVIEW_REQUEST_CODE = 10010
    }

    private var loading = false
    private var hasLoaded = false
    private var requesting = false

    /**
     * Passed to loadRecords as the page size for each further batch.
     */
    private val pageSize = 2

    /**
     * Created on first use; initViewModel observes its detailData, and onPageDeselected requests
     * previews through it.
     */
    private val previewViewModelLazy = lazy { Preview4dViewModel() }
    /**
     * Loads the video ad started from the VIP-or-ad dialog.
     */
    private val scopeHelper = AdHelper(this, null)
    /**
     * Registered in initViewModel and unregistered in onDestroy, so the two calls must stay
     * paired. A matching broadcast that arrives while the activity is started runs
     * reportWallpaperView, which dereferences currentItem and so needs a page to have been
     * reported.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!stopped) {
                reportWallpaperView()
            }
        }
    }
    private var previewShown = false
    private var pendingPosition: Int = 0
    private var ready = false

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks viewCache first and falls back to findViewById, caching only non-null results, so a
     * missing id is searched again on every call. Cached views stay until clearViewCache runs.
     */
    fun getView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        val found = findViewById<View>(id)
        if (found != null) {
            viewCache[id] = found
        }
        return found
    }

    val viewCache = mutableMapOf<Int, View>()


    /**
     * Assigned in initView; onRecordsLoaded uses it, so a record batch arriving before initView
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: LazyWallpaperAdapter


    private var layoutManager: WallpaperLayoutManager? = null
    /**
     * Null until the first page callback; later handlers dereference it with !!, so they rely on
     * that callback having run.
     */
    private var currentItem: WallpaperListView? = null
    /**
     * Index of the last reported page; -1 before any. onPageDeselected compares the new position
     * with it to tell scrolling back from scrolling forward.
     */
    private var currentPosition = -1

    private var gestureHelper: GestureHelper? = null
    private var viewModel: WallpaperViewModel? = null
    private var currentWallpaperId: Long = 0
    private var previewData: Preview4dData? = null
    private var loaderHelper: AdHelper? = null
    /**
     * Copied onto each page's data when it becomes current.
     */
    private var wpEntry = ""

    /**
     * Holds every type 10 record received so far; its size tells loadRecords how many records are
     * already held.
     */
    private val records = ArrayList<WallPaperSourceBean.RecordsBean>()


    /**
     * Used only for the VIP refetch in onResume.
     */
    private val mineViewModel = MineViewModel()


    /**
     * The layout manager gets this activity as its page listener before it is attached to the
     * RecyclerView, so page callbacks can reach onPageDeselected from the first layout.
     */
    override fun initView() {
        LazyControlView.setCallShowEntrance(false)
        EventTracker.trackEntry(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        ActivityHelper.setTransparentBar(this, true)
        gestureHelper = GestureHelper(this, 3)

        layoutManager = WallpaperLayoutManager(this, 1)
        layoutManager!!.setPageListener(this)
        adapter = LazyWallpaperAdapter(this, spanCount, StringDecryptor.decrypt(""))
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

    }

    /**
     * Starts true, so the receiver and onSetting ignore events until onStart.
     */
    private var stopped = true
    private val wallpaperControllerLazy = lazy { WallpaperController(this) }

    private fun wallpaperController() = wallpaperControllerLazy.value

    /**
     * Request code 7788 is matched in onActivityResult, which runs callSetting again on return.
     * Below API 23 nothing is launched.
     */
    private fun openAppSettings() {
        if (Build.VERSION.SDK_INT >= 23) {
            startActivityForResult(
                IntentUtils.getLaunchAppDetailsSettingsIntent(packageName),
                7788
            )
        }
    }

    /**
     * Reached from EventBus, from onSetting's VIP path, from SettingResultListener and after
     * returning from settings. If the permission check passes, the current wallpaper is
     * downloaded; otherwise the guide dialog can open app settings, and the return re-enters here,
     * so the check repeats until it passes or the user stops confirming.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callSetting(msg: SettingEvent?) {
        if (PermissionHelper2.isXiaomiPopupAllowed(this)) {
            downloadCurrent()
        } else {
            val dialog = GuideLivePermissionOpenDialog(this)
            dialog.setOnConfirmListener { openAppSettings() }
            dialog.show()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPreview4dBinding {
        return ActivityPreview4dBinding.inflate(inflater)
    }

    /**
     * The controller is set up first. The record and position observers are attached before
     * filterAndPostRecords(initialPosition) asks for the first batch, and positionLiveData can
     * overwrite initialPosition, which onRecordsLoaded then uses for its scroll.
     */
    override fun initViewModel() {
        wallpaperController().init(noAdPaperId, spanCount, 1, 3)
        this.viewModel = WallpaperViewModel(this, pageNumber)
        viewModel!!.recordsLiveData.observe(this) { records ->
            records?.let { onRecordsLoaded(it) }
        }
        viewModel!!.positionLiveData.observe(this) { initialPosition = it as Int }
        this.viewModel!!.filterAndPostRecords(initialPosition)
        this.viewModel!!.clearNewUserFlag()
        this.loaderHelper = AdHelper(this, null)
        previewViewModel().detailData.observe(this) { detail ->
            showPreview(detail)
        }
        val filter = IntentFilter(StringDecryptor.decrypt(""))
        registerReceiver(networkReceiver, filter)
    }

    private fun previewViewModel(): Preview4dViewModel {
        return previewViewModelLazy.value
    }

    /**
     * The as-cast requires currentItem to be a non-null Lazy4dWallpaperView, otherwise it throws.
     * The detail lands on whichever item is current when the reply arrives.
     */
    private fun showPreview(detail: Preview4dData?) {
        (currentItem as Lazy4dWallpaperView).loadPreview(this, detail, false)
        previewData = detail
        previewShown = true
    }

    /**
     * Example: a batch of 5 with 3 records of type 10 adds those 3. The whole accumulated list,
     * not only the new batch, is passed to appendWallpapers. The scroll to initialPosition happens
     * only when totalPages is 0, initialPosition is not negative, it is not already the first
     * visible item, it is below itemCount, and the view model has not loaded. For example, with
     * initialPosition 4, first visible 0, itemCount 6 and loaded false, it scrolls to 4; with
     * itemCount 3 it does not scroll.
     */
    private fun onRecordsLoaded(records: List<WallPaperSourceBean.RecordsBean>) {
        val filtered = ArrayList<WallPaperSourceBean.RecordsBean>()
        records.forEach { bean ->
            if (bean.type == 10) {
                filtered.add(bean)
            }
        }
        if (filtered.size > 0) {
            this.records.addAll(filtered)
            adapter.appendWallpapers(this.records)
            val vm = viewModel
            if (vm!!.totalPages == 0 && initialPosition >= 0) {
                if (initialPosition == layoutManager!!.findFirstVisibleItemPosition()) return
                if (initialPosition >= layoutManager!!.itemCount) return
                if (!vm.loaded) {
                    binding.recyclerView.scrollToPosition(initialPosition)
                }
            }
        }
    }

    /**
     * Only stops the page's refreshing indicator; the per-page loading happens in
     * onPageDeselected.
     */
    override fun onPageSelected(vc: WallpaperListView?, position: Int) {
        vc?.setRefreshing(false)
    }

    /**
     * Does the work for the page that becomes current. Null views or views without data are
     * ignored. Direction is tracked only when a previous item exists: moving from position 3 to 2
     * takes the first branch, and moving from 3 to 4 takes the second.
     */
    override fun onPageDeselected(vc: WallpaperListView?, position: Int) {
        if (vc == null) return
        if (vc.data == null) return
        if (currentItem != null) {
            if (position < currentPosition) {
                EventTracker.trackPage(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            } else {
                EventTracker.trackPage(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            }
        }
        currentPosition = position
        currentItem = vc

        vc.data.wpEntry = wpEntry
        // The ad key depends on whether the record is of type 2.
        viewModel!!.cacheAndShowAd(
            vc.data.id, StringDecryptor.decrypt(
                if (vc.data.type == 2) ""
                else ""
            )
        )
        // Asks for more records around this position, with records.size telling the view model how
        // many records are already held; results arrive through recordsLiveData into
        // onRecordsLoaded.
        viewModel?.loadRecords(
            categoryId,
            position,
            records.size,
            10,
            1,
            pageSize,
            20
        )
        vc.setRefreshing(true)
        currentWallpaperId = vc.data.id
        // The id is sent as a string. The reply comes back through detailData to showPreview.
        previewViewModel().loadPreview(
            currentWallpaperId.toString(),
            wallpaperType,
            categoryId,
            vc.data.isNewUser,
            vc.data.sourceId
        )
        EventTracker.trackSource(
            StringDecryptor.decrypt(""),
            vc.data.sourceId,
            vc.data.id
        )
    }

    private fun onEmptyHook() {}

    /**
     * Pairs with the registrations in onCreate and initViewModel. A stored flag, if set, is
     * cleared and logged once. Pending refreshRunnable callbacks are removed so they cannot touch
     * the binding after destruction.
     */
    override fun onDestroy() {
        LoadingDialogHelper.dismiss()
        EventBus.getDefault().unregister(this)
        viewModel!!.trackEvent()

        if (MMVK.getBoolean(StringDecryptor.decrypt(""))) {
            MMVK.putBoolean(StringDecryptor.decrypt(""), false)
            StatLogger.trackToggle(StringDecryptor.decrypt(""), true)
            StatLogger.trackToggle(StringDecryptor.decrypt(""), true)
        }
        unregisterReceiver(networkReceiver)

        layoutManager?.apply {
            startSelectedWallpaper()
        }
        mainHandler.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets the @Subscribe handlers below receive events until onDestroy
        // unregisters this activity.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs only when the navigation callback reports true. msg must be non-null, because msg!!
     * throws otherwise. After the favorite is applied, its flag picks the tracking branch and is
     * passed to setLoading on the current item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorite(msg: BooleanHolder?) {
        ARouterUtils.navigateWithCallback(this) { aBoolean, s ->
            if (aBoolean) {
                wallpaperController().applyFavorite(currentItem!!.data, msg!!.flag) {
                    if (msg.flag) {
                        EventTracker.trackFavorite(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                        EventTracker.trackSource(
                            StringDecryptor.decrypt(""),
                            currentItem!!.data.sourceId,
                            currentItem!!.data.id
                        )
                    } else {
                        EventTracker.trackFavorite(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                        EventTracker.trackSource(
                            StringDecryptor.decrypt(""),
                            currentItem!!.data.sourceId,
                            currentItem!!.data.id
                        )
                    }
                    currentItem!!.setLoading(msg.flag)
                }
            }
        }
    }


    /**
     * Going through onBackPressed means result 8888 is set before finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeActivity(msg: CloseEvent?) {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            mineViewModel.fetchVipMsg()
        }

    }

    /**
     * refreshRunnable is not posted anywhere in this class; onDestroy only removes it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable { hideControls() }

    private fun hideControls() {
        binding.guideAnimation.cancelAnimation()
        binding.guideLayout.visibility = View.GONE
    }

    /**
     * Ignored while stopped. VIP users go straight to callSetting; others get either the VIP-or-ad
     * dialog or a share dialog, depending on the channel gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetting(hr: IntBox?) {
        if (stopped) return
        EventTracker.trackSource(
            StringDecryptor.decrypt(""),
            currentItem!!.data.sourceId,
            currentItem!!.data.id
        )
        if (VipManager.isVipEnabled()) {
            callSetting(null)
        } else {
            if (VersionGate.isBlockedByChannel()) {
                showVipOrAdDialog()
            } else {
                DialogLauncher.showContextDialog(
                    binding.root.context,
                    WallPaperLinkHelper.buildShareText(
                        StringDecryptor.decrypt(""),
                        null
                    ), true
                )
            }
        }
    }


    /**
     * onStop starts the video ad, and SettingResultListener calls callSetting if it succeeds.
     * onError shows a dialog and sets needsRefresh, so VIP status is refetched on the next
     * onResume.
     */
    private fun showVipOrAdDialog() {
        val dialog = VipOrAdBottomDialog(
            this,
            StringDecryptor.decrypt("")
        )
        dialog.setVipText(StringDecryptor.decrypt(""))
        dialog.setAdText(StringDecryptor.decrypt(""))
        dialog.setListener(object : TaskCallbacks {
            override fun onStart() {}
            override fun onStop() {
                LoadingDialogHelper.showEmpty(this@Preview4dActivity)
                scopeHelper.loadVideoAd(
                    StringDecryptor.decrypt(
                        ""
                    ), SettingResultListener(this@Preview4dActivity)
                )
            }

            override fun onError() {
                DialogLauncher.showDialogWith(
                    this@Preview4dActivity,
                    WallPaperLinkHelper.buildShareTextForChannel(
                        StringDecryptor.decrypt(
                            ""
                        ), null
                    ), true
                )
                needsRefresh = true
            }
        })
        dialog.show()
    }

    /**
     * Any touch hides the guide overlay. The event is still passed to super, so the touch goes on
     * to reach its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (binding.guideLayout.visibility == View.VISIBLE) {
            binding.guideAnimation.cancelAnimation()
            binding.guideLayout.visibility = View.GONE
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Both checks run for the same result. A return from settings with RESULT_CANCELED re-runs
     * callSetting and also reports a cancel. RESULT_OK from any request counts as a successful
     * set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.logPairInfo(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + requestCode + StringDecryptor.decrypt("") + resultCode
        )
        if (requestCode == 7788) {
            callSetting(null)
        }
        when (resultCode) {
            RESULT_OK -> {
                reportWallpaperView()
            }

            RESULT_CANCELED -> {
                reportCancel()
            }

            RESULT_FIRST_USER -> {
                reportCancel()
            }

            else -> {}
        }
    }


    private fun reportCancel() {
        LoadingDialogHelper.dismiss()
        ToastUtil.showToast(StringDecryptor.decrypt(""))
        EventTracker.trackSource(
            StringDecryptor.decrypt(""),
            currentItem!!.data.sourceId,
            currentItem!!.data.id
        )

    }

    /**
     * Besides tracking, it saves the current wallpaper, clears noAdPaperId if it matches, shows
     * the ad prompt on the UI thread and removes the operation record for the current user.
     * currentItem must be non-null.
     */
    private fun reportWallpaperView() {
        EventTracker.trackSource(
            StringDecryptor.decrypt(""),
            currentItem!!.data.sourceId,
            currentItem!!.data.id
        )
        viewModel!!.saveWallpaper(currentItem?.data)
        if (currentItem?.data?.id == noAdPaperId) noAdPaperId = -1
        ThreadUtil.runOnUiThread { showAdAskDialog() }
        WallpaperOperateModel.removeOperate(
            currentItem!!.data.id,
            currentItem!!.data.type,
            AccountHelper.getUserId(),
            null
        )
    }

    /**
     * Public entry for a set-wallpaper outcome. Success may show a tip, depending on the flag, and
     * then follows the same path as RESULT_OK; failure only tracks and shows a toast.
     */
    fun onSetWallpaperResult(success: Boolean) {
        if (success) {
            if (AppPrefsCache.isEnabledFlag()) {
                ToastUtil.showTip(StringDecryptor.decrypt(""))
            }
            reportWallpaperView()
        } else {
            EventTracker.trackSource(
                StringDecryptor.decrypt(""),
                currentItem!!.data.sourceId,
                currentItem!!.data.id
            )
            ToastUtil.showToast(StringDecryptor.decrypt(""))
        }
    }

    private fun showAdAskDialog() {
        LoadingDialogHelper.dismiss()
        val dlg = AdAskDialog(this, StringDecryptor.decrypt(""), "")
        dlg.updateContent(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        dlg.show()
    }

    /**
     * Both callbacks clear requesting and set pendingPosition to -1; only fail also clears
     * loading. spanCount is passed through to the item's loader.
     */
    private fun downloadCurrent() {
        LoadingDialogHelper.dismiss()
        currentItem!!.loadData(object : DownloadCallback {
            override fun fail() {
                loading = false
                pendingPosition = -1
                requesting = false
            }

            override fun onDownloaded(bean: WallPaperSourceBean.RecordsBean, file: File) {
                requesting = false
                pendingPosition = -1
            }

        }, false, spanCount)
    }


    /**
     * Replaces the default back handling with result code 8888 and finishes without calling super.
     */
    override fun onBackPressed() {
        setResult(8888)
        finish()
    }


    @Subscribe
    fun onUserGuide(pr: CodeHolder) {
        val code = pr.code
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so stopped is false only between onStart and onStop.
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

}
