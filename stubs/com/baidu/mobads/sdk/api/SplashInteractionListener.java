// Stand-in for Baidu Mobads SDK's com.baidu.mobads.sdk.api.SplashInteractionListener (splash ad callbacks), which no
// registry serves.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdPresent();

    void onAdDismissed();

    void onLpClosed();

    void onADLoaded();

    void onAdCacheSuccess();

    void onAdFailed(String reason);

    void onAdClick();

    void onAdCacheFailed();
}
