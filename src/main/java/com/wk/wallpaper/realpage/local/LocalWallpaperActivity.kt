/*
 * Shows a locally chosen wallpaper record as a preview and takes the user from the Set button to
 * an apply step. initViews styles the screen, finishes when record is null, starts the preview
 * through VideoPlayView and wires the Set click, which checks the file size, shows a loading
 * dialog and after delaySeconds swaps Set for an apply button. Applying goes through
 * WallpaperController: mode 1024 may first pass the overlay-permission guide dialog, and other
 * modes dispatch at once. An OK result, setProgressVisible(true) or a set intent extra leads to
 * scheduleAdDialog, which closes loading and opens AdAskDialog, while the video view follows
 * onPause, onResume and onDestroy.
 */
package com.wk.wallpaper.realpage.local

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.setShapeBackground
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.ActivityLocalWallpaperBinding
import com.wk.wallpaper.realpage.details.control.WallpaperController
import com.wk.wallpaper.realpage.details.view.VideoPlayView
import com.wk.wallpaper.realpage.details.view.real.LazyWallpaperActivity
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.dialog.GuidePermissionOpenDialog

import java.io.File

import kotlin.jvm.JvmField

import unnamed.ActivityHelper
import unnamed.ActivityHost
import unnamed.AppPrefsCache
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.LoadingDialogHelper
import unnamed.MmkvHelper
import unnamed.PermissionHelper2
import unnamed.RandomSource
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.VersionGate

/**
 * 本地壁纸设置页
 */
@Route(path = "/wallpaper/localSet")
class LocalWallpaperActivity :
    AbstractActivity<ActivityLocalWallpaperBinding>(),
    ActivityHost {

    // 外部选中的素材实体
    @Autowired
    @JvmField
    var record: WallPaperSourceBean.RecordsBean? = null

    // 设置模式，由路由参数传入
    @Autowired
    @JvmField
    var mode: Int = 1

    val overlayRequestCode = 1000
    /**
     * Has the same value, 1024, that mode uses for the overlay flow; in onActivityResult a request
     * code equal to it is ignored.
     */
    private val liveMode = 1024

    val settingsRequestCode = 1002
    val videoRequestCode = 8888
    val pickerRequestCode = 100

    private lateinit var videoView: VideoPlayView
    /**
     * Built during field initialisation, before any lifecycle callback, with this activity passed
     * as its ActivityHost.
     */
    private var controller = WallpaperController(this)

    // 设置壁纸时加载框的显示秒数
    private var delaySeconds = RandomSource.seeded(
        System.currentTimeMillis()
    ).nextInt(3,7)

    /**
     * Built by showPermissionGuide; while it is null, applyOrShowGuide skips the guide and opens
     * the record straight away.
     */
    private var guideDialog: GuidePermissionOpenDialog? = null

    override fun getContext(): Activity = this

    /**
     * Only in mode 1024, and only when record is non-null, the record type is forced to 1, which
     * later picks the default titles in showAdAskDialog.
     */
    fun resetRecordType() {
        if (mode == 1024) {
            record?.type = 1
        }
    }

    /**
     * True closes loading and opens the ad dialog; false only shows an error toast.
     */
    override fun setProgressVisible(shouldShow: Boolean) {
        if (shouldShow) {
            scheduleAdDialog()
        } else {
            ToastUtil.showError(StringDecryptor.decrypt(""))
        }
    }

    // 创建绑定
    override fun inflateBinding(inflater: LayoutInflater): ActivityLocalWallpaperBinding {
        val bind = ActivityLocalWallpaperBinding.inflate(inflater)
        return bind
    }

    /**
     * Creating videoView before the record check means an early finish still leaves it initialised
     * for onPause, onResume and onDestroy.
     */
    override fun initViews() {
        ActivityHelper.setStatusBarDark(this,false)
        // The back icon changes only when the 110712 gate is off and the cached flag is set.
        if(!VersionGate.isVersion110712()&&AppPrefsCache.isFlagCached()){
                binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature)
        }
        // Gates are tried in order, so only the first allowed one restyles the Set button; the
        // 110735 and 110749 branches also recolour the root layout, and with none allowed the
        // layout's own style stays.
        if (VersionGate.allowsVersion110725()){
            binding.tvSet.setShapeBackground(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),StringDecryptor.decrypt("")
            )
            binding.tvSet.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        }else if (VersionGate.allowsVersion110735()){
            binding.tvSet.setShapeBackground(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),StringDecryptor.decrypt("")
            )
            binding.tvSet.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.layoutRoot.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
        }else if (VersionGate.allowsVersion110749()){
            binding.tvSet.setShapeBackground(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),StringDecryptor.decrypt("")
            )
            binding.tvSet.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.layoutRoot.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
        }else if (VersionGate.allowsVersion110753()){
            binding.tvSet.setShapeBackground(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),StringDecryptor.decrypt("")
            )
            binding.tvSet.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        }
        // 返回按钮
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        videoView = VideoPlayView(this)
        // 异常空数据去退出
        if (record == null) {
            finish()
            return
        }
        // 有数据去显示预览图
        showWallpaperPreview(record!!)

        // 点击设置按钮去设入壁纸
        binding.tvSet.setOnClickListener {
            record?.apply {
                /**
                 * sourceUrl is used as a local file path; if no file exists there, the click does
                 * nothing.
                 */
                var originFile = File(sourceUrl)
                if (originFile.exists()) {
                    val fileSize = originFile.length()
                    // Integer division truncates to whole megabytes: a 20.9 MB file gives 20 and
                    // passes the mode 2 limit, while 21 MB is rejected.
                    val fileSizeInMB = fileSize / (1024 * 1024)
                    if (mode == 2 && fileSizeInMB > 20) {
                        ToastUtils.showShort(StringDecryptor.decrypt(""))
                        return@apply
                    }
                    // This 50 MB cap holds for every mode; in mode 2 the 20 MB cap is hit first.
                    if (fileSizeInMB > 50) {
                        ToastUtils.showShort(StringDecryptor.decrypt(""))
                        return@apply
                    }
                    LoadingDialogHelper.show(this@LocalWallpaperActivity, StringDecryptor.decrypt(""))
                    // The loading dialog stays up for delaySeconds, then showResultViews hides Set
                    // and shows the apply button; no wallpaper is applied at this step.
                    ThreadUtil.postMainDelayed(
                        { showResultViews(this@LocalWallpaperActivity) },
                        delaySeconds * 1000L
                    )
                }

            }

        }


            // Both apply buttons share one handler; mode decides which is visible, with
            // tvApplyOverlay for 1024.
            binding.tvApply.setOnClickListener {
                applyWallpaper()
            }
            binding.tvApplyOverlay.setOnClickListener {
                applyWallpaper()
            }

        // 系统权限引导界面
        showPermissionGuide()
        // 标记为已设置过时直接显示设置结果并弹出广告弹窗
        if(intent.getBooleanExtra(StringDecryptor.decrypt(""),false)){
            // When the incoming intent has the boolean extra set, Set is hidden, the mode's apply
            // button shown and the ad dialog opened at once; the extra is then written back as
            // false so a later initViews on this intent skips this branch.
            binding.tvSet.visibility=View.GONE
            if (mode==1024){
                binding.tvApplyOverlay.visibility=View.VISIBLE
            }else{
                binding.tvApply.visibility=View.VISIBLE
            }
            scheduleAdDialog()
            intent.putExtra(StringDecryptor.decrypt(""),false)
        }
    }

    /**
     * Mode 1024 goes through the overlay guide; other modes hand the record to the controller and
     * then write a true boolean extra into the intent.
     */
    private fun applyWallpaper() {
        if (mode == 1024) {
            applyOrShowGuide()
        } else {
            controller.dispatchFor(record!!)
            // 记录已点击过设置
            intent.putExtra(StringDecryptor.decrypt(""),true)
        }
    }

    // 画面首屏初始预览图展示
    fun showWallpaperPreview(bean: WallPaperSourceBean.RecordsBean) {

        // 模式 2 直接显示原图，其他模式显示缩略图并播放视频
        if (mode == 2) {
            binding.ivPreview.visibility=View.VISIBLE
            binding.layoutVideo.visibility=View.GONE

            ImageLoader.with(this).load(bean.sourceUrl)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivPreview)
        } else {
            binding.layoutVideo.visibility=View.VISIBLE
            binding.ivPreview.visibility=View.GONE
            binding.ivCover.visibility=View.VISIBLE
            // Other modes show the small cover over the video container until playback renders or
            // buffering ends.
            ImageLoader.with(this).load(bean.sourceUrlSmall)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivCover)

        }
        // The listener is set in every mode, including mode 2 where layoutVideo is hidden;
        // buffering start and onInfoUpdate show the spinner, while buffering end, onInfoChange and
        // errors hide it, and render start or buffering end hide the cover.
        videoView.setOnVideoStateListener(object : VideoPlayView.VideoStateListener{
            override fun onBufferingEnd(i: Int) {
                binding.ivCover.setVisibility(View.GONE)
                binding.loadingView.setVisibility(View.GONE)
            }

            override fun onResumed() {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            }

            override fun onPaused() {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            }

            override fun onRenderStart(i: Int) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))

                binding.ivCover.setVisibility(View.GONE)
            }

            override fun onInfoUpdate(i: Int) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))

                binding.loadingView.setVisibility(View.VISIBLE)
            }

            override fun onBufferingStart(i: Int) {
                binding.loadingView.setVisibility(View.VISIBLE)
            }

            override fun onError(errCode: Int, errMsg: String) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+errCode)
                ToastUtil.showError(
                    errMsg+
                            ":"
                            +errCode)
                binding.loadingView.setVisibility(View.GONE)
            }

            override fun onInfoChange(i: Int) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))

                binding.loadingView.setVisibility(View.GONE)
            }


        })
        // Clearing the container first stops a repeated call from adding videoView while it
        // already has a parent, which Android rejects.
        binding.flVideoContainer.removeAllViews()
        binding.flVideoContainer.addView(videoView)
        // Once loading completes, onVideoLoaded resumes playback through resumeFromButton.
        videoView.setLoadCompleteListener{
            onVideoLoaded(videoView)
        }
        videoView.bindBean(bean, 0)
    }



    // 关闭加载框并弹出广告框
    private fun scheduleAdDialog() {
        // Loading is dismissed on the calling thread, while showing the dialog goes through
        // runOnUiThread, so callers need not be on the main thread.
        LoadingDialogHelper.dismiss()
        runOnUiThread { showAdAskDialog(this@LocalWallpaperActivity) }
    }

    // 关闭加载框，隐藏设置按钮并展示对应布局
    private fun showResultViews(activity: LocalWallpaperActivity) {
        // Loading is dismissed and the toast shown before the finishing check, so both happen even
        // if the activity is gone; only the view changes are skipped.
        LoadingDialogHelper.dismiss()
        ToastUtil.showToast(StringDecryptor.decrypt(""))

        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.tvSet.visibility = View.GONE
        if (activity.mode == 1024) {
            activity.binding.tvApplyOverlay.visibility = View.VISIBLE
        } else {
            activity.binding.tvApply.visibility = View.VISIBLE

        }
    }

    // 广告弹窗带及关闭回调功能
    private fun showAdAskDialog(
        activity: LocalWallpaperActivity) {
        // A boolean flag is stored in MMKV each time the dialog is shown.
        MmkvHelper.putBoolean(StringDecryptor.decrypt(""), true)

        val adAskDialog = AdAskDialog(activity, StringDecryptor.decrypt(""),"")

        var adTitle1 = StringDecryptor.decrypt("")
        var adTitle2 = StringDecryptor.decrypt("")
        // Type 2 records get the alternate title pair and style value 2; every other type,
        // including the 1 set by resetRecordType, gets the defaults and 1.
        if (activity.record!!.type== 2) {
            adTitle1 = StringDecryptor.decrypt("")
            adTitle2 = StringDecryptor.decrypt("")
        }
        adAskDialog.setup(
            if(activity.record!!.type== 2) 2 else 1,
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            adTitle1,
            adTitle2
        )
        adAskDialog.setOnDismissListener { onAdDialogDismissed(it) }
        adAskDialog.show()
    }

    private fun onAdDialogDismissed(di: DialogInterface?) {
    }

    // 页面不可见时暂停视频
    override fun onPause() {
        super.onPause()
        videoView.pauseSilently()
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts on every resume, including the first one after creation.
        videoView.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
    }

    /**
     * Runs after the overlay request returns, whether granted or denied, or directly below API 23;
     * if the isXiaomiPopupAllowed check passes it closes the guide and opens the record, otherwise
     * it only logs and tracks and the guide stays open.
     */
    private fun checkPermissionAndApply() {
        if (PermissionHelper2.isXiaomiPopupAllowed(this)) {
            Logger2.logPairDebug(LazyWallpaperActivity::class.java.simpleName, StringDecryptor.decrypt(""))
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            guideDialog!!.dismiss()
            controller.openRecord(record!!)
        }else {
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            Logger2.logPairDebug(LazyWallpaperActivity::class.java.simpleName,StringDecryptor.decrypt(""))
        }


    }
    private fun applyOrShowGuide() {

        // With no guide dialog, or with the popup check already passing, the record opens at once;
        // otherwise the guide appears, and its confirm button starts checkOverlayPermission.
        if(guideDialog==null||PermissionHelper2.isXiaomiPopupAllowed(this)) {
            Logger2.logPairDebug(LazyWallpaperActivity::class.java.simpleName,StringDecryptor.decrypt(""))
            controller.openRecord(record!!)
        }else {
            // Showing a dialog on a finishing or destroyed activity's window would fail, so it is
            // skipped then.
            if (!isFinishing && !isDestroyed) {
                guideDialog?.show()
            }
        }
    }

    private fun showPermissionGuide() {
        // Only builds the dialog here; it is shown later by applyOrShowGuide.
        guideDialog = GuidePermissionOpenDialog(this).setOnConfirmListener {
            checkOverlayPermission(this)
        }
    }

    private fun checkOverlayPermission(activity: LocalWallpaperActivity) {
        // Below API 23 the draw-overlays permission is not requested at runtime, so the check runs
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both callbacks retry the same check, which decides for itself whether to proceed.
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    retryAfterPermission(activity)
                }

                override fun onDenied() {
                    retryAfterPermission(activity)
                }
            })
        } else {
            activity.checkPermissionAndApply()
        }
    }


    fun retryAfterPermission(activity: LocalWallpaperActivity) {
        activity.checkPermissionAndApply()

    }

    private fun onVideoLoaded(pvideo: VideoPlayView) {
       pvideo.resumeFromButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")+requestCode+StringDecryptor.decrypt("")+resultCode)
        // Results are ignored once record is null.
        if(record==null){
            return
        }
        when (requestCode) {
            // A request code equal to liveMode is ignored; every other code is handled by its
            // result code.
            liveMode,->{}

            else -> {
                when (resultCode) {
                    // RESULT_OK opens the ad dialog; canceled or first-user results show an error
                    // toast; any other result code does nothing.
                    Activity.RESULT_OK -> {
                        scheduleAdDialog()

                    }

                    Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER -> {

                        ToastUtil.showError(StringDecryptor.decrypt(""))
                        return
                    }
                }

            }
        }
    }


}
