package com.calderio.balalaper.widget.widgets.data

import java.io.Serializable

/** 相册小组件里的一张图片 */
class GalleryItem(
    val imageUrl: String = "",
) : Serializable
