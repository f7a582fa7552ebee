/*
 * Registry of the small-size styles: eleven style ids, each tied to a holder constructor and kept
 * in registration order. PaperWidgetRenderManager reads getRegisteredStyles to turn a small
 * widget's saved style id into a holder, and isRegistered lets callers check an id before relying
 * on it.
 */
package com.calderio.balalaper.widget.widgets

import com.calderio.balalaper.widget.widgets.calendar.CalendarSmallType10Holder
import com.calderio.balalaper.widget.widgets.holder.SmallGalleryType4Holder
import unnamed.CalendarSmallType15Holder
import unnamed.CfShortcutHolder
import unnamed.GalleryType9Holder
import unnamed.SmallGalleryType10Holder
import unnamed.SmallGalleryType5Holder
import unnamed.SmallGalleryType6Holder
import unnamed.SmallShortcutHolder
import unnamed.SmallShortcutHolder2
import unnamed.SmallType5ShortcutHolder
import unnamed.WidgetViewHolderFactory

/** Small 尺寸小组件已注册的样式：样式 id (client_style_id) -> 小组件视图持有者的创建 */
object WidgetSmallRegister {

    /**
     * Insertion-ordered map; registering an id that is already present replaces its factory and
     * keeps its place.
     */
    private val styles = LinkedHashMap<String, WidgetViewHolderFactory<*, *, *>>()

    // 本尺寸已有的样式持有者；样式 id 按持有者的种类、尺寸和类型号起名
    init {
        // These registrations run in the object's initializer on first access, so every lookup
        // sees the full set.
        register("calendar_small_type10", WidgetHolderFactory(::CalendarSmallType10Holder))
        register("calendar_small_type15", WidgetHolderFactory(::CalendarSmallType15Holder))
        register("gallery_small_type4", WidgetHolderFactory(::SmallGalleryType4Holder))
        register("gallery_small_type5", WidgetHolderFactory(::SmallGalleryType5Holder))
        register("gallery_small_type6", WidgetHolderFactory(::SmallGalleryType6Holder))
        register("gallery_small_type9", WidgetHolderFactory(::GalleryType9Holder))
        register("gallery_small_type10", WidgetHolderFactory(::SmallGalleryType10Holder))
        register("shortcut_small_type0", WidgetHolderFactory(::SmallShortcutHolder))
        register("shortcut_small_type3", WidgetHolderFactory(::CfShortcutHolder))
        register("shortcut_small_type4", WidgetHolderFactory(::SmallShortcutHolder2))
        register("shortcut_small_type5", WidgetHolderFactory(::SmallType5ShortcutHolder))
    }

    @JvmStatic
    fun register(styleId: String, factory: WidgetViewHolderFactory<*, *, *>) {
        styles[styleId] = factory
    }

    /**
     * A null style id answers false rather than being looked up.
     */
    @JvmStatic
    fun isRegistered(styleId: String?): Boolean = styleId != null && styles.containsKey(styleId)

    /**
     * The map itself is returned, not a copy, so styles registered later are visible to earlier
     * callers.
     */
    @JvmStatic
    fun getRegisteredStyles(): Map<String, WidgetViewHolderFactory<*, *, *>> = styles
}
