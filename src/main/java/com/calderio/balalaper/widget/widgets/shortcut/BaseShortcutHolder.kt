/*
 * Drives a home-screen shortcut widget built from a JSON config. onLoadWidget parses the id string
 * into a ShortcutConfig and builds image loaders for the background, the frame, each shortcut tile
 * and each optional app image. It hands the bitmaps to ShortcutBitmapCallback, which fills one
 * reused RemoteViews and reports it with the next refresh delay. On the inflated preview,
 * onWidgetInflated wires item clicks to selectItemPos, which shows one select border at a time:
 * position 0 is the whole widget and position n is shortcut n-1 of the config. Subclasses supply
 * the layout and may override the id arrays and sizes to change slot count and geometry.
 */
package com.calderio.balalaper.widget.widgets.shortcut

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import com.blankj.utilcode.util.Utils
import com.calderio.balalaper.widget.loader.WidgetImageLoader
import com.calderio.balalaper.widget.provider.WidgetType
import com.calderio.balalaper.widget.widgets.WidgetViewHolder
import com.calderio.balalaper.widget.widgets.shortcut.config.ShortcutConfig
import com.calderio.balalaper.widget.widgets.shortcut.config.Shortcut1Config
import com.wk.theme.R
import unnamed.Callback3
import unnamed.DensityUtil2
import unnamed.DisplayUtils
import unnamed.Logger2
import unnamed.Provider
import unnamed.TriConsumer
import unnamed.WidgetBitmapLoader
import unnamed.GsonUtils2

internal abstract class BaseShortcutHolder(context: Context, id: String) : WidgetViewHolder(context, id) {

    /**
     * Created on the first load that has shortcuts and reused by every later load, so each load
     * overwrites the views set before; null until then.
     */
    private var remoteViews: RemoteViews? = null

    /**
     * Filled by onWidgetInflated; while it is null, selectItemPos does nothing.
     */
    private var selectBorderViews: List<View?>? = null

    /**
     * Refresh delays in milliseconds (5 s, 10 s, 1 min and 10 min), handed out in turn by
     * nextInterval.
     */
    private var intervals: MutableList<Long> = mutableListOf(
        1000 * 5, 1000 * 10, 1000 * 60, 1000 * 60 * 10
    )

    /**
     * Keeps growing past the list end and is clamped on each nextInterval call.
     */
    private var intervalIndex: Int = 0

    abstract fun getLayoutId(): Int

    /**
     * Providers compute their value on every call rather than caching it, and subclasses change
     * sizes by overriding the getters that read them.
     */
    private val radiusProvider: Provider<Int> = WidgetRadiusProvider(context)

    private val defaultHeightProvider: Provider<Int> = DefaultHeightProvider

    private val appIconWidthProvider: Provider<Int> = ShortAppIconWidthProvider(context)

    private val noAdapterIconWidthProvider: Provider<Int> = NoAdapterIconWidthProvider(context)

    private val defaultIconSizeProvider: Provider<Int> = DefaultIconSizeProvider

    /**
     * Time in ms of the last accepted load, used to drop timer loads that arrive less than a
     * second later.
     */
    private var lastUpdateTime = 0L

    object DefaultIconSizeProvider : Provider<Int> {
        override fun invoke(): Int {
            return DisplayUtils.dpToPx(14f)
        }
    }


    class NoAdapterIconWidthProvider(private val context: Context) : Provider<Int> {
        override fun invoke(): Int {
            return context.resources.getDimensionPixelSize(R.dimen.no_adapter_short_app_icon_width)
        }
    }

    class ShortAppIconWidthProvider(private val context: Context) : Provider<Int> {
        override fun invoke(): Int {
            return context.resources.getDimensionPixelSize(R.dimen.short_app_icon_width)
        }
    }

    object DefaultHeightProvider : Provider<Int> {
        override fun invoke(): Int {
            return DensityUtil2.INSTANCE.dpToPx(Utils.getApp(), 72f)
        }
    }

    class WidgetRadiusProvider(private val context: Context) : Provider<Int> {
        override fun invoke(): Int {
            return context.resources.getDimensionPixelSize(R.dimen.cf_wallpaper_widget_radius)
        }
    }

    open fun getRadius(): Int {
        return radiusProvider()
    }

    /**
     * Uses the same middle-height dimension as getItemHeight, so base items are square unless a
     * subclass overrides one of them.
     */
    open fun getItemWidth(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.cf_wallpaper_common_middle_widget_height)
    }

    open fun getItemHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.cf_wallpaper_common_middle_widget_height)
    }


    //组件高度等于大组件高度时，根布局改为大组件尺寸并缩放0.8倍，否则不修改大小
    private fun onWidgetScale(view: View){
        // Compared by exact pixel value, so only a holder whose getItemHeight returns the big
        // widget height gets the resize and scale.
        val currentHeight = getItemHeight()
        val widthBigHeight = context.resources.getDimensionPixelOffset(R.dimen.cf_wallpaper_common_big_widget_height)
        if (currentHeight != widthBigHeight){
            return
        }
        val widgetRoot = view.findViewById<ViewGroup>(R.id.widget_root)
        widgetRoot?.let { root ->
            val widthBigWidth = root.context.resources
                .getDimensionPixelOffset(R.dimen.cf_wallpaper_common_big_widget_width)
            root.layoutParams.height = widthBigHeight
            root.layoutParams.width = widthBigWidth
            // Scaling happens around the view's pivot, which defaults to its centre, so the
            // enlarged root is drawn at 80% of the big size.
            root.scaleX = 0.8f
            root.scaleY = 0.8f
        }
    }

    /**
     * Order must match getItemViews: entry i is the border shown when item i is selected, with 0
     * for the whole widget and 1 to 4 for the shortcuts.
     */
    open fun getSelectBorderViews(view: View): List<View?> = mutableListOf<View?>().apply {
        add(view.findViewById(R.id.widget_select_border))
        add(view.findViewById(R.id.shortcut1_select_border))
        add(view.findViewById(R.id.shortcut2_select_border))
        add(view.findViewById(R.id.shortcut3_select_border))
        add(view.findViewById(R.id.shortcut4_select_border))
    }

    override fun onWidgetInflated(view: View?) {
        if (view == null) {
            return
        }
        onWidgetScale(view)
        selectBorderViews = getSelectBorderViews(view)
        // Null entries get no listener but still take up a position, which keeps click positions
        // aligned with the border list.
        getItemViews(view).forEachIndexed { index, itemView ->
            itemView?.setOnClickListener {
                selectItemPos(index)
            }
        }
        // Restores the previous selection, or on first inflation selects position shortcutCount,
        // without notifying a listener.
        selectItemPos(getDefaultId(), false)
    }

    open fun getItemViews(view: View): List<View?> = mutableListOf<View?>().apply {
        add(view.findViewById(R.id.widget_root))
        add(view.findViewById(R.id.shortcut1_item))
        add(view.findViewById(R.id.shortcut2_item))
        add(view.findViewById(R.id.shortcut3_item))
        add(view.findViewById(R.id.shortcut4_item))
    }

    open fun getItemIds(): Array<Int> =
        arrayOf(R.id.shortcut1_item, R.id.shortcut2_item, R.id.shortcut3_item, R.id.shortcut4_item)

    open fun getAppIconIds(): Array<Int> = arrayOf(
        R.id.shortcut1_app_icon, R.id.shortcut2_app_icon, R.id.shortcut3_app_icon, R.id.shortcut4_app_icon
    )

    open fun getBgIds(): Array<Int> =
        arrayOf(R.id.shortcut1_bg, R.id.shortcut2_bg, R.id.shortcut3_bg, R.id.shortcut4_bg)

    //选择启动项：隐藏所有选中边框，只显示对应位置的边框
    override fun selectItemPos(index: Int, selectCallBack: Boolean?) {
        // Before onWidgetInflated has collected the borders, the call is ignored and selectedIndex
        // stays unchanged.
        val selectedBorderViews = selectBorderViews ?: return
        selectedIndex = index
        selectedBorderViews.forEach { it?.visibility = View.GONE }
        // index must lie within the border list; for example, shortcutCount 4 selects position 4,
        // the fourth shortcut's border.
        selectedBorderViews[index]?.visibility = View.VISIBLE
        // Only an explicit true notifies; false and null stay silent.
        if (selectCallBack == true) {
            notifySelection(index)
        }
    }

    //当前选中的位置，-1 表示未选中
    private var selectedIndex = -1

    /**
     * Taken from the last parsed config; until then it is 1, so the first default selection is the
     * first shortcut.
     */
    private var shortcutCount = 1

    /**
     * Example: with nothing selected and a config of 3 shortcuts this gives 3; after a click on
     * position 0 it gives 0.
     */
    override fun getDefaultId(): Int = if (selectedIndex == -1) shortcutCount else selectedIndex

    override fun isTypedLoad(): Boolean = true

    /**
     * Example: successive calls return 5000, 10000, 60000 and 600000, then 600000 every time
     * after.
     */
    fun nextInterval(): Long {
        if (intervalIndex >= intervals.size) {
            intervalIndex = intervals.size - 1
        }
        val interval = intervals[intervalIndex]
        intervalIndex++
        return interval
    }

    override fun onLoadWidget(
        id: String,
        fromTimer: Boolean,
        widgetId: Int?,
        type: WidgetType,
        callback: TriConsumer<Int, Long, RemoteViews>
    ) {
        // Timer loads within 1000 ms of the last accepted load are dropped; other loads always run
        // and reset the clock. Example: a load at t=10000 makes a timer call at t=10600 return
        // without calling back.
        if (fromTimer && (System.currentTimeMillis() - lastUpdateTime < 1000)) return
        lastUpdateTime = System.currentTimeMillis()

        // The id string is the config itself as JSON; if it fails to parse or has no shortcuts,
        // the load ends without calling callback.
        val component = GsonUtils2.INSTANCE.fromJsonTrimmedClass(
            id, ShortcutConfig::class.java
        ) ?: return

        val shortcuts = component.shortcuts
        if (shortcuts.isNullOrEmpty()) {
            return
        }

        if (remoteViews == null) {
            remoteViews = RemoteViews(context.packageName, getLayoutId())
        }

        // Stored before the bitmaps arrive, so getDefaultId reflects the new config at once.
        shortcutCount = component.shortcutCount

        // Results come back through ShortcutBitmapCallback, which performs all RemoteViews
        // updates.
        WidgetBitmapLoader.INSTANCE.loadBitmaps(context,
            buildImageLoaders(component), ShortcutBitmapCallback(component, callback, fromTimer, widgetId))
    }

    /**
     * Loaders are listed as background, frame, then for each shortcut its tile and, if hasImage,
     * its app image. The callback looks bitmaps up by URL, so views are matched by URL and not by
     * list position.
     */
    open fun buildImageLoaders(component: ShortcutConfig): MutableList<WidgetImageLoader> {
        val imageLoaderList = mutableListOf<WidgetImageLoader>()
            .apply {
                add(
                    WidgetImageLoader(
                        url = component.bgUrl,
                        width = getItemWidth(),
                        height = getItemHeight(),
                        radius = getRadius()
                    )
                )
                add(
                    WidgetImageLoader(
                        url = component.frameUrl,
                        width = getItemWidth(),
                        height = getItemHeight()
                    )
                )
                component.shortcuts.forEach {
                    add(
                        WidgetImageLoader(
                            url = it.iconUrl,
                            width = getIconWidth(it),
                            height = getIconHeight(it),
                            radius = getDefaultIconSize(),
                            compress = true
                        )
                    )
                    if (it.hasImage) {
                        val appIconSize = getIconSizeFor(isLocalFile(it.imageUrl))
                        add(
                            WidgetImageLoader(
                                url = it.imageUrl,
                                width = appIconSize,
                                height = appIconSize
                            )
                        )
                    }
                }
            }
        return imageLoaderList
    }

    private fun getIconSizeFor(isLocalFile: Boolean): Int {
        return if (isLocalFile) {
            getAppIconWidth()
        } else {
            getNoAdapterIconWidth()
        }
    }

    open fun isLocalFile(path: String): Boolean = path.startsWith("file://")

    private fun getNoAdapterIconWidth() = noAdapterIconWidthProvider()

    open fun getAppIconWidth() = appIconWidthProvider()

    /**
     * A width of 0 dp falls back to the item height, not the item width; in this class that is the
     * middle widget height.
     */
    open fun getIconWidth(config: Shortcut1Config) =
        DisplayUtils.dpToPx(config.width).takeIf { it != 0 } ?: getItemHeight()

    open fun getDefaultHeight() = defaultHeightProvider()

    /**
     * A height of 0 dp falls back to getDefaultHeight, which is 72 dp in this class.
     */
    open fun getIconHeight(config: Shortcut1Config) =
        DisplayUtils.dpToPx(config.height).takeIf { it != 0 } ?: getDefaultHeight()

    open fun getDefaultIconSize() = defaultIconSizeProvider()

    /**
     * Holds the config and request data of one load; it writes into the shared RemoteViews, so a
     * later load's callback overwrites the same views.
     */
    inner class ShortcutBitmapCallback(
        private val shortcutConfig: ShortcutConfig,
        private val callback: TriConsumer<Int, Long, RemoteViews>?,
        private val fromTimer: Boolean,
        private val widgetId: Int?
    ) : Callback3<Map<String, Bitmap?>> {
        override fun invoke(bitmaps: Map<String, Bitmap?>) {

            // The background bitmap may be absent from the map, so the config's placeholder colour
            // is passed along, with the widget radius as rounding.
            setRemoteImageOrPlaceholder(
                getRemoteViews()!!, R.id.iv_bg, bitmaps[shortcutConfig.bgUrl], color = shortcutConfig.placeholderRes,
                width = getItemWidth(),
                height = getItemHeight(),
                round = getRadius().toFloat()
            )

            getRemoteViews()!!.setImageViewBitmap(R.id.iv_frame, bitmaps[shortcutConfig.frameUrl])
            // Each shortcut index is used directly in getItemIds, getAppIconIds and getBgIds, so
            // the config may hold at most as many shortcuts as those arrays have entries, four
            // here.
            shortcutConfig.shortcuts.forEachIndexed { index, shortcut1Config ->
                setShortcutItem(index, shortcut1Config, shortcutConfig, bitmaps)
                setShortcutIcon(index, shortcut1Config, bitmaps)
                Logger2.logPairDebug(
                    "XMWidgetLog",
                    "ShortcutHolder isWidgetRemote =$fromTimer widgetId=$widgetId pkgName=${shortcut1Config.pkgName}"
                )
                setLaunchOnClick(context, getRemoteViews()!!, getItemIds()[index], index, shortcut1Config.pkgName, widgetId)
            }

            // Reports the root id and the next delay, so repeated refreshes back off from 5 s up
            // to 10 min.
            callback?.invoke(R.id.widget_root, nextInterval(), getRemoteViews()!!)
        }
    }

    /**
     * Returns null until the first load with shortcuts; the !! uses rely on onLoadWidget having
     * created it.
     */
    fun getRemoteViews(): RemoteViews? {
        return remoteViews
    }

    //设置图标
    open fun setShortcutIcon(
        index: Int,
        it: Shortcut1Config,
        bitmaps: Map<String, Bitmap?>
    ) {
        // Without hasImage the icon gets a null bitmap, so a slot keeps no image from an earlier
        // load.
        getRemoteViews()!!.setImageViewBitmap(
            getAppIconIds()[index],
            if (it.hasImage) bitmaps[it.imageUrl] else null
        )
    }

    //设置颜色背景图
    open fun setShortcutItem(
        index: Int,
        it: Shortcut1Config,
        shortcutConfig: ShortcutConfig,
        bitmaps: Map<String, Bitmap?>
    ) {
        // The tile uses the bitmap for the shortcut's iconUrl, with the same size and rounding
        // that its loader requested.
        setRemoteImageOrPlaceholder(
            getRemoteViews()!!, getBgIds()[index], bitmaps[it.iconUrl],
            color = -1,
            width = getIconWidth(shortcutConfig.shortcuts[index]),
            height = getIconHeight(shortcutConfig.shortcuts[index]),
            round = getDefaultIconSize().toFloat()
        )
    }
}
