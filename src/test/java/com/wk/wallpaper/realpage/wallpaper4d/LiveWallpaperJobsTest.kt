package com.wk.wallpaper.realpage.wallpaper4d

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.Message
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cf.unity3dwallpaper.UnityWallpaperManager
import com.cf.unity3dwallpaper.service.JsonRootBean
import com.cf.unity3dwallpaper.service.Unity3DWallpaperService
import com.wk.pixel4d.Pixel4DManager
import com.wk.pixel4d.Pixel4DWallpaper
import com.wk.pixel4d.objects.ThemesListObject
import com.wk.pixel4d.sensors.SensorsForeground
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.Preview4dData
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.wallpaper4d.view.BaseUnityContentView
import com.wk.wallpaper.realpage.wallpaper4d.view.Lazy4dWallpaperView
import com.wk.wallpaper.touch.TouchWallpaperRenderer
import com.wk.wallpaper.touch.TouchWallpaperService
import com.wp.host.AppSteps
import com.xm.interaction.model.Wp3DItemData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import unnamed.GyroscopeListener
import unnamed.RecordCache
import unnamed.SettingsProvider
import unnamed.VipManager
import unnamed.WallpaperRenderer
import unnamed.WpItemFileStore
import java.io.File

/** The interactive tab and the live wallpapers it sets: 4D, touch and Unity scenes. */
@RunWith(RobolectricTestRunner::class)
class LiveWallpaperJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun image(file: File): File {
        file.parentFile!!.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * The system's wallpaper host attaches an engine before it creates it; here the engine gets a blank
     * host record (a desktop wallpaper, not a preview), which is all its own code reads of it.
     */
    private fun attached(engine: WallpaperService.Engine): WallpaperService.Engine {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val host = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper"))
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", host)
        return engine
    }

    /** the live wallpaper the delegate asks the system for */
    private fun askedWallpaper(delegate: Intent): ComponentName {
        val asking = AppSteps.follow(delegate)
        val ask = shadowOf(asking).nextStartedActivity
        return ask.extras!!.keySet().map { ask.extras!!.get(it) }.filterIsInstance<ComponentName>().single()
    }

    @Test
    fun fourDWallpaperSetStoresItsThemeWherePixel4DWallpaperReadsIt() {
        val main = AppSteps.startToMain()
        RecordCache.store(listOf(WallPaperSourceBean.RecordsBean().apply {
            id = 77; type = 10; sourceId = 77; sourceUrl = image(File(context.cacheDir, "cover.png")).absolutePath
        }))
        ARouter.getInstance().build("/wallpaper/preview4dActivity").withInt("initialPosition", 0).navigation(main)
        val preview = AppSteps.follow(shadowOf(main).nextStartedActivity) as Preview4dActivity
        val page = preview.findViewById<RecyclerView>(R.id.rv_wallpaper).getChildAt(0) as Lazy4dWallpaperView
        assertEquals(77L, page.data.id)
        // the page's detail (layer urls and theme), as the server hands it (its answer is AES-encrypted with a hidden key)
        page.loadPreview(preview, Preview4dData().apply {
            sourceId = "77"
            themesInfo = mapOf("themeName" to "sea", "includedFront" to true)
            itemInfo = mapOf<String, Any>()
        }, false)
        VipManager.setVipEnabled(true)
        page.findViewById<View>(R.id.tv_set_wallpaper).performClick()
        AppSteps.idle(1.0)
        val theme = SettingsProvider.getInstance().currentTheme.first
        assertEquals("sea", theme.themeName)
        assertTrue(theme.path.endsWith(File.separator + "77"))
        assertTrue(theme.hasLayer(ThemesListObject.LAYER_FRONT))
    }

    /** stores a back-and-front theme from the files folder [name], binds the sensor service, starts Pixel4DWallpaper's engine shown */
    private fun visibleEngineWithStoredTheme(name: String): Pair<WallpaperService.Engine, SensorsForeground> {
        val dir = File(context.filesDir, name)
        image(File(dir, "0"))
        image(File(dir, "2"))
        Pixel4DManager.activateThemeFromPath(dir.path, JSONObject("""{"themeName":"hill","includedFront":true}"""), JSONObject())
        val sensors = Robolectric.setupService(SensorsForeground::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, SensorsForeground::class.java), sensors.onBind(null))
        val engine = attached(Robolectric.setupService(Pixel4DWallpaper::class.java).onCreateEngine())
        engine.onCreate(engine.surfaceHolder)
        engine.onVisibilityChanged(true)
        AppSteps.idle(0.5)
        return engine to sensors
    }

    @Test
    fun pixel4dEngineDrawsTheStoredThemeLayers() {
        val (engine, _) = visibleEngineWithStoredTheme("88")
        // what the engine's GL thread does with its surface
        val renderer = ReflectionHelpers.getField<WallpaperRenderer>(engine, "renderer")
        renderer.onSurfaceCreated(null, null)
        renderer.onSurfaceChanged(null, 1080, 1920)
        renderer.onDrawFrame(null)
        assertSame(SettingsProvider.getInstance().currentTheme, renderer.drawnTheme)
        val textures = renderer.imageTextures
        assertNotEquals(0, textures[ThemesListObject.LAYER_BACK])
        assertEquals(0, textures[ThemesListObject.LAYER_MIDDLE])
        assertNotEquals(0, textures[ThemesListObject.LAYER_FRONT])
        // each drawn frame asks for the next one: however many frames were drawn, one request waits
        renderer.onDrawFrame(null)
        val next = ReflectionHelpers.getField<Runnable>(engine, "frameRunnable")
        var message = ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")
        var waiting = 0
        while (message != null) {
            if (message.callback === next) waiting++
            message = ReflectionHelpers.getField<Message?>(message, "next")
        }
        assertEquals(1, waiting)
    }

    @Test
    fun pixel4dEngineMovesItsLayersWithTheGyroscope() {
        val (engine, sensors) = visibleEngineWithStoredTheme("89")
        // the listener the sensor service makes and starts on the phone's gyroscope (it asks for the sensor manager
        // by a hidden name, SensorsForeground.java:39, which finds none here); its broadcast hands it to the renderer
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE).also { shadowOf(sensorManager).addSensor(it) }
        val listener = GyroscopeListener(sensorManager, sensors).apply { startListening() }
        ReflectionHelpers.setField(sensors, "sensorListener", listener)
        context.sendBroadcast(Intent(SettingsProvider.SENSOR_BROADCAST_ACTION))
        AppSteps.idle(0.5)
        val renderer = ReflectionHelpers.getField<WallpaperRenderer>(engine, "renderer")
        assertSame(listener, renderer.sensorListener)
        // turned for 0.1 s at 0.5 rad/s about x and 1 rad/s about y: tilt 0.049 and 0.098 rad of the 0.5 for the full offset
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(gyroscope).setTimestamp(1_000_000_000L).setValues(floatArrayOf(0f, 0f, 0f)).build())
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(gyroscope).setTimestamp(1_100_000_000L).setValues(floatArrayOf(0.5f, 1f, 0f)).build())
        assertEquals(0.196f, listener.offsetX, 1e-4f)
        assertEquals(0.098f, listener.offsetY, 1e-4f)
        renderer.onSurfaceCreated(null, null)
        renderer.onDrawFrame(null)
        // a frame follows a tenth of the way; each layer moves by its gyro factor (front 0.4, back 0.05)
        assertEquals(0.0196f, renderer.offsetX, 1e-5f)
        assertEquals(0.0196f * 0.4f, renderer.offsetX * renderer.layerFactor(ThemesListObject.LAYER_FRONT), 1e-6f)
        assertEquals(0.0098f * 0.05f, renderer.offsetY * renderer.layerFactor(ThemesListObject.LAYER_BACK), 1e-6f)
    }

    @Test
    @Config(shadows = [NoLiveWallpaperSet::class])
    fun touchWallpaperSetAsksForTouchService() {
        val main = AppSteps.startToMain()
        val record = WallPaperSourceBean.RecordsBean().apply { id = 5; sourceId = 5; type = 9 }
        ARouter.getInstance().build("/wallpaper/touchPreview").withSerializable("sourceRecord", record).navigation(main)
        val preview = AppSteps.follow(shadowOf(main).nextStartedActivity) as com.wk.wallpaper.realpage.wallpaper4d.activity.TouchPreviewActivity
        assertEquals(5L, preview.sourceRecord!!.id)
        VipManager.setVipEnabled(true)
        preview.findViewById<View>(R.id.tv_set_wallpaper).performClick()
        assertEquals(TouchWallpaperService::class.java.name, askedWallpaper(shadowOf(preview).nextStartedActivity).className)
    }

    @Test
    fun touchWallpaperServiceFollowsTheFinger() {
        val service = Robolectric.setupService(TouchWallpaperService::class.java)
        val engine = attached(service.onCreateEngine())
        engine.onSurfaceCreated(engine.surfaceHolder)
        val renderer = ReflectionHelpers.getField<TouchWallpaperRenderer>(engine, "renderer")
        assertEquals(TouchWallpaperRenderer.Type.DESKTOP_WALLPAPER, renderer.type)
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 60f, 0))
        AppSteps.waitFor(5) { renderer.isTouching }
        assertTrue(renderer.isTouching)
        assertEquals(40f, renderer.touchX, 0.01f)
        engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 40f, 60f, 0))
        AppSteps.waitFor(5) { !renderer.isTouching }
        assertFalse(renderer.isTouching)
    }

    @Test
    fun unitySceneSetAsksForUnityServiceWhichLoadsTheScene() {
        val main = AppSteps.startToMain()
        // the scene's asset, downloaded and unpacked before
        File(WpItemFileStore.getFilePath("snow"), "snow").apply { parentFile!!.mkdirs(); writeText("scene") }
        WpItemFileStore.items = mutableListOf(Wp3DItemData().apply {
            id = 3; name = "snow"
            asset = Wp3DItemData.Asset().apply { url = "http://localhost:8080/snow.zip" }
            composite_data = JsonRootBean().apply {
                scene_name = "SnowScene"; scene = "snow.bundle"; config = JsonRootBean.FallConfig()
            }
        })
        ARouter.getInstance().build("/wallpaper/unityPreview").withInt("initPosition", 0).withInt("wpType", 12).navigation(main)
        val preview = AppSteps.follow(shadowOf(main).nextStartedActivity)
        val page = preview.findViewById<RecyclerView>(R.id.rv_preview).getChildAt(0) as BaseUnityContentView
        AppSteps.waitFor(5) { page.isAssetReady() }
        VipManager.setVipEnabled(true)
        page.findViewById<View>(R.id.ll_setting).performClick()
        val asked = shadowOf(preview).nextStartedActivity

        // the service, started as the system shows the chosen wallpaper, hands the engine its surface (the scene it
        // loads is stored under a hidden MMKV key, which the app's other hidden keys overwrite at any time here)
        val service = Robolectric.setupService(Unity3DWallpaperService::class.java)
        val engine = attached(service.onCreateEngine())
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        val unity = UnityWallpaperManager.getActivityManager()
        assertSame(engine.surfaceHolder.surface, unity.unityPlayer.surface)
        assertEquals(Unity3DWallpaperService::class.java.name, askedWallpaper(asked).className)
    }

    /**
     * a scene whose fetched archive won't unpack, on a page that showed a ready scene before (the pager binds a page it
     * reuses to the next item): its preview stops loading and starts no scene
     */
    @Test
    fun aSceneWhoseArchiveWontUnpackEndsItsPreviewsLoading() {
        val main = AppSteps.startToMain()
        File(WpItemFileStore.getFilePath("snow"), "snow").apply { parentFile!!.mkdirs(); writeText("scene") }
        val archive = File(main.cacheDir, "rain.zip").apply { writeText("not a zip") }
        WpItemFileStore.items = mutableListOf("snow" to "http://localhost:8080/snow.zip", "rain" to archive.absolutePath).map { (scene, url) ->
            Wp3DItemData().apply {
                name = scene
                asset = Wp3DItemData.Asset().apply { this.url = url }
                composite_data = JsonRootBean().apply {
                    scene_name = scene; this.scene = "$scene.bundle"; config = JsonRootBean.FallConfig()
                }
            }
        }.toMutableList()
        ARouter.getInstance().build("/wallpaper/unityPreview").withInt("initPosition", 0).withInt("wpType", 12).navigation(main)
        val preview = AppSteps.follow(shadowOf(main).nextStartedActivity)
        val page = preview.findViewById<RecyclerView>(R.id.rv_preview).getChildAt(0) as BaseUnityContentView
        AppSteps.waitFor(5) { page.isAssetReady() }
        page.bindItemData(WpItemFileStore.items[1])
        AppSteps.waitFor(5) { File(WpItemFileStore.getFilePath("rain"), "rain").exists() }
        Thread.sleep(1000) // the unpacking, on the app's worker thread
        AppSteps.idle(1.0)
        assertEquals(View.GONE, page.findViewById<View>(R.id.lottie_loading).visibility)
        assertFalse(page.isAssetReady())
    }
}

/**
 * No live wallpaper is set. Robolectric 4.18.1's own WallpaperManager shadow names
 * android.app.wallpaper.WallpaperDescription (API 36), which SDK 35 lacks, so WallpaperManager can't load with it.
 */
@Implements(WallpaperManager::class)
class NoLiveWallpaperSet {
    @Implementation
    protected fun getWallpaperInfo(): WallpaperInfo? = null
}
