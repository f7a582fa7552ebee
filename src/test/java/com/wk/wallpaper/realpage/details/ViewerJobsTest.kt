package com.wk.wallpaper.realpage.details

import android.app.Activity
import android.graphics.Bitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.details.view.real.LazyWallpaperActivity
import com.wp.host.AppSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RecordCache
import unnamed.WallpaperListView
import java.io.File

/** The wallpaper viewer's jobs, from the viewer opened the way a feed opens it. */
@RunWith(RobolectricTestRunner::class)
class ViewerJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /** a local image file standing for a wallpaper's picture */
    private fun image(name: String): File {
        val file = File(context.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun record(id: Long, type: Int, url: String) = WallPaperSourceBean.RecordsBean().apply {
        this.id = id
        this.type = type
        sourceUrl = url
    }

    /** a feed stores its list in RecordCache and opens the viewer's route from MainActivity */
    private fun openViewer(vararg records: WallPaperSourceBean.RecordsBean): LazyWallpaperActivity {
        val main = AppSteps.startToMain()
        RecordCache.store(records.toList())
        ARouter.getInstance().build("/wallpaper/detailActivity").navigation(main)
        return AppSteps.follow(shadowOf(main).nextStartedActivity) as LazyWallpaperActivity
    }

    private fun pages(viewer: Activity) = viewer.findViewById<RecyclerView>(R.id.recycler_view)

    private fun shown(viewer: Activity): WallpaperListView {
        val manager = pages(viewer).layoutManager as LinearLayoutManager
        return manager.findViewByPosition(manager.findFirstCompletelyVisibleItemPosition()) as WallpaperListView
    }

    @Test
    fun swipingUpShowsTheNextWallpaper() {
        val viewer = openViewer(record(1, 2, image("one.png").absolutePath), record(2, 2, image("two.png").absolutePath))
        val list = pages(viewer)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(1L, shown(viewer).data.id)
        list.scrollBy(0, list.height)
        AppSteps.idle(1.0)
        assertEquals(2L, shown(viewer).data.id)
    }
}
