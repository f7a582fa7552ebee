// Stand-in for Pangle/CSJ SDK's com.bytedance.sdk.openadsdk.TTAdManager, which no registry serves: it makes the stand-in's ad loaders
// (which load no ad) and has no bidding token to hand out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new NoFillAdNative();
    }

    /** The S2S bidding token for a slot: the stand-in has none (an empty token, so no bid is asked for). */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return "";
    }
}
