package com.calderio.balalaper.widget.provider

/** 桌面小组件的尺寸：小 (2x2)、中 (4x2)、大 (4x4)；ordinal + 1 即服务端的 size_type */
enum class WidgetType {
    LITTE,
    MEDIUM,
    LARGE
}
