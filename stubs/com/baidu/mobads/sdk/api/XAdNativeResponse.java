// Stand-in for Baidu Mobads SDK's com.baidu.mobads.sdk.api.XAdNativeResponse (the SDK's native ad), which no registry
// serves. The stand-in SDK loads no ad, so none is ever made.
package com.baidu.mobads.sdk.api;

public abstract class XAdNativeResponse implements NativeResponse {

    /** Fetches the ad's video ahead of its showing: there is none here. */
    public void preloadVideoMaterial() {
    }
}
