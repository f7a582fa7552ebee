/*
 * Small widget provider, whose size is WidgetType.LITTE. Updates render each given id at that
 * size, and deletion clears each id's entry in WidgetDataPersister so no orphaned style data
 * remains.
 */
package com.calderio.balalaper.widget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.calderio.balalaper.widget.PaperWidgetRenderManager
import com.calderio.balalaper.widget.presister.WidgetDataPersister

/** 小尺寸的桌面小组件 */
class PaperAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        PaperWidgetRenderManager.renderWidgets(context, appWidgetIds, WidgetType.LITTE)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { WidgetDataPersister.removeWidgetData(it.toString()) }
    }
}
