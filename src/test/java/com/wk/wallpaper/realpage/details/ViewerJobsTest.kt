package com.wk.wallpaper.realpage.details

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.launcher.ARouter
import com.sun.net.httpserver.HttpServer
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.details.view.real.LazyWallpaperActivity
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.dialog.VipOrAdBottomDialog
import com.wk.wallpapersdk.activity.LiveWallpaperSettingDelegateActivity
import com.wk.wallpapersdk.service.VideoWallpaperService
import com.wp.host.AppSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PrefsStore
import unnamed.RecordCache
import unnamed.WallpaperListView
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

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

    /** the next activity the viewer starts, once its work on other threads (the download) is done */
    private fun startedBy(activity: Activity): Intent {
        AppSteps.waitFor(10) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Taps "set" on a video wallpaper served by [cdn]: the file is downloaded, the app's delegate page opens and
     * asks the system to change the live wallpaper; returns the delegate and the system intent.
     */
    private fun tapSetOnVideo(viewer: Activity): Triple<Intent, Activity, Intent> {
        viewer.findViewById<View>(R.id.tv_set_wallpaper).performClick()
        val opened = startedBy(viewer)
        val delegate = AppSteps.follow(opened)
        return Triple(opened, delegate, shadowOf(delegate).nextStartedActivity)
    }

    /** the system's live-wallpaper page answers "set": the delegate hands the result back to the viewer */
    private fun systemSetsIt(viewer: Activity, opened: Intent, delegate: Activity, system: Intent) {
        // after handing on the result the delegate opens a hidden route (""), which ARouter refuses
        assertThrows(HandlerException::class.java) { shadowOf(delegate).receiveResult(system, Activity.RESULT_OK, null) }
        assertTrue(delegate.isFinishing)
        shadowOf(viewer).receiveResult(opened, shadowOf(delegate).resultCode, null)
        AppSteps.idle(1.0)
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

/** serves files over HTTP on this machine's loopback address, as the wallpapers' file server would */
private class FileServer(files: Map<String, ByteArray>) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = files[exchange.requestURI.path.removePrefix("/")]
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        start()
    }

    fun url(name: String) = "http://${server.address.address.hostAddress}:${server.address.port}/$name"

    override fun close() = server.stop(0)
}
