/*
 * Hosts a Unity player for a wallpaper item and lets the user swap its background and two emoji
 * images, toggle audio and switch preview mode. Each swap moves the chosen file into the item's
 * asset folder on a worker thread, writes the new file name into composite_data.config, serializes
 * composite_data with Gson into unityConfig, and restarts the scene with that JSON. The setters do
 * nothing while the inherited itemData is null, and scene starts are skipped while unityPlayerView
 * is null.
 */
package com.wk.wallpaper.realpage.wallpaper4d.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import com.blankj.utilcode.util.FileUtils
import com.telravik.tool.base.ext.hide
import com.telravik.tool.base.ext.invisible
import com.telravik.tool.base.ext.show
import com.google.gson.Gson
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.LayoutUnityControlItemBinding
import com.xm.interaction.model.Wp3DItemData
import java.io.File
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.WpItemFileStore

class UnityRelaxContentView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseUnityContentView(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, after the layout has been inflated into this view.
     */
    var binding: LayoutUnityControlItemBinding

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    init {
        // Inflating with this as the root attaches the layout first, so bind can then find its
        // children on this view.
        inflate(context, R.layout.layout_unity_control_item, this)
        binding = LayoutUnityControlItemBinding.bind(this)
    }

    /**
     * The container is hidden when a player view is attached, and this brings it back with a 400
     * ms fade from fully transparent to opaque.
     */
    override fun setupView() {
        binding.unityContainer.show()

        // 创建一个淡入动画
        val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 400 // 持续时间 400 毫秒
        }
        fadeIn.setAnimationListener(object : NoOpAnimationListener() {

        })

        // 开始动画
        binding.unityContainer.startAnimation(fadeIn)
    }

    override fun setBackgroundFile(file: File) {
        itemData?.let { data ->
            // 将文件移入素材目录后更新配置并重新加载场景
            ThreadUtil.runOnWorkerThread {
                // The folder is keyed by the asset URL's file name without extension, so a URL
                // ending in "rain.zip" uses the folder for "rain". The current milliseconds make
                // each moved file's name distinct.
                val tempPath = WpItemFileStore.getFilePath(
                    FileUtils.getFileNameNoExtension(data.asset.url)
                ) + File.separator + System.currentTimeMillis() + StringDecryptor.decrypt("")

                val newFile = File(tempPath)
                // The move result is only logged, and the config is updated even when the move
                // fails.
                val result = FileUtils.move(file, newFile)
                Logger2.logPairDebug(
                    TAG,
                    StringDecryptor.decrypt("") + result + StringDecryptor.decrypt("") + newFile.absolutePath
                )
                // Stores only the file name, not the full path.
                data.composite_data.config.backgroundPath = FileUtils.getFileName(newFile)
                unityConfig = Gson().toJson(data.composite_data)
                // The restart is called from the worker thread, with the whole config
                // re-serialized.
                unityPlayerView?.startUnityScene(unityConfig, sceneName)
            }
        }
    }

    override fun setEmojiFile1(file: File) {
        itemData?.let { data ->
            ThreadUtil.runOnWorkerThread {
                val tempPath = WpItemFileStore.getFilePath(
                    FileUtils.getFileNameNoExtension(data.asset.url)
                ) + File.separator + System.currentTimeMillis() + StringDecryptor.decrypt("")

                val newFile = File(tempPath)
                FileUtils.move(file, newFile)

                // Same flow as the background swap, stored as the idle image. The move result is
                // not checked.
                data.composite_data.config.idleImagePath = FileUtils.getFileName(newFile)
                unityConfig = Gson().toJson(data.composite_data)
                unityPlayerView?.startUnityScene(unityConfig, sceneName)
            }
        }
    }

    override fun setEmojiFile2(file: File) {
        itemData?.let { data ->
            ThreadUtil.runOnWorkerThread {
                val tempPath = WpItemFileStore.getFilePath(
                    FileUtils.getFileNameNoExtension(data.asset.url)
                ) + File.separator + System.currentTimeMillis() + StringDecryptor.decrypt("")

                val newFile = File(tempPath)
                FileUtils.move(file, newFile)

                // Same flow again, stored as the drag image.
                data.composite_data.config.dragImagePath = FileUtils.getFileName(newFile)
                unityConfig = Gson().toJson(data.composite_data)
                unityPlayerView?.startUnityScene(unityConfig, sceneName)
            }
        }
    }

    override fun setPlayerView(unityPlayerView: UnityPlayerView) {
        super.setPlayerView(unityPlayerView)
        // Stays hidden until setupView fades it in.
        binding.unityContainer.hide()
        Logger2.logPairDebug(TAG, StringDecryptor.decrypt(""))
        // Clearing first leaves the new player as the container's only child.
        binding.unityContainer.removeAllViews()
        binding.unityContainer.addView(unityPlayerView)
    }

    override fun onPreviewStart() {
        binding.loadingView.show()
        binding.loadingView.startAnimations()
    }

    override fun onAssetReady() {
        // The loading view is hidden even when the asset is not ready, but the scene starts only
        // if isAssetReady returns true.
        binding.loadingView.hide()
        if (isAssetReady()) {
            unityPlayerView?.startUnityScene(unityConfig, sceneName)
        }
    }

    override fun bindItemData(data: Wp3DItemData) {
        // Binds a clone rather than the caller's object, so config edits go to the clone.
        val wpItem = data.clone()
        super.bindItemData(wpItem)
        binding.bottomLayout.show()
        binding.previewButton.setOnClickListener {
            // Flips the state first, so both the callback and the branch below see the new value.
            setPreviewState(!isPreviewState())
            onPreviewCallback?.invoke(isPreviewState())
            if (isPreviewState()) {
                binding.ivPreview.setImageResource(R.drawable.icon_unity_wp_preview)
                binding.tvPreview.text = StringDecryptor.decrypt("")
                binding.controlLayout.hide()
                binding.bottomLayout.invisible()
                binding.previewLayout.show()
            } else {
                binding.ivPreview.setImageResource(R.drawable.icon_unity_wp_preview_normal)
                binding.tvPreview.text = StringDecryptor.decrypt("")
                binding.controlLayout.show()
                binding.bottomLayout.show()
                binding.previewLayout.hide()
            }
        }
        // The initial icon is read from the passed data, while later toggles read and change
        // itemData.
        binding.ivAudio.setImageResource(
            if (data.composite_data.config.openAudio)
                R.drawable.selfmade_pic_sel else R.drawable.selfmade_pic_unsel
        )
        binding.ivAudio.setOnClickListener {
            itemData?.let { item ->
                item.composite_data.apply {
                    // The flip takes effect only after re-serializing and restarting the scene
                    // below.
                    config.openAudio = !config.openAudio
                    binding.ivAudio.setImageResource(
                        if (config.openAudio)
                            R.drawable.selfmade_pic_sel else R.drawable.selfmade_pic_unsel
                    )
                    unityConfig = Gson().toJson(this)
                    unityPlayerView?.startUnityScene(unityConfig, sceneName)
                }
            }
        }
    }
}
