/*
 * Asks the launcher to pin the daily wallpaper widget on certain ROMs, and can disable that
 * widget's component. Both public pin methods first check WidgetPolicy for blocked reasons. The
 * daily-limited method also checks a per-day counter kept in MMKV and a version and cache-flag
 * gate. Each then calls requestPinWidget, which checks the API level, the brand and launcher
 * support before sending the pin request with a broadcast to the widget as its success callback.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.wk.wallpaper.widget.DailyWallpaperWidget

/**
 * WidgetPinHelper
 * 职责：
 * 1) 判断当前设备/ROM是否支持 requestPinAppWidget（OPPO/一加/华为归类）
 * 2) 动态设置 Widget 组件开关（禁用）
 *
 */
object WidgetPinHelper {

    /**
     * Returns true once the request has been attempted, even if requestPinAppWidget throws; false
     * means a precondition failed and nothing was asked.
     */
    private fun requestPinWidget(context: Context): Boolean {
        // API 27 及以上才请求固定 Widget
        if (Build.VERSION.SDK_INT <= 26) return false
        // 品牌判定
        val useBroadcastCallback = (RomUtils.isOppo() || RomUtils.isOneplus() || RomUtils.isHuawei())
        if (!useBroadcastCallback) return false

        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        if (!appWidgetManager.isRequestPinAppWidgetSupported) return false

        // 加密 Action
        val pinIntent = Intent(context, DailyWallpaperWidget::class.java).apply {
            action = StringDecryptor.decrypt("")
        }
        // The hook calls take the same arguments as getBroadcast, before and after the
        // PendingIntent is created, so the analytics SDK sees both.
        PushAutoTrackHelper.hookIntentGetBroadcast(
            context,
            0,
            pinIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused with its extras replaced.
        val successCallback = PendingIntent.getBroadcast(
            context,
            0,
            pinIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            successCallback,
            context,
            0,
            pinIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        try {
            val xmResult = Bundle()
            // The platform sends successCallback only after the user confirms pinning; the
            // tracking event is recorded right after the request call, whatever the user chooses.
            AppWidgetManager.getInstance(context).requestPinAppWidget(
                ComponentName(context, DailyWallpaperWidget::class.java),
                xmResult,
                successCallback
            )
            // 埋点
            EventTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )

        }catch (e : Exception){
            Logger2.printDebug("${StringDecryptor.decrypt("")}${e.message}")
        }
        return true
    }

    fun disableWidget() {
        val componentName = ComponentName(Utils.getApp(), DailyWallpaperWidget::class.java)
        try {
            // DONT_KILL_APP keeps the process running while the component is switched off; a
            // failure is only logged.
            Utils.getApp().packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: java.lang.Exception) {
            Logger2.printDebug("${StringDecryptor.decrypt("")}${e.message}")
        }
    }

    /**
     * 无策略拦截时请求固定 Widget
     **/
    fun isPinAllowed(context: Context): Boolean {
        if (WidgetPolicy.instance.blockedReasons().isNotEmpty()) return false
        return requestPinWidget(context)
    }

    /**
     * - 单日最多2次
     */
    fun tryPinWidgetWithDailyLimit(context: Context): Boolean {
        val nowTime = System.currentTimeMillis()
        val spKey = StringDecryptor.decrypt("")
        val timeKey = StringDecryptor.decrypt("")
        val usedTotal = MmkvHelper.getInt(spKey, 0)
        val lastTime = MmkvHelper.getLong(timeKey, 0L)

        // The stored count applies only when the last attempt was on the same day; with two
        // attempts already made today, usedToday is 2 and the call is refused, while yesterday's 2
        // resets to 0.
        val usedToday = if (DateUtils2.isSameDay(lastTime, nowTime)) usedTotal else 0
        if (usedToday > 1) return false
        // 策略拦截
        if (WidgetPolicy.instance.blockedReasons().isNotEmpty()) return false
        // 版本与缓存标记拦截
        if (!VersionGate.isVersion110712() && AppPrefsCache.isFlagCached()) return false
        // 记账
        MmkvHelper.putLong(timeKey, System.currentTimeMillis())
        MmkvHelper.putInt(spKey, usedToday + 1)
        return requestPinWidget(context)
    }

}
