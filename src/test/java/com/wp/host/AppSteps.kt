package com.wp.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.wk.wallpaper.realpage.chosen.fragment.ChosenWallPaperListFragment
import com.wk.wallpaper.realpage.mine.newmine.MineFrg
import com.wp.host.module.launch.LaunchActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.time.Duration
import kotlin.concurrent.thread

/** Steps the job tests share: the app's start, waiting for its main thread, and the server it talks to. */
object AppSteps {
    fun idle(seconds: Double) {
        for (i in 0 until (seconds * 10).toInt()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** a finger pulling the view down (or up) by 120 pixels from its middle and letting go */
    fun pull(view: View, down: Boolean) {
        val x = view.width / 2f
        val from = view.height / 2f
        val by = if (down) 120f else -120f
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0))
        for (step in 1..6) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, from + by * step / 6, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 70, MotionEvent.ACTION_UP, x, from + by, 0))
        idle(0.5)
    }

    /** waits for work on other threads (the network) that ends on the main thread */
    fun waitFor(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** launcher activity, agree on the privacy dialog, splash: MainActivity as the app starts it */
    fun startToMain(): Activity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idle(3.0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agree).performClick()
        idle(15.0)
        return follow(shadowOf(launch).nextStartedActivity)
    }

    /** starts the activity an intent names, as Android would */
    @Suppress("UNCHECKED_CAST")
    fun follow(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle(2.0)
        return activity
    }

    /**
     * a chosen-list screen by its route from [main] (the extras it reads, type, category id and name, are under
     * hidden names, all "" here) and its list page, once that has asked [server] for its first page
     */
    inline fun <reified A : AppCompatActivity> chosenList(main: Activity, route: String, server: LocalServer): Pair<A, ChosenWallPaperListFragment> {
        ARouter.getInstance().build(route).withString("", "Daily").navigation(main)
        val screen = follow(shadowOf(main).nextStartedActivity) as A
        val page = screen.supportFragmentManager.findFragmentById(com.wk.wallpaper.R.id.fl_content) as ChosenWallPaperListFragment
        waitFor(10) { server.requests > 0 }
        return screen to page
    }

    /** MainActivity with the mine page placed by its route, as MainViewModel places a routed tab */
    fun mineTab(): MineFrg {
        val main = startToMain() as AppCompatActivity
        val mine = ARouter.getInstance().build("/wallpaper/MineFrg").navigation() as MineFrg
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        idle(1.0)
        return mine
    }

    /** the intent the app started last, from any context */
    fun lastStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

/**
 * The app's server on this machine, at the address its setting app_server_url names. Every request is
 * answered with the JSON [answer] gives for its body; [requests] counts them and [bodies] keeps their bodies. A plain socket server:
 * the app's header names are hidden strings (empty here), which stricter HTTP servers refuse.
 */
class LocalServer(private val answer: (body: String) -> String) : AutoCloseable {
    @Volatile
    var requests = 0
        private set
    val bodies: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    private val server: ServerSocket

    init {
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.app_server_url))
        server = ServerSocket(url.port, 50, InetAddress.getByName(url.host))
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                socket.use { serve(it) }
            }
        }
    }

    private fun serve(socket: Socket) {
        val input = socket.getInputStream()
        var length = 0
        while (true) {
            val line = readLine(input)
            if (line.isEmpty()) break
            if (line.lowercase().startsWith("content-length:")) length = line.substringAfter(':').trim().toInt()
        }
        val request = String(input.readNBytes(length))
        bodies.add(request)
        requests++
        val body = answer(request).toByteArray()
        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n" +
            "Content-Length: ${body.size}\r\nConnection: close\r\n\r\n").toByteArray() + body)
    }

    private fun readLine(input: InputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0 || c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    override fun close() = server.close()
}
