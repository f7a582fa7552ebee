/*
 * Robolectric checks of the theme tab, its per-category pages, the theme detail launch and the
 * icon changer's shortcut pinning, all run inside the MainActivity that AppSteps starts. Fragments
 * reach the screen through show, which commits them synchronously into the content view and then
 * idles, so their views exist before a test reads them. Theme lists are fed by writing straight
 * into a category page's LiveData, and server traffic goes through a LocalServer whose recorded
 * requests and bodies the tests count. The icon checks register a fake installed app and its icon
 * file with Robolectric's package manager. They then tap install, with the shortcut and app-ops
 * shadows set up to either allow pinning or refuse it.
 */
package com.wk.theme

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.os.Binder
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.wk.theme.activity.ThemeDetailAct
import com.wk.theme.dialog.ShortCutPermissionDialog
import com.wk.theme.fragment.LogoFrg
import com.wk.theme.fragment.ThemeFrg
import com.wk.theme.fragment.ThemeInnerFrg
import com.wk.theme.model.bean.ThemeBean
import com.wk.theme.model.bean.ThemeCategoryBean
import com.wp.host.AppSteps
import com.wp.host.LocalServer
import com.wp.host.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppInfo2
import unnamed.ShortcutRecorder
import java.io.File

/** The theme store's and the icon changer's jobs, from the theme tab as MainActivity hosts it. */
@RunWith(RobolectricTestRunner::class)
class ThemeJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * commitNow attaches the fragment and creates its view before returning. The idle that follows
     * runs work the fragment posted while starting. The fragment is returned typed, so callers can
     * reach its members.
     */
    private fun <F : Fragment> show(activity: FragmentActivity, fragment: F): F {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppSteps.idle(1.0)
        return fragment
    }

    /**
     * Id 5 is what the detail-page check later reads back from the started intent.
     */
    private fun theme() = ThemeBean().apply {
        id = 5
        name = "Sea"
    }

    /** a category's page as the theme tab's pager makes it, given its themes as its view model hands them on */
    private fun tapFirstTheme(main: FragmentActivity, theme: ThemeBean) {
        val inner = show(main, ThemeInnerFrg.newInstance(ThemeCategoryBean().apply { categoryId = 3 }))
        @Suppress("UNCHECKED_CAST")
        (inner.viewModel.getThemes() as MutableLiveData<List<ThemeBean>>).value = listOf(theme)
        AppSteps.idle(1.0)
        val list = inner.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // RecyclerView binds view holders only once laid out. An unspecified measure followed by a
        // 1080×1920 layout gives position 0 a holder; the !! below fails the test if it has none.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun theThemeTabAsksTheServerForItsCategoriesAndShowsNoneWhenNoneCome() {
        val main = AppSteps.startToMain() as FragmentActivity
        // Every request gets the same refusing body, so the tab receives no categories.
        LocalServer { """{"":false}""" }.use { server ->
            val tab = ARouter.getInstance().build("/theme/homeFragment").navigation() as ThemeFrg
            show(main, tab)
            // Waits up to the given limit for the first request, then idles so that the answer's
            // handling reaches both adapters.
            AppSteps.waitFor(10) { server.requests > 0 }
            AppSteps.idle(1.0)
            assertTrue(server.requests > 0)
            assertEquals(0, tab.labelAdapter.itemCount)
            assertEquals(0, tab.pagerAdapter.itemCount)
        }
    }

    @Test
    fun aThemeOfACategoryOpensItsDetailPage() {
        val main = AppSteps.startToMain() as FragmentActivity
        val theme = theme()
        tapFirstTheme(main, theme)
        // Pops the intent that the shadow recorded when the tap started an activity.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ThemeDetailAct::class.java.name, started.component!!.className)
        // The detail page is started with the tapped theme as a serializable extra, so its id
        // comes back as 5.
        assertEquals(5, (started.getSerializableExtra("") as ThemeBean).id)
    }

    /** a refused theme page ends the category page's loading: its empty view shows, and a later pull-up asks again */
    @Test
    fun aRefusedThemePageEndsTheCategoryPagesLoading() {
        val main = AppSteps.startToMain() as FragmentActivity
        LocalServer { """{"":false}""" }.use { server ->
            val pages = { server.bodies.count { it.contains("categoryId") } }
            val inner = show(main, ThemeInnerFrg.newInstance(ThemeCategoryBean().apply { categoryId = 3 }))
            val empty = inner.requireView().findViewById<View>(R.id.ll_empty)
            AppSteps.waitFor(10) { empty.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, empty.visibility)
            // After the refused first page, one pull-up is expected to send a second request.
            inner.loadMoreIfNeeded(0)
            AppSteps.waitFor(10) { pages() == 2 }
            // Keeps pulling up until a third request goes out. A refused page must not leave the
            // page stuck loading.
            AppSteps.waitFor(10) { inner.loadMoreIfNeeded(0); pages() > 2 }
            assertTrue(pages() > 2)
        }
    }

    /** a category page that Android recreates (a rotation, a restored process) keeps its category */
    @Test
    fun aRecreatedCategoryPageKeepsItsCategory() {
        AppSteps.startToMain()
        // Builds its own controller instead of using AppSteps' activity, because recreate needs
        // the ActivityController.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        show(main.get(), ThemeInnerFrg.newInstance(ThemeCategoryBean().apply { categoryId = 3 }))
        // recreate destroys and rebuilds the activity, and the fragment manager restores the page
        // from saved state; single() fails on zero or on two pages.
        main.recreate()
        AppSteps.idle(1.0)
        val page = main.get().supportFragmentManager.fragments.filterIsInstance<ThemeInnerFrg>().single()
        assertEquals(3L, page.category?.categoryId)
    }

    /** an installed app with its launcher activity, and an icon file for it as the theme's icon pack holds it */
    private fun installedApp(): AppInfo2 {
        val pkg = "com.example.notes"
        val activity = android.content.ComponentName(pkg, "$pkg.Main")
        // Registers the launcher component with Robolectric's package manager, so the app resolves
        // as installed.
        shadowOf(context.packageManager).addActivityIfNotPresent(activity)
        val icon = File(context.cacheDir, "$pkg.png")
        icon.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // "77" and "Notes" are what the pinning check later reads back as the shortcut's id and
        // short label.
        return AppInfo2("77", "Notes", icon.absolutePath, pkg, activity.className, false)
    }

    /** the icon page as TableDecorationDialog makes it from the theme's apps (LogoFrg.newInstance), in MainActivity */
    private fun iconPage(app: AppInfo2): FragmentActivity {
        val main = AppSteps.startToMain() as FragmentActivity
        show(main, LogoFrg.newInstance(listOf(app)))
        return main
    }

    @Test
    fun anIconChosenForAnInstalledAppIsPinnedAndItsCreationRecorded() {
        val app = installedApp()
        val shortcuts = context.getSystemService(ShortcutManager::class.java)
        // Without this, the shadow ShortcutManager reports that pinning is unsupported.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true)
        val recorded = mutableListOf<String>()
        // Every creation the recorder reports appends its name, so the list shows both how many
        // callbacks came and which names they carried.
        ShortcutRecorder.getInstance().addCallback { _, name -> recorded.add(name) }
        val page = iconPage(app)
        page.findViewById<android.view.View>(R.id.tv_install).performClick()
        AppSteps.idle(2.0)
        // single() requires that exactly one shortcut was pinned.
        val pinned = shortcuts.pinnedShortcuts.single()
        assertEquals("77", pinned.id)
        assertEquals("Notes", pinned.shortLabel.toString())
        assertEquals("com.wk.theme.shortcut.ShortcutNavigationActivity", pinned.intent!!.component!!.className)
        assertEquals(listOf("Notes"), recorded)
    }

    @Test
    fun whereTheLauncherRefusesPinnedShortcutsThePermissionDialogLeadsToTheAppsSettings() {
        val app = installedApp()
        shadowOf(context.getSystemService(ShortcutManager::class.java)).setIsRequestPinShortcutSupported(true)
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Sets app op 10017 to MODE_IGNORED for this uid and package. The test expects this to
        // make the install tap show ShortCutPermissionDialog, with nothing pinned.
        shadowOf(appOps).setMode(10017, Binder.getCallingUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        val page = iconPage(app)
        page.findViewById<android.view.View>(R.id.tv_install).performClick()
        AppSteps.idle(1.0)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ShortCutPermissionDialog && dialog.isShowing)
        assertTrue(context.getSystemService(ShortcutManager::class.java).pinnedShortcuts.isEmpty())
        dialog.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        // Confirming the dialog is expected to open this app's details screen in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).nextStartedActivity.action)
    }
}
