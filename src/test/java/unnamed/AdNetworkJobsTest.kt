package unnamed

import com.wp.host.AppSteps
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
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
}
