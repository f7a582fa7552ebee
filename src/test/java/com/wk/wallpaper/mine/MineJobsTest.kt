package com.wk.wallpaper.mine

import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.kylin.room.Db
import com.wk.wallpaper.R
import com.wk.wallpaper.realpage.aboutus.AboutusActivity
import com.wk.wallpaper.realpage.dialog.HotWallPaperDialog
import com.wk.wallpaper.realpage.dialog.NormalDialog
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.household.WallPaperHouseholdAct
import com.wk.wallpaper.realpage.local.LocalWallpaperActivity
import com.wk.wallpaper.realpage.mine.newmine.MineFrg
import com.wk.wallpaper.realpage.mine.newmine.activity.MineWallpaperWatchActivity
import com.wk.wallpaper.realpage.mine.newmine.vm.MineWallPaperWatchViewModel
import com.wk.wallpaper.realpage.setting.FunctionSwitchSettingActivity
import com.wk.wallpaper.realpage.setting.LazySettingActivity
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.view.DownloadingDialog
import com.wk.wallpaper.view.LoadingDialog
import com.telravik.tool.network.response.IResponse
import com.wp.host.AppSteps
import com.wp.host.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import unnamed.LiveWallpaperManager
import unnamed.VipManager
import unnamed.WallpaperDownloader
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** The mine tab and what it opens: settings, switches, about, watch lists; the carousel kept in Room. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(shadows = [MineJobsTest.NoLiveWallpaper::class])
class MineJobsTest {

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names android.app.wallpaper.WallpaperDescription, which
     * android-all 15 lacks, so it cannot load on SDK 35. This one answers as a device without a live wallpaper set.
     */
    @Implements(WallpaperManager::class)
    class NoLiveWallpaper {
        @Implementation
        fun getWallpaperInfo(): WallpaperInfo? = null
    }


    private fun confirmLatestDialog() {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("latest dialog: $dialog", dialog is NormalDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun theMineTabOpensSettingsAboutSwitchesAndTheWatchListsSignedOut() {
        val mine = AppSteps.mineTab()

        val settings = tap(mine, R.id.iv_setting)
        assertTrue(settings is LazySettingActivity)
        // signed out: no log-out entry
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tv_logOut).visibility)
        settings.findViewById<View>(R.id.rl_about_us).performClick()
        val about = AppSteps.follow(shadowOf(settings).nextStartedActivity)
        assertTrue(about is AboutusActivity)
        assertEquals(about.getString(R.string.app_name),
            about.findViewById<TextView>(R.id.activity_aboutus_title).text.toString())

        // the switches and the watch lists are opened by their own screens' intents
        mine.requireView().findViewById<View>(R.id.layout_function_switch).performClick()
        assertEquals(FunctionSwitchSettingActivity::class.java.name,
            shadowOf(mine.requireActivity()).nextStartedActivity.component!!.className)
        mine.requireView().findViewById<View>(R.id.layout_watch_first).performClick()
        assertEquals(MineWallpaperWatchActivity::class.java.name,
            shadowOf(mine.requireActivity()).nextStartedActivity.component!!.className)
    }

    /**
     * Runs first: the clearing runs on ThreadUtil's worker thread, which the app makes once per process, and
     * Robolectric ends a test's background loopers when the test ends.
     */
    @Test
    fun aClearedImageCacheIsEmpty() {
        val mine = AppSteps.mineTab()
        val settings = tap(mine, R.id.iv_setting)
        val cacheDir = File(settings.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        val cached = File(cacheDir, "cached.0").apply { writeBytes(ByteArray(4096)) }

        settings.findViewById<View>(R.id.rl_cache).performClick()
        confirmLatestDialog()
        AppSteps.waitFor(10) { !cached.exists() }

        assertFalse(cached.exists())
        assertEquals(0, cacheDir.listFiles()?.size ?: 0)
    }

    /** The local-set page opened without its wallpaper closes: Android goes from its creation to its end. */
    @Test
    fun theLocalSetPageWithoutAWallpaperFinishes() {
        val main = AppSteps.startToMain()
        ARouter.getInstance().build("/wallpaper/localSet").navigation(main)
        val page = Robolectric.buildActivity(LocalWallpaperActivity::class.java, shadowOf(main).nextStartedActivity).create()
        assertTrue(page.get().isFinishing)
        page.destroy()
    }

    /** a watch-list answer without a body still reaches the list, as none, so the list stops waiting */
    @Test
    fun aWatchListAnswerWithoutABodyStillReachesTheList() {
        var answered = false
        MineWallPaperWatchViewModel.ParseCallback(object : IResponse<WallPaperSourceBean> {
            override fun onSuccess(bean: WallPaperSourceBean?) {
                answered = bean == null
            }
        }).onSuccess(null)
        AppSteps.waitFor(10) { answered }
        assertTrue(answered)
    }

    private fun wallpaper(n: Int) = WallPaperSourceBean.RecordsBean().apply {
        id = n.toLong()
        type = 2
        sourceUrl = "/sdcard/Pictures/wallpaper-$n.jpg"
        sourceUrlSmall = sourceUrl
    }

    private fun carouselCount() = Db.instance.settingDao().countByWheelStates(listOf(1, 2))

    /** The carousel holds at most 30 wallpapers: a wallpaper added past that is kept off it; one already on it stays. */
    @Test
    fun theCarouselKeepsAtMostThirtyWallpapers() {
        AppSteps.startToMain()
        Db.instance.clearAllTables()
        val store = WallpaperDownloader.getInstance()
        for (n in 1..30) store.saveSettingInfo(wallpaper(n), 1, 1)
        assertEquals(30, carouselCount())

        store.saveSettingInfo(wallpaper(31), 1, 1)
        assertEquals(30, carouselCount())
        assertEquals(31, Db.instance.settingDao().findByScene(1).size)
        assertEquals(0, Db.instance.settingDao().findByScene(1).single { it.id == 31L }.wheelState)

        store.saveSettingInfo(wallpaper(5), 1, 2)
        assertEquals(30, carouselCount())
        assertEquals(2, Db.instance.settingDao().findByScene(1).single { it.id == 5L }.wheelState)
    }
}

/**
 * The wallpaper carousel (/wallpaper/householdActivity), kept in Room. A class of its own so that it runs in a process
 * of its own: the hot list shows only over the activity blankj's ActivityUtils takes for the top one, and that list
 * outlives a test's Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MineJobsTest.NoLiveWallpaper::class])
class MineCarouselJobsTest {

    private fun mineTab(): FragmentActivity = AppSteps.startToMain() as FragmentActivity

    /** An empty carousel (Room holds none) says so, and its add button opens the hot list to pick from. */
    @Test
    fun theEmptyCarouselOpensTheHotListToAddFrom() {
        val main = mineTab()
        Db.instance.clearAllTables()
        val act = carousel(main)
        AppSteps.waitFor(10) { act.findViewById<View>(R.id.view_pager).visibility == View.GONE }
        assertEquals(View.GONE, act.findViewById<View>(R.id.view_pager).visibility)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.ll_empty).visibility)

        act.findViewById<View>(R.id.btn_add).performClick()
        // the hot list shows (then asks the server for its categories, behind its own loading dialog)
        val hot = { ShadowDialog.getShownDialogs().filterIsInstance<HotWallPaperDialog>() }
        AppSteps.waitFor(10) { hot().isNotEmpty() }
        assertTrue(hot().single().isShowing)
        // no server answers here: the category request fails and its loading dialog closes
        val loading = { ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().any { it.isShowing } }
        AppSteps.waitFor(10) { !loading() }
        assertFalse(loading())
    }
}

/** The hot list's category pick, in a class of its own for the reason MineCarouselJobsTest gives. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MineJobsTest.NoLiveWallpaper::class])
class MineHotListJobsTest {
    /**
     * The hot list asks for the wallpapers of one category: the one it looks for by name (a hidden name, "" here),
     * else the last. Its category request and its page request both end in the value 1 (every parameter name is
     * "", so a body keeps its last value), and the server answers both with the categories.
     */
    @Test
    fun theHotListAsksForTheWallpapersOfOneCategory() {
        val main = AppSteps.startToMain()
        Db.instance.clearAllTables()
        val categories = """{"":true,"data":{"":[{"id":7,"name":""},{"id":8,"name":"Dog"}]}}"""
        LocalServer { if (it == """{"":{"":1}}""") categories else """{"":false}""" }.use { server ->
            val act = carousel(main)
            AppSteps.waitFor(10) { act.findViewById<View>(R.id.view_pager).visibility == View.GONE }
            act.findViewById<View>(R.id.btn_add).performClick()
            val asked = { server.bodies.count { it == """{"":{"":1}}""" } }
            AppSteps.waitFor(10) { asked() >= 2 }
            AppSteps.waitFor(3) { asked() > 2 } // time for a second page request to arrive
            assertEquals(2, asked())
        }
    }
}

/** A hot-list pick whose download breaks off, in a class of its own for the reason MineCarouselJobsTest gives. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MineJobsTest.NoLiveWallpaper::class])
class MineHotListDownloadJobsTest {
    /** a server that sends 20000 bytes of a 100000-byte file, then drops the connection */
    private fun breakingServer() = ServerSocket(0, 50, InetAddress.getByName("localhost")).also { server ->
        thread(isDaemon = true) {
            server.accept().use { socket ->
                socket.getInputStream().read(ByteArray(4096))
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".toByteArray() + ByteArray(20000))
                Thread.sleep(300)
                socket.setSoLinger(true, 0)
            }
        }
    }

    /** a member's pick whose download breaks off: the download's progress dialog, which can't be cancelled, closes */
    @Test
    fun aPickWhoseDownloadBreaksOffClosesItsProgressDialog() {
        val main = AppSteps.startToMain()
        Db.instance.clearAllTables()
        breakingServer().use { server ->
            val act = carousel(main)
            AppSteps.waitFor(10) { act.findViewById<View>(R.id.view_pager).visibility == View.GONE }
            act.findViewById<View>(R.id.btn_add).performClick()
            val hot = { ShadowDialog.getShownDialogs().filterIsInstance<HotWallPaperDialog>() }
            AppSteps.waitFor(10) { hot().isNotEmpty() }
            VipManager.setVipEnabled(true)
            ViewModelProvider(act)[WallPaperCommonViewModel::class.java].records.value = listOf(WallPaperSourceBean.RecordsBean().apply {
                id = 9
                type = 2
                sourceUrl = "http://localhost:${server.localPort}/sea.jpg"
            })
            AppSteps.idle(1.0)
            val list = hot().single().findViewById<RecyclerView>(R.id.rv_list)!!
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_add).performClick()
            val progress = { ShadowDialog.getShownDialogs().filterIsInstance<DownloadingDialog>() }
            AppSteps.waitFor(20) { progress().isNotEmpty() && progress().none { it.isShowing } }
            assertTrue(progress().isNotEmpty())
            assertFalse(progress().any { it.isShowing })
        }
    }
}

/** the wallpaper carousel by its route from [main] */
private fun carousel(main: Activity): WallPaperHouseholdAct {
    ARouter.getInstance().build("/wallpaper/householdActivity").navigation(main)
    return AppSteps.follow(shadowOf(main).nextStartedActivity) as WallPaperHouseholdAct
}

/** taps a view of the mine page and starts the page it opens */
private fun tap(mine: MineFrg, id: Int): Activity {
    mine.requireView().findViewById<View>(id).performClick()
    return AppSteps.follow(shadowOf(mine.requireActivity()).nextStartedActivity)
}

/**
 * The wallpaper-sound switch, in a class of its own so that MmkvHelper's store (made once per class loader) is this
 * test's. The switch's key and PrefsStore's migration flag are both "", and every read of the store sets that flag
 * back to false (PrefsStore.java:245), so the video wallpaper reads "not muted" whatever the switch shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MineJobsTest.NoLiveWallpaper::class])
class MineSoundJobsTest {
    @Test
    fun theVideoWallpaperReadsNotMutedWhateverTheSoundSwitchShows() {
        val screen = tap(AppSteps.mineTab(), R.id.layout_function_switch)
        val sound = screen.findViewById<CompoundButton>(R.id.cb_wallpaper_voice)
        val app = RuntimeEnvironment.getApplication()
        val taps = (1..3).map {
            sound.performClick()
            // the tap's event goes to SensorsData, whose thread puts a count under "" too (SensorsTracker2.java:312)
            Thread.sleep(2000)
            sound.isChecked to LiveWallpaperManager.isSoundEnabled(app)
        }
        assertEquals(listOf(false to false, true to false, false to false), taps)
    }
}
