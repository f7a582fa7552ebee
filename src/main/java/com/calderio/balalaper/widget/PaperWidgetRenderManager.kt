/*
 * Renders this app's home-screen widgets as RemoteViews from the style JSON saved for each widget
 * id. renderWidget takes the style id out of that JSON and looks it up in the register for the
 * widget's size. The holder that lookup creates builds the views and delivers them through
 * bindWidget's callback. Holders are cached per widget id and style id. Missing data, unparsable
 * JSON or an unregistered style all fall back to a default layout that opens the app.
 */
package com.calderio.balalaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.blankj.utilcode.util.Utils
import com.calderio.balalaper.widget.presister.WidgetDataPersister
import com.calderio.balalaper.widget.provider.PaperAppWidgetLargeProvider
import com.calderio.balalaper.widget.provider.PaperAppWidgetMediumProvider
import com.calderio.balalaper.widget.provider.PaperAppWidgetProvider
import com.calderio.balalaper.widget.provider.WidgetType
import com.calderio.balalaper.widget.provider.WidgetUpdateParams
import com.calderio.balalaper.widget.widgets.WidgetLargeRegister
import com.calderio.balalaper.widget.widgets.WidgetMediumRegister
import com.calderio.balalaper.widget.widgets.WidgetSmallRegister
import com.calderio.balalaper.widget.widgets.WidgetViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wk.theme.R
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.WidgetViewHolderCache

/**
 * 把桌面上的小组件按各自保存的样式数据渲染成 RemoteViews：
 * 样式 id 在对应尺寸的注册表里找到视图持有者，由它生成视图；没有数据或样式未注册时显示默认视图
 */
object PaperWidgetRenderManager {

    private const val TAG = "PaperWidgetRender"

    /**
     * The when is exhaustive, so a new WidgetType won't compile until it gets a provider here;
     * refreshWidgets relies on this to find that size's ids.
     */
    private fun providerOf(type: WidgetType): Class<*> = when (type) {
        WidgetType.LITTE -> PaperAppWidgetProvider::class.java
        WidgetType.MEDIUM -> PaperAppWidgetMediumProvider::class.java
        WidgetType.LARGE -> PaperAppWidgetLargeProvider::class.java
    }

    /** 重新渲染桌面上本应用的全部小组件 */
    @JvmStatic
    fun refreshWidgets() {
        val context = Utils.getApp()
        val manager = AppWidgetManager.getInstance(context)
        // Each size is rendered in turn; a size with no widgets placed yields an empty id array
        // and draws nothing.
        WidgetType.values().forEach { type ->
            val ids = manager.getAppWidgetIds(ComponentName(context, providerOf(type)))
            renderWidgets(context, ids, type)
        }
    }

    @JvmStatic
    fun renderWidgets(context: Context, appWidgetIds: IntArray, type: WidgetType) {
        appWidgetIds.forEach { renderWidget(context, it, type) }
    }

    @JvmStatic
    fun renderWidget(context: Context, appWidgetId: Int, type: WidgetType) {
        val manager = AppWidgetManager.getInstance(context)
        val json = WidgetDataPersister.getWidgetData(appWidgetId.toString())
        val holder = json?.let { createHolder(context, appWidgetId, it, type) }
        if (json == null || holder == null) {
            manager.updateAppWidget(appWidgetId, defaultViews(context))
            return
        }
        // The views reach the home screen only when the holder calls back; key carries the full
        // JSON and themeId the widget id.
        holder.bindWidget(WidgetUpdateParams(key = json, visible = true, themeId = appWidgetId, type = type)) { _, _, views ->
            manager.updateAppWidget(appWidgetId, views)
        }
    }

    private fun createHolder(context: Context, appWidgetId: Int, json: String, type: WidgetType): WidgetViewHolder? {
        val styleId = try {
            // The JSON is parsed as a flat string map. Malformed JSON throws, is logged and yields
            // null, which leads to the default views.
            val data: Map<String, String>? = Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
            data?.get(StringDecryptor.decrypt(""))
        } catch (e: Exception) {
            Logger2.logPairDebug(TAG, "bad widget data: " + e.message)
            null
        } ?: return null
        val styles = when (type) {
            WidgetType.LITTE -> WidgetSmallRegister.getRegisteredStyles()
            WidgetType.MEDIUM -> WidgetMediumRegister.getRegisteredStyles()
            WidgetType.LARGE -> WidgetLargeRegister.getRegisteredStyles()
        }
        // A style id missing from this size's register gives null, for example a large style id
        // stored for a small widget.
        val factory = styles[styleId] ?: return null
        // The parts are joined without a separator: widget 12 with style gallery_small_type4 gives
        // the key 12gallery_small_type4.
        val cacheKey = appWidgetId.toString() + styleId
        // On a cache hit the factory is not called again, so the new JSON reaches the reused
        // holder only through bindWidget. A holder is cached only when the factory returns one.
        return WidgetViewHolderCache.INSTANCE.get(cacheKey)
            ?: factory.invoke(context, json)?.also { WidgetViewHolderCache.INSTANCE.put(cacheKey, it) }
    }

    /** 没有选样式的小组件：点一下打开应用 */
    private fun defaultViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.theme3_widget_default)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // If the package has no launch intent, the default layout is still shown, but with no
        // click action.
        if (launch != null) {
            val pending = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.theme3_widget_root, pending)
        }
        return views
    }
}
