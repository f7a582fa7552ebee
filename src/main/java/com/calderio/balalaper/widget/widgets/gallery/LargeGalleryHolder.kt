/*
 * Large gallery widget. It reuses the load-and-draw flow of SmallGalleryType4Holder and overrides
 * the layout, the widget size, and how the first picture is loaded and placed. The picture is the
 * card size capped by the widget size minus a margin on each side. The same getters size both the
 * loader's bitmap and the ImageView, so the bitmap matches the view.
 */
package com.calderio.balalaper.widget.widgets.gallery

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.calderio.balalaper.widget.loader.WidgetImageLoader
import com.calderio.balalaper.widget.widgets.data.GalleryItem
import com.calderio.balalaper.widget.widgets.holder.SmallGalleryType4Holder
import com.wk.theme.R
import unnamed.DisplayUtils

/**
 * 大尺寸相册小组件：第一张图是一张卡片（宽高、外边距以 dp 计），圆角卡片居中放在小组件里
 */
open class LargeGalleryHolder(context: Context, config: String) : SmallGalleryType4Holder(context, config) {

    open fun getCardWidth(): Float = 338f

    open fun getCardHeight(): Float = 338f

    open fun getMargin(): Float = 25f

    override fun getLayoutId(): Int = R.layout.cf_wallpaper_gallery_large

    override fun getWidgetWidth(): Int =
        context.resources.getDimensionPixelOffset(R.dimen.cf_wallpaper_common_big_widget_width)

    override fun getWidgetHeight(): Int =
        context.resources.getDimensionPixelOffset(R.dimen.cf_wallpaper_common_big_widget_height)

    /** 卡片在小组件里去掉两侧外边距后的宽度，不超过卡片本身的宽度 */
    override fun getImageWidth(): Int =
        minOf(DisplayUtils.dpToPx(getCardWidth()), getWidgetWidth() - 2 * DisplayUtils.dpToPx(getMargin()))

    override fun getImageHeight(): Int =
        minOf(DisplayUtils.dpToPx(getCardHeight()), getWidgetHeight() - 2 * DisplayUtils.dpToPx(getMargin()))

    override fun addImageLoaders(loaders: MutableList<WidgetImageLoader>, items: List<GalleryItem>) {
        // Only the first item is loaded. onLoadWidget calls this only after checking that the list
        // is non-empty.
        loaders.add(WidgetImageLoader(items[0].imageUrl, getImageWidth(), getImageHeight(), getImageRadius(), true))
    }

    override fun bindImages(view: View, bitmaps: Map<String, Bitmap?>) {
        val imageView = view.findViewById<ImageView>(R.id.imageView) ?: return
        // Uses fresh params when the view has none, then sets the computed size so layout matches
        // the loaded bitmap.
        val params = imageView.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        params.width = getImageWidth()
        params.height = getImageHeight()
        imageView.layoutParams = params
        // getItems was filled by the same onLoadWidget, and the URL is the key its loader used.
        imageView.setImageBitmap(bitmaps[getItems()[0].imageUrl])
    }
}
