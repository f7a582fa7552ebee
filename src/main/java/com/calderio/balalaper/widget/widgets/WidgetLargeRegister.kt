package com.calderio.balalaper.widget.widgets

import unnamed.WidgetViewHolderFactory

/** Large 尺寸小组件已注册的样式：样式 id (client_style_id) -> 小组件视图持有者的创建 */
object WidgetLargeRegister {

    private val styles = LinkedHashMap<String, WidgetViewHolderFactory<*, *, *>>()

    @JvmStatic
    fun register(styleId: String, factory: WidgetViewHolderFactory<*, *, *>) {
        styles[styleId] = factory
    }

    @JvmStatic
    fun isRegistered(styleId: String?): Boolean = styleId != null && styles.containsKey(styleId)

    @JvmStatic
    fun getRegisteredStyles(): Map<String, WidgetViewHolderFactory<*, *, *>> = styles
}
