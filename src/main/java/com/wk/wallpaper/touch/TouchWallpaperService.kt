/*
 * Live wallpaper service whose engine draws through an OpenGL ES 2 renderer, hosted in a
 * GLSurfaceView that renders into the engine's own surface. When the surface is created, the
 * engine builds the renderer in preview or desktop mode based on isPreview, then attaches it to
 * the view. Touch events go to the renderer on the GL thread, and visibility changes pause or
 * resume rendering. The companion check tells whether the system's current live wallpaper is this
 * service from the caller's own package.
 */
package com.wk.wallpaper.touch

import android.app.WallpaperManager
import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder

/**
 * 触摸交互的动态壁纸服务
 *
 */
open class TouchWallpaperService : WallpaperService() {
    /**
     * Holds only the most recently created engine; each onCreateEngine call replaces the previous
     * reference.
     */
    private var engine: MagicEngine? = null

    override fun onCreateEngine(): Engine {
        engine = MagicEngine()
        return engine!!
    }

    open inner class MagicEngine : Engine() {
        private var surfaceView: TouchSurfaceView? = null
        private var renderer: TouchWallpaperRenderer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            var context: Context = applicationContext
            renderer = TouchWallpaperRenderer(
                context, if (isPreview) {
                    TouchWallpaperRenderer.Type.PREVIEW
                } else {
                    TouchWallpaperRenderer.Type.DESKTOP_WALLPAPER
                }
            )

            surfaceView = TouchSurfaceView(applicationContext)
            // The client version has to be set before setRenderer, because setRenderer starts the
            // GL thread with that configuration.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }

        // 按下/移动时把触摸坐标交给渲染器，抬起时通知渲染器
        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            // Coordinates are applied inside queueEvent, so the renderer is only touched on the GL
            // thread; any action other than down, move or up is ignored.
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                surfaceView!!.queueEvent {
                    try {
                        renderer?.onTouch(event.x, event.y)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                // Queued after earlier touch events, release runs on the GL thread in order behind
                // them.
                surfaceView!!.queueEvent { renderer?.release() }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // GLSurfaceView onResume/onPause restart and stop its render thread; the null checks
            // cover visibility changes that arrive before onSurfaceCreated has built the view.
            if (visible) {
                if (surfaceView != null) {
                    surfaceView!!.onResume()
                }
            } else {
                if (surfaceView != null) {
                    surfaceView!!.onPause()
                }
            }
        }

        inner class TouchSurfaceView : GLSurfaceView {

            constructor(context: Context?) : super(context)
            constructor(context: Context?, attrs: AttributeSet?) : super(
                context,
                attrs
            )

            /**
             * Returning the engine's surfaceHolder makes GLSurfaceView render into the wallpaper
             * surface, since this view is never added to a layout here.
             */
            override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }
        }
    }

    companion object {
        /**
         * 判断当前动态壁纸是否为本服务提供的壁纸
         */
        @JvmStatic
        fun isActiveWallpaper(context: Context?): Boolean {
            val wallpaperManager = WallpaperManager.getInstance(context)
            if (wallpaperManager != null) {
                val wpInfo = wallpaperManager.wallpaperInfo
                val cls: String
                if (wpInfo != null && context != null) {
                    cls = TouchWallpaperService::class.java.name
                    // The service class name is compared ignoring case, and the package must match
                    // too, so a same-named service from another app yields false.
                    if (cls.equals(wpInfo.serviceName, ignoreCase = true)) {
                        return context.packageName.equals(
                            wpInfo.packageName, ignoreCase = true
                        )
                    }
                }
            }

            // Reached when there is no manager, no live wallpaper is set (wallpaperInfo is null),
            // the context is null or the service name differs.
            return false
        }
    }
}
