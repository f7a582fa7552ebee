/*
 * startForResult stores the callback and a weak reference to the host activity in companion
 * fields, then starts this activity. This activity opens the system live-wallpaper preview for
 * VideoWallpaperService. On the preview's result it may call onPreviewReady, then clears the
 * stored fields, forwards the result code and finishes.
 */
package com.wk.wallpapersdk.activity

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.wk.wallpapersdk.service.VideoWallpaperService

import java.lang.ref.WeakReference

import unnamed.LiveWallpaperManager

/**
 * 视频动态壁纸预览页：打开系统的动态壁纸预览(本应用的 VideoWallpaperService)，
 * 用户设置后把结果交给调用方的回调
 */
class DynamicWallpaperPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on re-creation, because the preview started earlier is still pending and its
        // result still reaches onActivityResult.
        if (savedInstanceState == null) {
            startPreview()
        }
    }

    private fun startPreview() {
        val it = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        it.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(this, VideoWallpaperService::class.java)
        )
        try {
            startActivityForResult(it, REQUEST_CODE_CHOOSER)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onError(e.message ?: e.toString())
            clear()
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_CHOOSER) {
            return
        }
        val host = hostRef?.get()
        // onPreviewReady runs only on RESULT_OK while the host activity is still reachable; every
        // other outcome only passes the result code on.
        if (resultCode == Activity.RESULT_OK && host != null) {
            callback?.onPreviewReady(host)
        }
        // Cleared on every outcome, so the static fields do not keep the callback after this
        // request.
        clear()
        setResult(resultCode)
        finish()
    }

    companion object {
        private const val REQUEST_CODE_CHOOSER = 100

        /**
         * Only one request can be pending: a second startForResult replaces the first one's
         * callback and host. The host is held weakly so this static field does not keep it alive.
         */
        private var callback: LiveWallpaperManager.PreviewCallback? = null
        private var hostRef: WeakReference<Activity>? = null

        private fun clear() {
            callback = null
            hostRef = null
        }

        /** 从 Fragment 打开预览页，结果经 onActivityResult(requestCode) 与 callback 返回 */
        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int, callback: LiveWallpaperManager.PreviewCallback?) {
            // A fragment with no activity starts nothing and leaves any earlier callback in place.
            val activity = fragment.activity ?: return
            this.callback = callback
            hostRef = WeakReference(activity)
            fragment.startActivityForResult(Intent(activity, DynamicWallpaperPreviewActivity::class.java), requestCode)
        }
    }
}
