package com.wp.host

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.wk.wallpaper.view.ObservableScrollView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The build's classes and the app's theme load under Robolectric: a scroll reaches the app's scroll listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildSmokeTest {
    @Test
    fun scrollReachesListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ObservableScrollView(activity)
        view.addView(LinearLayout(activity).apply { minimumWidth = 5000 })
        activity.setContentView(view)
        val exactly = android.view.View.MeasureSpec.EXACTLY
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(500, exactly), android.view.View.MeasureSpec.makeMeasureSpec(10, exactly))
        view.layout(0, 0, 500, 10)
        var seen = -1
        view.setOnScrollListener { l, _, _, _ -> seen = l }
        view.scrollTo(120, 0)
        assertEquals(120, seen)
    }
}
