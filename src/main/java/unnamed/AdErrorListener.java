package unnamed;

/**
 * An {@link AdListener} that also hears about exposure, dismissal, downloads and errors.
 */
public interface AdErrorListener extends AdListener {

    void onAdShowError(AdError2 error);

    void onAdCompleted();

    void onAdDownloadStart();

    void onAdExposed();

    void onAdError(AdErrorInfo error);

    void onAdLoadError(AdError2 error);

    void onAdDismissed();

    /** The ad network refused the user's reward (its code and reason). */
    default void onRewardError(AdError2 error) {
    }
}
