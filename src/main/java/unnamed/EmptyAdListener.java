/*
 * Implements the listener callbacks with empty bodies, so a caller can subclass it and override
 * only the events it needs, or pass it where a listener is required but the events are ignored.
 */
package unnamed;

public class EmptyAdListener implements AdErrorListener {
    @Override
    public void onAdShowError(AdError2 adError2) {

    }

    @Override
    public void onAdCompleted() {

    }

    @Override
    public void onAdDownloadStart() {

    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdExposed() {

    }

    @Override
    public void onAdError(AdErrorInfo adError) {

    }

    @Override
    public void onAdLoadError(AdError2 adError) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailed(String reason) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
