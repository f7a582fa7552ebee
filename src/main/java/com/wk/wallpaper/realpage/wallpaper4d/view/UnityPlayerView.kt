/*
 * Hosts a Unity scene inside an ordinary view by giving a full-size TextureView's surface to the
 * Unity activity manager held by UnityWallpaperManager. The texture listener callbacks connect the
 * Unity display when the texture becomes available, report size changes, and disconnect it when
 * the texture is destroyed, while touches on the texture are injected into Unity as input.
 * mSurfaceTexture keeps the last available texture, so onAttachedToWindow can put it back and
 * reconnect after the view is detached and attached again. A scene starts either from a
 * caller-supplied string or from a built-in configuration serialized to JSON, and both paths
 * report window focus as gained right after starting.
 */
package com.wk.wallpaper.realpage.wallpaper4d.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.cf.unity3dwallpaper.UnityWallpaperManager
import com.cf.unity3dwallpaper.service.JsonRootBean
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ThreadUtil

class UnityPlayerView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attributeSet, defStyleAttr), TextureView.SurfaceTextureListener {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    private val logTag = StringDecryptor.decrypt("")
    private lateinit var textureView: TextureView
    private var currentScene = ""
    /**
     * Set only in onSurfaceTextureAvailable and never cleared here, so after the first
     * availability it keeps holding a texture across detach and attach cycles.
     */
    var mSurfaceTexture: SurfaceTexture? = null
    init {
        textureView = TextureView(context)
        textureView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Index 0 puts the texture behind any children added to this layout later.
        addView(textureView, 0)
        textureView.surfaceTextureListener = this;
        // Touches on the texture are passed on to the Unity player
        textureView.setOnTouchListener { v, event ->
            forwardTouchEvent(v, event)
        }

    }
    /**
     * Both arguments go straight to startUnity, in the same slots that startDefaultScene fills
     * with its JSON config and name.
     */
    fun startUnityScene(scene: String, sceneName: String) {
        currentScene = scene
        UnityWallpaperManager.getActivityManager().startUnity(scene, sceneName)
        UnityWallpaperManager.getActivityManager().onWindowFocusChanged(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
        // On the first attach no texture exists yet, so the connection is left to
        // onSurfaceTextureAvailable.
        if (mSurfaceTexture == null) {
            return
        }
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
        val surfaceTexture = mSurfaceTexture!!
        // Reuse the texture kept from an earlier attach and reconnect the Unity display to it
        if (textureView.surfaceTexture == null) {
            textureView.setSurfaceTexture(surfaceTexture)
        }
        // The connection is posted through ThreadUtil with zero delay, so it runs after this
        // callback returns instead of inside it.
        ThreadUtil.postWorkerDelayed({
            connectDisplay(surfaceTexture)
        },  0L)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
    }
    companion object {

        /**
         * Every call wraps the texture in a new Surface before handing it to Unity.
         */
        private fun connectDisplay(texture: SurfaceTexture) {
            val surface = Surface(texture)
            UnityWallpaperManager.getActivityManager().connectUnityDisplay(surface);
        }
        /**
         * Returning true consumes every touch, so the TextureView does no further handling of it.
         */
        private fun forwardTouchEvent(view: View, event: MotionEvent): Boolean {
            UnityWallpaperManager.getActivityManager().injectInputEvent(event);
            return true
        }
    }


    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
        mSurfaceTexture = surfaceTexture
        // Here the display is connected at once, while the re-attach path connects it through a
        // posted task.
        val surface = Surface(surfaceTexture);
        UnityWallpaperManager.getActivityManager().connectUnityDisplay(surface);

    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
        // The new width and height in pixels are passed on, so Unity can follow a resize.
        UnityWallpaperManager.getActivityManager().notifyScreenChanged(width, height);
    }


    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
        UnityWallpaperManager.getActivityManager().disconnectUnityDisplay();

        // Returning false tells TextureView not to release the SurfaceTexture, which keeps
        // mSurfaceTexture usable for setSurfaceTexture on the next attach.
        return false
    }

    /**
     * Frame updates need no action, because Unity draws to the surface directly.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    /**
     * Builds a JsonRootBean for a fixed scene whose files all sit under the app's private files
     * directory, then starts it the same way startUnityScene does.
     */
    fun startDefaultScene() {
        var bean = JsonRootBean();
        var config = JsonRootBean.FallConfig();
        config.sceneType = 3;
        config.backgroundPath = context.filesDir.absolutePath + StringDecryptor.decrypt("");
        config.iconPrefabGravityScale = 1;
        config.colliderType = 1;
        config.iconDrag = true;
        // Sixteen icon paths, each made of the files-directory path plus a separate suffix.
        config.iconPaths = listOf(
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),

            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
            context.filesDir.absolutePath + StringDecryptor.decrypt(""),
        )
        bean.config = config
        bean.pathKeyNameList = listOf()
        bean.root_path = ""
        // The scene path is absolute, even though root_path is left empty above.
        bean.scene = context.filesDir.absolutePath + StringDecryptor.decrypt("");
        bean.scene_name = StringDecryptor.decrypt("");
        bean.type3d = 3;

        // fastjson serializes the whole bean, nested config included, into the string that
        // startUnity receives as its first argument.
        UnityWallpaperManager.getActivityManager().startUnity(JSON.toJSONString(bean), StringDecryptor.decrypt(""))
        UnityWallpaperManager.getActivityManager().onWindowFocusChanged(true)
    }
}
