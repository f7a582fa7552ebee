/*
 * Receives the loaded wallpaper thumbnail, puts it into the widget's image view and pushes the
 * whole remote view to AppWidgetManager again.
 */
package com.wk.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.wk.wallpaper.R
import unnamed.ImageTarget
import unnamed.ImageTransition

internal class WidgetBitmapTarget(
    private val remoteView: DailyWallpaperRemoteView,
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int
) : ImageTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
        remoteView.setImageViewBitmap(R.id.image, resource)
        // 必须在这里更新Widget，确保在图片加载完成后更新UI
        appWidgetManager.updateAppWidget(appWidgetId, remoteView)
    }
    
    /**
     * Nothing to clear here: the bitmap has already been copied into the remote view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
