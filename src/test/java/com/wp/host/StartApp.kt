package com.wp.host

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wp.host.module.launch.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command, not a test (surefire does not pick it up by name):
 *   mvn -B -o test -Dtest=StartApp [-Dagree=true]
 * Starts the app from its launcher activity, as Android would (the manifest's Application first), prints the
 * visible texts of the screen and of the dialog over it, and writes target/screen-*.png. With -Dagree=true it
 * taps the privacy dialog's agree button and follows the app to the next screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        AppSteps.idle(3.0)
        show("launch", launch)
        if (System.getProperty("agree") != "true") return
        val dialog = ShadowDialog.getLatestDialog() ?: return println("no dialog to agree to")
        var activity: Activity = launch
        try {
            dialog.findViewById<View>(R.id.agree).performClick()
            AppSteps.idle(15.0)
            while (true) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                    .setup().get()
                AppSteps.idle(5.0)
            }
        } catch (e: Exception) {
            println("the app stopped: $e")
            e.stackTrace.take(40).forEach { println("    at $it") }
        }
        show("next", activity)
    }


    private fun show(name: String, activity: Activity) {
        println("== ${activity.javaClass.name}" + if (activity.isFinishing) " (finishing)" else "")
        val root = activity.window.decorView
        texts(root).forEach { println("  $it") }
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog != null) {
            println("== dialog ${dialog.javaClass.name}")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            root.draw(canvas)
            dialog?.window?.decorView?.let {
                canvas.translate(((root.width - it.width) / 2).toFloat(), ((root.height - it.height) / 2).toFloat())
                it.draw(canvas)
            }
            val file = File("target/screen-$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("wrote ${file.path}")
        } catch (e: Exception) {
            println("could not draw the screen: $e")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
