/*
 * Keeps each widget's style JSON in one MMKV store, keyed by the widget id as a string. A missing
 * key reads back as null.
 */
package com.calderio.balalaper.widget.presister

import com.tencent.mmkv.MMKV

/** 桌面上每个小组件 (按小组件 id) 选用的样式数据 (JSON) */
object WidgetDataPersister {

    private const val STORE_ID = "paper_widget_data"

    private val store: MMKV
        get() = MMKV.mmkvWithID(STORE_ID)

    @JvmStatic
    fun saveWidgetData(widgetId: String, json: String) {
        store.encode(widgetId, json)
    }

    @JvmStatic
    fun getWidgetData(widgetId: String): String? = store.decodeString(widgetId, null)

    @JvmStatic
    fun removeWidgetData(widgetId: String) {
        store.removeValueForKey(widgetId)
    }
}
