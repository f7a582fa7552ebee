package com.wp.host

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.calderio.balalaper.widget.PaperAppWidgetEventHandler
import com.calderio.balalaper.widget.provider.PaperAppWidgetProvider
import com.calderio.balalaper.widget.widgets.data.ImageInfo
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.StringDecryptor
import unnamed.WidgetLoader
import java.io.File
import java.util.Calendar

/**
 * The home-screen widgets' jobs: the launcher has placed the app's widgets, a style is stored for one, and the
 * system's update (APPWIDGET_UPDATE to the provider's receiver, as Android delivers it) renders it into the widget's RemoteViews.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /** the launcher places a widget of [provider] under [id] */
    private fun place(id: Int, provider: Class<*>) =
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(id, ComponentName(context, provider))

    /** Android's update of the placed widgets [ids], handed to [provider] as the system hands it its broadcast */
    private fun systemUpdate(provider: AppWidgetProvider, vararg ids: Int) {
        provider.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(context, provider.javaClass))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        AppSteps.idle(1.0)
    }

    /** the centre x of the one solid patch of [color] in [bitmap] (at least 8 x 3 px: a filled mark, not a letter) */
    private fun solidPatchCentreX(bitmap: Bitmap, color: Int): Float {
        val xs = mutableListOf<Int>()
        for (y in 0 until bitmap.height - 2) for (x in 0 until bitmap.width - 7) {
            if ((0..7).all { dx -> (0..2).all { dy -> bitmap.getPixel(x + dx, y + dy) == color } }) xs += x + 4
        }
        assertTrue("no filled mark", xs.isNotEmpty())
        return xs.average().toFloat()
    }

    @Test
    fun theSystemsUpdateDrawsTheStoredCalendarWithTodayMarkedAndLeavesAnUnstyledWidgetOnThePickView() {
        place(7, PaperAppWidgetProvider::class.java)
        place(8, PaperAppWidgetProvider::class.java)
        // the style as the configuration page hands it on: a JSON map with the style id under the key the
        // render manager reads it from
        val style = Gson().toJson(mapOf(StringDecryptor.decrypt("") to "calendar_small_type10"))
        PaperAppWidgetEventHandler.getInstance().dispatchEvent(StringDecryptor.decrypt(""), "7", style, false)

        systemUpdate(PaperAppWidgetProvider(), 7, 8)

        val shadow = shadowOf(AppWidgetManager.getInstance(context))
        assertNotNull(shadow.getViewFor(8).findViewById(com.wk.theme.R.id.theme3_widget_root))
        val drawn = (shadow.getViewFor(7).findViewById<ImageView>(com.wk.theme.R.id.iv_widget).drawable as BitmapDrawable).bitmap
        val size = context.resources.getDimensionPixelOffset(com.wk.theme.R.dimen.cf_wallpaper_common_small_widget_size)
        assertEquals(size, drawn.width)
        // this month's table starts on Sunday, inside the layout's 12 dp padding: today's mark sits in today's column
        val padding = 12 * context.resources.displayMetrics.density
        val column = ((solidPatchCentreX(drawn, ContextCompat.getColor(context, com.wk.theme.R.color.widget_calendar_text)) - padding) / ((size - 2 * padding) / 7)).toInt()
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, column)
    }

    /** two sizes of one missing picture: the widgets' image loader answers once both loads have failed */
    @Test
    fun theImageLoaderAnswersOnceEveryLoadHasFailed() {
        val missing = "file://" + File(context.cacheDir, "gone.png").absolutePath
        var answer: Map<String, Bitmap?>? = null
        WidgetLoader.loadBitmaps(context, listOf(ImageInfo(missing, 0, false, 10, 10), ImageInfo(missing, 0, false, 20, 20))) { answer = it }
        AppSteps.waitFor(10) { answer != null }
        assertEquals(mapOf(missing to null), answer)
    }
}
