// Stand-in for Pangle/CSJ SDK's com.bytedance.sdk.openadsdk.TTFeedAd (one loaded feed ad), which no registry serves. The stand-in
// SDK loads no ad, so no instance of it is ever handed out.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
