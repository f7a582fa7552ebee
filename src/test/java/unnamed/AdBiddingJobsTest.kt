package unnamed

import com.wp.host.AppSteps
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import com.xiang.yun.major.adcore.core.XYAdHandler
import com.xiang.yun.major.adunit.gdtcore.GDTSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A position's bidding round: its bidders sit in the bidding dispatcher (AdLoadChecker), which hears each one's
 * result and picks the best price. The app makes the bidders by class names built from hidden strings, so the test
 * builds the round as AdDispatcher.dispatchAds does for a bidding position, from the adapters' own classes; their
 * networks' SDKs are stand-ins that never bid or fill.
 */
@RunWith(RobolectricTestRunner::class)
class AdBiddingJobsTest {
    private class Screen : EmptyAdListener() {
        var loaded = 0
        override fun onAdLoaded() { loaded++ }
    }

    @Test
    fun aBiddingRoundWhereNoBidderBidsPicksNoWinner() {
        AdSourceConfigHolder.initDefault() // the sources' id configs the GDT adapters read (AdConfigManager.init)
        val app = RuntimeEnvironment.getApplication()
        val screen = Screen()
        val handler = XYAdHandler(app, XYAdRequest("bid-position"), AdContainer2(), screen)
        val params = AdLoadParams().apply {
            this.handler = handler; adSource = handler.handlerTag; callback = handler.adErrorListener
            context = app; loader = handler.adContainer; strategy = "bid-position"; isHidden = true
        }
        val round = AdLoadChecker(params)
        round.setTimer(RetryTimer(round))
        val item = PositionConfigBean.PositionConfigItem()
        val gdt = GdtNativeExpressAd(app, GDTSource(), item, handler.adErrorListener, handler.adContainer, "5001")
        val baidu = BaiduFeedAd(app, UnknownAdSource(""), item, handler.adErrorListener, handler.adContainer, "5002")
        listOf(gdt, baidu).forEach { assertTrue(it.isBidLoader); round.appendLoader(it) }

        // the round's start asks its bidders; nothing in the first commit does, so the test asks them, as a
        // chain's load starts (AdLoadManager.startLoad); each one with no ad hands its failure to the round
        listOf(gdt, baidu).forEach { it.loadAd() }
        AppSteps.waitFor(5) { handler.oooo0O0("bid-position") }

        // every bidder answered without a bid; the round heard each, picked no winner and told the handler the
        // position's slot is done (the round's own no-fill answer to the screen, notifyLoadFailed, waits for its
        // request event, told apart by a hidden name: AbstractAdDispatcher.java:1224)
        listOf(gdt, baidu).forEach { assertTrue(it.isFailed); assertNull(it.bidPrice) }
        assertNull(round.pollAvailableLoader())
        assertTrue(round.isEmpty)
        assertEquals(0, screen.loaded)
    }
}
