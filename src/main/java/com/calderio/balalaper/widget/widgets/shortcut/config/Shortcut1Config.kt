/*
 * One shortcut cell, deserialized from widget style data. Width and height use 0 when not given.
 */
package com.calderio.balalaper.widget.widgets.shortcut.config

import java.io.Serializable

/**
 * 快捷方式小组件的一格：启动的应用包名、格子背景图、应用图标图片，宽高以 dp 计（0 用默认值）
 */
class Shortcut1Config(
    val pkgName: String = "",
    val iconUrl: String = "",
    val imageUrl: String = "",
    val width: Float = 0f,
    val height: Float = 0f,
) : Serializable {

    /**
     * Only imageUrl counts; a non-empty iconUrl alone doesn't make this true.
     */
    val hasImage: Boolean
        get() = imageUrl.isNotEmpty()
}
