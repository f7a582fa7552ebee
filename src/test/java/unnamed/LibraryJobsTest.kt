package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.chosen.activity.ChosenNewDetailTableTopActivity
import com.wk.wallpaper.realpage.chosen.fragment.ChosenWallPaperListFragment
import com.wk.wallpaper.realpage.chosen.vm.ChosenDetailViewModel
import com.wk.wallpaper.realpage.details.view.VideoPlayView
import com.wk.wallpaper.realpage.details.view.real.LazyWallpaperActivity
import com.wp.host.AppSteps
import com.wp.host.LocalServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The jobs of the library parts the app is built on: its refresh layout, its video player, its stream and Guava copies. */
@RunWith(RobolectricTestRunner::class)
class LibraryJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun records(vararg ids: Long) = ids.map { WallPaperSourceBean.RecordsBean().apply { id = it } }

    /** the chosen list, opened by its route from MainActivity, with the server answering every request with a failure */
    private fun withChosenList(job: (ChosenWallPaperListFragment, ChosenDetailViewModel, LocalServer) -> Unit) {
        val main = AppSteps.startToMain()
        LocalServer { """{"":false}""" }.use { server ->
            val (_, page) = AppSteps.chosenList<ChosenNewDetailTableTopActivity>(main, "/wallpaper/chosenNewDetailTableTop", server)
            job(page, ViewModelProvider(page)[ChosenDetailViewModel::class.java], server)
        }
    }

    /**
     * The chosen list sits in the SmartRefreshLayout stand-in: pulling it down asks the server for the first page
     * again and the page's answer replaces the list; pulling it up at its end asks for the next page and the answer
     * is added below. (A page's answer is decrypted with a hidden key, so the test hands the view model what the
     * decrypted answer would hold.)
     */
    @Test
    fun aPullToRefreshListRefreshesAndLoadsMore() = withChosenList { page, model, server ->
        val refresh = page.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_content)
        model.pagedRecords.value = records(1, 2, 3)
        AppSteps.idle(0.5)
        assertEquals(3, list.adapter!!.itemCount)

        model.nextPage = 3 // as after two pages
        val before = server.requests
        AppSteps.pull(refresh, down = true)
        AppSteps.waitFor(10) { server.requests > before }
        assertTrue(server.requests > before)
        assertEquals(1, model.nextPage) // the first page asked again (the failed answer leaves it there)
        // the server refuses that page, which ends the refresh: the list can be refreshed again
        val refused = server.requests
        AppSteps.waitFor(10) { refresh.autoRefresh() }
        AppSteps.waitFor(10) { server.requests > refused }
        assertTrue(server.requests > refused)
        model.pagedRecords.value = records(4, 5)
        AppSteps.idle(0.5)
        assertEquals(2, list.adapter!!.itemCount)

        val beforeMore = server.requests
        AppSteps.pull(refresh, down = false)
        AppSteps.waitFor(10) { server.requests > beforeMore }
        assertTrue(server.requests > beforeMore)
        model.pagedRecords.value = records(6, 7, 8)
        AppSteps.idle(0.5)
        assertEquals(5, list.adapter!!.itemCount)
    }

    /** the chosen list's cells show each wallpaper's (here local) thumbnail through the app's ImageLoader, over a colour placeholder */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theListShowsALocalThumbnailThroughTheImageLoader() = withChosenList { page, model, _ ->
        val file = File(context.cacheDir, "thumb.png")
        file.outputStream().use { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        model.pagedRecords.value = listOf(WallPaperSourceBean.RecordsBean().apply { id = 1; sourceUrlSmall = file.absolutePath })
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_content)
        AppSteps.idle(0.5)
        val thumbnail = list.getChildAt(0).findViewById<ImageView>(R.id.iv_item_img)
        AppSteps.waitFor(10) { thumbnail.drawable is BitmapDrawable }
        val shown = (thumbnail.drawable as BitmapDrawable).bitmap
        assertEquals(Color.RED, shown.getPixel(shown.width / 2, shown.height / 2))
    }

    /**
     * A live (video) wallpaper opened in the viewer plays its local clip in the viewer's VideoPlayView, on the
     * ijkplayer stand-in: it starts once prepared, runs to the clip's end and, looping as the view asks, on again
     * from the start.
     */
    @Test
    fun aVideoWallpaperPlaysItsLocalClipToItsEnd() {
        val clip = File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(clip.absolutePath)), ShadowMediaPlayer.MediaInfo(2000, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }

        val main = AppSteps.startToMain()
        val record = WallPaperSourceBean.RecordsBean().apply { id = 9; type = 1; sourceUrl = clip.absolutePath }
        RecordCache.store(listOf(record))
        ARouter.getInstance().build("/wallpaper/detailActivity").navigation(main)
        val viewer = AppSteps.follow(shadowOf(main).nextStartedActivity) as LazyWallpaperActivity
        val video = LazyWallpaperActivity::class.java.getDeclaredField("videoPlayView").apply { isAccessible = true }.get(viewer) as VideoPlayView
        val player = players.single { it.dataSource == DataSource.toDataSource(context, Uri.parse(clip.absolutePath)) }

        assertEquals(2000L, video.duration)
        assertTrue(video.isPlayingBean(record))
        AppSteps.idle(1.5)
        assertTrue(player.currentPositionRaw in 1000..2000)
        AppSteps.idle(1.0) // past the clip's end: looped to its start
        assertTrue(player.currentPositionRaw < 1000)
        assertTrue(video.isPlayingBean(record))
    }

    /**
     * the player starts by itself once prepared, so a (silent) pause asked for before then must hold it; playing
     * resumes it. A pause the user taps holds the next clip bound.
     */
    @Test
    fun aPauseBeforeTheClipIsReadyHoldsOncePrepared() {
        val clip = File(context.cacheDir, "paused.mp4").apply { writeBytes(ByteArray(16)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(clip.absolutePath)), ShadowMediaPlayer.MediaInfo(2000, 100))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val video = VideoPlayView(activity)
        activity.setContentView(video)
        val record = WallPaperSourceBean.RecordsBean().apply { id = 3; type = 1; sourceUrl = clip.absolutePath }
        video.bindBean(record, 0)
        video.pauseSilently()
        AppSteps.idle(0.5)
        assertFalse(video.isPlayingBean(record))
        video.play()
        assertTrue(video.isPlayingBean(record))
        // a pause the user taps holds for the next clip too
        val nextClip = File(context.cacheDir, "next.mp4").apply { writeBytes(ByteArray(16)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(nextClip.absolutePath)), ShadowMediaPlayer.MediaInfo(2000, 100))
        video.pauseWithButton()
        val next = WallPaperSourceBean.RecordsBean().apply { id = 4; type = 1; sourceUrl = nextClip.absolutePath }
        video.bindBean(next, 1)
        AppSteps.idle(0.5)
        assertFalse(video.isPlayingBean(next))
    }

    /** iterate(1, x * 2), takeUntil(x > 20), limit(10), drained to an array: the stream copy's long chain */
    @Test
    fun aLongStreamChainGivesItsValues() {
        var value = 1L
        val doubling = SafeLongSupplier { value.also { value *= 2 } }
        val chain = LimitedIterator(FilteringIterator(InfiniteLongIterator(doubling)) { it > 20 }, 10)
        assertArrayEquals(longArrayOf(1, 2, 4, 8, 16, 32), CollectionUtils2.toArray(chain))
        // takeUntil keeps the first value that meets its condition, and ends there
        assertArrayEquals(longArrayOf(100), CollectionUtils2.toArray(FilteringIterator(InfiniteLongIterator { 100 }) { it > 20 }))
    }

    /** the Guava copy's ComparisonChain: the first comparison that tells the values apart decides, later ones are not asked */
    @Test
    fun aComparisonChainIsDecidedByItsFirstDifference() {
        assertEquals(-1, ComparisonChain.equal().compareInts(1, 1).compareComparables("a", "b").compareInts(9, 1).result)
        assertEquals(1, ComparisonChain.equal().compareLongs(2, 2).compareBooleans(true, false).result)
        assertEquals(0, ComparisonChain.equal().compareDoubles(0.5, 0.5).compareBooleansReversed(true, true).result)
        var asked = false
        ComparisonChain.equal().compareInts(0, 1).compareWith("x", "y") { _, _ -> asked = true; 0 }
        assertTrue(!asked)
    }
}
