/*
 * Registry of medium-size styles: each style id points to the factory that creates its holder.
 * Render code fetches the whole map, while isRegistered answers single ids.
 */
package com.calderio.balalaper.widget.widgets

import unnamed.MediumWidgetShortcutHolder
import unnamed.MiddleWidgetHolder
import unnamed.WidgetViewHolderFactory

/** Medium 尺寸小组件已注册的样式：样式 id (client_style_id) -> 小组件视图持有者的创建 */
object WidgetMediumRegister {

    /**
     * Insertion-ordered; a repeated style id overwrites its earlier factory.
     */
    private val styles = LinkedHashMap<String, WidgetViewHolderFactory<*, *, *>>()

    // 本尺寸已有的样式持有者；样式 id 按持有者的种类、尺寸和类型号起名
    init {
        register("shortcut_medium_type1", WidgetHolderFactory(::MediumWidgetShortcutHolder))
        register("gallery_medium", WidgetHolderFactory(::MiddleWidgetHolder))
    }

    @JvmStatic
    fun register(styleId: String, factory: WidgetViewHolderFactory<*, *, *>) {
        styles[styleId] = factory
    }

    /**
     * A null id answers false without a lookup.
     */
    @JvmStatic
    fun isRegistered(styleId: String?): Boolean = styleId != null && styles.containsKey(styleId)

    @JvmStatic
    fun getRegisteredStyles(): Map<String, WidgetViewHolderFactory<*, *, *>> = styles
}
