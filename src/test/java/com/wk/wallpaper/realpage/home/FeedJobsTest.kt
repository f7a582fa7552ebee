package com.wk.wallpaper.realpage.home

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.callshow.CallshowWallpaperListActivity
import com.wk.wallpaper.realpage.charge.ChargeListActivity
import com.wk.wallpaper.realpage.chosen.activity.ChosenNewDetailActivity
import com.wk.wallpaper.realpage.chosen.vm.ChosenDetailViewModel
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.search.vm.SearchViewModel
import com.wp.host.AppSteps
import com.wp.host.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * The browsing screens' jobs, reached by the app's routes from MainActivity (its tabs never load here: the tab
 * list comes under a hidden JSON name). The category request answers through LocalServer; the wallpaper lists
 * come back encrypted with a hidden key (EncodeUtils.aDe1), so a list is handed to its view model as the
 * request's callback would hand it.
 */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    /** the category answer: "" marks success, the categories sit under "" in its data */
    private val categories = """{"":true,"data":{"":[{"id":7,"name":"Cat"},{"id":8,"name":"Dog"}]}}"""

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + (if (it.isAdded) fragments(it.childFragmentManager) else emptyList()) }

    /** the home page by its route, shown in MainActivity */
    private fun openHome(): AppCompatActivity {
        val main = AppSteps.startToMain() as AppCompatActivity
        val home = ARouter.getInstance().build("/wallpaper/homeFragment").navigation(main) as Fragment
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        AppSteps.idle(2.0)
        return main
    }

    /** the home's second tab: the category pages of static wallpapers */
    private fun categoryTab(main: AppCompatActivity): LazyHomeInnerFrg {
        val home = fragments(main.supportFragmentManager).filterIsInstance<HomeFragment>().first()
        home.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        AppSteps.idle(2.0)
        return fragments(main.supportFragmentManager).filterIsInstance<LazyHomeInnerFrg>().first { it.type == 1 }
    }

    private fun records(vararg ids: Long) = ids.map { n ->
        WallPaperSourceBean.RecordsBean().apply { id = n; type = 1; sourceUrlSmall = "file:///none.png" }
    }

    @Test
    fun withNoServerTheHomeShowsNoCategories() {
        val main = openHome()
        val tab = categoryTab(main)
        AppSteps.idle(12.0)
        assertEquals(0, tab.requireView().findViewById<RecyclerView>(R.id.rv_label).adapter!!.itemCount)
        assertNull(tab.requireView().findViewById<ViewPager2>(R.id.view_pager).adapter)
    }

    /**
     * the server answering the category request of [type] (21: call-show, 1: static wallpapers) with [answer]; any
     * other request (the app's list requests whose callers expect a bare list, which stop in
     * BaseRequest.getResponseType on a success) is refused; [beforeAnswer] sees each body first, on the server's thread
     */
    private fun categoryServer(type: Int = 21, answer: String = categories, beforeAnswer: (String) -> Unit = {}) =
        LocalServer { beforeAnswer(it); if (it == """{"":{"":$type}}""") answer else """{"":false}""" }

    /** the call-show list by its route, once the server's refusal of its first page has reached it */
    private fun openCallShowList(server: LocalServer): CallshowWallpaperListActivity {
        val main = AppSteps.startToMain()
        ARouter.getInstance().build("/callshow/list").navigation(main)
        val screen = AppSteps.follow(shadowOf(main).nextStartedActivity) as CallshowWallpaperListActivity
        AppSteps.waitFor(10) { wallpaperRequests(server, screen) > 0 }
        if (wallpaperRequests(server, screen) > 0) {
            AppSteps.waitFor(10) { screen.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
        }
        return screen
    }

    /**
     * the wallpaper requests the list sent: every parameter name is "", so a body keeps only its last value,
     * the sort order
     */
    private fun wallpaperRequests(server: LocalServer, screen: CallshowWallpaperListActivity) =
        server.bodies.count { it == """{"":{"":${screen.sortOrder}}}""" }

    /** a page of wallpapers, handed to the list's view model as the request's callback hands it */
    private fun deliverPage(screen: CallshowWallpaperListActivity, vararg ids: Long) {
        val model = ViewModelProvider(screen)[WallPaperCommonViewModel::class.java]
        model.page = 2
        model.records.value = records(*ids)
        AppSteps.idle(1.0)
    }

    @Test
    fun theCallShowListShowsTheWallpapersOfItsFirstCategory() {
        categoryServer().use { server ->
            val screen = openCallShowList(server)
            assertTrue(server.bodies.contains("""{"":{"":21}}""")) // the call-show categories (type 21)
            assertEquals(7, screen.categoryId)
            assertEquals(1, wallpaperRequests(server, screen)) // then that category's wallpapers
            deliverPage(screen, *LongArray(21) { it + 1L }) // a full page (preloadThreshold): no next page asked yet
            val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
            assertEquals(21, list.adapter!!.itemCount)
            assertEquals(11, list.adapter!!.getItemViewType(0))
            assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_empty).visibility)
        }
    }

    /**
     * the list asks for the next page when its wallpapers run short; when the server refuses that request it asks
     * again at the next scroll
     */
    @Test
    fun theCallShowListAsksForTheNextPageWhenItsWallpapersRunShort() {
        val held = CountDownLatch(1)
        val holdBody = AtomicReference<String>()
        // a request whose body is [holdBody] is answered once [held] lets it go
        categoryServer { if (it == holdBody.get()) held.await(10, TimeUnit.SECONDS) }.use { server ->
            val screen = openCallShowList(server)
            val before = wallpaperRequests(server, screen)
            holdBody.set("""{"":{"":${screen.sortOrder}}}""")
            deliverPage(screen, 1, 2)
            AppSteps.waitFor(10) { wallpaperRequests(server, screen) > before }
            assertTrue(screen.loadingMore)
            assertEquals(before + 1, wallpaperRequests(server, screen))
            // a pull-up while that request runs asks for no second copy of the page
            AppSteps.pull(screen.findViewById(R.id.refresh_layout), down = false)
            held.countDown()
            AppSteps.waitFor(10) { !screen.loadingMore }
            assertFalse(screen.loadingMore)
            AppSteps.waitFor(3) { wallpaperRequests(server, screen) > before + 1 }
            assertEquals(before + 1, wallpaperRequests(server, screen))
            screen.preloadIfNeeded(0) // as the list's scroll listener calls it
            AppSteps.waitFor(10) { wallpaperRequests(server, screen) > before + 1 }
            assertEquals(before + 2, wallpaperRequests(server, screen))
        }
    }

    @Test
    fun pullingTheCallShowListAsksForItsFirstPageAgain() {
        categoryServer().use { server ->
            val screen = openCallShowList(server)
            val model = ViewModelProvider(screen)[WallPaperCommonViewModel::class.java]
            model.page = 3
            val before1 = server.bodies.count { it == """{"":{"":1}}""" }
            screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
            assertEquals(1, model.page)
            assertEquals(1, screen.sortOrder)
            AppSteps.waitFor(10) { server.bodies.count { it == """{"":{"":1}}""" } > before1 }
            assertEquals(1, server.bodies.count { it == """{"":{"":1}}""" } - before1)
        }
    }

    /**
     * one category for the home's category tab, which picks its second at first: the tab's pager shows it. The labels'
     * colours are hidden strings that Color.parseColor can't read (LazyLabelAdapter.kt:157), so their list isn't laid out.
     */
    @Test
    fun aSingleCategoryShowsOnTheHomesCategoryTab() {
        categoryServer(1, """{"":true,"data":{"":[{"id":7,"name":"Cat"}]}}""").use {
            val main = AppSteps.startToMain() as AppCompatActivity
            val tab = LazyHomeInnerFrg.create(1)
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            tab.requireView().findViewById<View>(R.id.rv_label).visibility = View.GONE
            val pager = tab.requireView().findViewById<ViewPager2>(R.id.view_pager)
            AppSteps.waitFor(10) { pager.adapter != null }
            assertEquals(1, pager.adapter!!.itemCount)
        }
    }

    /** the charge list (by its route) asks for its categories (type 1); with none it stays open and empty */
    @Test
    fun theChargeListStaysOpenAndEmptyWithNoCategory() {
        categoryServer(1, """{"":true,"data":{"":[]}}""").use { server ->
            val main = AppSteps.startToMain()
            ARouter.getInstance().build("/wallpaper/ChargeListActivity").navigation(main)
            val screen = AppSteps.follow(shadowOf(main).nextStartedActivity) as ChargeListActivity
            AppSteps.waitFor(10) { server.bodies.contains("""{"":{"":1}}""") }
            AppSteps.idle(1.0)
            assertFalse(screen.isFinishing)
            assertNull(screen.supportFragmentManager.findFragmentById(R.id.fl_content))
        }
    }

    /** the home's other form (MainViewModel places it on some versions) keeps one inner page when its view is made again */
    @Test
    fun thePapawHomeKeepsOneInnerPageWhenItsViewIsMadeAgain() {
        val main = AppSteps.startToMain() as AppCompatActivity
        val home = PapawHomeFragment.create(0, 1, 1)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        AppSteps.idle(1.0)
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()
        AppSteps.idle(1.0)
        assertEquals(1, home.childFragmentManager.fragments.filterIsInstance<PapawInnerFrg>().size)
    }

    /** the category request refused: the view model posts null, and the list stays open and empty */
    @Test
    fun aRefusedCategoryRequestLeavesTheCallShowListOpenAndEmpty() {
        LocalServer { """{"":false}""" }.use { server ->
            val screen = openCallShowList(server)
            assertTrue(server.bodies.contains("""{"":{"":21}}"""))
            assertFalse(screen.isFinishing)
            assertEquals(0, wallpaperRequests(server, screen))
            assertEquals(0, screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        }
    }

    /** the first page refused: the request's callback posts null (as for an empty first page) */
    @Test
    fun aRefusedFirstPageShowsTheListsEmptyView() {
        categoryServer().use { server ->
            val screen = openCallShowList(server)
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_empty).visibility)
        }
    }

    /** a first page whose answer can't be read (no data, or none that decodes) ends the list's loading as a refusal does */
    @Test
    fun anUnreadableFirstPageShowsTheListsEmptyView() {
        var categoriesAsked = false
        LocalServer {
            if (it == """{"":{"":21}}""") categories.also { categoriesAsked = true }
            else if (categoriesAsked) """{"":true,"data":"unreadable"}""" else """{"":false}"""
        }.use { server ->
            val screen = openCallShowList(server)
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_empty).visibility)
        }
    }

    @Test
    fun theDailyPickShowsTodaysDateAndItsList() {
        val main = AppSteps.startToMain()
        LocalServer { """{"":false}""" }.use { server ->
            val (screen, page) = AppSteps.chosenList<ChosenNewDetailActivity>(main, "/wallpaper/chosenNewDetail", server)
            val model = ViewModelProvider(page)[ChosenDetailViewModel::class.java]
            model.pagedRecords.value = records(1, 2, 3)
            model.infoList.value = listOf(WallPaperSourceBean.InfoListItemBean().apply { title = "Spring" })
            AppSteps.idle(1.0)
            val today = Calendar.getInstance()
            assertEquals("${today.get(Calendar.MONTH) + 1}", screen.findViewById<TextView>(R.id.tv_month).text.toString())
            assertEquals("${today.get(Calendar.DAY_OF_MONTH)}", screen.findViewById<TextView>(R.id.tv_day).text.toString())
            assertEquals(3, page.requireView().findViewById<RecyclerView>(R.id.rv_content).adapter!!.itemCount)
        }
    }

    /** the history is kept in MMKV, joined by a hidden separator: it comes back cut at "" into single letters */
    @Test
    fun searchHistoryKeepsAWordForTheNextVisitAndClearsIt() {
        SearchViewModel().addHistory("cat")
        val next = SearchViewModel().apply { loadHistory() }
        assertEquals("cat", next.history.joinToString(""))
        next.history.clear()
        next.saveHistory()
        assertTrue(SearchViewModel().apply { loadHistory() }.history.isEmpty())
    }

    /** the rule of a feed page's answer: its wallpapers carry the category and the new-user mark, the page moves on */
    @Test
    fun aPagesAnswerTagsItsWallpapersAndMovesThePageOnAndAnEmptyFirstPageIsNone() {
        val model = WallPaperCommonViewModel()
        val page = records(1, 2)
        WallPaperCommonViewModel.SourceCallback(true, 7, model, "Cat", 1)
            .onSuccess(WallPaperSourceBean().apply { records = page; pages = 5 })
        AppSteps.idle(0.1)
        assertEquals(listOf("Cat", "Cat"), model.records.value!!.map { it.categoryName })
        assertTrue(model.records.value!!.all { it.isNewUser })
        assertEquals(2, model.page)
        assertEquals(5, model.pages)
        WallPaperCommonViewModel.SourceCallback(false, 7, model, "Cat", 1)
            .onSuccess(WallPaperSourceBean().apply { records = mutableListOf() })
        AppSteps.idle(0.1)
        assertNull(model.records.value)
    }

    /** the search page shows at most ten hot words */
    @Test
    fun atMostTenHotWordsAreShown() {
        val words = ArrayList((1..12).map { "w$it" })
        assertEquals((1..10).map { "w$it" }, SearchViewModel().toAdapterItems(words).map { it.data })
    }
}
