/*
 * Hosts a Unity player view in a container, switches between control and preview layouts, and
 * builds the JSON scene config the player starts with. bindItemData hands the base class a clone
 * of the item and wires the preview toggle and the particle button. Picking a particle stores it
 * and calls loadAsset. onAssetReady then, on a worker thread, resolves the particle icon files and
 * the background path, serializes composite_data with Gson into unityConfig and starts the scene.
 * setBackgroundFile moves a file into the asset folder and restarts the scene with it. View
 * lookups are kept in a map until clearViewCache empties it.
 */
package com.wk.wallpaper.realpage.wallpaper4d.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import com.blankj.utilcode.util.FileUtils
import com.telravik.tool.base.ext.visible
import com.telravik.tool.base.ext.invisible
import com.telravik.tool.base.ext.gone
import com.google.gson.Gson
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.LayoutUnityControlItemGravityBinding
import com.wk.wallpaper.realpage.wallpaper4d.dialog.ParticleDialog
import com.xm.interaction.model.ParticleBean
import com.xm.interaction.model.Wp3DItemData
import java.io.File
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.WpItemFileStore

/**
 * Gravity Wallpaper Content View
 * Extends BaseUnityContentView with gravity-specific UI and logic
 */
class UnityGravityContentView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseUnityContentView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * Filled lazily by findCachedView, keyed by view id. Entries stay until clearViewCache, so a
     * view replaced after it was cached is still the one returned.
     */
    private val viewCache6: MutableMap<Int, View> = mutableMapOf()

    lateinit var binding: LayoutUnityControlItemGravityBinding

    var selectedParticleBean: ParticleBean? = null

    init {
        // Passing this as the root attaches the inflated layout to this view; the binding is built
        // on that root.
        val root: View = inflate(context, R.layout.layout_unity_control_item_gravity, this)
        binding = LayoutUnityControlItemGravityBinding.bind(root)
    }

    override fun setupView() {
        // Fade in the Unity player container
        visible(binding.unityContainer)
        // A 300 ms fade from fully transparent to opaque. The listener ignores every event.
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 300
        alphaAnimation.setAnimationListener(NoOpAnimationListener())
        binding.unityContainer.startAnimation(alphaAnimation)
    }

    override fun bindItemData(data: Wp3DItemData) {
        // The base class gets a clone rather than the caller's instance.
        super.bindItemData(data.clone())
        
        // Toggle preview mode
        binding.previewToggle.setOnClickListener { view ->
            setPreviewState(!isPreviewState())
            onPreviewCallback?.invoke(isPreviewState())
            
            if (isPreviewState()) {
                // Preview mode
                binding.previewIcon.setImageResource(R.drawable.icon_unity_wp_preview)
                binding.previewText.text = StringDecryptor.decrypt("")
                
                // The auxiliary layout is made invisible in both branches, so it keeps its space
                // while hidden.
                gone(binding.controlLayout)
                invisible(binding.auxiliaryLayout)
                visible(binding.previewLayout)
            } else {
                // Normal mode
                binding.previewIcon.setImageResource(R.drawable.icon_unity_wp_preview_normal)
                binding.previewText.text = StringDecryptor.decrypt("")
                
                visible(binding.controlLayout)
                invisible(binding.auxiliaryLayout)
                gone(binding.previewLayout)
            }
        }

        // Particle picker button
        binding.particleButton.setOnClickListener { view ->
            showParticleDialog()
        }
    }

    override fun onPreviewStart() {
        // Show and play the preview animation
        visible(binding.previewAnimView)
        binding.previewAnimView.playAnimation()
    }

    override fun onAssetReady() {
        // Hide the preview animation
        gone(binding.previewAnimView)
        
        // Apply particle configuration if asset is ready
        if (isAssetReady()) {
            // Runs off the main thread because it lists files and serializes JSON.
            ThreadUtil.runOnWorkerThread {
                applyParticleConfig()
            }
        }
    }

    override fun setBackgroundFile(file: File) {
        // Does nothing while no item is bound.
        itemData?.let { data ->
            ThreadUtil.runOnWorkerThread {
                applyBackgroundFile(data, file)
            }
        }
    }

    override fun setPlayerView(unityPlayerView: UnityPlayerView) {
        super.setPlayerView(unityPlayerView)
        
        // Add Unity player to container
        gone(binding.unityContainer)
        Logger2.logPairDebug(TAG, StringDecryptor.decrypt(""))
        binding.unityContainer.removeAllViews()
        binding.unityContainer.addView(unityPlayerView)
    }

    // ========== View Cache Methods ==========
    override fun findCachedView(id: Int): View? {
        // A null lookup is not cached, so a missing id is searched again on each call.
        var view = viewCache6[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache6[id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache6.clear()
    }

    // ========== Private Methods ==========
    private fun applyParticleConfig() {
        // With no particle or no item, this block is skipped, but the scene is still started below
        // with the current unityConfig.
        selectedParticleBean?.let { particle ->
            itemData?.let { data ->
                val particleFolderPath = WpItemFileStore.getFilePath(
                    FileUtils.getFileNameNoExtension(particle.iconPaths)
                ) + File.separator
                
                var assetFolderPath = ""
                val rootPath: String =  data.composite_data.root_path 
                // Example: with a non-empty root_path, a background path "bg.png" becomes the
                // asset folder path + separator + "bg.png". With an empty root_path the path is
                // left as it is.
                if (rootPath.isNotEmpty()) {
                    assetFolderPath = WpItemFileStore.getFilePath(
                        FileUtils.getFileNameNoExtension(data.asset.url)
                    ) + File.separator
                }
                
                // Clearing root_path means a later call sees it empty and does not add the folder
                // prefix a second time.
                data.composite_data.root_path = ""
                data.composite_data.config.backgroundPath = 
                    assetFolderPath + data.composite_data.config.backgroundPath
                
                // Set particle icon paths
                val particleDir = File(particleFolderPath)
                val iconPaths = ArrayList<String>()
                // Only files whose extension matches the decrypted string are collected, in
                // listFiles order. A missing folder gives an empty list.
                if (particleDir.exists() && particleDir.isDirectory) {
                    val files: Array<File> = particleDir.listFiles()!!
                    for (file in files) {
                        if (FileUtils.getFileExtension(file) == StringDecryptor.decrypt("")) {
                            iconPaths.add(file.absolutePath)
                        }
                    }
                }
                data.composite_data.config.iconPaths = iconPaths
                // unityConfig is overwritten only when a particle and an item are both present.
                unityConfig = Gson().toJson(data.composite_data)
            }
        }
        
        unityPlayerView?.startUnityScene(unityConfig, sceneName)
    }

    private fun applyBackgroundFile(data: Wp3DItemData, assetFile: File) {
        val assetFolderPath = WpItemFileStore.getFilePath(
            FileUtils.getFileNameNoExtension(data.asset.url)
        )
        
        // The current time in milliseconds gives each moved file a distinct name across calls.
        val accPath = assetFolderPath + File.separator + System.currentTimeMillis() + StringDecryptor.decrypt("")
        val accFile = File(accPath)
        FileUtils.move(assetFile, accFile)
        
        val rootPath: String = data.composite_data.root_path 
        // With an empty root_path the config gets the absolute path. Otherwise it gets only the
        // file name, which is taken as relative to the root. Here root_path is not cleared.
        if (rootPath.isEmpty()) {
            data.composite_data.config.backgroundPath = accFile.absolutePath
        } else {
            data.composite_data.config.backgroundPath = FileUtils.getFileName(accFile)
        }
        unityConfig = Gson().toJson(data.composite_data)
        unityPlayerView?.startUnityScene(unityConfig, sceneName)
    }

    private fun showParticleDialog() {
        // The dialog opens with the current selection. On a pick it stores the bean and loads that
        // bean's iconPaths as the asset.
        ParticleDialog(context, selectedParticleBean) { bean: ParticleBean ->
            selectedParticleBean = bean
            loadAsset(bean.iconPaths)
        }.show()
    }
}
