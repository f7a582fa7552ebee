/*
 * Implements every AdListener2 callback with an empty body, so an open subclass can override only
 * the ad events it cares about and leave the rest unhandled.
 */
package unnamed

open class AdListenerAdapter : AdListener2 {

    override fun onAdShown(error: AdError2?) {
    }

    override fun onAdClosed() {
    }

    override fun onAdLoaded() {
    }

    override fun onSkippedVideo() {
    }

    override fun onAdFailed(msg: String?) {
    }

    override fun onAdClicked() {
    }

    override fun onAdHidden(error: AdError2?) {
    }

    override fun onAdReward(reward: AdReward?) {
    }

    override fun onAdStopped() {
    }

    override fun onAdResumed() {
    }

    override fun onAdPaused() {
    }

    override fun onAdPreparing() {
    }

    override fun onAdImpression() {
    }

}
