// Stand-in for Baidu Mobads SDK's com.baidu.mobads.sdk.api.SplashAd, which no registry serves. It loads no ad:
// load() reports the failure to the listener on the main thread, and show() draws nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        SplashInteractionListener l = listener;
        if (l != null) {
            NoFill.post(() -> l.onAdFailed(NoFill.MESSAGE));
        }
    }

    public void show(ViewGroup container) {
    }

    /** Whether an ad is loaded and can be shown: never here. */
    public boolean isReady() {
        return false;
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void destroy() {
        listener = null;
    }
}
