/*
 * Checks the daily-wallpaper widget component two ways, whether the package manager reports it
 * disabled and whether any instance is already placed, and adds one reason per check that holds.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils
import com.wk.wallpaper.widget.DailyWallpaperWidget

/**
 * 每日壁纸 Widget 的固定策略：返回当前不应再请求固定 Widget 的原因，空列表表示放行
 */
class WidgetPolicy private constructor() {

    enum class BlockReason {
        /** Widget 组件已被禁用（WidgetPinHelper.disableWidget） */
        COMPONENT_DISABLED,
        /** 桌面上已经有这个 Widget */
        ALREADY_ADDED
    }

    /**
     * The checks run independently, so the list can hold none, one or both reasons; only an
     * explicitly disabled state counts, not the default setting.
     */
    fun blockedReasons(): List<BlockReason> {
        val app = Utils.getApp()
        val componentName = ComponentName(app, DailyWallpaperWidget::class.java)
        val reasons = ArrayList<BlockReason>()
        if (app.packageManager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            reasons.add(BlockReason.COMPONENT_DISABLED)
        }
        val widgetIds = AppWidgetManager.getInstance(app)?.getAppWidgetIds(componentName)
        if (widgetIds != null && widgetIds.isNotEmpty()) {
            reasons.add(BlockReason.ALREADY_ADDED)
        }
        return reasons
    }

    companion object {
        /**
         * Created on first access and shared afterwards.
         */
        @JvmStatic
        val instance: WidgetPolicy by lazy { WidgetPolicy() }
    }
}
