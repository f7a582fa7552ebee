// Stand-in for Tencent GDT (Youlianghui) SDK's com.qq.e.ads.splash.SplashAD, which no registry serves. It loads no ad:
// fetchAdOnly reports "no ad" to its listener on the main thread, and showAd draws nothing.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;

public class SplashAD extends LiteAbstractAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (listener != null) {
            postNoAd(listener::onNoAD);
        }
    }

    public void showAd(ViewGroup container) {
    }
}
