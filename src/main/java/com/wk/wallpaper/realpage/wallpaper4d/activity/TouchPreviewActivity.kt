/*
 * Previews a touch-driven live wallpaper and lets the user apply it. loadData requests layer data
 * for the record's source id, decodes and parses it on a worker thread, then downloadAsset fetches
 * the cover and background into the cache, stores their paths in MMKV and shows the player view.
 * Applying goes through a gate: VIP users go to the live-wallpaper picker, and others get a
 * VIP-or-ad dialog whose ad success runs the permission check before the picker. Results come back
 * through onActivityResult, keyed by the two request codes. isNeedResumeGetData links the VIP
 * route to onResume, whose refetched VIP info re-runs the gate through the vipMsg observer.
 */
package com.wk.wallpaper.realpage.wallpaper4d.activity

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.ext.visible
import com.telravik.tool.network.response.IResponse
import com.tools.base.utils.FileDownloadUtil
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.Preview4dData
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.ActivityTouchPreviewBinding
import com.wk.wallpaper.realpage.details.vm.WallpaperViewModel
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.dialog.GuideLivePermissionOpenDialog
import com.wk.wallpaper.realpage.dialog.VipOrAdBottomDialog
import com.wk.wallpaper.realpage.mine.MineViewModel
import com.wk.wallpaper.touch.TouchWallpaperService
import com.wk.wallpapersdk.activity.LiveWallpaperSettingDelegateActivity
import com.xiang.yun.encode.EncodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AdHelper
import unnamed.Consumer2
import unnamed.ApiParams
import unnamed.ActivityHelper
import unnamed.DialogLauncher
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.IntStateListener
import unnamed.LiveBusHub
import unnamed.LoadingDialogHelper
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.PermissionHelper2
import unnamed.ServiceLocator
import unnamed.StringDecryptor
import unnamed.TaskCallbacks
import unnamed.ThreadUtil
import unnamed.VipManager
import unnamed.WallPaperLinkHelper
import unnamed.CachePaths
import unnamed.HashUtils

@Route(path = "/wallpaper/touchPreview")
class TouchPreviewActivity : AbstractActivity<ActivityTouchPreviewBinding>() {

    /**
     * Filled from the intent by the ARouter injector. When it is null, the cover URL and source id
     * parameter are null and every record-click tracking call is skipped.
     */
    @JvmField
    @Autowired
    var sourceRecord: WallPaperSourceBean.RecordsBean? = null
    private var mWallpaperViewModel: WallpaperViewModel? = null
    private val mineViewModel: MineViewModel = MineViewModel()
    private val previewPresenter: AdHelper = AdHelper(this@TouchPreviewActivity, null)
    /**
     * Set when the user takes the VIP route in the dialog's onError. While it is true, each
     * onResume refetches VIP info. The vipMsg observer clears it before running the gate again.
     */
    private var isNeedResumeGetData = false

    /**
     * Both request codes are matched in onActivityResult: this one is for the picker launched by
     * openLiveWallpaperSettings.
     */
    private val mLiveWallpaperRequestCode = 101
    /**
     * Used when returning from the app-details screen, which leads back into
     * checkPermissionAndStart.
     */
    private val mAppSettingsRequestCode = 7788

    override fun inflateBinding(inflater: LayoutInflater): ActivityTouchPreviewBinding =
        ActivityTouchPreviewBinding.inflate(inflater)

    /**
     * Any touch hides the nav bar and the one-time hint before normal dispatch, so the hint
     * animation disappears on the first touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        binding.navBar.gone()
        binding.hintView.gone()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The loading dialog opened here is closed by the failure paths below or after the downloads
     * finish in downloadAsset.
     */
    override fun loadData() {
        LoadingDialogHelper.show(
            this@TouchPreviewActivity,
            StringDecryptor.decrypt("")
        )
        // Registered before the request so that a VIP refetch triggered from onResume re-runs the
        // same gate as the preview button.
        mineViewModel.vipMsg.observe(this) {
            isNeedResumeGetData = false
            if (VipManager.isVipEnabled()) {
                openLiveWallpaperSettings()
            } else {
                showAdOrVipDialog()
            }
        }
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getPageHost()))
            .addParam(
                StringDecryptor.decrypt(""),
                sourceRecord?.sourceId
            )
            .submit(object : IResponse<String?> {
                override fun onSuccess(response: String?) {
                    Logger2.logPairDebug(
                        StringDecryptor.decrypt(""),
                        "${StringDecryptor.decrypt("")}$response"
                    )
                    val activityWeakReference = this@TouchPreviewActivity
                    // Decoding and JSON parsing run off the main thread. The lifecycle check stops
                    // the work once the activity is finishing or destroyed.
                    ThreadUtil.runOnWorkerThread {
                        if (activityWeakReference.isDestroyed || activityWeakReference.isFinishing) {
                            return@runOnWorkerThread
                        }
                        val resultSignException = EncodeUtils.aDe1(response)
                        Logger2.logPairDebug(
                            StringDecryptor.decrypt(""),
                            "${StringDecryptor.decrypt("")}$resultSignException"
                        )
                        // An empty decode result, or one equal to a fixed decrypted marker, counts
                        // as failure: a toast is shown and the loading dialog is closed on the UI
                        // thread.
                        if (resultSignException.isNullOrEmpty() || StringDecryptor.decrypt("") == resultSignException
                        ) {
                            ToastUtils.showShort(StringDecryptor.decrypt(""))
                            activityWeakReference.runOnUiThread { LoadingDialogHelper.dismiss() }
                            return@runOnWorkerThread
                        }
                        val beanData = JSON.parseObject(resultSignException, Preview4dData::class.java)
                        // At least two layer URLs are required. Index 0 is the cover and index 1
                        // the background, so a list of [a, b] downloads b as background and a as
                        // cover.
                        if (beanData != null && beanData.layerUrl != null && beanData.layerUrl.size > 1) {
                            val downloadUrl = beanData.layerUrl[1] as String
                            val coverUrl = beanData.layerUrl[0] as String
                            activityWeakReference.downloadAsset(downloadUrl, coverUrl)
                        }
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    ToastUtils.showShort(StringDecryptor.decrypt(""))
                    this@TouchPreviewActivity.runOnUiThread { LoadingDialogHelper.dismiss() }
                }
            })

    }

    override fun initViews() {
        ActivityHelper.setStatusBarTransparent(this@TouchPreviewActivity, false)
        ImageLoader.with(this@TouchPreviewActivity)
            .load(sourceRecord?.sourceUrlSmall)
            .placeholder(R.drawable.icon_common_placeholder)
            .into(binding.coverImage)
        // Tracks the click, then applies the same VIP-or-ad gate as the vipMsg observer.
        binding.previewButton.setOnClickListener {
            trackEvent(StringDecryptor.decrypt(""))
            val record = sourceRecord
            if (record != null) {
                EventTracker.trackRecordClick(
                    StringDecryptor.decrypt(""),
                    record.sourceId,
                    record.id
                )
            }
            if (VipManager.isVipEnabled()) {
                openLiveWallpaperSettings()
            } else {
                showAdOrVipDialog()
            }
        }
        binding.backButton.setOnClickListener {
            this@TouchPreviewActivity.onBackPressed()
            trackEvent(StringDecryptor.decrypt(""))
        }
        // Each time the page is initialised, it tracks a page view and resets two MMKV keys to
        // empty strings.
        val eventId = StringDecryptor.decrypt("")
        trackEvent(eventId)
        MmkvHelper.putString(
            StringDecryptor.decrypt(""),
            ""
        )
        MmkvHelper.putString(
            StringDecryptor.decrypt(""),
            ""
        )
        val record2 = sourceRecord
        if (record2 != null) {
            EventTracker.trackRecordClick(
                StringDecryptor.decrypt(""),
                record2.sourceId,
                record2.id
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.logPairDebug(
            StringDecryptor.decrypt(""),
            "${StringDecryptor.decrypt("")}$requestCode"
        )
        // A RESULT_OK from the picker follows the same steps as an already-active wallpaper in
        // openLiveWallpaperSettings: it copies two MMKV values into other keys and then shows the
        // ad ask dialog.
        if (requestCode == mLiveWallpaperRequestCode) {
            if (resultCode == RESULT_OK) {
                MmkvHelper.putString(
                    StringDecryptor.decrypt(""),
                    MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""))
                )
                MmkvHelper.putString(
                    StringDecryptor.decrypt(""),
                    MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""))
                )
                showAdAskDialog()
                return
            }
            // Any other result code from the picker shows a toast and records a click event.
            ToastUtils.showShort(StringDecryptor.decrypt(""))
            val record = sourceRecord
            if (record != null) {
                EventTracker.trackRecordClick(
                    StringDecryptor.decrypt(""),
                    record.sourceId,
                    record.id
                )
            }
        } else if (requestCode == mAppSettingsRequestCode) {
            // Back from app settings, the permission is checked again, so the guide dialog
            // reappears while the permission is still missing.
            checkPermissionAndStart()
        }
    }

    override fun onBackPressed() {
        // The string event is posted on LiveBusHub after the default back handling.
        super.onBackPressed()
        LiveBusHub.postString(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
    }

    override fun onResume() {
        super.onResume()
        if (isNeedResumeGetData) {
            mineViewModel.fetchVipMsg()
        }
    }

    /**
     * Cache file names are the MD5 of each URL, so the same URL maps to the same file and
     * downloadFileIfMissing can skip it. Both downloads run in parallel and both must succeed.
     */
    private fun downloadAsset(backgroundUrl: String, coverUrl: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val backgroundName = HashUtils.md5(backgroundUrl)
            val backgroundFile = CachePaths.cacheDirFilePath(backgroundName)
            val coverName = HashUtils.md5(coverUrl)
            val coverFile = CachePaths.cacheDirFilePath(coverName)
            var backgroundFileResult = false
            var coverFileResult = false
            // The captured result flags are only read after joinAll, which orders their writes
            // before the check.
            val backJob = lifecycleScope.launch(Dispatchers.IO) {
                backgroundFileResult = downloadFileIfMissing(backgroundUrl, backgroundFile)
            }
            val coverJob = lifecycleScope.launch(Dispatchers.IO) {
                coverFileResult = downloadFileIfMissing(coverUrl, coverFile)
            }
            // 等待两个异步任务完成
            joinAll(backJob, coverJob)
            // The loading dialog closes whether or not the downloads succeeded.
            runOnUiThread { LoadingDialogHelper.dismiss() }
            if (backgroundFileResult && coverFileResult) {
                Logger2.logPairDebug(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                // The absolute cache paths are saved under two MMKV keys before the player view is
                // shown.
                MmkvHelper.putString(
                    StringDecryptor.decrypt(""),
                    backgroundFile
                )
                MmkvHelper.putString(
                    StringDecryptor.decrypt(""),
                    coverFile
                )
                // View changes run on the UI thread because this coroutine runs on the IO
                // dispatcher. The player view is moved into the emptied container and made
                // visible.
                runOnUiThread {
                    val wallPaperRender = binding.playerView
                    // 将 wallPaperRender 添加到 PlayerContainer 中
                    binding.playerContainer.removeAllViews()
                    binding.playerContainer.addView(wallPaperRender)
                    wallPaperRender.visible()
                    // 检查是否需要显示提示引导
                    val showHint = MmkvHelper.getBoolean(
                        StringDecryptor.decrypt(""),
                        true
                    )
                    // The stored flag defaults to true, so the hint shows once and is then turned
                    // off for later previews.
                    if (showHint) {
                        // 显示提示视图
                        binding.hintView.visible()
                        binding.hintView.playAnimation()
                        // 标记提示已经显示过
                        MmkvHelper.putBoolean(
                            StringDecryptor.decrypt(""),
                            false
                        )
                        // 上报提示展示埋点
                        EventTracker.trackPageEvent(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    }
                }
            } else {
                ToastUtils.showShort(StringDecryptor.decrypt(""))
            }
        }
    }

    /**
     * Suspends until the result is known. An existing file resumes with true at once. Otherwise
     * FileDownloadCallback resumes with true only when the download yields a non-null File.
     */
    private suspend fun downloadFileIfMissing(fileUrl: String?, absoluteFilePath: String?): Boolean =
        suspendCoroutine { continuation ->
            if (FileUtils.isFileExists(absoluteFilePath)) {
                // 如果文件已经存在，直接返回成功
                continuation.resume(true)
            } else {
                // 如果文件不存在，开始下载
                FileDownloadUtil.download(
                    fileUrl,
                    absoluteFilePath,
                    "",
                    FileDownloadCallback(continuation)
                )
            }
        }

    /**
     * If the popup permission check fails, the guide dialog sends the user to app settings, and
     * the result returns through mAppSettingsRequestCode. Otherwise the picker opens directly.
     */
    private fun checkPermissionAndStart() {
        if (!PermissionHelper2.isXiaomiPopupAllowed(this)) {
            GuideLivePermissionOpenDialog(this).setOnConfirmListener { openAppDetailsSettings(this) }
                .show()
        } else {
            openLiveWallpaperSettings()
        }
    }

    /**
     * The ad text argument is empty, so showVipOrAdDialog skips setAdText. The runnable runs only
     * after a successful video ad.
     */
    private fun showAdOrVipDialog() {
        showVipOrAdDialog(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            "",
            StringDecryptor.decrypt(""),
            Runnable { checkPermissionAndStart() })
    }

    /**
     * In the listener, onStart only tracks. onStop loads a video ad behind the loading dialog and
     * runs the runnable on success. onError opens a share-text dialog and arms isNeedResumeGetData
     * for the next onResume.
     */
    private fun showVipOrAdDialog(
        totalTime: String?,
        vipTime: String?,
        unVipTime: String,
        pageKey: String?,
        runnable: Runnable?
    ) {
        // 创建 VIP 或广告选择弹窗
        val vipOrAdBottomDialog = VipOrAdBottomDialog(this, totalTime)
        vipOrAdBottomDialog.setVipText(vipTime)
        if (unVipTime.isNotEmpty()) {
            vipOrAdBottomDialog.setAdText(unVipTime)
        }
        vipOrAdBottomDialog.setListener(object : TaskCallbacks {
            override fun onStart() {
                trackEvent(StringDecryptor.decrypt(""))
            }

            override fun onStop() {
                trackEvent(StringDecryptor.decrypt(""))
                LoadingDialogHelper.showDefault(this@TouchPreviewActivity)
                // 加载广告并显示
                previewPresenter.loadVideoAd(
                    pageKey,
                    ProgressRunnableCallback(runnable)
                )
            }

            override fun onError() {
                trackEvent(StringDecryptor.decrypt(""))
                DialogLauncher.showDialogWith(
                    this@TouchPreviewActivity,
                    WallPaperLinkHelper.buildShareTextForChannel(
                        StringDecryptor.decrypt(
                            ""
                        ), null
                    ),
                    true
                )
                isNeedResumeGetData = true
            }
        })
        vipOrAdBottomDialog.show()
        trackEvent(StringDecryptor.decrypt(""))
    }

    /**
     * Anchors the dialog on the current top activity and gives up, after tracking, when that is
     * not an AppCompatActivity.
     */
    private fun showAdAskDialog() {
        val topActivity = ActivityUtils.getTopActivity()
        val record = sourceRecord
        if (record != null) {
            EventTracker.trackRecordClick(
                StringDecryptor.decrypt(""),
                record.sourceId,
                record.id
            )
        }
        if (topActivity == null || topActivity !is AppCompatActivity) {
            return
        }
        Logger2.logPairDebug(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        val adAskDialog = AdAskDialog(
            topActivity,
            StringDecryptor.decrypt(""),
            ""
        )
        adAskDialog.setup(10, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "")
        val eventId = StringDecryptor.decrypt("")
        trackEvent(eventId)
        adAskDialog.setCallback(object : TaskCallbacks {
            override fun onStart() {
                trackEvent(StringDecryptor.decrypt(""))
            }

            override fun onStop() {
                trackEvent(StringDecryptor.decrypt(""))
            }

            override fun onError() {

            }
        })
        adAskDialog.show()
    }

    /**
     * An already-active TouchWallpaperService skips the picker and follows the same path as a
     * successful picker result. Otherwise the delegate activity is started inside this package
     * with the service class name as an extra, and any exception is only printed.
     */
    private fun openLiveWallpaperSettings() {
        if (TouchWallpaperService.isActiveWallpaper(this)) {
            MmkvHelper.putString(
                StringDecryptor.decrypt(""),
                MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""))
            )
            MmkvHelper.putString(
                StringDecryptor.decrypt(""),
                MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""))
            )
            showAdAskDialog()
            return
        }
        try {
            val intent = Intent(this@TouchPreviewActivity, LiveWallpaperSettingDelegateActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt(""), TouchWallpaperService::class.java.name)
            intent.setPackage(packageName)
            startActivityForResult(intent, mLiveWallpaperRequestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing below API 23. The argument must not be null, because it is dereferenced with
     * !!.
     */
    private fun openAppDetailsSettings(activityWeakReference: TouchPreviewActivity?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(packageName)
            activityWeakReference!!.startActivityForResult(intent, mAppSettingsRequestCode)
        }
    }

    /**
     * Adapts the download callback to a coroutine: the continuation resumes with whether a File
     * was delivered.
     */
    class FileDownloadCallback(private val continuation: Continuation<Boolean>) :
        Consumer2<File?> {
        override fun accept(absolutePath: File?) {
            // 处理完成后恢复协程
            continuation.resume(absolutePath != null)
        }
    }

    /**
     * Closes the loading dialog on both outcomes. Success then runs the runnable, which must not
     * be null, and progress updates are ignored.
     */
    class ProgressRunnableCallback(private val runnable: Runnable?) :
        IntStateListener {
        override fun onSuccess(code: Int) {
            LoadingDialogHelper.dismiss()
            runnable!!.run()
        }

        override fun onFailure(code: Int) {
            LoadingDialogHelper.dismiss()
        }

        override fun onProgress(progress: Int) {}
    }

    /**
     * Every page event goes through one fixed decrypted first argument, with the given key as the
     * second.
     */
    private fun trackEvent(pageKey: String?) {
        EventTracker.trackPageEvent(
            StringDecryptor.decrypt(""),
            pageKey
        )
    }

}
