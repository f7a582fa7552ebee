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

    /** A chain could not show an ad (no ad left, or the ad failed): a show error. */
    default void onError(AdError2 error) {
        onAdShowError(error);
    }

    /** A chain could not show an ad, with its code: a show error. */
    default void onAdError(AdError2 error) {
        onAdShowError(error);
    }

    /** A chain failed, with a code: the reason goes on as {@link #onAdFailed(String)}. */
    default void onAdFailed(AdError2 error) {
        onAdFailed(error != null ? error.getMessage() : null);
    }
}
