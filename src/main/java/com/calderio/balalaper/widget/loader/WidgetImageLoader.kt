package com.calderio.balalaper.widget.loader

/**
 * 小组件一张图片的加载请求：地址、目标宽高、圆角半径，compress 为 true 时居中裁剪到目标尺寸
 */
data class WidgetImageLoader @JvmOverloads constructor(
    val url: String,
    val width: Int,
    val height: Int,
    val radius: Int = 0,
    val compress: Boolean = false,
)
