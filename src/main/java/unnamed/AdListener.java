package unnamed;

/**
 * Callbacks of one ad request: loaded or failed, then the show's life (impression, click, close).
 */
public interface AdListener {

    void onAdLoaded();

    void onAdFailed(String reason);

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onSkippedVideo();

    /** The ad began to show (an impression). */
    default void onAdShowed() {
        onAdImpression();
    }

    default void onAdPreparing() {
    }

    default void onAdPaused() {
    }

    default void onAdResumed() {
    }

    default void onAdStopped() {
    }

    /** The ad is about to close (before onAdClosed). */
    default void onAdClosing() {
    }

    /** The ad's video played to its end. */
    default void onVideoFinish() {
    }

    /** The ad network verified the user's reward. */
    default void onRewardVerified() {
    }

    /** A splash ad's countdown is about to end. */
    default void onAdTick() {
    }
}
