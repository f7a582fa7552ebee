package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.blankj.utilcode.util.Utils
import com.wk.wallpaper.widget.DailyWallpaperWidget

/** The ids of the daily-wallpaper widgets the user has placed. */
object WidgetIds {

    @JvmStatic
    fun appWidgetIds(): IntArray {
        val app = Utils.getApp()
        return AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, DailyWallpaperWidget::class.java))
    }
}
