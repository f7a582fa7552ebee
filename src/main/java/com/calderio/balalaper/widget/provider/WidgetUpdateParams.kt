package com.calderio.balalaper.widget.provider

/** 一次小组件渲染的参数：key 为小组件的样式数据，themeId 为桌面上的小组件 id */
data class WidgetUpdateParams(
    val key: String,
    val visible: Boolean,
    val locked: Boolean? = null,
    val themeId: Int? = null,
    val type: WidgetType = WidgetType.LITTE,
)
