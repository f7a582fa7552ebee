/*
 * Drives the actions a wallpaper detail screen offers on one record: saving it to storage behind a
 * permission check, applying it as wallpaper according to its type, opening it, and toggling its
 * favorite state through a remote call. Each public entry point that takes a record first stores
 * it in currentRecord, and the download, apply and favorite paths then read that shared field. A
 * record must therefore be set before requestDownload or dispatchCurrent is called on their own.
 * init must run first, because it registers the controller as a lifecycle observer and stores the
 * screen's source, display, position and category values.
 */
package com.wk.wallpaper.realpage.details.control

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.model.WallpaperOperateModel
import com.wk.wallpaper.realpage.details.vm.WallpaperViewModel
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.mine.MineViewModel
import java.io.File
import unnamed.AccountHelper
import unnamed.AdHelper
import unnamed.DialogShowHandler
import unnamed.DownloadCallback
import unnamed.EventTracker
import unnamed.FavoriteHelper
import unnamed.LoadingDialogHelper
import unnamed.PermissionHelper2
import unnamed.PermissionRecord
import unnamed.PrefsStore
import unnamed.ConfirmCallback
import unnamed.StringDecryptor
import unnamed.ToastUtil
import unnamed.WallpaperDownloader

class WallpaperController(val activity: AppCompatActivity) : LifecycleObserver{

    private var wallpaperViewModel: WallpaperViewModel? = null
    private val mineViewModel = MineViewModel()


    /**
     * These defaults stay in place until init overwrites them.
     */
    private var sourceId = -100L
    private var displayType = 1
    private var position = -1
    private var categoryId = -1
    private var lastLoadTime = 0L
    private var lastClickTime = 0L

    /**
     * Being lazy, the handler captures categoryId when it is first used, so a later init call does
     * not change the category it holds.
     */
    private val dialogShowHandler by lazy {
        DialogShowHandler(activity, categoryId)
    }
    private val adController by lazy {
        AdHelper(activity, null)
    }
    var needsRefresh = false
    var shouldRefreshOnResume = false

    var currentRecord: WallPaperSourceBean.RecordsBean? = null
    var adShown = false
    var canDownload = false

    /**
     * A new WallpaperViewModel is created on every call, replacing any earlier one.
     */
    fun init(initSourceId: Long, initDisplayType: Int, initPosition: Int, initCategoryId: Int) {
        activity.lifecycle.addObserver(this)
        wallpaperViewModel = WallpaperViewModel(activity, 0)
        this.sourceId = initSourceId
        this.displayType = initDisplayType
        this.position = initPosition
        this.categoryId = initCategoryId
    }

    /**
     * Has three outcomes: with permission granted it downloads at once; if a request time was
     * recorded earlier it shows the handler dialog instead of prompting again; otherwise it
     * prompts once, and both answers record the request so the next call takes the dialog branch.
     */
    fun requestDownload(){
        if (ContextCompat.checkSelfPermission(activity, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            downloadCurrent()
        } else {
            val lastRequest = PermissionRecord.getRequestTime(StringDecryptor.decrypt(""))
            // A recorded time of 0 means the permission was never requested, so the system prompt
            // is shown.
            if (lastRequest > 0) {
                dialogShowHandler.show()
            } else {
                EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                PermissionHelper2.requestStoragePermission(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        PermissionRecord.markRequested(StringDecryptor.decrypt(""))
                        downloadCurrent()
                        EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }

                    override fun onDenied() {
                        PermissionRecord.markRequested(StringDecryptor.decrypt(""))
                        dialogShowHandler.show()
                        EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }
                })
            }
        }
    }

    /**
     * Saves currentRecord in save mode, without the flag passed as false; both callbacks dismiss
     * the loading dialog before anything else.
     */
    private fun downloadCurrent(){
        val callback = object : DownloadCallback {
            override fun onDownloaded(data: WallPaperSourceBean.RecordsBean?, tempFile: File?) {
                LoadingDialogHelper.dismiss()
                // The topmost activity is used and checked for being alive and an
                // AppCompatActivity, so the dialog attaches to whichever screen shows when the
                // download ends and is skipped otherwise.
                ActivityUtils.getTopActivity()?.let { activity ->
                    if (!activity.isDestroyed && !activity.isFinishing && activity is AppCompatActivity) {
                        val dialog = AdAskDialog(activity, StringDecryptor.decrypt(""), "")
                        // Only the fourth text differs, depending on whether the record type is 2.
                        dialog.setup(5, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(if (currentRecord?.type == 2) "" else ""), "")
                        dialog.show()
                    }
                }
                // The operation is reported whether or not the dialog was shown.
                currentRecord?.let {
                    WallpaperOperateModel.postOperate(it.id, it.type, AccountHelper.getUid(), null)
                }
            }
            override fun fail() {
                LoadingDialogHelper.dismiss()
                ToastUtil.showToast(StringDecryptor.decrypt(""))
            }
        }
        val downloadType: Int = WallpaperDownloader.MODE_SAVE
        WallpaperDownloader.getInstance().dispatchDownload(currentRecord, callback, false, downloadType)
    }

    fun dispatchCurrent(){
        dispatchByType()
    }

    /**
     * Type 1 uses the internal apply path with the analytics setting and the agreement flag mapped
     * to 1 or 0; type 2 uses the direct path; any other type, or a null record, only dismisses the
     * loading dialog.
     */
    private fun dispatchByType(){
        LoadingDialogHelper.dismiss()
        when(currentRecord?.type){
            1 -> {
                WallpaperDownloader.getInstance()
                    .applyWallpaperInternal(activity, currentRecord, PrefsStore.isAnalyticsEnabled(activity), displayType, null, false, 1, if (PrefsStore.isAgreed(activity)) 1 else 0)
            }
            2 -> {
                WallpaperDownloader.getInstance()
                    .applyWallpaperDirect(activity, currentRecord, displayType, null, false, 3)
            }
        }
    }

    /**
     * The server result reaches the caller through ResponseCallback, which also updates the local
     * favorite store.
     */
    fun applyFavorite(data: WallPaperSourceBean.RecordsBean, status: Boolean, callback: ConfirmCallback){
        currentRecord = data
        WallpaperOperateModel.postOperateFlagged(data.id, data.type, AccountHelper.getUid(), status, ResponseCallback(callback, data))
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    private fun onResume(){
        // Membership data is reloaded only when the flag is set.
        if(shouldRefreshOnResume){
            mineViewModel.fetchVipMsg()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    private fun onPause(){
    }

    fun dispatchFor(model: WallPaperSourceBean.RecordsBean){
        currentRecord = model
        dispatchCurrent()
    }

    fun requestDownloadFor(model: WallPaperSourceBean.RecordsBean){
        currentRecord = model
        requestDownload()
    }

    fun openRecord(model: WallPaperSourceBean.RecordsBean){
        currentRecord = model
        // The open request is skipped while the activity is finishing or destroyed, so nothing is
        // prepared for a dead screen.
        if(activity?.isDestroyed == false && activity?.isFinishing == false){
            WallpaperDownloader.getInstance().prepareAndDownload(activity, model, PrefsStore.isNotifyEnabled(activity), null)
        }
    }

    /**
     * Passes the flag from the response to the caller first, then updates the local favorite state
     * for the same record.
     */
    class ResponseCallback(private val resultCallback: ConfirmCallback, private val model: WallPaperSourceBean.RecordsBean) : IResponse<JSONObject> {

        override fun onSuccess(obj: JSONObject) {
            val flag: Boolean = obj.getBoolean(StringDecryptor.decrypt(""))
            resultCallback.onResult(flag)
            FavoriteHelper.getInstance().updateFavorite(model, false) { s ->
                onResult(s)
            }
        }

        companion object{
            private fun onResult(s: Boolean){

            }
        }
        /**
         * On failure only an error toast appears; the caller's ConfirmCallback is never invoked.
         */
        override fun onFailure(errCode: String?, errMsg: String?) {
            ToastUtil.showError(StringDecryptor.decrypt(""))
        }
    }
}
