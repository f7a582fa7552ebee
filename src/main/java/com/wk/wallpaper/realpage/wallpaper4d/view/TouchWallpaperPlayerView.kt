/*
 * A full-size GLSurfaceView with an OpenGL ES 2 context that draws a TouchWallpaperRenderer in
 * preview mode. Its touch listener reads coordinates on the UI thread and queues renderer calls
 * onto the GL thread. Down and move update the touch point, and up releases it. The first down or
 * move also sends one tracking event, and attach and detach are logged.
 */
package com.wk.wallpaper.realpage.wallpaper4d.view

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.wk.wallpaper.touch.TouchWallpaperRenderer
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.StringDecryptor

@SuppressLint("ClickableViewAccessibility")
class TouchWallpaperPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : GLSurfaceView(context, attrs) {

    private val TAG = StringDecryptor.decrypt("")
    private var sourceName: String = ""
    /**
     * Cleared on the first down or move, so each view instance sends the tracking event at most
     * once.
     */
    private var firstTouch = true

    init {
        // Must come before setRenderer; GLSurfaceView rejects a client-version change once a
        // renderer is set.
        setEGLContextClientVersion(2)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val wallpaperRenderer =
            TouchWallpaperRenderer(
                context,
                TouchWallpaperRenderer.Type.PREVIEW
            )
        // setRenderer starts the GL thread and may be called only once per view.
        setRenderer(wallpaperRenderer)

        setOnTouchListener { v, event ->
            Logger2.logPairDebug(TAG, StringDecryptor.decrypt("") + (event.action == MotionEvent.ACTION_UP))
            // Down, move and up return true to consume the stream; any other action value returns
            // false.
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // 事件对象会被回收，先取出坐标再交给 GL 线程
                    val touchX = event.x
                    val touchY = event.y
                    // queueEvent runs the update on the GL thread, in order with rendering, so the
                    // renderer is touched only there.
                    queueEvent {
                        wallpaperRenderer.updateTouch(touchX, touchY)
                    }
                    if (firstTouch) {
                        firstTouch = false
                        EventTracker.track(
                            StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                        )
                    }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    queueEvent {
                        wallpaperRenderer.releaseTouch()
                    }
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger2.logPairDebug(TAG, StringDecryptor.decrypt(""))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.logPairDebug(TAG, StringDecryptor.decrypt(""))
    }


    val viewCache = mutableMapOf<Int,View>()

    /**
     * This view has no children, so findViewById returns either this view, if the id matches, or
     * null, and only this view can be cached.
     */
    open fun findCachedView(id:Int): View? {
        return viewCache.get(id)?:kotlin.run {
            val cachedView = this.findViewById<View>(id)
            if (cachedView != null){
                viewCache.put(id,cachedView)
            }
            cachedView
        }
    }

    open fun clearViewCache(){
        viewCache.clear()
    }
}
