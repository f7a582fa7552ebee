package unnamed

import android.os.SystemClock
import com.wp.host.AppSteps
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import com.xiang.yun.major.adcore.ad.loader.AdLoader
import com.xiang.yun.major.adunit.gdtcore.GDTSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The ad networks' adapters as the ad framework drives them: an ad position's sources form a chain of loaders
 * (AdLoader), the first is asked for an ad, and each one that gets no ad from its network hands the failure on
 * to the next; when none is left the screen's listener hears that the position has no ad. The networks' SDKs
 * are stand-ins that load no ad. The app builds its loaders by class names made of hidden strings (""), which
 * name nothing here, so the test builds the chain from the adapters' own classes as the factory would.
 */
@RunWith(RobolectricTestRunner::class)
class AdNetworkJobsTest {
    private class Screen : AdListener {
        val failures = mutableListOf<String?>()
        var loaded = 0
        override fun onAdLoaded() { loaded++ }
        override fun onAdFailed(reason: String?) { failures += reason }
        override fun onAdClicked() {}
        override fun onAdClosed() {}
        override fun onAdImpression() {}
        override fun onSkippedVideo() {}
    }

    @Test
    fun kuaishouSourcesWithNoFillHandTheFailureDownTheWaterfallToTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Screen()
        val item = PositionConfigBean.PositionConfigItem()
        val source = UnknownAdSource("")
        val reward = RewardVideoAdapter(app, source, item, screen, AdContainer2(), "1001")
        val fullScreen = FullScreenVideoAdAdapter(app, source, item, screen, AdContainer2(), "1002")
        reward.ooO0OOo(fullScreen)

        reward.loadAd()
        AppSteps.waitFor(5) { screen.failures.isNotEmpty() }

        // one failure, at the end of the chain: the first source's no-fill moved the waterfall to the second
        assertEquals(1, screen.failures.size)
        assertTrue(screen.failures[0]!!.endsWith("no fill"))
        assertEquals(0, screen.loaded)
        assertFalse(reward.isReady)
        assertFalse(fullScreen.isReady)
    }

    /**
     * The ad sources' id configs, which the GDT adapters read when they are made (their bid type). The SDK's init
     * loads them (AdConfigManager.init); in the app that init is fed by AppConfigProvider.buildConfig, which stops
     * on a hidden number, so the test takes this one step itself.
     */
    private fun loadSourceConfigs() = AdSourceConfigHolder.initDefault()

    /** links the loaders into one waterfall, in order, as a position's chain does */
    private fun waterfall(vararg loaders: AdLoader): AdLoader {
        for (i in 0 until loaders.size - 1) loaders[i].ooO0OOo(loaders[i + 1])
        return loaders[0]
    }

    @Test
    fun everyNetworksAdapterGetsNoFillAndMovesTheWaterfallOnToTheNext() {
        loadSourceConfigs()
        val app = RuntimeEnvironment.getApplication()
        val screen = Screen()
        val item = PositionConfigBean.PositionConfigItem()
        val source = UnknownAdSource("")
        val csj = ToutiaoRewardVideoAd(app, source, item, screen, AdContainer2(), "2001")
        val gdt = GdtNativeExpressAd(app, GDTSource(), item, screen, AdContainer2(), "2002")
        val baidu = BaiduFeedAd2(app, source, item, screen, AdContainer2(), "2003")
        val kuaishou = RewardVideoAdapter(app, source, item, screen, AdContainer2(), "2004")

        waterfall(csj, gdt, baidu, kuaishou).loadAd()
        AppSteps.waitFor(5) { screen.failures.isNotEmpty() }

        // each network was asked in turn and had no ad; the screen hears one failure, from the last one
        listOf(csj, gdt, baidu, kuaishou).forEach { assertTrue(it.loaderName, it.isFailed) }
        assertEquals(1, screen.failures.size)
        assertTrue(screen.failures[0]!!.endsWith("no fill"))
        assertEquals(0, screen.loaded)
    }

    @Test
    fun aSplashWithEveryNetworkEmptyEndsWellBeforeTheSplashTimeout() {
        loadSourceConfigs()
        val app = RuntimeEnvironment.getApplication()
        val screen = Screen()
        val item = PositionConfigBean.PositionConfigItem()
        val source = UnknownAdSource("")
        val csj = CsjSplashAdapter(app, source, item, screen, AdContainer2(), "3001")
        val gdt = SplashAdHolder(app, GDTSource(), item, screen, AdContainer2(), "3002")
        val baidu = SplashAdSource(app, source, item, screen, AdContainer2(), "3003")
        val start = SystemClock.uptimeMillis()

        waterfall(csj, gdt, baidu).loadAd()
        AppSteps.waitFor(5) { screen.failures.isNotEmpty() }

        // the splash screen hears the failure at once, long before its 15 s timeout (StartupView) or the
        // 5 s the GDT splash is given to fetch
        assertEquals(1, screen.failures.size)
        assertTrue(SystemClock.uptimeMillis() - start < 5000)
        listOf(csj, gdt, baidu).forEach { assertTrue(it.loaderName, it.isFailed) }
        assertEquals(0, screen.loaded)
    }
}
