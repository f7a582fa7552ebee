// Stand-in for Pangle/CSJ SDK's com.bytedance.sdk.openadsdk.TTAdSdk (the SDK's entry point), which no registry serves. Its ad
// manager makes ad loaders that load no ad and hands out no bidding token.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
