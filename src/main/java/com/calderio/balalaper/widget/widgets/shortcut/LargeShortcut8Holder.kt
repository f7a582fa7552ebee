/*
 * Large variant of the shortcut holder with fourteen slots, shortcut0 to shortcut13; its view and
 * border lists add the whole widget at position 0. It returns the big widget width and height, so
 * onWidgetScale enlarges its root to big size and scales it to 0.8. It uses the heart-shaped
 * dimension resources for local app images, for the fallback tile height and for tile rounding.
 */
package com.calderio.balalaper.widget.widgets.shortcut

import android.content.Context
import android.view.View
import com.wk.theme.R
import unnamed.Provider

/**
 * @Description:大组件
 */
internal open class LargeShortcut8Holder(context: Context, id: String) : BaseShortcutHolder(context, id) {

    override fun getLayoutId(): Int {
        return R.layout.cf_wallpaper_shortcut_large_8
    }

    /**
     * Like the base providers, these compute their value on each call and back the overrides
     * below.
     */
    private val heartShapedIconWidthProvider: Provider<Int> = HeartShapedIconWidthProvider(context)

    private val heartBgWidthProvider: Provider<Int> = HeartShapedIconBgWidthProvider(context)

    private val heartIconSizeProvider: Provider<Int> = HeartIconSizeProvider

    class HeartShapedIconWidthProvider(private val context: Context) : Provider<Int> {
        override fun invoke(): Int {
            return context.resources.getDimensionPixelSize(R.dimen.heart_shaped_short_app_icon_width)
        }
    }


    class HeartShapedIconBgWidthProvider(private val context: Context) : Provider<Int> {
        override fun invoke(): Int {
            return context.resources.getDimensionPixelOffset(R.dimen.heart_shaped_short_app_icon_bg_width)
        }
    }

    /**
     * 20 dp, used both as the radius requested for each tile bitmap and as the rounding applied to
     * the tile view.
     */
    object HeartIconSizeProvider : Provider<Int> {
        override fun invoke(): Int {
            return unnamed.DisplayUtils.dpToPx(20f)
        }
    }

    override fun getAppIconWidth(): Int {
        return heartShapedIconWidthProvider()
    }

    override fun getDefaultIconSize(): Int {
        return heartIconSizeProvider()
    }

    /**
     * Because getItemHeight also returns the big widget height, onWidgetScale resizes and scales
     * this layout's widget_root whenever it is found.
     */
    override fun getItemWidth(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.cf_wallpaper_common_big_widget_width)
    }

    /**
     * Used when a shortcut's height is 0 dp, so such tiles take the heart background width as
     * their height; a 0 dp width still falls back to getItemHeight, the big widget height.
     */
    override fun getDefaultHeight(): Int {
        return heartBgWidthProvider()
    }

    override fun getItemHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.cf_wallpaper_common_big_widget_height)
    }

    /**
     * Fifteen entries: position 0 is the whole-widget border and position n is the border of
     * shortcut n-1. This matches getItemViews, so selecting position 1 shows shortcut0's border.
     */
    override fun getSelectBorderViews(view: View): List<View?> {
        return ArrayList<View?>().apply {
            add(view.findViewById(R.id.widget_select_border))
            add(view.findViewById(R.id.shortcut0_select_border))
            add(view.findViewById(R.id.shortcut1_select_border))
            add(view.findViewById(R.id.shortcut2_select_border))
            add(view.findViewById(R.id.shortcut3_select_border))
            add(view.findViewById(R.id.shortcut4_select_border))
            add(view.findViewById(R.id.shortcut5_select_border))
            add(view.findViewById(R.id.shortcut6_select_border))
            add(view.findViewById(R.id.shortcut7_select_border))
            add(view.findViewById(R.id.shortcut8_select_border))
            add(view.findViewById(R.id.shortcut9_select_border))
            add(view.findViewById(R.id.shortcut10_select_border))
            add(view.findViewById(R.id.shortcut11_select_border))
            add(view.findViewById(R.id.shortcut12_select_border))
            add(view.findViewById(R.id.shortcut13_select_border))
        }
    }

    override fun getItemViews(view: View): List<View?> {
        return ArrayList<View?>().apply {
            add(view.findViewById(R.id.widget_root))
            add(view.findViewById(R.id.shortcut0_item))
            add(view.findViewById(R.id.shortcut1_item))
            add(view.findViewById(R.id.shortcut2_item))
            add(view.findViewById(R.id.shortcut3_item))
            add(view.findViewById(R.id.shortcut4_item))
            add(view.findViewById(R.id.shortcut5_item))
            add(view.findViewById(R.id.shortcut6_item))
            add(view.findViewById(R.id.shortcut7_item))
            add(view.findViewById(R.id.shortcut8_item))
            add(view.findViewById(R.id.shortcut9_item))
            add(view.findViewById(R.id.shortcut10_item))
            add(view.findViewById(R.id.shortcut11_item))
            add(view.findViewById(R.id.shortcut12_item))
            add(view.findViewById(R.id.shortcut13_item))
        }
    }

    /**
     * Indexed by the config's shortcut index, so fourteen ids allow at most fourteen shortcuts.
     * getAppIconIds and getBgIds follow the same order.
     */
    override fun getItemIds(): Array<Int> {
        return arrayOf(
            R.id.shortcut0_item, R.id.shortcut1_item, R.id.shortcut2_item, R.id.shortcut3_item,
            R.id.shortcut4_item, R.id.shortcut5_item, R.id.shortcut6_item, R.id.shortcut7_item,
            R.id.shortcut8_item, R.id.shortcut9_item, R.id.shortcut10_item, R.id.shortcut11_item,
            R.id.shortcut12_item, R.id.shortcut13_item
        )
    }

    override fun getAppIconIds(): Array<Int> {
        return arrayOf(
            R.id.shortcut0_app_icon, R.id.shortcut1_app_icon, R.id.shortcut2_app_icon, R.id.shortcut3_app_icon,
            R.id.shortcut4_app_icon, R.id.shortcut5_app_icon, R.id.shortcut6_app_icon, R.id.shortcut7_app_icon,
            R.id.shortcut8_app_icon, R.id.shortcut9_app_icon, R.id.shortcut10_app_icon, R.id.shortcut11_app_icon,
            R.id.shortcut12_app_icon, R.id.shortcut13_app_icon
        )
    }

    override fun getBgIds(): Array<Int> {
        return arrayOf(
            R.id.shortcut0_bg, R.id.shortcut1_bg, R.id.shortcut2_bg, R.id.shortcut3_bg, R.id.shortcut4_bg,
            R.id.shortcut5_bg, R.id.shortcut6_bg, R.id.shortcut7_bg, R.id.shortcut8_bg, R.id.shortcut9_bg,
            R.id.shortcut10_bg, R.id.shortcut11_bg, R.id.shortcut12_bg, R.id.shortcut13_bg
        )
    }
}
