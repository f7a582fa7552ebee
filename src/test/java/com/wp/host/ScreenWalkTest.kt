package com.wp.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.google.android.material.tabs.TabLayout
import com.wk.wallpaper.realpage.mine.newmine.MineFrg
import com.wp.host.module.launch.LaunchActivity
import com.wp.host.module.main.MainViewModel
import com.wp.host.module.main.bean.MainTabBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The screens within three touches of the start on a phone of 360 x 740 dp, walked by touches: the privacy dialog,
 * the main screen's tabs, and the pages the Mine tab opens. On each, every control the code listens to is checked:
 * not 0 px, on the screen (views on pages a pager keeps to the side aside), and the view a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    // the tabs the server sends; over the wire their fields sit under hidden names, so they are handed to the view model
    private val tabs = """[{"id":351,"type":1,"title":"Home","index":0,"isShowDefault":true},
        {"id":999,"type":2,"title":"Web","index":1},{"id":354,"type":1,"title":"Mine","index":2}]"""

    @Test
    fun eachControlWithinThreeTouchesOfTheStartIsOnTheScreenAndTakesItsTouch() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        AppSteps.idle(3.0)
        val privacy = ShadowDialog.getLatestDialog().window!!.decorView
        checkControls(privacy)
        touch(privacy, privacy.findViewById(R.id.agree))
        AppSteps.idle(15.0)
        val main = AppSteps.follow(shadowOf(launch).nextStartedActivity) as AppCompatActivity
        ViewModelProvider(main)[MainViewModel::class.java].tabs.value = JSON.parseArray(tabs, MainTabBean::class.java)
        AppSteps.idle(2.0)
        val screen = main.window.decorView
        val bar = main.findViewById<TabLayout>(R.id.tab_view)
        for (i in 0 until bar.tabCount) {
            touch(screen, bar.getTabAt(i)!!.view)
            assertEquals(i, main.findViewById<ViewPager>(R.id.view_pager).currentItem)
            checkControls(screen)
        }
        val mine = main.supportFragmentManager.fragments.first { it is MineFrg }.requireView()
        for (id in listOf(com.wk.wallpaper.R.id.iv_setting, com.wk.wallpaper.R.id.layout_function_switch)) {
            touch(screen, mine.findViewById(id))
            val page = AppSteps.follow(shadowOf(main).nextStartedActivity ?: error("a touch on ${mine.resources.getResourceEntryName(id)} opens nothing"))
            checkControls(page.window.decorView)
            page.finish()
        }
    }

    private fun checkControls(root: View) {
        val controls = mutableListOf<View>()
        fun collect(v: View) {
            if (!v.isShown) return
            if (v.hasOnClickListeners() || v is CompoundButton) controls.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        assertTrue("no control on ${root.context}", controls.isNotEmpty())
        for (v in controls) {
            if (generateSequence(v) { it.parent as? View }.any { val (ax, _) = place(root, it); ax + it.width <= 0 || ax >= root.width }) continue
            val (x, y) = place(root, v)
            val name = "${v.javaClass.simpleName} ${runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")}"
            assertTrue("$name is 0 px", v.width > 0 && v.height > 0)
            assertTrue("$name is off the screen", x >= 0 && y >= 0 && x + v.width <= root.width && y + v.height <= root.height)
            assertSame("$name is under another view", v, reached(root, x + v.width / 2, y + v.height / 2))
        }
    }

    private fun place(root: View, v: View): Pair<Int, Int> {
        val r = IntArray(2).also { root.getLocationOnScreen(it) }
        val p = IntArray(2).also { v.getLocationOnScreen(it) }
        return p[0] - r[0] to p[1] - r[1]
    }

    /** the view a touch at (x, y) goes to: the topmost clickable one there */
    private fun reached(v: View, x: Int, y: Int, root: View = v): View? {
        val (left, top) = place(root, v)
        if (!v.isShown || x < left || y < top || x >= left + v.width || y >= top + v.height) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) reached(v.getChildAt(i), x, y, root)?.let { return it }
        return if (v.isClickable) v else null
    }

    private fun touch(root: View, v: View) {
        val (x, y) = place(root, v)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x + v.width / 2f, y + v.height / 2f, 0))
        // frames: the test host draws none by itself, and a pager's scroll moves on only as it is drawn
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(20) { AppSteps.idle(0.1); root.draw(frame) }
    }
}
