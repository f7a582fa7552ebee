/*
 * Gallery widget style data parsed from JSON by SmallGalleryType4Holder, adding the pictures to
 * the shared base config.
 */
package com.calderio.balalaper.widget.widgets.gallery.data

import com.calderio.balalaper.widget.widgets.BaseWidgetConfig
import com.calderio.balalaper.widget.widgets.data.GalleryItem

/** 相册小组件的样式数据：背景、边框、字体与要展示的图片 */
class GalleryConfig : BaseWidgetConfig() {

    /**
     * If this stays empty after parsing, SmallGalleryType4Holder ends the load without drawing.
     */
    val items: List<GalleryItem> = ArrayList()

    /** 样式自带的默认图：用户还没选图片时展示 */
    val defaultItem: GalleryItem? = null
}
