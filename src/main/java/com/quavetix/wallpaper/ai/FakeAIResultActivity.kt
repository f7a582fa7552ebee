/*
 * Shows the outcome of an AI image creation and lets the user save it to the gallery. For
 * image-to-image, initView blurs the origin image and swaps in resultUrl after five seconds. For
 * text-to-image and style transfer, a blurred imageRes stays on screen until the view-model result
 * LiveData delivers a base64 image. Saving checks the storage permission, works on a worker thread
 * and then broadcasts a media scan. The fileSaved flag gates leaving: until it is set, back and
 * "again" open a leave-confirmation dialog.
 */
package com.quavetix.wallpaper.ai

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syteza.server.ctseligib.a.R
import com.syteza.server.ctseligib.a.databinding.FakeActivityAiresultBinding
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.visible
import com.tools.base.utils.FileDownloadUtil
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.AiResultBean
import com.wk.wallpaper.realpage.dialog.NormalDialog
import java.io.File
import unnamed.ActivityHelper
import unnamed.BlurTransformation
import unnamed.EventTracker
import unnamed.FileUtils3
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.LoadingDialogHelper
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.PermissionHelper2
import unnamed.PermissionRecord
import unnamed.TaskCallbacks
import unnamed.ThreadUtil
import unnamed.TransformHelper
import unnamed.VersionGate

/**
 * @desc   : AI绘画结果
 */
@Route(path = "/fake/aiResultActivity")
class FakeAIResultActivity : AbstractActivity<FakeActivityAiresultBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): FakeActivityAiresultBinding =
        FakeActivityAiresultBinding.inflate(inflater)

    /**
     * Passed to ratioView.setRatio, and stays 0 when the "ratio" extra is absent.
     */
    @JvmField
    @Autowired
    var ratio: Float = 0f
    /**
     * Drawable resource that is blurred as the placeholder for the non-image-to-image types.
     */
    @JvmField
    @Autowired
    var imageRes: Int = 0
    /**
     * Used only by analyzeImage, on the style-transfer path.
     */
    @JvmField
    @Autowired
    var strength: Float = 0f
    /**
     * Set after a successful save, and also when a result comes back empty. Only when it is true
     * does onBackPressed finish without asking.
     */
    private var fileSaved = false
    /**
     * Last non-empty view-model result. While it is null, saving for text-to-image or style
     * transfer does nothing.
     */
    private var result: AiResultBean? = null

    /**
     * Codes compared with resultType. Tracking labels single out textToImageType, so style
     * transfer and image-to-image share the second label.
     */
    val textToImageType = 1
    val styleTransferType = 2
    val imageToImageType = 3


    @JvmField
    @Autowired
    var originUrl = ""

    @JvmField
    @Autowired
    var resultUrl = ""

    /**
     * Defaults to 1, which is textToImageType. Only 1 and 2 start a request in initData, and 3
     * relies on resultUrl.
     */
    @JvmField
    @Autowired(name = "type")
    var resultType: Int = 1

    /**
     * Source file for analyzeImage, used only for style transfer.
     */
    @JvmField
    @Autowired
    var filePath: String = ""

    @JvmField
    @Autowired(name = "text")
    var prompt: String = ""

    @JvmField
    @Autowired
    var styleType: String = ""

    @JvmField
    @Autowired
    var sizeType: String = ""


    /**
     * Scoped to this activity, so the result observer and the request calls share one instance.
     */
    private val viewModel by viewModels<AIViewModel>()

    override fun initView() {
        ActivityHelper.setStatusBarLight(this, false)
        binding.let {
            it.ratioView.setRatio(ratio)
            if (resultType == imageToImageType) {
                ImageLoader.with(this)
                    .load(originUrl)
                    .placeholderRes(R.drawable.icon_common_placeholder)
                    .apply(TransformHelper.toOptions(BlurTransformation(10, 3)))
                    .into(it.resultImage)

                // Posts success right away, because image-to-image needs no view-model request.
                LiveBusHub.postInt("EVENT_AI_CREATE_SUCCESS", 1)
                // The isFinishing/isDestroyed check stops a load into an activity that closed
                // during the 5000 ms wait. The current blurred drawable serves as the placeholder,
                // so the image does not go blank while loading.
                ThreadUtil.postMainDelayed({
                    if (!isFinishing && !isDestroyed) {
                        ImageLoader.with(this)
                            .load(resultUrl)
                            .placeholder(it.resultImage.drawable)
                            .into(it.resultImage)
                        Logger2.logPairDebug("AIResultTag", "load second")
                        it.loadingView.visible()
                    }
                }, 5000)

            } else {
                // This blurred resource stays until the result observer replaces it.
                ImageLoader.with(this)
                    .loadResource(imageRes)
                    .apply(TransformHelper.toOptions(BlurTransformation(10, 3)))
                    .into(it.resultImage)
            }

            bindClickListeners()
        }
        EventTracker.trackPageView(
            "作品详情",
            if (resultType == textToImageType) "文生图" else "图生图"
        )
    }


    override fun initData() {
        viewModel.result.observe(this) {
            // An empty base64 result shows a toast and posts 0. It also sets fileSaved, so leaving
            // does not warn about an unsaved work.
            if (it == null) return@observe
            if (TextUtils.isEmpty(it.imageBase64)) {
                ToastUtils.showShort("无合适的结果，换个关键字再试")
                fileSaved = true
                LiveBusHub.postInt("EVENT_AI_CREATE_SUCCESS", 0)
                return@observe
            }
            result = it
            // The base64 text is wrapped as a data URI for the loader. dontAnimate makes the
            // result replace the blurred placeholder without a transition.
            binding.let { binding ->
                ImageLoader.with(this)
                    .load("data:image/*;base64," + it.imageBase64)
                    .placeholder(binding.resultImage.drawable)
                    .dontAnimate()
                    .into(binding.resultImage)
                binding.loadingView.visible()
            }
            LiveBusHub.postInt("EVENT_AI_CREATE_SUCCESS", 1)
        }

        // Style transfer sends the extra strength and filePath. Image-to-image sends no request
        // here.
        if (resultType == styleTransferType) {
            viewModel.analyzeImage(prompt, styleType, sizeType, strength, filePath)
        } else if (resultType == textToImageType) {
            viewModel.submitQuery(prompt, styleType, sizeType)
        }
        // getIntOrZero makes the first creation store 1. The counter grows on every call, whatever
        // the type.
        MmkvHelper.putInt("COUNT_OF_AI_CREATE", MmkvHelper.getIntOrZero("COUNT_OF_AI_CREATE") + 1)
        LiveBusHub.postInt("EVENT_AI_CREATE_SUCCESS", 0)
    }

    /**
     * 设置点击监听
     */
    private fun bindClickListeners() {
        // 返回按钮
        binding.backView.setOnClickListener {
            EventTracker.trackClick(
                "作品详情",
                "返回",
                if (resultType == textToImageType) "文生图" else "图生图"
            )
            // Goes through onBackPressed, so an unsaved result prompts before leaving.
            onBackPressed()
        }

        // 下载按钮
        binding.downloadView.setOnClickListener {
            EventTracker.trackClick(
                "作品详情",
                "下载",
                if (resultType == textToImageType) "文生图" else "图生图"
            )
            checkPermissionAndSave()
        }

        // 再来一张按钮
        binding.againView.setOnClickListener {
            EventTracker.trackClick(
                "作品详情",
                "再来一张",
                if (resultType == textToImageType) "文生图" else "图生图"
            )
            // "Again" also only leaves, with the same unsaved-result prompt.
            onBackPressed()
        }
    }

    /**
     * 检查权限并保存图片
     */
    private fun checkPermissionAndSave() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startSaveTask()
        } else {
            // 检查是否是首次请求权限
            val isFirstRequest = PermissionRecord.getRequestCount(Manifest.permission.WRITE_EXTERNAL_STORAGE) <= 0L

            if (isFirstRequest) {
                EventTracker.trackPermission("获取存储权限", "触发获取")

                PermissionHelper2.requestStoragePermission(object : PermissionUtils.SimpleCallback {
                    override fun onDenied() {
                        PermissionRecord.recordRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        showPermissionDialog()

                        EventTracker.trackPermission("获取存储权限", "授权失败")
                    }

                    override fun onGranted() {
                        PermissionRecord.recordRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        startSaveTask()

                        EventTracker.trackPermission("获取存储权限", "授权成功")
                    }
                })
            } else {
                // 不是首次请求，直接显示权限说明弹窗
                showPermissionDialog()
            }
        }
    }

    /**
     * 开始保存任务
     */
    private fun startSaveTask() {
        // The download or file write runs off the main thread, so dialog work inside is posted
        // back to the main thread.
        ThreadUtil.runOnWorkerThread {
            saveImage()
        }
    }

    /**
     * 保存图片到本地
     */
    private fun saveImage() {
        if (resultType == imageToImageType) {
            // Timestamped name under the external pictures "wallpaper" folder. Two saves in the
            // same millisecond would share a name.
            val saveFilePath =
                PathUtils.getExternalPicturesPath() + File.separator + "wallpaper" + File.separator + System.currentTimeMillis() + ".jpg"
            ThreadUtil.runOnMainThread {
                LoadingDialogHelper.show(this, "正在下载...")
            }
            // The callback may run off the main thread, so onFileSaved posts its dialog dismissal
            // to the main thread.
            FileDownloadUtil.download(resultUrl, saveFilePath) { file ->
                onFileSaved(file)
            }
        } else {
            result?.let { data ->
                val saveFileName = System.currentTimeMillis().toString() + ".jpg"
                val saveFilePath =
                    (PathUtils.getExternalPicturesPath() + File.separator + "wallpaper")
                // The scan path is rebuilt from the same folder and name, so it points at the file
                // just written.
                FileUtils3.saveBase64ToFile(data.imageBase64.toString(), saveFileName, saveFilePath)
                scanFileToGallery(File("$saveFilePath${File.separator}$saveFileName"))
                ToastUtils.showShort("已保存")
                fileSaved = true
            }
        }
    }

    /**
     * 文件保存完成回调
     */
    private fun onFileSaved(file: File?) {
        ThreadUtil.runOnMainThread {
            LoadingDialogHelper.dismiss()
        }
        // Only an existing file counts as saved. On failure fileSaved stays false, so leaving
        // still prompts.
        if (file != null && file.exists()) {
            scanFileToGallery(file)
            ToastUtils.showShort("已保存")
            fileSaved = true
        } else {
            ToastUtils.showShort("保存失败")
        }
    }

    /**
     * 扫描文件到相册
     */
    private fun scanFileToGallery(file: File) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the media scanner to index the image
        // so the gallery shows it. The broadcast is sent from the application context.
        val intent = Intent()
        intent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
        val uri = Uri.fromFile(file)
        intent.data = uri
        Utils.getApp().sendBroadcast(intent)
    }

    /**
     * 返回键处理
     */
    override fun onBackPressed() {
        if (!fileSaved) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 显示离开提示弹窗
     */
    private fun showExitDialog() {
        // In this listener onStop is tracked as the cancel choice. onError is the "leave"
        // confirmation and finishes the activity.
        val dialog = NormalDialog(this, "")
        dialog.setCancelText("取消")
        dialog.setTitle("还有作品未下载，确定离开吗？")
        dialog.setConfirmText("离开")
        dialog.setListener(object : TaskCallbacks {
            override fun onStart() {
                // No implementation needed
            }

            override fun onStop() {
                EventTracker.trackDialogClick(
                    "未保存提示",
                    "取消"
                )
            }

            override fun onError() {
                EventTracker.trackDialogClick(
                    "未保存提示",
                    "确定"
                )
                finish()
            }
        })
        dialog.show()
    }

    /**
     * 显示权限引导弹窗
     */
    private fun showPermissionDialog() {
        // The cancel button is labelled re-authorize and, through onStop, opens this app's
        // settings details page with request code 666. The confirm button, labelled cancel, adds
        // no action in its callback.
        val dialog = NormalDialog(this, "存储权限")

        // 两项条件都不满足时设置顶部背景图
        if (!(VersionGate.allowsVersion110716() || VersionGate.allowsVersion110723())) {
            dialog.setTopBgImage(R.drawable.bg_dialog_no_permission)
        }

        dialog.setCancelText("重新授权")
        dialog.setTitle("下载作品需要您的存储权限哦")
        dialog.setConfirmText("取消")
        dialog.setListener(object : TaskCallbacks {
            override fun onStart() {
                // No implementation needed
            }

            override fun onStop() {
                val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(packageName)
                startActivityForResult(intent, 666)
            }

            override fun onError() {
                // No implementation needed
            }
        })
        dialog.show()
    }

}
