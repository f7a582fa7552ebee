/*
 * Shows an AI-generated image and lets the user save it to the device. Route arguments pick one of
 * three modes. In download mode, a blurred preview from previewUrl is shown first, then
 * downloadUrl is loaded after a delay. In the other modes, a blurred local resource is shown while
 * the view model's result LiveData brings back a base64 image. Saving runs from the save button
 * through the permission check to runSaveTask, which downloads or decodes on a background thread
 * and then broadcasts the file. imageSaved controls what back does: until it is true, back opens
 * an exit dialog instead of closing.
 */
package com.wk.ai

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.show
import com.tools.base.utils.FileDownloadUtil
import com.wk.ai.databinding.ActivityAiresultBinding
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.AiResultBean
import com.wk.wallpaper.realpage.dialog.NormalDialog
import java.io.File
import unnamed.BlurTransformation
import unnamed.DialogLauncher
import unnamed.TaskCallbacks
import unnamed.EventTracker
import unnamed.FileUtils3
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.LoadingDialogHelper
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.PermissionHelper2
import unnamed.PermissionRecord
import unnamed.StatusBarUtils2
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.TransformHelper
import unnamed.VersionGate
import unnamed.VipManager
import unnamed.WallPaperLinkHelper

@Route(path = "/ai/resultActivity")
class AIResultActivity : AbstractActivity<ActivityAiresultBinding>() {

    /**
     * Used only in download mode, as the blurred image shown before the real one loads.
     */
    @Autowired
    @JvmField
    var previewUrl: String = ""

    /**
     * In download mode this URL is both the image loaded after the delay and the source that
     * runSaveTask downloads.
     */
    @Autowired
    @JvmField
    var downloadUrl: String = ""

    /**
     * Compared against the three constants below; the default of 1 selects the base64 flow if the
     * route supplies no mode.
     */
    @Autowired
    @JvmField
    var mode: Int = 1

    @Autowired
    @JvmField
    var requestId: String = ""

    @Autowired
    @JvmField
    var promptText: String = ""

    @Autowired
    @JvmField
    var style: String = ""

    @Autowired
    @JvmField
    var extraInfo: String = ""

    /**
     * Passed to loadResource as the blurred placeholder in the non-download modes.
     */
    @Autowired
    @JvmField
    var position: Int = 0

    @Autowired
    @JvmField
    var ratio: Float = 0f

    /**
     * Sent to the view model only by analyzeImage, so it has effect only in the remote-refresh
     * mode.
     */
    @Autowired
    @JvmField
    var intensity: Float = 0f

    /**
     * Values for mode; any other value gets the local placeholder and never starts a request.
     */
    val modeBase64 = 1
    val modeRemoteRefresh = 2
    val modeDownload = 3

    private val viewModel: AIViewModel by viewModels()
    /**
     * Set only when a result arrives with a non-empty image; while it is null, saving in the
     * base64 modes does nothing and shows no toast.
     */
    private var resultBean: AiResultBean? = null
    /**
     * Becomes true after a successful save, or when a result comes back with no image, so back
     * then closes without the exit dialog.
     */
    private var imageSaved = false

    override fun inflateBinding(inflater: LayoutInflater) = ActivityAiresultBinding.inflate(inflater)

    override fun initView() {
        StatusBarUtils2.setLightMode(this, false)

        binding.rf.setRatio(ratio)
        // The VIP layout is hidden for VIP users; initData repeats this check when a bus channel
        // fires.
        binding.vipLayout.visibility = if (VipManager.isVipEnabled()) View.GONE else View.VISIBLE

        if (mode == modeDownload) {
            ImageLoader.with(this)
                .load(previewUrl)
                .placeholder(R.drawable.icon_common_placeholder)
                .apply(TransformHelper.toOptions(BlurTransformation(10, 3)))
                .into(binding.icon)
            LiveBusHub.post(StringDecryptor.decrypt(""), 1)

            // 5秒后替换为真实图片
            ThreadUtil.runOnUiThreadDelayed({
                // The delayed callback is not cancelled when the activity closes, so it must skip
                // the work once the activity is finishing or destroyed.
                if (!isFinishing && !isDestroyed) {
                    ImageLoader.with(this)
                        .load(downloadUrl)
                        .placeholder(binding.icon.drawable)
                        .into(binding.icon)
                    Logger2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    // The save controls appear only here, so in download mode saving is possible
                    // only after the delay.
                    show(binding.saveLayout)
                }
            }, 5000L)
        } else {
            ImageLoader.with(this)
                .loadResource(position)
                .apply(TransformHelper.toOptions(BlurTransformation(10, 3)))
                .into(binding.icon)
        }

        bindClickListeners()
        EventTracker.reportEntryPageShow(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(if (mode == modeBase64) "" else "")
        )
    }

    override fun initData() {
        // An empty image is treated as a failed result: a toast is shown and imageSaved is set so
        // the user can leave freely, and resultBean stays unset.
        viewModel.result.observe(this) { bean ->
            if (bean == null) return@observe
            if (TextUtils.isEmpty(bean.imageBase64)) {
                ToastUtils.showShort(StringDecryptor.decrypt(""))
                imageSaved = true
                LiveBusHub.post(StringDecryptor.decrypt(""), 0)
                return@observe
            }
            resultBean = bean
            ImageLoader.with(this)
                .load(StringDecryptor.decrypt("") + bean.imageBase64)
                .placeholder(binding.icon.drawable)
                .dontAnimate()
                .into(binding.icon)
            show(binding.saveLayout)
            LiveBusHub.post(StringDecryptor.decrypt(""), 1)
        }

        // Only the remote-refresh and base64 modes request anything; download mode relies on the
        // URLs it was given.
        if (mode == modeRemoteRefresh) {
            viewModel.analyzeImage(promptText, style, extraInfo, intensity, requestId)
        } else if (mode == modeBase64) {
            viewModel.submitQuery(promptText, style, extraInfo)
        }

        // A stored counter is read and incremented on every initData call, so a missing key gives
        // 0 and is saved as 1.
        val count = MmkvHelper.getIntOrZero(StringDecryptor.decrypt("")) + 1
        MmkvHelper.putInt(StringDecryptor.decrypt(""), count)
        LiveBusHub.post(StringDecryptor.decrypt(""), 0)

        LiveBusHub.observe(StringDecryptor.decrypt(""), this) {
            binding.vipLayout.visibility = if (VipManager.isVipEnabled()) View.GONE else View.VISIBLE
        }
    }

    private fun bindClickListeners() {
        binding.back.setOnClickListener {
            EventTracker.reportEntryPageClick(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(if (mode == modeBase64) "" else "")
            )
            // Back goes through onBackPressed, so the unsaved-image exit dialog applies here too.
            onBackPressed()
        }
        binding.save.setOnClickListener {
            EventTracker.reportEntryPageClick(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(if (mode == modeBase64) "" else "")
            )
            checkStoragePermission()
        }
        binding.vip.setOnClickListener {
            EventTracker.reportEntryPageClick(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(if (mode == modeBase64) "" else "")
            )
            // For users who already have VIP, this button acts like back.
            if (VipManager.isVipEnabled()) {
                onBackPressed()
            } else {
                DialogLauncher.showDialogWith(
                    this,
                    WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null),
                    true
                )
            }
        }
    }

    /**
     * There are three paths. If permission is granted, the image is saved. If it was requested
     * before (recorded count above 0), the settings dialog is shown instead of a system prompt.
     * Otherwise the system request is made.
     */
    private fun checkStoragePermission() {
        val hasPermission = ContextCompat.checkSelfPermission(
            this, StringDecryptor.decrypt("")
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            runSaveTask()
        } else {
            val count = PermissionRecord.getCount(StringDecryptor.decrypt(""))
            if (count > 0L) {
                showPermissionDialog()
            } else {
                EventTracker.reportPermission(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                PermissionHelper2.requestStoragePermission(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        // Both outcomes are recorded, so after one request, any later denial goes
                        // straight to the settings dialog.
                        PermissionRecord.record(StringDecryptor.decrypt(""))
                        runSaveTask()
                        EventTracker.reportPermission(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    }

                    override fun onDenied() {
                        PermissionRecord.record(StringDecryptor.decrypt(""))
                        showPermissionDialog()
                        EventTracker.reportPermission(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    }
                })
            }
        }
    }

    private fun showPermissionDialog() {
        val dialog = NormalDialog(this, StringDecryptor.decrypt(""))
        // The top background image is set only when both version checks return false.
        if (!VersionGate.isVersion110716() && !VersionGate.allowsVersion123()) {
            dialog.setTopBgImage(R.drawable.bg_dialog_no_permission)
        }
        dialog.setCancelText(StringDecryptor.decrypt(""))
        dialog.setTitle(StringDecryptor.decrypt(""))
        dialog.setConfirmText(StringDecryptor.decrypt(""))
        dialog.setListener(object : TaskCallbacks {
            override fun onStart() {}
            override fun onStop() {
                // Opens this app's system settings page; the result comes back under request code
                // 666.
                startActivityForResult(
                    IntentUtils.getLaunchAppDetailsSettingsIntent(packageName), 666
                )
            }

            override fun onError() {}
        })
        dialog.show()
    }

    private fun runSaveTask() {
        // Runs on a background thread; dialog calls are sent to the UI thread.
        ThreadUtil.runInBackground {
            if (mode == modeDownload) {
                // The path is the public pictures folder, then a fixed subfolder, then the current
                // millis and a suffix, for example millis 123456 followed by the suffix.
                val downloadPath = PathUtils.getExternalPicturesPath() +
                        File.separator + StringDecryptor.decrypt("") + File.separator +
                        System.currentTimeMillis() + StringDecryptor.decrypt("")
                ThreadUtil.runOnUiThread {
                    LoadingDialogHelper.showSavingLoading(this, StringDecryptor.decrypt(""))
                }
                FileDownloadUtil.download(downloadUrl, downloadPath) { file -> onDownloadFinished(file) }
            } else {
                // The field is copied to a local value so that one consistent reference is
                // null-checked and used.
                val bean = resultBean
                if (bean != null) {
                    val fileName = System.currentTimeMillis().toString() + StringDecryptor.decrypt("")
                    val dirPath = PathUtils.getExternalPicturesPath() +
                            File.separator + StringDecryptor.decrypt("")
                    FileUtils3.saveBase64ToFile(bean.imageBase64.toString(), fileName, dirPath)
                    // The file path is rebuilt from the same directory, separator and name that
                    // saveBase64ToFile was given.
                    saveFileToGallery(File(dirPath + File.separator + fileName))
                    ToastUtils.showShort(StringDecryptor.decrypt(""))
                    imageSaved = true
                }
            }
        }
    }

    /**
     * The loading dialog is closed on the UI thread because this callback's thread is set by
     * FileDownloadUtil.
     */
    private fun onDownloadFinished(file: File?) {
        ThreadUtil.runOnUiThread { LoadingDialogHelper.dimissDialog() }
        if (file != null && file.exists()) {
            saveFileToGallery(file)
            ToastUtils.showShort(StringDecryptor.decrypt(""))
            imageSaved = true
            return
        }
        // A null or missing file means failure: imageSaved stays false, so back still shows the
        // exit dialog.
        ToastUtils.showShort(StringDecryptor.decrypt(""))
    }

    private fun saveFileToGallery(file: File) {
        // Broadcasts the file's Uri through the application context under an action from
        // StringDecryptor.
        val intent = Intent()
        intent.action = StringDecryptor.decrypt("")
        intent.data = Uri.fromFile(file)
        Utils.getApp().sendBroadcast(intent)
    }

    private fun showExitDialog() {
        val dialog = NormalDialog(this, "")
        dialog.setCancelText(StringDecryptor.decrypt(""))
        dialog.setTitle(StringDecryptor.decrypt(""))
        dialog.setConfirmText(StringDecryptor.decrypt(""))
        // onStop only reports and keeps the user on the page; onError reports and then closes the
        // activity.
        dialog.setListener(object : TaskCallbacks {
            override fun onStart() {}
            override fun onStop() {
                EventTracker.reportReturnDialogClick(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            }

            override fun onError() {
                EventTracker.reportReturnDialogClick(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                finish()
            }
        })
        dialog.show()
    }

    override fun onBackPressed() {
        // Until an image is saved or a result comes back empty, back asks through the exit dialog
        // instead of leaving.
        if (!imageSaved) showExitDialog() else super.onBackPressed()
    }
}
