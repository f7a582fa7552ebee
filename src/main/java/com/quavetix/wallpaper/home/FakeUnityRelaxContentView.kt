/*
 * Hosts a Unity player view inside an inflated control layout and drives its scene from the bound
 * wallpaper item's composite data. Each user change (audio on or off, a new background, or one of
 * two emoji images) updates itemData's composite_data config, re-serializes it with Gson into
 * unityConfig and calls startUnityScene with sceneName again. File-based changes first move the
 * picked file into the item's store directory on a worker thread. A preview toggle switches
 * between the control panel with settings and the preview layout. onPreviewStart and onAssetReady
 * show and hide a loading view around asset loading.
 */
package com.quavetix.wallpaper.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import com.syteza.server.ctseligib.a.R
import com.syteza.server.ctseligib.a.databinding.FakeLayoutUnityControlItemBinding
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.telravik.tool.base.ext.setCornerColor
import com.telravik.tool.base.ext.setCornerShape
import com.google.gson.Gson
import com.wk.wallpaper.realpage.wallpaper4d.view.BaseUnityContentView
import com.wk.wallpaper.realpage.wallpaper4d.view.UnityPlayerView
import com.xm.interaction.model.Wp3DItemData
import java.io.File
import unnamed.ThreadUtil
import unnamed.WpItemFileStore

/**
 * Unity 3D壁纸内容展示视图
 */
class FakeUnityRelaxContentView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : BaseUnityContentView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    var binding = FakeLayoutUnityControlItemBinding.bind(inflate(context, R.layout.fake_layout_unity_control_item, this))

    override fun setupView() {
        binding.unityContainer.visibility = View.VISIBLE
        // Fades the container from fully transparent to opaque over 400 ms; the listener does
        // nothing on any animation event.
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 400
        alphaAnimation.setAnimationListener(EmptyAnimationListener())
        binding.unityContainer.startAnimation(alphaAnimation)
    }

    override fun bindItemData(data: Wp3DItemData) {
        // The base is given data.clone(), not data itself; the handlers below edit itemData's
        // composite_data config.
        super.bindItemData(data.clone())
        binding.settingLayout.visibility = View.VISIBLE
        binding.previewButton.setOnClickListener {
            // The state is flipped first, so the callback and the branch below both see the new
            // value.
            setPreviewState(!isPreviewState())
            onPreviewCallback?.invoke(isPreviewState())
            if (isPreviewState()) {
                binding.ivPreview.setImageResource(R.drawable.fake_icon_unity_wp_preview)
                binding.tvPreview.text = "退出预览"

                binding.controlPanel.visibility = View.INVISIBLE
                // Settings are hidden while previewing and shown again on leaving preview.
                binding.settingLayout.visibility = View.GONE
                binding.previewLayout.visibility = View.VISIBLE

            } else {
                binding.ivPreview.setImageResource(R.drawable.icon_unity_wp_preview_normal)
                binding.tvPreview.text = "预览"

                binding.controlPanel.visibility = View.VISIBLE
                binding.settingLayout.visibility = View.VISIBLE
                binding.previewLayout.visibility = View.INVISIBLE
            }
        }
        binding.tvOpen.setOnClickListener {
            // Highlights the tapped option with the accent colour and resets the other to white,
            // both with 32 corners; the config change needs itemData, so with none bound only the
            // styling changes.
            binding.tvOpen.setCornerColor("#DA50F2", "32", "32", "32", "32")
            binding.tvClose.setCornerShape("#ffffff", "32", "32", "32", "32")
            itemData?.let {
                // The whole composite_data is re-serialized into unityConfig and the scene
                // restarted, so Unity picks up the new audio setting.
                it.composite_data.config.openAudio = true
                unityConfig = Gson().toJson(it.composite_data)
                unityPlayerView?.startUnityScene(unityConfig, sceneName)
            }
        }
        binding.tvClose.setOnClickListener {
            binding.tvClose.setCornerColor("#DA50F2", "32", "32", "32", "32")
            binding.tvOpen.setCornerShape("#ffffff", "32", "32", "32", "32")
            itemData?.let {
                it.composite_data.config.openAudio = false
                unityConfig = Gson().toJson(it.composite_data)
                unityPlayerView?.startUnityScene(unityConfig, sceneName)
            }
        }
    }

    override fun onPreviewStart() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startAnimations()
    }

    override fun onAssetReady() {
        binding.loadingView.visibility = View.INVISIBLE
        // The loading view is hidden either way, but the scene starts only if the base reports the
        // asset ready.
        if(isAssetReady()) {
            unityPlayerView?.startUnityScene(unityConfig, sceneName)
        }
    }

    override fun setBackgroundFile(file: File) {
        // With no item bound there is nowhere to store the file, so the call does nothing.
        val itemData = itemData ?: return
        ThreadUtil.runOnWorkerThread {
            // Target path is the store directory for the asset URL's file name without extension,
            // plus the current time in ms and .jpg; a url ending in abc.zip gives
            // getFilePath("abc") + separator + 12345.jpg.
            val filePath = WpItemFileStore.getFilePath(FileUtils.getFileNameNoExtension(itemData.asset.url)) + File.separator + System.currentTimeMillis() + ".jpg"
            val targetFile = File(filePath)
            val moveResult = FileUtils.move(file, targetFile)
            LogUtils.d(TAG, "move file $moveResult, target=${targetFile.absolutePath}")
            // Only the bare file name, not the full path, is written into the config.
            itemData.composite_data.config.backgroundPath = FileUtils.getFileName(targetFile)
            unityConfig = Gson().toJson(itemData.composite_data)
            unityPlayerView?.startUnityScene(unityConfig, sceneName)
        }
    }

    override fun setEmojiFile1(file: File) {
        val itemData = itemData ?: return
        ThreadUtil.runOnWorkerThread {
            val filePath = WpItemFileStore.getFilePath(FileUtils.getFileNameNoExtension(itemData.asset.url)) + File.separator + System.currentTimeMillis() + ".jpg"
            val targetFile = File(filePath)
            FileUtils.move(file, targetFile)
            // Same flow as setBackgroundFile, but the file name goes to idleImagePath.
            itemData.composite_data.config.idleImagePath = FileUtils.getFileName(targetFile)
            unityConfig = Gson().toJson(itemData.composite_data)
            unityPlayerView?.startUnityScene(unityConfig, sceneName)
        }
    }

    override fun setEmojiFile2(file: File) {
        val itemData = itemData ?: return
        ThreadUtil.runOnWorkerThread {
            val filePath = WpItemFileStore.getFilePath(FileUtils.getFileNameNoExtension(itemData.asset.url)) + File.separator + System.currentTimeMillis() + ".jpg"
            val targetFile = File(filePath)
            FileUtils.move(file, targetFile)
            // Same flow, writing dragImagePath instead.
            itemData.composite_data.config.dragImagePath = FileUtils.getFileName(targetFile)
            unityConfig = Gson().toJson(itemData.composite_data)
            unityPlayerView?.startUnityScene(unityConfig, sceneName)
        }
    }

    override fun setPlayerView(playerView: UnityPlayerView) {
        super.setPlayerView(playerView)
        // The container is hidden here, and setupView is what makes it visible again with its
        // fade; old children are removed so that only this player view is hosted.
        binding.unityContainer.visibility = View.INVISIBLE
        LogUtils.d(TAG, "setPlayerView");
        binding.unityContainer.removeAllViews()
        binding.unityContainer.addView(playerView)
    }

    override fun findCachedView(id: Int): View? {
        return cachedViews.getOrPut(id) {
            // The return null leaves findCachedView directly, so a missing id yields null and is
            // never cached.
            findViewById(id) ?: return null
        } as View?
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

}
