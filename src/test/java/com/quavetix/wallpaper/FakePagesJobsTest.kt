package com.quavetix.wallpaper

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.AiConfigBean
import com.wk.ai.model.bean.ResolutionBean
import com.wk.ai.model.bean.StyleBean
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PathUtils
import com.quavetix.wallpaper.ai.FakeAIResultActivity
import com.syteza.server.ctseligib.a.R
import com.tools.base.sdk.OnlineCustomerServiceWebViewActivity
import com.tools.base.sdk.WallpaperCommonWebActivity
import com.wp.host.AppSteps
import com.wp.host.LocalServer
import com.xiang.yun.component.views.CommonPullToRefreshWebView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.DialogLauncher
import unnamed.MmkvHelper
import java.io.File
import com.quavetix.wallpaper.localwp.AlbumActivity
import com.quavetix.wallpaper.mine.FakeMineWallpaperWatchActivity

/**
 * The plainer pages' jobs, reached by the app's routes and intents from MainActivity (its tabs never load here: the
 * tab list comes under a hidden JSON name, and the tab that picks these pages builds a hidden route).
 * The text-to-image page asks for its keywords and its configuration at one URL (its path is hidden); a success
 * answer would stop the keywords' list request in BaseRequest.getResponseType, so LocalServer answers the page's
 * first requests with a failure and the configuration is handed to the page's view model as its request's
 * callback would hand it. The generating request is answered by LocalServer.
 */
@RunWith(RobolectricTestRunner::class)
class FakePagesJobsTest {
    private val image = byteArrayOf(1, 2, 3, 4, 5)

    @Volatile
    private var generating = false

    /** "" marks success; the generated image comes under "data" once the page has asked for its own data */
    private fun server() = LocalServer {
        if (generating) """{"":true,"data":{"imageBase64":"${Base64.encodeToString(image, Base64.NO_WRAP)}"}}"""
        else """{"":false}"""
    }

    private fun config() = AiConfigBean().apply {
        resolutionList = listOf(ResolutionBean().apply { type = "s1"; desc = "1:1" }, ResolutionBean().apply { type = "s34"; desc = "3:4" })
        styleList = listOf(StyleBean().apply { type = "ink"; desc = "Ink" }, StyleBean().apply { type = "oil"; desc = "Oil" })
    }

    /**
     * MainActivity, with ARouter on this test's Application: a route built without a context starts its page from
     * the Application ARouter was first given, which here is the first test's (it initialises once per class loader)
     */
    private fun startToMain(): AppCompatActivity {
        val main = AppSteps.startToMain() as AppCompatActivity
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        return main
    }

    /** MainActivity with the text-to-image page by its route; its configuration handed over when [configured] */
    private fun openText2Img(server: LocalServer, configured: Boolean): Fragment {
        val main = startToMain()
        quiet(server)
        val before = server.requests
        val page = ARouter.getInstance().build("/fake/text2Img").navigation(main) as Fragment
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        AppSteps.waitFor(20) { server.requests >= before + 2 }
        AppSteps.idle(2.0)
        if (configured) ViewModelProvider(page)[AIViewModel::class.java].config.postValue(config())
        AppSteps.idle(1.0)
        generating = true
        return page
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: (ShadowToast.getLatestToast()?.view as? ViewGroup)?.let { v ->
            (0 until v.childCount).map { v.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()?.text?.toString()
        } ?: (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    private fun click(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun generate(page: Fragment, prompt: String) {
        page.requireView().findViewById<EditText>(R.id.prompt_edit).setText(prompt)
        page.requireView().findViewById<View>(R.id.generate_button).performClick()
        AppSteps.idle(1.0)
    }

    /** the page the app started last: ARouter's interceptors run on its own thread before it starts one */
    private fun started(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppSteps.waitFor(3) { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    @Test
    fun textToImageSendsTheChosenStyleShowsTheResultAndSavesItToTheGallery() {
        server().use { server ->
            val page = openText2Img(server, true)
            val view = page.requireView()
            assertEquals("一键生成(免费试用1次)", view.findViewById<TextView>(R.id.generate_text).text.toString())
            click(view.findViewById(R.id.style_recycler), 1)
            click(view.findViewById(R.id.size_recycler), 1)
            generate(page, "a red fox")

            val intent = started()!!
            assertEquals(FakeAIResultActivity::class.java.name, intent.component!!.className)
            assertEquals("a red fox", intent.getStringExtra("text"))
            assertEquals("oil", intent.getStringExtra("styleType"))
            assertEquals("s34", intent.getStringExtra("sizeType"))
            assertEquals(0.75f, intent.getFloatExtra("ratio", 0f))

            val before = server.requests
            val result = AppSteps.follow(intent)
            AppSteps.waitFor(20) { server.requests > before }
            AppSteps.idle(2.0)
            // the request's fields are all named "", so its body keeps the last value put, the style (AIViewModel.kt:138)
            assertTrue(server.bodies.contains("""{"":{"":"oil"}}"""))
            assertEquals(1, MmkvHelper.getIntOrZero("COUNT_OF_AI_CREATE"))

            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            result.findViewById<View>(R.id.download_view).performClick()
            val folder = File(PathUtils.getExternalPicturesPath(), "wallpaper")
            AppSteps.waitFor(10) { folder.listFiles()?.isNotEmpty() == true }
            val saved = folder.listFiles()!!.single()
            assertArrayEquals(image, saved.readBytes())
            val scan = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.action)
            assertEquals(saved.absolutePath, scan.data!!.path)
        }
    }

    @Test
    fun generatingNeedsTheConfigurationAndADescription() {
        server().use { server ->
            val page = openText2Img(server, false)
            generate(page, "a red fox")
            assertEquals("配置出错，请稍后再试", toast())
            assertNull(started())

            ViewModelProvider(page)[AIViewModel::class.java].config.postValue(config())
            AppSteps.idle(1.0)
            val before = server.requests
            generate(page, "   ")
            assertEquals("绘画描述内容不能为空", toast())
            assertNull(started())
            assertEquals(before, server.requests)
        }
    }

    @Test
    fun afterTheFreeRunANonVipUserIsAskedToWatchAnAd() {
        server().use { server ->
            MmkvHelper.putInt("COUNT_OF_AI_CREATE", 1)
            val page = openText2Img(server, true)
            assertEquals("一键生成", page.requireView().findViewById<TextView>(R.id.generate_text).text.toString())
            generate(page, "a red fox")
            assertNull(started())
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("你正在使用高级功能\n需要看广告才能继续生成哦",
                dialog.findViewById<TextView>(com.wk.wallpaper.R.id.tv_title).text.toString())
            assertEquals("看广告生成", dialog.findViewById<TextView>(com.wk.wallpaper.R.id.tv_confirm).text.toString())
        }
    }

    private fun loadedUrl(web: android.app.Activity): String? =
        shadowOf(web.findViewById<CommonPullToRefreshWebView>(com.wp.host.R.id.webView).refreshableView).lastLoadedUrl

    @Test
    fun theWebPagesLoadTheUrlTheyAreGiven() {
        val main = AppSteps.startToMain()
        DialogLauncher.showDialogWith(main, "http://localhost:8080/vip.html", true)
        val intent = AppSteps.lastStarted()
        assertEquals(WallpaperCommonWebActivity::class.java.name, intent.component!!.className)
        assertTrue(loadedUrl(AppSteps.follow(intent))!!.startsWith("http://localhost:8080/vip.html"))

        OnlineCustomerServiceWebViewActivity.start(main, "http://localhost:8080/help.html")
        val help = AppSteps.follow(shadowOf(main).nextStartedActivity)
        assertEquals("http://localhost:8080/help.html", loadedUrl(help))
    }

    /** until the start's own requests have ended: the server has heard nothing for two seconds */
    private fun quiet(server: LocalServer) {
        var heard = -1
        var since = System.currentTimeMillis()
        AppSteps.waitFor(30) {
            if (server.requests != heard) { heard = server.requests; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 2000
        }
    }

    /** a page of the plainer set by its route, shown in MainActivity as its tab would show it */
    private fun openPage(route: String): Fragment {
        val main = startToMain()
        val page = ARouter.getInstance().build(route).navigation(main) as Fragment
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        AppSteps.idle(1.0)
        return page
    }

    @Test
    fun theThreeDListAsksForItsScenesButKeepsNoneOfThem() {
        var answering = false
        LocalServer { if (!answering) """{"":false}""" else """{"":true,"data":{"composites":[{"id":3,"name":"snow","preview_img":"http://localhost:8080/snow.png","composite_data":{"scene_name":"SnowScene"}}]}}""" }.use { server ->
            val main = AppSteps.startToMain() as AppCompatActivity
            quiet(server)
            answering = true
            val before = server.requests
            val page = ARouter.getInstance().build("/fake/homeFragment").navigation(main) as Fragment
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val view = page.requireView()
            AppSteps.waitFor(20) { view.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
            assertTrue(server.requests > before)
            // the answer's scenes are kept only under two hidden scene names (WallpaperLoadCallback.kt:19), so the
            // grid never gets an item to tap, and its preview route /fake/unityPreview is never built
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_view).visibility)
            assertEquals(0, view.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        }
    }

    /** a phone with no photos: the media store answers every query with no row */
    class NoMedia : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
            MatrixCursor(columns ?: arrayOf())
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    }

    @Test
    fun theLocalWallpaperPageOpensTheAlbumForPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(NoMedia::class.java, MediaStore.AUTHORITY)
        val page = openPage("/fake/localWP")
        page.requireView().findViewById<View>(R.id.btn_gallery).performClick()
        val intent = started()!!
        assertEquals(AlbumActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("albumType", 0))
        // the phone has no photo: the album ends its scan and stops loading, with no photo to set
        val album = AppSteps.follow(intent) as AlbumActivity
        AppSteps.waitFor(10) { album.findViewById<View>(R.id.loading_view).visibility == View.GONE }
        assertEquals(View.GONE, album.findViewById<View>(R.id.loading_view).visibility)
        album.findViewById<View>(R.id.tv_select).performClick()
        assertEquals("请选择素材", toast())
    }

    @Test
    fun theWatchListNeedsSignInSoItAsksNothing() {
        LocalServer { """{"":false}""" }.use { server ->
            val main = AppSteps.startToMain()
            quiet(server)
            val before = server.requests
            FakeMineWallpaperWatchActivity.launch(main, "我的下载")
            val watch = AppSteps.follow(shadowOf(main).nextStartedActivity)
            AppSteps.idle(2.0)
            assertEquals("我的下载", watch.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("动态壁纸", watch.findViewById<TextView>(R.id.tv_dynamic).text.toString())
            assertEquals("静态壁纸", watch.findViewById<TextView>(R.id.tv_static).text.toString())
            // no user is signed in here, so the list asks the server nothing (MineWallPaperWatchViewModel.kt:67)
            assertEquals(before, server.requests)
        }
    }
}
