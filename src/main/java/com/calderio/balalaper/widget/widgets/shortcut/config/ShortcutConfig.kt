/*
 * Shortcut widget style data, adding the cells to the shared base config and exposing its images
 * as non-null strings.
 */
package com.calderio.balalaper.widget.widgets.shortcut.config

import com.calderio.balalaper.widget.widgets.BaseWidgetConfig

/**
 * 快捷方式小组件的样式数据：背景图、边框图、背景色（背景图缺失时的占位）和各格快捷方式
 */
class ShortcutConfig : BaseWidgetConfig() {

    val shortcuts: List<Shortcut1Config> = ArrayList()

    /**
     * A null image becomes "", so callers always get a non-null key.
     */
    val bgUrl: String
        get() = backgroundImage ?: ""

    val frameUrl: String
        get() = borderImage ?: ""

    /**
     * Returns the base config's bgColor as it is.
     */
    val placeholderRes: Int
        get() = bgColor

    val shortcutCount: Int
        get() = shortcuts.size
}
