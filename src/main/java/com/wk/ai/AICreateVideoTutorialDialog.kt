/*
 * Shows a full-screen, bottom-anchored tutorial dialog with a looping video drawn on a
 * SurfaceView. onCreate sizes the window, wires the confirm and close buttons (both dismiss and
 * record a click event) and records an exposure event. It then creates a MediaPlayer whose data
 * source is a Uri made of the package name between two decrypted strings. It adds a surface
 * callback that attaches the player's display once the surface exists, and prepares the player.
 * Window focus drives playback: gaining focus starts it and losing focus pauses it. The player is
 * released when the dialog detaches from its window.
 */
package com.wk.ai

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import unnamed.EventTracker
import unnamed.Logger2 as Logger
import unnamed.StringDecryptor

/**
 * Description: AI创作_新手教程
 */
class AICreateVideoTutorialDialog(
    // 上下文
    context: Context
) : AppCompatDialog(context) {

    /**
     * Holder of the iv_video SurfaceView, set in onCreate; PreviewSurfaceCallback is registered on
     * it so the player gets a display once the surface exists.
     */
    private  var surfaceHolder: SurfaceHolder? = null
    /**
     * Created in onCreate and shared by the focus, detach and surface callbacks; every use goes
     * through ?., so those callbacks do nothing while it is still null.
     */
    private  var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bottom gravity with both sizes at MATCH_PARENT makes the dialog fill the screen; the
        // bottomShow animation and transparent background leave the drawing to the layout.
        window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            attributes?.run {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // The modified attributes are written back to the window so the new size and
                // gravity take effect.
                window?.attributes = this
            }
            setWindowAnimations(R.style.bottomShow)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        setContentView(R.layout.dialog_ai_create_video_tutorial)
        findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            this@AICreateVideoTutorialDialog.dismiss()
            // 点击埋点
            EventTracker.trackClick(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // 点击埋点
            EventTracker.trackClick(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            this@AICreateVideoTutorialDialog.dismiss()
        }

        // 曝光埋点
        EventTracker.trackExposure(StringDecryptor.decrypt(""))

        // Any failure while setting up the player, such as a missing view, a bad source or a
        // prepare error, is caught and printed, and the dialog stays open without video.
        try {
            val surfaceView  = findViewById<SurfaceView>(R.id.iv_video)
            mediaPlayer = MediaPlayer()
            // 加载视频资源
            val videoResId = R.raw.ai_video
            Logger.printDebug(StringDecryptor.decrypt("") + videoResId)
            
            mediaPlayer?.setDataSource(context, Uri.parse(StringDecryptor.decrypt("") + context.packageName + StringDecryptor.decrypt("")))

            // The !! throws if the layout has no iv_video view, and the catch below handles that.
            surfaceHolder = surfaceView!!.holder
            surfaceHolder?.addCallback(PreviewSurfaceCallback())
            // prepare() is synchronous: it blocks until the source is ready or throws into the
            // catch.
            mediaPlayer?.prepare()

            // 添加准备完成监听，确保MediaPlayer准备好后再开始播放
            mediaPlayer?.setOnPreparedListener {
                startLoopPlayback()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 释放MediaPlayer资源
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
            // ignore exception
        }
    }

    /**
     * Playback starts or resumes whenever the dialog window gains focus and pauses whenever it
     * loses it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 当窗口失去焦点时暂停播放
        mediaPlayer?.run {
            if (hasFocus) {
                start()
            } else {
                pause()
            }
        }
    }

    inner class PreviewSurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // The player can only draw once the surface exists, so the display is attached here
            // rather than in onCreate.
            mediaPlayer?.setDisplay(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // ignore callback
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // ignore callback
        }
    }

    /**
     * 开始循环播放视频
     */
    private fun startLoopPlayback() {
        // 使用循环播放开始播放视频
        mediaPlayer?.start()
        // 设置循环标志
        mediaPlayer?.setLooping(true)
    }
}
