/*
 * Maps style ids to holder factories for large widgets. PaperWidgetRenderManager looks a saved
 * style id up here to build that widget's views.
 */
package com.calderio.balalaper.widget.widgets

import com.calderio.balalaper.widget.widgets.gallery.LargeGalleryHolder
import com.calderio.balalaper.widget.widgets.shortcut.LargeShortcut8Holder
import unnamed.WidgetViewHolderFactory

/** Large 尺寸小组件已注册的样式：样式 id (client_style_id) -> 小组件视图持有者的创建 */
object WidgetLargeRegister {

    /**
     * LinkedHashMap keeps registration order; registering an id again replaces its factory.
     */
    private val styles = LinkedHashMap<String, WidgetViewHolderFactory<*, *, *>>()

    // 本尺寸已有的样式持有者；样式 id 按持有者的种类、尺寸和类型号起名
    init {
        register("shortcut_large_type8", WidgetHolderFactory(::LargeShortcut8Holder))
        register("gallery_large", WidgetHolderFactory(::LargeGalleryHolder))
    }

    @JvmStatic
    fun register(styleId: String, factory: WidgetViewHolderFactory<*, *, *>) {
        styles[styleId] = factory
    }

    @JvmStatic
    fun isRegistered(styleId: String?): Boolean = styleId != null && styles.containsKey(styleId)

    /**
     * The live map is returned, so later register calls show through to callers.
     */
    @JvmStatic
    fun getRegisteredStyles(): Map<String, WidgetViewHolderFactory<*, *, *>> = styles
}
