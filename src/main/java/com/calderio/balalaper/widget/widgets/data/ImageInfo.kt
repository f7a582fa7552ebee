package com.calderio.balalaper.widget.widgets.data

/**
 * WidgetLoader 批量加载的一张图片：路径（http、file:// 或小组件缓存目录下的文件名）、圆角、是否居中裁剪、目标宽高
 */
data class ImageInfo(
    val path: String,
    val radius: Int,
    val isCenterCrop: Boolean,
    val width: Int,
    val height: Int,
)
