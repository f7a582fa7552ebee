/*
 * Saves a widget's style JSON under its home-screen widget id through WidgetDataPersister, then
 * redraws that widget. Both entry points save before they render, because render does not take the
 * JSON: PaperWidgetRenderManager reads it back from the store by the same id. render works out the
 * widget's size from the provider it was placed with.
 */
package com.calderio.balalaper.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.blankj.utilcode.util.Utils
import com.calderio.balalaper.widget.presister.WidgetDataPersister
import com.calderio.balalaper.widget.provider.PaperAppWidgetLargeProvider
import com.calderio.balalaper.widget.provider.PaperAppWidgetMediumProvider
import com.calderio.balalaper.widget.provider.WidgetType
import unnamed.Logger2

/**
 * 小组件事件：应用内固定或配置页选定样式后，把样式数据记到桌面小组件 id 上并重新渲染它
 */
class PaperAppWidgetEventHandler private constructor() {

    companion object {
        private const val TAG = "PaperWidgetEvent"

        /**
         * A single instance is created eagerly; with the private constructor, getInstance is the
         * only way to reach it.
         */
        private val instance = PaperAppWidgetEventHandler()

        @JvmStatic
        fun getInstance(): PaperAppWidgetEventHandler = instance
    }

    /**
     * 固定小组件成功后的回调 (ThemeDetailAct 收到创建广播)
     *
     * @param tempWidgetId   固定前样式数据暂存的 id
     * @param appWidgetId    桌面新建的小组件 id
     * @param json           样式数据
     * @param deleteTemp     是否删除暂存的数据
     */
    fun handleWidgetUpdate(tempWidgetId: String, appWidgetId: String, json: String?, deleteTemp: Boolean) {
        Logger2.logPairDebug(TAG, "pinned $tempWidgetId -> $appWidgetId")
        // JSON passed in wins over the data stashed under the temporary id. If neither exists,
        // nothing is saved or drawn.
        val data = json ?: WidgetDataPersister.getWidgetData(tempWidgetId) ?: return
        WidgetDataPersister.saveWidgetData(appWidgetId, data)
        // When both ids are equal, removal is skipped, since it would erase the data just saved
        // under that same key.
        if (deleteTemp && tempWidgetId != appWidgetId) {
            WidgetDataPersister.removeWidgetData(tempWidgetId)
        }
        render(appWidgetId)
    }

    /** 配置页为某个小组件选了样式 */
    fun dispatchEvent(action: String, appWidgetId: String, json: String, render: Boolean) {
        Logger2.logPairDebug(TAG, "event $action for $appWidgetId")
        WidgetDataPersister.saveWidgetData(appWidgetId, json)
        if (render) {
            render(appWidgetId)
        }
    }

    private fun render(appWidgetId: String) {
        // A non-numeric id makes toIntOrNull return null, so rendering ends quietly while the
        // saved data stays.
        val id = appWidgetId.toIntOrNull() ?: return
        val context = Utils.getApp()
        val info = AppWidgetManager.getInstance(context).getAppWidgetInfo(id) ?: return
        // Any provider other than the medium or large one, including the small provider, is
        // rendered as LITTE.
        val type = when (info.provider) {
            ComponentName(context, PaperAppWidgetMediumProvider::class.java) -> WidgetType.MEDIUM
            ComponentName(context, PaperAppWidgetLargeProvider::class.java) -> WidgetType.LARGE
            else -> WidgetType.LITTE
        }
        PaperWidgetRenderManager.renderWidget(context, id, type)
    }
}
