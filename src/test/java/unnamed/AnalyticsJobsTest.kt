package unnamed

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import com.wp.host.AppSteps
import com.wp.host.LocalServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.URLDecoder
import java.util.Base64
import java.util.zip.GZIPInputStream

/** Analytics: EventTracker -> SensorsTracker -> SensorsData, started with the SDK init after the privacy consent. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsJobsTest {

    /** the SensorsData event store of the app (its content provider's events table) */
    private val events = Uri.parse("content://com.wp.host.SensorsDataContentProvider/events")

    private fun stored(name: String): Boolean =
        RuntimeEnvironment.getApplication().contentResolver.query(events, null, null, null, null)!!.use { rows ->
            val data = rows.getColumnIndex("data")
            var found = false
            while (rows.moveToNext()) if (rows.getString(data).contains("\"$name\"")) found = true
            found
        }

    /** the device: on Wi-Fi, with the manifest's install-time permissions granted as Android grants them */
    private fun onWifi() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    /** the events a SensorsData upload carries: its data_list field, base64 of gzipped JSON (gzip=1) or of JSON */
    private fun uploaded(body: String): String {
        val fields = body.split('&').associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val data = Base64.getMimeDecoder().decode(fields["data_list"] ?: return "")
        return if (fields["gzip"] == "1") GZIPInputStream(data.inputStream()).readBytes().decodeToString() else String(data)
    }

    /**
     * After agree the start-up inits SensorsData with the statistics service's server (the app_server_url setting).
     * An event handed to EventTracker is kept in the event store, then the SDK's timed flush posts it from there to
     * that server, which answers 200, and the store lets it go.
     */
    @Test
    fun anEventGoesThroughEventTrackerIntoTheStoreAndUpToTheServer() {
        onWifi()
        LocalServer { """{"":0}""" }.use { server ->
            AppSteps.startToMain()
            // event names are hidden strings in the app ("" here, which SensorsData refuses): a plain name stands in
            EventTracker.track("wallpaper_preview")
            val sent = { server.bodies.any { "\"wallpaper_preview\"" in uploaded(it) } }
            AppSteps.waitFor(40) { sent() && !stored("wallpaper_preview") }
            assertTrue(sent())
            assertFalse(stored("wallpaper_preview"))
        }
    }
}
