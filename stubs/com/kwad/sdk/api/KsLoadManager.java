// Stand-in for Kuaishou ad SDK's com.kwad.sdk.api.KsLoadManager (loads each kind of ad), which no registry serves.
// It loads no ad: every request reports "no fill" to its listener's onError on the main thread, as the SDK reports
// its results.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {
    /** The SDK's code for a request that got no ad. */
    static final int NO_FILL = 40003;
    static final String MESSAGE = "no fill";

    private static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /**
     * Each load method here ignores its scene and posts onError(NO_FILL, MESSAGE) to the main
     * looper, so the listener hears back after the call returns. This is unlike the SDK, which
     * requests an ad for the scene. The listeners' load, result and onRequestResult callbacks are
     * therefore never called.
     */
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }
}
