package unnamed

import android.app.Activity
import com.wp.host.AppSteps
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import com.xiang.yun.major.adcore.ad.loader.AdLoader
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * An ad position's chains as the ad core runs them: its config (from the server, or the cache the app keeps of
 * it) decides the sources; the waterfall's tiers (AdDispatcher) load in priority order and the screen hears the
 * request's answer once; a loaded ad waits in the position's pool for its cache time. The loaders' factories are
 * found by class names built of hidden strings (AdLoaderFactory4), so where a tier needs loaders the test makes them
 * from the adapters' own classes and hands them to the tier as AdDispatcher.dispatchAds does.
 */
@RunWith(RobolectricTestRunner::class)
class AdChainJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    private class Screen(val whenFailed: () -> Boolean = { true }) : EmptyAdListener() {
        val failures = mutableListOf<String?>()
        var allAskedWhenFailed = false
        override fun onAdFailed(reason: String?) {
            allAskedWhenFailed = whenFailed()
            failures += reason
        }
    }

    /** an ad whose network fills (the network stand-ins never do): its load succeeds at once */
    private class LoadedAd(source: BaseAdSource, code: String) :
        AdLoader(RuntimeEnvironment.getApplication(), source, PositionConfigBean.PositionConfigItem(), null, AdContainer2(), code) {
        override fun loadAd() = setLoadResult(true)
        override fun doShow(activity: Activity) {}
    }

    /** the ad plan as AdConfigManager.requestConfig applies the server's answer (there is no server here) */
    private fun applyPlan(plan: AdConfig2) = AdConfigManager.applyConfigOn(AdConfigManager.getInstance(), plan.apply { maxRetry = 3 })

    /** one waterfall tier's parameters, as AdDispatcher.dispatchAds sets them for a position with a bid strategy */
    private fun tierParams(handler: XYAdHandler, position: String, adType: Int, priority: Int) = AdLoadParams().apply {
        setHandler(handler)
        setRetryCount(priority)
        setAdSource(handler.handlerTag)
        setCallback(handler.adErrorListener)
        setContext(app)
        setLoader(handler.adContainer)
        setStrategy(position)
        setRequestState(AdLoadParams.RequestState())
        setSortOrder(adType)
        setHidden(true)
    }

    @Test
    fun aPositionsWaterfallAsksItsTiersInPriorityOrderAndTellsTheScreenOnce() {
        applyPlan(AdConfig2().apply {
            positionItems = listOf(AdConfig2.AdPositionItem().apply { positionId = 71; positionFlag = 10_000 })
        })
        lateinit var loaders: List<AdLoader>
        val screen = Screen { loaders.all { it.isFailed } }
        val handler = AdLoaderFactory3.createAdHandler(app, "7101", screen)
        val item = PositionConfigBean.PositionConfigItem()
        val source = UnknownAdSource("")
        val listener = handler.adErrorListener
        // the position's sources by priority, two in the first, each a CSJ bidding adapter whose network has no ad
        val byPriority = listOf(
            listOf(RewardVideoAdAdapter(app, source, item, listener, AdContainer2(), "7101-1"),
                FullVideoAd(app, source, item, listener, AdContainer2(), "7101-2")),
            listOf(FullScreenVideoAdapter(app, source, item, listener, AdContainer2(), "7101-3")))
        loaders = byPriority.flatten()
        val tierTime = AdConfigManager.getInstance().getPosition(71).positionFlag.toLong()
        val tiers = byPriority.mapIndexed { i, sources ->
            AdWaterfallLoader(tierParams(handler, "7101", 71, i + 1)).apply {
                setTimestamp(tierTime)
                sources.forEach { it.setAdHandler(handler, "7101"); appendLoader(it) }
            }
        }
        tiers.zipWithNext { tier, next -> tier.setParent(next) }

        // the first tier loads as XYAdHandler.dispatch starts it; each tier with no ad hands on to the next
        tiers[0].onTimeout()
        AppSteps.waitFor(5) { screen.failures.isNotEmpty() }
        AppSteps.idle(1.0)

        assertEquals(1, screen.failures.size)
        assertTrue("the screen heard before every source was asked", screen.allAskedWhenFailed)
        loaders.forEach { assertTrue(it.loaderName, it.isFailed) }
    }

    @Test
    fun aPositionsCachedConfigIsWhatItsRequestIsBuiltFrom() {
        // the SDK's init, which the app's start never reaches (AppConfigProvider parses a hidden number first)
        SdkCore.init(app, AdConfig.builder().build())
        val config = PositionConfigBean().apply {
            adPositionType = 72
            bidConfigs = ArrayList()
            adConfig = arrayListOf(
                PositionConfigBean.PositionConfigItem().apply { adPlatform = "CSJ"; priorityS = 1 },
                PositionConfigBean.PositionConfigItem().apply { adPlatform = "GDT"; priorityS = 2 })
        }
        // kept as AdPositionConfigManager keeps the server's answer for the position
        ConfigRegistry.savePositionConfig("7201", config)
        val screen = Screen()
        val position = AdLoaderFactory3.createAdLoader(app, "7201", screen)

        position.requestAd()
        AppSteps.waitFor(5) { screen.failures.isNotEmpty() }
        AppSteps.idle(1.0)

        // the request was built from the cached config (its pool key is the config's ad type); neither configured
        // source has a loader factory here (class names of hidden strings), so the screen hears one failure
        assertEquals("72", position.adHandler!!.loaderPositionId)
        assertEquals(1, screen.failures.size)
    }

    @Test
    fun aLoadedAdIsReusedFromThePoolWithinItsCacheTimeAndDroppedAfter() {
        applyPlan(AdConfig2().apply {
            groups = listOf(AdConfig2.AdConfigGroup().apply {
                positionId = "7301"
                sources = listOf(AdConfig2.AdConfigSource().apply { sourceType = "CSJ"; cacheTimeout = 30 })
            })
        })
        val handler = AdLoaderFactory3.createAdHandler(app, "7301", Screen())
        val ad = LoadedAd(UnknownAdSource("CSJ"), "7301-1")
        ad.setPositionKey("7301")
        ad.loadAd()
        // a request's loaded ad that its chain kept goes to the position's pool
        handler.oOo00o0o("request", ad)
        handler.notifyCacheUpdated("request")
        val pool = AdPoolRegistry.getAdFactory()
        val pooled = { pool.getAdsForPosition(handler.o0OoooO(), false).single() }

        // within its cache time a later request takes it from the pool, as AdSlotChain.tryReplaceLoader does
        AppSteps.idle(20.0)
        assertSame(ad, pool.createLoader(handler.o0OoooO(), handler.oo00OOOO(), handler.oOO0O0O0(), false))
        assertFalse(pooled().isExpired)
        // after it the pool's rule counts it expired; the pool's drop of it reports to the stats, whose payload
        // asks for the user service ServiceRegistry cannot find (hidden class names), so the test stops here
        AppSteps.idle(11.0)
        assertTrue(pooled().isExpired)
    }
}
