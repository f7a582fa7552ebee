/*
 * Builds the small gallery widget. onLoadWidget parses the style JSON passed in packageName into
 * GalleryConfig and stores its items. It queues loaders for the background, the frame and whatever
 * pictures addImageLoaders adds. When the bitmaps are ready, it inflates getLayoutId and binds the
 * background, the frame and bindImages. It then draws the view at widget size into a bitmap sent
 * through RemoteViews. Subclasses change the size getters, the layout and the two hooks, and
 * bindImages relies on items stored earlier in the same load.
 */
package com.calderio.balalaper.widget.widgets.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import com.calderio.balalaper.widget.loader.WidgetImageLoader
import com.calderio.balalaper.widget.provider.WidgetType
import com.calderio.balalaper.widget.widgets.WidgetViewHolder
import com.calderio.balalaper.widget.widgets.data.GalleryItem
import com.calderio.balalaper.widget.widgets.gallery.data.GalleryConfig
import com.wk.theme.R
import unnamed.GsonUtils2
import unnamed.TriConsumer
import unnamed.WidgetBitmapLoader

/**
 * 小尺寸相册小组件：按样式数据加载背景、边框和图片，把布局绘制成一张位图放进 RemoteViews；
 * 子类给出布局、要加载的图片和图片的摆放
 */
open class SmallGalleryType4Holder(context: Context, config: String) : WidgetViewHolder(context, config) {

    /**
     * Set from the latest parsed config before any loader is created. Stays empty until a load
     * succeeds, so items[0] needs a prior successful load.
     */
    private var items: List<GalleryItem> = emptyList()

    fun getItems(): List<GalleryItem> = items

    open fun getLayoutId(): Int = R.layout.cf_wallpaper_gallery_small

    open fun getWidgetWidth(): Int =
        context.resources.getDimensionPixelOffset(R.dimen.cf_wallpaper_common_small_widget_size)

    open fun getWidgetHeight(): Int =
        context.resources.getDimensionPixelOffset(R.dimen.cf_wallpaper_common_small_widget_size)

    /**
     * By default the picture fills the whole widget.
     */
    open fun getImageWidth(): Int = getWidgetWidth()

    open fun getImageHeight(): Int = getWidgetHeight()

    open fun getImageRadius(): Int =
        context.resources.getDimensionPixelSize(R.dimen.cf_wallpaper_widget_radius)

    /** 第一张图铺满整个小组件 */
    open fun addImageLoaders(loaders: MutableList<WidgetImageLoader>, items: List<GalleryItem>) {
        loaders.add(WidgetImageLoader(items[0].imageUrl, getImageWidth(), getImageHeight(), getImageRadius(), true))
    }

    open fun bindImages(view: View, bitmaps: Map<String, Bitmap?>) {
        view.findViewById<ImageView>(R.id.imageView)?.setImageBitmap(bitmaps[items[0].imageUrl])
    }

    override fun isTypedLoad(): Boolean = true

    override fun onLoadWidget(
        packageName: String,
        visible: Boolean,
        widgetId: Int?,
        widgetType: WidgetType,
        result: TriConsumer<Int, Long, RemoteViews>,
    ) {
        // If the JSON doesn't parse or has no items, the method returns without calling result, so
        // the widget keeps its current content.
        val config = GsonUtils2.INSTANCE.fromJsonTrimmedClass(packageName, GalleryConfig::class.java) ?: return
        if (config.items.isEmpty()) {
            return
        }
        items = config.items
        val loaders = mutableListOf<WidgetImageLoader>()
        // Null images become "" so they still work as keys into the bitmaps map.
        val bgUrl = config.backgroundImage ?: ""
        val frameUrl = config.borderImage ?: ""
        // The background gets the corner radius and the true flag; the frame gets only the widget
        // size.
        loaders.add(WidgetImageLoader(bgUrl, getWidgetWidth(), getWidgetHeight(), getImageRadius(), true))
        loaders.add(WidgetImageLoader(frameUrl, getWidgetWidth(), getWidgetHeight()))
        // Pictures are appended after the two base loaders, so subclasses add to the list instead
        // of replacing it.
        addImageLoaders(loaders, items)
        WidgetBitmapLoader.INSTANCE.loadBitmaps(context, loaders) { bitmaps ->
            val view = LayoutInflater.from(context).inflate(getLayoutId(), null)
            setImageWithRoundedBackground(view.findViewById(R.id.iv_bg), bitmaps[bgUrl], config.bgColor, getImageRadius().toFloat())
            view.findViewById<ImageView>(R.id.iv_frame)?.setImageBitmap(bitmaps[frameUrl])
            bindImages(view, bitmaps)
            val remoteViews = RemoteViews(context.packageName, R.layout.cf_wallpaper_common_widget_bitmap_container)
            // drawView reads the overridable widget size, so the large subclass renders at its own
            // dimensions.
            remoteViews.setImageViewBitmap(R.id.iv_widget, drawView(view))
            result.invoke(R.id.container, 0L, remoteViews)
        }
    }

    /** 按小组件尺寸测量、布局后把视图画成位图 */
    private fun drawView(view: View): Bitmap {
        val width = getWidgetWidth()
        val height = getWidgetHeight()
        // The root was inflated without a parent, so EXACTLY specs force the widget size before
        // layout and draw.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
