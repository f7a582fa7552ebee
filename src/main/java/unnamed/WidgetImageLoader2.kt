/*
 * Copies each widget load request's URL, radius, compress flag and size into an ImageInfo and
 * loads the whole list through WidgetLoader in one call.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.calderio.balalaper.widget.loader.WidgetImageLoader
import com.calderio.balalaper.widget.widgets.data.ImageInfo

/**
 * 按小组件的图片加载请求批量加载位图，结果以图片地址为键交给回调
 */
class WidgetImageLoader2 private constructor() {

    fun loadBitmaps(context: Context, list: List<WidgetImageLoader>, callback: Callback3<Map<String, Bitmap>>) {
        val infos = list.map { ImageInfo(it.url, it.radius, it.compress, it.width, it.height) }
        // WidgetLoader's result map is cast, unchecked, to String keys and Bitmap values.
        @Suppress("UNCHECKED_CAST")
        WidgetLoader.loadBitmaps(context, infos) { callback.invoke(it as Map<String, Bitmap>) }
    }

    companion object {
        /**
         * One shared instance, as the constructor is private.
         */
        @JvmField
        val instance = WidgetImageLoader2()
    }
}
