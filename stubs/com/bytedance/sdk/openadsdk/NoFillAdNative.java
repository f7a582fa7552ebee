// Part of the stand-in for Pangle/CSJ SDK (com.bytedance.sdk.openadsdk), which no registry serves: the ad loader the
// stand-in's TTAdManager makes. It loads no ad: every request reports "no fill" to its listener on the main thread,
// as the SDK reports its results.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

class NoFillAdNative implements TTAdNative {
    /** The SDK's code for a request that got no ad. */
    static final int NO_FILL = 20001;
    static final String MESSAGE = "no fill";

    private static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        if (listener != null) {
            post(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL, MESSAGE)));
        }
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (listener != null) {
            post(() -> listener.onError(NO_FILL, MESSAGE));
        }
    }
}
