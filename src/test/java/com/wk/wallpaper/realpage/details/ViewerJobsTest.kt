package com.wk.wallpaper.realpage.details

import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.kylin.room.Db
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.details.view.real.LazyWallpaperActivity
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.wk.wallpaper.realpage.dialog.VipOrAdBottomDialog
import com.wk.wallpaper.view.LoadingDialog
import com.wk.wallpapersdk.activity.LiveWallpaperSettingDelegateActivity
import com.wk.wallpapersdk.service.VideoWallpaperService
import com.sun.net.httpserver.HttpServer
import com.wp.host.AppSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AccountHelper
import unnamed.BooleanHolder
import unnamed.PrefsStore
import unnamed.RecordCache
import unnamed.UrlPreloader
import unnamed.VipManager
import unnamed.WallpaperListView
import java.io.File
import java.net.InetSocketAddress

/**
 * a video the player knows. VideoPlayView.bindBean hands the player UrlConverter.convert(url): the copy
 * UrlPreloader keeps in the cache once it has fetched it (the page prefetches server videos), else the url itself.
 */
private fun playable(url: String): String {
    val clip = ShadowMediaPlayer.MediaInfo(10_000, 0)
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), clip)
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(UrlPreloader.cacheFileOf(url).absolutePath), clip)
    return url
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

/** a button of the shown wallpaper's control view */
private fun tap(viewer: Activity, id: Int) {
    (shown(viewer) as View).findViewById<View>(id).performClick()
    AppSteps.idle(1.0)
}

/** The wallpaper viewer's jobs, from the viewer opened the way a feed opens it. */
@RunWith(RobolectricTestRunner::class)
class ViewerJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /** the wallpapers' server: serves each file put in [files] at http://localhost:<port>/<name> */
    private val files = mutableMapOf<String, ByteArray>()
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            val body = files[exchange.requestURI.path.removePrefix("/")]
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1L)
            body?.let { exchange.responseBody.use { out -> out.write(it) } }
            exchange.close()
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun served(name: String, content: ByteArray): String {
        files[name] = content
        return "http://localhost:${server.address.port}/$name"
    }

    /** a video wallpaper on the server */
    private fun video(name: String) = playable(served(name, ByteArray(64) { it.toByte() }))

    /** a local video file standing for a video wallpaper the app saved before */
    private fun localVideo(name: String) =
        playable(File(context.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }.absolutePath)

    /** a local image file standing for a wallpaper's picture */
    private fun image(name: String): File {
        val file = File(context.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * a switch as PrefsStore keeps it. Read from its store directly: PrefsStore's getters first run its migration
     * check (PrefsStore.getPrefs), whose flag is a hidden key of MmkvHelper's hidden-named store, here the same
     * store and key as every PrefsStore value, so the check itself would overwrite what was just stored.
     */
    private fun stored(key: String) = MMKV.mmkvWithID(PrefsStore.STORE_NAME, MMKV.MULTI_PROCESS_MODE).decodeBool(key, true)

    private fun paid() {
        VipManager.setVipEnabled(true)
        VipManager.setVipLevel(1)
    }

    /** set on a video page: the viewer's delegate for live wallpapers, after the clip is fetched */
    private fun setVideo(viewer: Activity): Intent {
        tap(viewer, R.id.tv_set_wallpaper)
        val delegate = LiveWallpaperSettingDelegateActivity::class.java.name
        var started: Intent? = null
        AppSteps.waitFor(20) {
            started = shadowOf(viewer).peekNextStartedActivityForResult()?.intent
            started?.component?.className == delegate
        }
        assertEquals(delegate, started?.component?.className)
        return started!!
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

    @Test
    @Config(shadows = [NoLiveWallpaperManager::class])
    fun settingAVideoHandsTheAppsLiveWallpaperServiceToTheSystem() {
        val viewer = openViewer(record(1, 1, video("clip.mp4")))
        val delegate = AppSteps.follow(setVideo(viewer))
        val system = shadowOf(delegate).nextStartedActivityForResult.intent
        val chosen = system.extras!!.keySet().map { system.extras!!.get(it) }.filterIsInstance<ComponentName>()
        assertEquals(listOf(ComponentName(context, VideoWallpaperService::class.java)), chosen)
    }

    @Test
    @Config(shadows = [NoLiveWallpaperManager::class])
    fun afterSettingTheAskDialogShowsAndStoresItsSwitches() {
        paid() // the live-wallpaper delegate sends a non-VIP user on to a route named by a hidden string
        val viewer = openViewer(record(1, 1, localVideo("clip.mp4")))
        val toDelegate = setVideo(viewer)
        val delegate = AppSteps.follow(toDelegate)
        shadowOf(delegate).receiveResult(shadowOf(delegate).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(delegate.isFinishing)
        shadowOf(viewer).receiveResult(toDelegate, shadowOf(delegate).resultCode, null)
        AppSteps.idle(1.0)

        val ask = ShadowDialog.getLatestDialog() as AdAskDialog
        assertTrue(ask.isShowing)
        val voice = ask.findViewById<CheckBox>(R.id.cb_wallpaper_voice)!!
        voice.performClick()
        assertEquals(!voice.isChecked, stored(PrefsStore.KEY_PRIVACY_ACCEPTED))
        val household = ask.findViewById<CheckBox>(R.id.cb_household)!!
        household.performClick()
        assertEquals(household.isChecked, stored(PrefsStore.KEY_AGREED))
    }

    /**
     * The heart hands the viewer (an EventBus subscriber) a favourite request; EventBus logs a subscriber's failure.
     * The viewer asks ARouterUtils for a signed-in user: with no session token and no login page configured
     * (StatisticsConfig's login route is empty) no screen opens, nothing is stored, the heart stays off.
     */
    @Test
    fun aSignedOutUsersFavouriteTapStoresNothing() {
        val viewer = openViewer(record(1, 2, image("one.png").absolutePath))
        val heart = (shown(viewer) as View).findViewById<View>(R.id.iv_favorite)
        assertTrue(heart.isShown)
        assertTrue(EventBus.getDefault().isRegistered(viewer))
        val requests = FavouriteRequests().also { EventBus.getDefault().register(it) }
        shadowOf(viewer).clearNextStartedActivities()
        ShadowLog.clear()
        tap(viewer, R.id.iv_favorite)
        EventBus.getDefault().unregister(requests)
        assertEquals(listOf(true), requests.flags)
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("EventBus").map { it.msg })
        assertFalse(AccountHelper.isLoggedIn())
        assertNull(shadowOf(viewer).nextStartedActivity)
        assertNull(Db.instance.favoriteDao().findById(1))
        assertFalse(heart.isSelected)
        assertFalse(viewer.isFinishing)
    }

    /** the favourite requests the viewer's controls post */
    class FavouriteRequests {
        val flags = mutableListOf<Boolean>()

        @Subscribe
        fun onFavourite(request: BooleanHolder) {
            flags += request.flag
        }
    }

    @Test
    fun aNonVipUserMustUnlockSavingThroughTheVipOrAdDialog() {
        val viewer = openViewer(record(1, 2, image("one.png").absolutePath))
        VipManager.setVipEnabled(false)
        tap(viewer, R.id.iv_download)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is VipOrAdBottomDialog)
        assertTrue(dialog.isShowing)
    }
}

/**
 * A set that can't fetch its file, in a class of its own so that it runs in a process of its own: in a class with other
 * tests, work the set tap started on the app's threads ended in the next test, whose start then found a loading dialog
 * over the privacy dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoLiveWallpaperManager::class])
class ViewerDownloadJobsTest {
    /** a video whose file is gone: setting it ends the download's loading dialog */
    @Test
    fun settingAVideoWhoseFileIsGoneClosesItsLoadingDialog() {
        val gone = File(RuntimeEnvironment.getApplication().cacheDir, "gone.mp4").absolutePath
        val viewer = openViewer(record(1, 1, playable(gone)))
        tap(viewer, R.id.tv_set_wallpaper)
        val loadings = { ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>() }
        AppSteps.waitFor(20) { loadings().isNotEmpty() && loadings().none { it.isShowing } }
        assertTrue(loadings().isNotEmpty())
        assertFalse(loadings().any { it.isShowing })
    }
}

/**
 * WallpaperManager as a device with no live wallpaper set answers it. Robolectric 4.18.1's own ShadowWallpaperManager
 * names android.app.wallpaper.WallpaperDescription (API 36), which the SDK 35 android-all of this build lacks, so
 * WallpaperManager can't be initialised with it; this shadow takes its place for the live-wallpaper check.
 */
@Implements(WallpaperManager::class)
class NoLiveWallpaperManager {
    @Implementation
    fun getWallpaperInfo(): WallpaperInfo? = null
}
