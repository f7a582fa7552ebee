/*
 * Serializable data holder for one theme: id, name, preview images, widgets, icon asset and
 * background wallpaper, with nested holder types. Every property has a default, so a fresh
 * instance has empty strings and lists and null optional parts.
 */
package com.wk.theme.model.bean

import java.io.Serializable

/**
 * 一个主题 (服务端下发): 名称、预览图、小组件、图标包、主题壁纸
 */
class ThemeBean : Serializable {
    var id: Int = 0
    var name: String = ""
    var preview_img: String? = null
    /**
     * Starts as an empty mutable list, so previews can be added without replacing it.
     */
    var preview_imgs: MutableList<String> = mutableListOf()
    var widgets: List<WidgetsBean> = listOf()
    var icon: IconBean? = null
    var background_wallpaper: WallpaperBean? = null
    var client_style_id: String? = null

    /** 主题里的一个桌面小组件 */
    class WidgetsBean : Serializable {
        var id: Int = 0
        var size_type: Int = 0
        var client_style_id: String = ""
        var name: String = ""
        var composite_data: String = ""
        var asset: AssetBean = AssetBean()
        var preview_img: String? = null
        var check: Boolean = false
        /**
         * Read-only mirror of check, so setting check changes what isCheck returns.
         */
        val isCheck: Boolean get() = check
    }

    /** 可下载的资源包 */
    class AssetBean : Serializable {
        var url: String? = null
        var client_style_id: String? = null
    }

    /** 图标包 */
    class IconBean : Serializable {
        var asset: AssetBean? = null
    }

    /** 主题壁纸 */
    class WallpaperBean : Serializable {
        var jpg_url: String? = null
    }
}
