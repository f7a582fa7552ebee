/*
 * A ConstraintLayout base for 4D wallpaper content that readies a Unity scene config and its asset
 * folder before display. bindItemData stores the item, rewrites its composite_data paths to point
 * into the local folder named after the asset URL, serialises that to unityConfig with Gson, then
 * starts loadAsset. Loading runs on a worker thread: when the folder is missing, onPreviewStart is
 * posted to the main thread and the zip is downloaded and unpacked. onAssetReady always follows on
 * the main thread, and assetReady tells whether the assets can be used. Subclasses supply
 * setupView and these callbacks, and can find children through an id-keyed cache.
 */
package com.wk.wallpaper.realpage.wallpaper4d.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.tools.base.utils.FileDownloadUtil
import com.xm.interaction.model.Wp3DItemData
import java.io.File
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import kotlin.Unit as UnitValue
import unnamed.WpItemFileStore

/**
 * 4D 壁纸内容容器
 *
 * - 展示前加载素材和数据
 *
 */
abstract class BaseUnityContentView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * Becomes true only after a successful unzip or when the folder already exists. bindItemData
     * resets it to false, so onAssetReady handlers should read it rather than assume success.
     */
    private var assetReady = false

    var TAG: String = StringDecryptor.decrypt("")

    /**
     * Gson JSON of the item's composite_data, taken after bindItemData has rewritten the paths.
     */
    var unityConfig: String = ""
    var sceneName: String = ""


    var onPreviewCallback: ((Boolean) -> UnitValue)? = null


    var unityPlayerView: UnityPlayerView? = null
    private var previewState: Boolean = false

    // 数据
    var itemData: Wp3DItemData? = null


    @CallSuper
    open fun setPlayerView(unityPlayerView: UnityPlayerView){
        this.unityPlayerView = unityPlayerView
    }

    fun setPreviewCallback(onPreviewCallback: (Boolean) -> UnitValue) {
        this.onPreviewCallback = onPreviewCallback
    }

    abstract fun setupView()
    abstract fun onAssetReady()
    abstract fun onPreviewStart()
    abstract fun setBackgroundFile(path: File)
    open fun setEmojiFile1(file: File) {}
    open fun setEmojiFile2(file: File) {}

    fun isPreviewState():Boolean{
        return previewState
    }

    fun setPreviewState(previewState: Boolean) {
        this.previewState = previewState
    }

    fun isAssetReady():Boolean{
        return assetReady
    }

    fun setAssetReady(assetReady: Boolean) {
        this.assetReady = assetReady
    }

    /**
     * Paths are rewritten before toJson so the JSON carries local paths. For example, an asset URL
     * ending in "pack.zip" gives the folder name "pack", so root_path becomes getFilePath("pack")
     * plus a separator, and a scene value "s" becomes that root plus "s".
     */
    open fun bindItemData(data: Wp3DItemData) {
        itemData = data
        assetReady = false
        sceneName = data.composite_data.scene_name
        val compositeRoot = WpItemFileStore.getFilePath(FileUtils.getFileNameNoExtension(data.asset.url)) + File.separator
        data.composite_data.root_path = compositeRoot
        data.composite_data.scene = compositeRoot + data.composite_data.scene
        // Vibration is forced off in the config handed on, whatever the item data held.
        data.composite_data.config.openVibration = false
        unityConfig = Gson().toJson(data.composite_data)
        // itemData was assigned just above, so the load always starts here.
        this.itemData?.let {
            loadAsset(it.asset.url)
        }
    }

    open fun clearViewCache(){
        viewCache.clear()
    }

    /**
     * Maps view id to the found view. Entries stay until clearViewCache, so clear it after
     * children are replaced.
     */
    val viewCache = mutableMapOf<Int,View>()

    /**
     * On a hit the cached view is returned; on a miss findViewById runs and only a non-null result
     * is stored, so misses are looked up again next time.
     */
    open fun findCachedView(id:Int): View? {
        return viewCache.get(id)?:kotlin.run {
            val cachedView = findViewById<View>(id)
            if (cachedView != null){
                viewCache.put(id,cachedView)
            }
            cachedView
        }
    }

    private fun loadInThread(
        loadUrl: String
    ) {
        ThreadUtil.runOnWorkerThread {
            val assetDirName = FileUtils.getFileNameNoExtension(loadUrl)
            // Presence is checked by the folder name alone; an existing folder skips the download.
            if (!WpItemFileStore.hasFile(assetDirName)) {
                // onPreviewStart is posted only on the download path, before the download begins.
                ThreadUtil.runOnMainThread { onPreviewStart() }
                // 素材不存在时重建目录，下载 zip 后解压到该目录
                val dir = File(WpItemFileStore.getFilePath(assetDirName))
                if (dir.exists()) dir.delete()
                // mkdirs also creates missing parents, so the download target path inside this
                // folder can be written.
                dir.mkdirs()
                // The zip is saved inside the same folder it is unpacked into. A null zipFile in
                // the callback skips unpacking and leaves assetReady false.
                FileDownloadUtil.download(
                    loadUrl,
                    dir.absolutePath + File.separator + assetDirName + StringDecryptor.decrypt(""),
                    "",
                ) { zipFile ->
                    zipFile?.let {
                        try {
                            ZipUtils.unzipFile(it.absolutePath, dir.absolutePath)
                            // Set only after unzipFile returns without throwing.
                            assetReady = true
                            Logger2.logPairDebug(TAG, StringDecryptor.decrypt("") + assetDirName)
                        } catch (e: Exception) {
                            // The exception is only printed; assetReady stays false and
                            // onAssetReady still runs below.
                            e.printStackTrace()
                        }
                    }
                    // ready or not (no file, or one that won't unpack), the view hears that the load has ended
                    ThreadUtil.runOnMainThread { onAssetReady() }
                }
            } else {
                Logger2.logPairDebug(
                    TAG,
                    StringDecryptor.decrypt("") + assetDirName
                )
                // The folder's contents are not checked; its existence counts as ready.
                assetReady = true
                ThreadUtil.runOnMainThread { onAssetReady() }
            }
        }
    }


    /**
     * Same flow as loadInThread, with logging through LogUtils instead of Logger2.
     */
    private fun loadIn(
        url: String
    ) {
        ThreadUtil.runOnWorkerThread {
            val assetDirName = FileUtils.getFileNameNoExtension(url)
            if (!WpItemFileStore.hasFile(assetDirName)) {
                ThreadUtil.runOnMainThread { onPreviewStart() }
                // 素材不存在时重建目录，下载 zip 后解压到该目录
                val dir = File(WpItemFileStore.getFilePath(assetDirName))
                if (dir.exists()) dir.delete()
                dir.mkdirs()
                FileDownloadUtil.download(
                    url,
                    dir.absolutePath + File.separator + assetDirName + StringDecryptor.decrypt(""),
                    "",
                ) { zipFile ->
                    zipFile?.let {
                        try {
                            ZipUtils.unzipFile(it.absolutePath, dir.absolutePath)
                            assetReady = true
                            LogUtils.d(TAG, StringDecryptor.decrypt("") + assetDirName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // ready or not (no file, or one that won't unpack), the view hears that the load has ended
                    ThreadUtil.runOnMainThread { onAssetReady() }
                }
            } else {
                LogUtils.d(
                    TAG,
                    StringDecryptor.decrypt("") + assetDirName
                )
                assetReady = true
                ThreadUtil.runOnMainThread { onAssetReady() }
            }
        }
    }

    /**
     * Entry point used by bindItemData; it returns at once, and results arrive through
     * onAssetReady.
     */
    fun loadAsset(loadUrl: String) {
        loadInThread( loadUrl)
    }

    fun loadAssetWithLog(loadUrl: String){
        loadIn(  loadUrl)
    }

}
