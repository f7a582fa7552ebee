/*
 * Builds the remote view of the daily wallpaper home-screen widget: date labels, two rounded
 * background bitmaps drawn in code, and click intents that broadcast back to DailyWallpaperWidget
 * with the widget id. All of this happens in the constructor. The wallpaper-dependent parts are
 * filled in later, in the WidgetStore.fetchWallpaper callback, which adds two more click intents
 * and starts an image load. That load's WidgetBitmapTarget sets the picture and pushes this same
 * RemoteViews object to AppWidgetManager again. The caller pushes the view once right after
 * construction, so the widget first shows without the picture and is updated again when the bitmap
 * arrives.
 */
package com.wk.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.blankj.utilcode.util.Utils
import com.wk.wallpaper.R
import java.util.Calendar
import unnamed.CenterCrop
import unnamed.DensityUtils2 as DensityUtils
import unnamed.ImageLoader
import unnamed.RoundedCorners
import unnamed.StringDecryptor
import unnamed.TransformHelper
import unnamed.WidgetStore

/**
 * isRefresh is handed straight to WidgetStore.fetchWallpaper; DailyWallpaperWidget passes true for
 * an explicit refresh and the result of WidgetStore.needsRefresh for regular updates.
 */
internal class DailyWallpaperRemoteView(
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    isRefresh: Boolean = false
) : RemoteViews(
    Utils.getApp().packageName,
    R.layout.layout_widget_daily_wallpaper
) {
    
    init {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so March reads as 2 and is shown as 3.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        // Days 10 and above are shown as plain numbers, while days 1 to 9 get the decrypted prefix
        // in front, so the 5th shows as that prefix followed by 5.
        setTextViewText(R.id.tv_day, if (day >= 10) day.toString() else StringDecryptor.decrypt("") + day)
        // The month always gets the prefix, including months 10 to 12.
        setTextViewText(R.id.tv_month, StringDecryptor.decrypt("") + month)
        // The backgrounds are rasterized here and set as bitmaps because RemoteViews has no setter
        // that takes a Drawable object.
        setImageViewBitmap(R.id.background, createBackgroundBitmap())
        setImageViewBitmap(R.id.btn_background, createButtonBackgroundBitmap())
        
        // 添加刷新点击事件
        val refreshIntent =
            Intent(Utils.getApp(), DailyWallpaperWidget::class.java).apply {
                action = StringDecryptor.decrypt("")
                putExtra(StringDecryptor.decrypt(""), appWidgetId)
            }
        // Every pending intent in this view uses appWidgetId as request code with
        // FLAG_UPDATE_CURRENT, so the system tells them apart only by the intent itself (action,
        // component and so on, not extras), and a match reuses the existing one with its extras
        // replaced.
        val refreshPendingIntent = PendingIntent.getBroadcast(
            Utils.getApp(),
            appWidgetId,
            refreshIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        setOnClickPendingIntent(R.id.ll_refresh, refreshPendingIntent)
        
        // 添加内容区域点击事件
        val contentIntent =
            Intent(Utils.getApp(), DailyWallpaperWidget::class.java).apply {
                action = StringDecryptor.decrypt("")
                putExtra(StringDecryptor.decrypt(""), appWidgetId)
            }
        val contentPendingIntent = PendingIntent.getBroadcast(
            Utils.getApp(),
            appWidgetId,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        setOnClickPendingIntent(R.id.rl_content, contentPendingIntent)
        
        // 获取壁纸内容
        WidgetStore.fetchWallpaper(isRefresh) { bean ->
            bean?.let { wallpaperBean ->
                // 添加设置壁纸点击事件
                val settingWallpaperIntent =
                    Intent(Utils.getApp(), DailyWallpaperWidget::class.java).apply {
                        action = StringDecryptor.decrypt("")
                        putExtra(StringDecryptor.decrypt(""), wallpaperBean.id)
                        putExtra(StringDecryptor.decrypt(""), wallpaperBean.type)
                        putExtra(StringDecryptor.decrypt(""), appWidgetId)
                    }
                val settingWallpaperPendingIntent = PendingIntent.getBroadcast(
                    Utils.getApp(),
                    appWidgetId,
                    settingWallpaperIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                setOnClickPendingIntent(R.id.ll_setting, settingWallpaperPendingIntent)
                
                // 添加图片点击事件
                val imageIntent =
                    Intent(Utils.getApp(), DailyWallpaperWidget::class.java).apply {
                        action = StringDecryptor.decrypt("")
                        putExtra(StringDecryptor.decrypt(""), wallpaperBean.id)
                        putExtra(StringDecryptor.decrypt(""), wallpaperBean.type)
                        putExtra(StringDecryptor.decrypt(""), appWidgetId)
                    }
                val imagePendingIntent = PendingIntent.getBroadcast(
                    Utils.getApp(),
                    appWidgetId,
                    imageIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                setOnClickPendingIntent(R.id.image, imagePendingIntent)
                
                // 加载图片
                ImageLoader.with(Utils.getApp())
                    .asBitmap()
                    .load(wallpaperBean.sourceUrlSmall)
                    .override(DensityUtils.dpToPx(72f), DensityUtils.dpToPx(95f))
                    .apply(
                        TransformHelper().transform(
                            CenterCrop(),
                            RoundedCorners(DensityUtils.dpToPx(10f))
                        )
                    )
                    .into(WidgetBitmapTarget(this, appWidgetManager, appWidgetId))
            }
        }
    }
    
    /**
     * Corner radii go top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the two
     * bottom corners are rounded, by 12 dp, the same radius as the 144 dp square background whose
     * width this 144 by 38 dp bar shares.
     */
    private fun createButtonBackgroundBitmap(): Bitmap {
        val radius = DensityUtils.dpToPx(12f).toFloat()
        return GradientDrawable().apply {
            val radii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            cornerRadii = radii
            setColor(Color.parseColor(StringDecryptor.decrypt("")))
        }.toBitmap(
            DensityUtils.dpToPx(144f),
            DensityUtils.dpToPx(38f)
        )
    }
    
    /**
     * Fills a 144 by 144 dp square with the decrypted color and rounds all four corners by 12 dp;
     * Color.parseColor throws IllegalArgumentException if that string is not a valid color.
     */
    private fun createBackgroundBitmap(): Bitmap {
        return GradientDrawable().apply {
            cornerRadius = DensityUtils.dpToPx(12f).toFloat()
            setColor(Color.parseColor(StringDecryptor.decrypt("")))
        }.toBitmap(
            DensityUtils.dpToPx(144f),
            DensityUtils.dpToPx(144f)
        )
    }
}
