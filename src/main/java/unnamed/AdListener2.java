package unnamed;

/**
 * The listener an {@link AdHandlerWrapper} hands its handler's callbacks on to.
 */
public interface AdListener2 extends AdListener {

    void onAdShown(AdError2 error);

    void onAdHidden(AdError2 error);

    void onAdReward(AdReward reward);

    default void onAdExposed() {
    }

    default void onAdDismissed() {
    }

    default void onAdDownloadStart() {
    }

    default void onAdCompleted() {
    }

    default void onAdError(AdError2 error) {
    }
}
