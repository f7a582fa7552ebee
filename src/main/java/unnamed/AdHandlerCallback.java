package unnamed;

/**
 * The listener an ad handler reports to: the {@link AdListener} callbacks plus exposure, dismissal,
 * download start, completion and errors.
 */
public interface AdHandlerCallback extends AdListener {

    void onAdExposed();

    void onAdDismissed();

    void onAdDownloadStart();

    void onAdCompleted();

    void onAdError(AdError2 error);
}
