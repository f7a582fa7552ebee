/*
 * Robolectric checks of the base layer's click guards, lazy fragment loading, image loading and
 * one routed screen, each run against the application Robolectric makes for the test. Click and
 * fragment checks drive the listener or the fragment directly and count calls. Image and screen
 * checks start real activities and then wait out their background work, by sleeping, by idling the
 * main looper, or through AppSteps. The screen check first starts MainActivity through AppSteps,
 * and only then opens the routed screen against a LocalServer.
 */
package com.telravik.tool.base

import android.graphics.Bitmap
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.ext.RepeatedlyClick
import com.telravik.tool.base.ext.singleClick
import com.tools.base.page.LazyLoadFragment
import com.wk.wallpaper.R
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.chosen.activity.ChosenNewDetailTableTopActivity
import com.wk.wallpaper.realpage.chosen.vm.ChosenDetailViewModel
import com.wp.host.AppSteps
import com.wp.host.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ImageLoader
import java.io.File
import java.time.Duration

/** The rules of the base layer the screens stand on. */
@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {
    /**
     * A getter rather than a stored value, so it reads the application Robolectric has set up for
     * the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun repeatedClickFiresAfterTenQuickClicks() {
        var fired = 0
        val listener = object : RepeatedlyClick() {
            override fun onRepeatedClick(view: View) { fired++ }
        }
        val view = View(context)
        // The first ten clicks on one view leave the count at 0. The eleventh fires exactly once,
        // so the handler fires on the click after the tenth and not on it.
        repeat(10) { listener.onClick(view) }
        assertEquals(0, fired)
        listener.onClick(view)
        assertEquals(1, fired)
    }

    @Test
    fun singleClickDropsASecondClickWithinTheInterval() {
        var clicks = 0
        val view = View(context)
        view.singleClick { clicks++ }
        // Both clicks run back to back with no clock advance, so the second falls inside the
        // guard's interval and is dropped.
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
    }

    /**
     * A bare LazyLoadFragment whose root is a FrameLayout built in code, so no layout resource is
     * involved; loads counts every call to lazyFetchData.
     */
    class Page : LazyLoadFragment<ViewBinding>() {
        var loads = 0
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            val root = FrameLayout(inflater.context)
            // ViewBinding has a single method, so this lambda is its getRoot and returns the one
            // FrameLayout made above on every call.
            return ViewBinding { root }
        }
        override fun lazyFetchData() { loads++ }
    }

    @Test
    fun lazyLoadFragmentLoadsOnceWhenFirstVisible() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Page()
        // The fragment is marked hidden before it is added, so attaching it alone must not trigger
        // a load.
        @Suppress("DEPRECATION") page.userVisibleHint = false
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals(0, page.loads)
        @Suppress("DEPRECATION") page.userVisibleHint = true
        assertEquals(1, page.loads)
        // Hiding the page and showing it again must not call lazyFetchData a second time; the
        // count stays at 1.
        @Suppress("DEPRECATION") page.userVisibleHint = false
        @Suppress("DEPRECATION") page.userVisibleHint = true
        assertEquals(1, page.loads)
    }

    @Test
    fun imageLoaderShowsALocalImageFile() {
        val file = File(context.cacheDir, "local.png")
        // Writes a real 8×8 PNG so that the loader has a file it can decode.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val image = ImageView(activity)
        activity.setContentView(image)
        ImageLoader.with(activity).load(file).into(image)
        // Polls up to 50 rounds. The real sleep gives off-main decoding time to finish, and
        // idleFor runs the main-thread posts that set the drawable. That makes at most 50 × (50 +
        // 50) ms, about 5 s.
        for (i in 0 until 50) {
            if (image.drawable != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertNotNull(image.drawable)
    }

    /**
     * A screen on this layer, reached by its route from MainActivity: ChosenNewDetailTableTopActivity inflates
     * its binding and, in its setup hook, its list fragment; the fragment inflates its own, asks the server for a
     * page through its view model and shows what the view model then holds, in its list and (through the
     * activity's callback) in the activity's title.
     */
    @Test
    fun aScreenAndItsFragmentShowWhatTheirViewModelHolds() {
        val main = AppSteps.startToMain()
        LocalServer { """{"":false}""" }.use { server ->
            val (screen, page) = AppSteps.chosenList<ChosenNewDetailTableTopActivity>(main, "/wallpaper/chosenNewDetailTableTop", server)
            assertTrue(server.requests > 0)
            // Gets the view model scoped to the page; the assertions below rely on the fragment
            // having used this same scope.
            val model = ViewModelProvider(page)[ChosenDetailViewModel::class.java]
            // The values are set directly on the LiveData, so the fragment's observers receive
            // them after the idle below.
            model.pagedRecords.value = listOf(WallPaperSourceBean.RecordsBean(), WallPaperSourceBean.RecordsBean())
            model.infoList.value = listOf(WallPaperSourceBean.InfoListItemBean().apply { title = "Spring" })
            AppSteps.idle(1.0)
            // Two records pushed into pagedRecords should give the list adapter exactly two items.
            assertEquals(2, page.requireView().findViewById<RecyclerView>(R.id.rv_content).adapter!!.itemCount)
            // The title comes from the single info item, reaching the activity's title view
            // through the activity's callback.
            assertEquals("Spring", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        }
    }
}
