/*
 * Shows a vertically paged list of 3D wallpaper items, moves one shared Unity player view into the
 * page the layout manager reports, and lets the user apply that scene as a live wallpaper or
 * replace its background and emoji images. Applying goes through a VIP check; non-VIP users get a
 * dialog that can play a video ad and then continue through the live-permission check. Image
 * replacement starts with a storage-permission check. A path later received on a LiveBusHub string
 * channel is sent to a crop activity, and the crop output file is remembered per target type. That
 * file is handed to the current content view when the crop result returns. Request codes route
 * each started activity back to its branch in onActivityResult, and selectTargetType is the state
 * shared between the tap, the crop setup and the result.
 */
package com.wk.wallpaper.realpage.wallpaper4d.activity

import android.widget.ImageView
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cf.unity3dwallpaper.UnityWallpaperManager
import com.cf.unity3dwallpaper.service.Unity3DWallpaperService
import com.tools.base.viewmodel.HuaHuaVipMsg
import com.unity3d.player.MainViewModel
import com.wk.wallpaper.R
import com.wk.wallpaper.adapter.CustomLayoutManager
import com.wk.wallpaper.databinding.ActivityUnityPreviewBinding
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.dialog.GuideLivePermissionOpenDialog
import com.wk.wallpaper.realpage.dialog.NormalDialog
import com.wk.wallpaper.realpage.dialog.VipOrAdBottomDialog
import com.wk.wallpaper.realpage.mine.MineViewModel
import com.wk.wallpaper.realpage.wallpaper4d.view.BaseUnityContentView
import com.wk.wallpaper.realpage.wallpaper4d.view.UnityPlayerView
import com.wk.wallpapersdk.activity.LiveWallpaperSettingDelegateActivity
import com.xm.interaction.model.Wp3DItemData
import java.io.File
import unnamed.EventChannels
import unnamed.EventTracker
import unnamed.FileUriHelper
import unnamed.FileUtils3
import unnamed.ImageLoader
import unnamed.IntStateListener
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.LoadingDialogHelper
import unnamed.AdHelper
import unnamed.ActivityHelper
import unnamed.DialogLauncher
import unnamed.MmkvHelper
import unnamed.PermissionHelper2
import unnamed.PermissionRecord
import unnamed.StringDecryptor
import unnamed.TaskCallbacks
import unnamed.ThreadUtil
import unnamed.VersionGate
import unnamed.VipManager
import unnamed.WallPaperLinkHelper
import unnamed.WpItemFileStore

/**
 * initPosition and wpType are filled from the launch intent by UnityPreviewActivityAutowired,
 * which reads both extras as ints.
 */
@Route(path = "/wallpaper/unityPreview")
class UnityPreviewActivity :
    AbstractActivity<ActivityUnityPreviewBinding>(),
    CustomLayoutManager.OnPageSelectionListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to pick the
     * branch: re-check the wallpaper service, the live permission, the storage permission, or
     * apply a cropped image.
     */
    private val VIDEO_REQUEST_CODE = 101
    private val PERMISSION_REQUEST_CODE = 666
    private val PIC_REQUEST_CODE = 7788
    private val PHOTO_REQUEST_CODE = 102
    /**
     * Values 0, 1 and 2 stored in selectTargetType; startCropActivity uses them to choose the crop
     * size and which file field gets the output, and onActivityResult uses them to choose which
     * setter on the content view gets it.
     */
    private val backgroundTargetType = 0
    private val emojiTargetType1 = 1
    private val emojiTargetType2 = 2

    /**
     * Crop output files, one per target; set in startCropActivity, applied on a RESULT_OK photo
     * result, and reset to null whenever another page is bound in onPageDeselected.
     */
    private var backgroundFile: File? = null
    private var emojiFile1: File? = null
    private var emojiFile2: File? = null

    /**
     * Set to true when the VIP dialog's error path opens the share dialog; the next onResume then
     * refetches VIP status, and handleVipMsgCallback clears it again.
     */
    private var needVipMsg = false
    private val mineViewModel: MineViewModel = MineViewModel()
    /**
     * Page that currently holds the player view, assigned in onPageDeselected; until that first
     * callback it is null and every contentView?. call here does nothing.
     */
    private var contentView: BaseUnityContentView? = null
    private var layoutManager: CustomLayoutManager? = null


    /**
     * Adapter position scrolled to in initData; 0 unless the launch intent carries the extra.
     */
    @Autowired
    @JvmField
    var initPosition: Int = 0

    /**
     * 11 selects the relax item layout, binds the two emoji buttons and picks the 11-specific
     * tracking, scenario and VIP strings; any other value uses the gravity layout.
     */
    @Autowired
    @JvmField
    var wpType: Int = 0
    private lateinit var adapter: BaseQuickAdapter<Wp3DItemData, BaseViewHolder>
    /**
     * The null second argument is passed as is; the helper's only use here is loadVideoAd in
     * showVipOrAdDialog.
     */
    private val adHelper = AdHelper(this, null)
    /**
     * Last tapped image target; starts at 0, so it means background until an emoji button is
     * tapped.
     */
    private var selectTargetType = 0
    /**
     * Single player instance, created in initView and re-parented into each bound page.
     */
    private lateinit var playerView: UnityPlayerView

    override fun initData() {
        // Shows the ad-ask dialog on the main thread whenever this channel emits.
        EventChannels.getObservable(StringDecryptor.decrypt("")).observe(this) {
            ThreadUtil.runOnMainThread {
                showAdAskDialog()
            }
        }
        EventChannels.getObservable(StringDecryptor.decrypt("")).observe(this) {
            // Re-runs setupView on the current page 10 ms after the event, on the main thread;
            // nothing happens if no page is bound yet.
            ThreadUtil.postMainDelayed({
                contentView?.setupView()
            }, 10L)
        }
        binding.recyclerView.scrollToPosition(initPosition)
        // Starts the icon asset download on a fresh MainViewModel; the instance is not kept.
        MainViewModel()
            .downloadAppIconAsset()
        // Each received path starts a crop for whatever selectTargetType holds at that moment.
        LiveBusHub.observeString(StringDecryptor.decrypt(""), this) { path ->
            startCropActivity(path)
        }

        // VIP status arrives here after fetchVipMsg in onResume.
        mineViewModel.vipMsg.observe(this@UnityPreviewActivity) {
            handleVipMsgCallback(it)
        }
    }

    override fun initView() {
        // Full-screen setup runs before any view work, with false as the flag argument.
        ActivityHelper.setFullScreen(this, false)
        // Must be created before any page callback, since onPageDeselected detaches and
        // re-attaches this view.
        playerView = UnityPlayerView(this)
        initRV()
        // Initialises the Unity activity manager with the application context; onPause later asks
        // the same manager to load the empty scene.
        UnityWallpaperManager.getActivityManager()
            .init(applicationContext)
        binding.ivBack.setOnClickListener {
            // Back is handled first, and the event is tracked after the activity has started
            // finishing.
            onBackPressed()
            trackEvent(StringDecryptor.decrypt(""))
        }
        trackEvent(StringDecryptor.decrypt(""))
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityUnityPreviewBinding = ActivityUnityPreviewBinding.inflate(inflater)

    private fun initRV() {
        // Both layouts are expected to have a BaseUnityContentView root, because convert casts
        // itemView to it.
        val layoutId = if (wpType == 11)
            R.layout.adapter_unity_preview_list_item_relax
        else
            R.layout.adapter_unity_preview_list_item_gravity
        // Items come straight from WpItemFileStore.items, the same list getItem reads in
        // onPageDeselected.
        adapter = object : BaseQuickAdapter<Wp3DItemData, BaseViewHolder>(
            layoutId,
            WpItemFileStore.items
        ) {
            override fun convert(holder: BaseViewHolder, item: Wp3DItemData) {
                ImageLoader.with(context)
                    .load(item.preview_img)
                    .placeholder(R.drawable.icon_common_placeholder)
                    .into(holder.getView<ImageView>(R.id.iv_item_img))
                // Cast fails with ClassCastException if the item layout root is not a
                // BaseUnityContentView.
                val contentView = holder.itemView as BaseUnityContentView
                // Paging is locked while a preview plays successfully and unlocked again when the
                // callback reports false.
                contentView.onPreviewCallback = { isPreviewSuccess ->
                    layoutManager?.setVerticalScrollEnabled(!isPreviewSuccess)
                    // 单独处理播放成功
                    if (isPreviewSuccess) {
                        trackEvent(StringDecryptor.decrypt(""))
                    }
                }
                val settingView =holder.getView<View>(R.id.ll_setting)
                // VIP with assets ready starts the wallpaper from this holder's view; VIP without
                // ready assets does nothing; non-VIP opens the VIP or ad dialog.
                settingView.setOnClickListener {
                    trackEvent(StringDecryptor.decrypt(""))
                    if (VipManager.isVipEnabled()) {
                        if (contentView.isAssetReady()) {
                            startWallpaper(contentView.unityConfig, contentView.sceneName)
                        }
                    } else {
                        showVipDialog()
                    }
                }
                holder.getView<View>(R.id.tv_background).setOnClickListener {
                    // The target is stored before the permission check, so the later crop and
                    // result steps know which image to replace.
                    selectTargetType = backgroundTargetType
                    checkStoragePermission()
                }
                // Emoji buttons are wired only for type 11; the gravity layout gets just the
                // background button.
                if (wpType == 11) {
                    holder.getView<View>(R.id.tv_emoji_1)?.setOnClickListener {
                        selectTargetType = emojiTargetType1
                        checkStoragePermission()
                    }
                    holder.getView<View>(R.id.tv_emoji_2)?.setOnClickListener {
                        selectTargetType = emojiTargetType2
                        checkStoragePermission()
                    }
                }
            }
        }
        // The layout manager pages vertically and reports page changes back to this activity.
        layoutManager = CustomLayoutManager(this, RecyclerView.VERTICAL)
        layoutManager?.setPageListener(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun startWallpaper(config3d: String, sceneName: String) {
        // Config and scene name are stored before either branch, so both the broadcast path and
        // the settings path start after the values are saved.
        MmkvHelper.putString(StringDecryptor.decrypt(""), config3d)
        MmkvHelper.putString(StringDecryptor.decrypt(""), sceneName)
        try {
            // If the Unity wallpaper service already runs, a broadcast limited to this package is
            // sent; otherwise the delegate settings activity is opened with the service class
            // name.
            if (ServiceUtils.isServiceRunning(Unity3DWallpaperService::class.java)) {
                val intent = Intent()
                intent.action = StringDecryptor.decrypt("")
                intent.setPackage(packageName)
                sendBroadcast(intent)
            } else {
                val intent = Intent(this@UnityPreviewActivity, LiveWallpaperSettingDelegateActivity::class.java)
                intent.putExtra(StringDecryptor.decrypt(""), Unity3DWallpaperService::class.java.name)
                intent.setPackage(packageName)
                // Its result returns as VIDEO_REQUEST_CODE, where the service's running state
                // decides success.
                startActivityForResult(intent, VIDEO_REQUEST_CODE)
            }
        } catch (e: Exception) {
            // Any exception from the broadcast or launch is printed and dropped, so the user gets
            // no feedback.
            e.printStackTrace()
        }
    }

    private fun checkLivePermissionAndStart() {
        // When the popup check passes, the wallpaper starts from the current page; otherwise a
        // guide dialog opens the app details settings.
        if (PermissionHelper2.isXiaomiPopupAllowed(this)) {
            contentView?.let {
                startWallpaper(it.unityConfig, it.sceneName)
            }
        } else {
            GuideLivePermissionOpenDialog(this).apply {
                setOnConfirmListener {
                    // Below API 23 the confirm button does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Coming back from settings returns PIC_REQUEST_CODE, which runs this
                        // check again.
                        startActivityForResult(
                            IntentUtils.getLaunchAppDetailsSettingsIntent(
                                packageName
                            ), PIC_REQUEST_CODE
                        )
                    }
                }
            }.show()
        }

    }

    override fun onPageDeselected(v: View, position: Int) {
        // The page view given here is bound as the current page: stale crop files are cleared and
        // the player is moved into it.
        if (v is BaseUnityContentView) {
            contentView = v
            backgroundFile = null
            emojiFile1 = null
            emojiFile2 = null
            val parent = playerView.parent
            // A view can have only one parent, so the player is removed from the old page first;
            // adding it while still attached throws IllegalStateException.
            if (parent != null && parent is ViewGroup) {
                parent.removeView(playerView)
            }
            contentView?.setPlayerView(playerView)
            // Item data is read from the adapter at the reported position, not from the holder.
            contentView?.bindItemData(adapter.getItem(position))
        }
    }

    private fun trackEvent(eventValue: String) {
        // Tracking key depends on wpType: one string for 11 and one for every other type.
        val itemValue = StringDecryptor.decrypt(if (wpType == 11) "" else "")
        EventTracker.track(itemValue, eventValue)
    }

    override fun onPageSelected(v: View, position: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + requestCode)
        // resultCode is not checked here; success means the wallpaper service is running after the
        // settings screen closes.
        if (requestCode == VIDEO_REQUEST_CODE) {
            if (ServiceUtils.isServiceRunning(Unity3DWallpaperService::class.java)) {
                showAdAskDialog()
            } else {
                ToastUtils.showShort(StringDecryptor.decrypt(""))
            }
        } else if (requestCode == PIC_REQUEST_CODE) {
            checkLivePermissionAndStart()
        } else if (requestCode == PERMISSION_REQUEST_CODE) {
            checkStoragePermission()
        } else if (requestCode == PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            if (selectTargetType == backgroundTargetType) {
                backgroundFile?.let {
                    contentView?.setBackgroundFile(it)
                }
            } else if (selectTargetType == emojiTargetType1) {
                emojiFile1?.let {
                    contentView?.setEmojiFile1(it)
                }
            } else if (selectTargetType == emojiTargetType2) {
                emojiFile2?.let {
                    contentView?.setEmojiFile2(it)
                }
            }
        }
    }

    private fun showAdAskDialog() {
        // The dialog is built on the top activity, which may not be this one when the event
        // arrives, and nothing is shown if that activity is not an AppCompatActivity.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity != null && topActivity is AppCompatActivity) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            var dialog = AdAskDialog(topActivity, StringDecryptor.decrypt(""), "")
            val scenario =
                StringDecryptor.decrypt(if (wpType == 11) "" else "")
            dialog.setup(10, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), scenario, "")
            val eventVale = StringDecryptor.decrypt("")
            // Dialog display is tracked before show; start and stop callbacks track their own
            // events, and errors are ignored.
            trackEvent(eventVale)
            dialog.setCallback(object : TaskCallbacks {
                override fun onStart() {
                    trackEvent(StringDecryptor.decrypt(""))
                }

                override fun onStop() {
                    trackEvent(StringDecryptor.decrypt(""))
                }

                override fun onError() {
                }

            })
            dialog.show()

        }
    }

    override fun onBackPressed() {
        // The string event is posted after super.onBackPressed has already started finishing.
        super.onBackPressed()
        LiveBusHub.postString(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
    }

    override fun onPause() {
        super.onPause()
        // Unity resources are released only when finishing; a plain pause keeps the scene and the
        // surface texture.
        if (isFinishing) {
            UnityWallpaperManager.getActivityManager().loadEmptyScene()
            playerView.mSurfaceTexture?.release()
        }

    }

    override fun onResume() {
        super.onResume()
        // Refetches VIP status only after the share dialog was opened from the VIP dialog.
        if (needVipMsg) {
            mineViewModel.fetchVipMsg()
        }
    }

    private fun showVipDialog() {
        val vipMsg = StringDecryptor.decrypt(if (wpType == 11) "" else "")
        val vipText = StringDecryptor.decrypt("")
        // Empty, so showVipOrAdDialog skips setAdText and the dialog keeps its own ad text.
        val vipText1 = ""
        val vipAdText = StringDecryptor.decrypt(if (wpType == 11) "" else "")
        // After a successful ad the wallpaper start goes through the live-permission check.
        showVipOrAdDialog(vipMsg, vipText ,vipText1, vipAdText){ checkLivePermissionAndStart()}
    }

    private fun showVipOrAdDialog(title: String, vipText:String,vipText1:String, adText: String, taskCallback: Runnable) {
        // onStart tracks the VIP choice, onStop plays a video ad, and onError opens the share
        // dialog.
        val vipDialog = VipOrAdBottomDialog(this, title)
        vipDialog.setVipText(vipText)
        if (vipText1.isNotEmpty()) vipDialog.setAdText(vipText1)
        vipDialog.setListener(object : TaskCallbacks {
            override fun onStart() {
                trackEvent(StringDecryptor.decrypt(""))
            }

            override fun onStop() {
                trackEvent(StringDecryptor.decrypt(""))
                // A loading dialog covers the ad load; both success and failure dismiss it, and
                // only success runs taskCallback.
                LoadingDialogHelper.showEmpty(this@UnityPreviewActivity)
                adHelper.loadVideoAd(adText, object : IntStateListener {
                    override fun onSuccess(code: Int) {
                        LoadingDialogHelper.dismiss()
                        taskCallback.run()
                    }

                    override fun onFailure(code: Int) {
                        LoadingDialogHelper.dismiss()
                    }

                    override fun onProgress(progress: Int) {
                    }

                })
            }

            override fun onError() {
                trackEvent(StringDecryptor.decrypt(""))
                val buildShareTextForChannel =
                    WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null)
                DialogLauncher.showDialogWith(this@UnityPreviewActivity, buildShareTextForChannel, true)
                // Makes the next onResume refetch VIP status, which then either starts the
                // wallpaper or reopens this dialog.
                needVipMsg = true
            }
        })
        // The show event is tracked after the dialog is already displayed.
        vipDialog.show()

        val showEvent = StringDecryptor.decrypt("")
        trackEvent(showEvent)
    }

    private fun handleVipMsgCallback(vipMsg: HuaHuaVipMsg?) {
        // The decision uses VipManager, not the received message; VIP starts the wallpaper on the
        // current page, and non-VIP shows the dialog again.
        needVipMsg = false
        if (VipManager.isVipEnabled()) {
            contentView?.let {
                startWallpaper(it.unityConfig, it.sceneName)
            }
        } else {
            showVipDialog()
        }
    }

    private fun navigateToPayPage() {
        // Route, extra keys and the fixed int 2 and true flag are passed through ARouter
        // unchanged.
        ARouter.getInstance().build(StringDecryptor.decrypt(""))
            .withInt(StringDecryptor.decrypt(""), 2) //类型
            .withBoolean(StringDecryptor.decrypt(""), true)
            .navigation()
    }

    private fun checkStoragePermission() {
        // 检查权限状态
        if (ContextCompat.checkSelfPermission(
                this,
                StringDecryptor.decrypt("")
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With the permission already granted, the pay page route is opened straight away.
            navigateToPayPage()
        } else {
            // A stored denial time above 0 skips the explanation dialog and goes straight to the
            // settings guide.
            if (PermissionRecord.getDeniedAt(StringDecryptor.decrypt("")) > 0) {
                showPermissionSettingsDialog()
                return
            }
            // Explanation dialog without a confirm button; its onStop callback starts the system
            // request.
            val dialog = NormalDialog(this, StringDecryptor.decrypt(""))
            dialog.setConfirmVisible(false)
            dialog.setTitle(StringDecryptor.decrypt(""))
            dialog.setCancelText(StringDecryptor.decrypt(""))
            dialog.setListener(object : TaskCallbacks {
                override fun onStart() {
                }

                override fun onStop() {
                    EventTracker.track(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                    PermissionHelper2.requestStoragePermission(object :
                        PermissionUtils.SimpleCallback {
                        // Grant records the key, opens the pay page and tracks the result.
                        override fun onGranted() {
                            PermissionRecord.record(StringDecryptor.decrypt(""))
                            navigateToPayPage()
                            EventTracker.track(
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("")
                            )
                        }

                        // Denial records the key, which makes the next check go straight to the
                        // settings dialog, and shows that dialog now.
                        override fun onDenied() {
                            PermissionRecord.record(StringDecryptor.decrypt(""))
                            showPermissionSettingsDialog()
                            EventTracker.track(
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("")
                            )
                        }
                    })
                }

                override fun onError() {
                }

            })
            dialog.show()
        }
    }

    /**
     * 显示权限设置引导对话框
     */
    private fun showPermissionSettingsDialog() {
        val dialog = NormalDialog(this, StringDecryptor.decrypt(""))
        // The top background image is set only when the version gate returns false.
        if (!VersionGate.allowsVersion110716()) {
            dialog.setTopBgImage(R.drawable.bg_dialog_no_permission)
        }
        dialog.setCancelText(StringDecryptor.decrypt(""))
        // The title string is parsed as HTML before it is set.
        dialog.setTitle(
            Html.fromHtml(
                StringDecryptor.decrypt("")
            )
        )
        dialog.setConfirmText(StringDecryptor.decrypt(""))
        dialog.setListener(object : TaskCallbacks {
            override fun onStart() {
            }

            override fun onStop() {
                // The app details screen returns PERMISSION_REQUEST_CODE, and onActivityResult
                // then runs checkStoragePermission again.
                val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(packageName)
                startActivityForResult(intent, PERMISSION_REQUEST_CODE)
            }

            override fun onError() {

            }

        })
        dialog.show()
    }

    private fun startCropActivity(mMedia: String) {
        // The output file is created before the target branch, so every crop writes to a new file.
        val outputFile = FileUtils3.createImageFile(this, true)
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + outputFile.absolutePath)
        val mSquare: Boolean
        val outputX: Int
        val outputY: Int
        // Background crops to 1080x1920 and emoji crops to 300x300, and the file is stored in the
        // matching field. Any other target also uses 300x300 but stores no file, so
        // onActivityResult has nothing to apply.
        when (selectTargetType) {
            backgroundTargetType -> {
                backgroundFile = outputFile
                outputX = 1080
                outputY = 1920
                mSquare = true
            }
            emojiTargetType1 -> {
                emojiFile1 = outputFile
                outputX = 300
                outputY = 300
                mSquare = false
            }
            emojiTargetType2 -> {
                emojiFile2 = outputFile
                outputX = 300
                outputY = 300
                mSquare = false
            }
            else -> {
                outputX = 300
                outputY = 300
                mSquare = true
            }
        }
        val intent = Intent(StringDecryptor.decrypt("")).apply {
            val file = File(mMedia)
            // The source image path is turned into a URI by FileUriHelper, not by Uri.fromFile.
            setDataAndType(FileUriHelper.getUri(this@UnityPreviewActivity,file), StringDecryptor.decrypt(""))
            putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            putExtra(StringDecryptor.decrypt(""), outputX)
            putExtra(StringDecryptor.decrypt(""), outputY)
            putExtra(StringDecryptor.decrypt(""), mSquare)
            putExtra(StringDecryptor.decrypt(""), true)
            putExtra(StringDecryptor.decrypt(""), false)
            putExtra(StringDecryptor.decrypt(""), Bitmap.CompressFormat.JPEG.toString())
            putExtra(StringDecryptor.decrypt(""), true)
            val uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                uri = FileUtils3.captureImageUri
                putExtra(StringDecryptor.decrypt(""), uri)
            } else {
                uri = Uri.fromFile(outputFile)
                putExtra(StringDecryptor.decrypt(""), uri)
            }
        }
        // The result comes back as PHOTO_REQUEST_CODE and is applied by target type in
        // onActivityResult.
        startActivityForResult(intent, PHOTO_REQUEST_CODE)
    }

}
