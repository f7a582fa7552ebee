// Stand-in for Tencent GDT (Youlianghui) SDK's com.qq.e.ads.LiteAbstractAD (the base of the SDK's ads), which no registry
// serves. The stand-in's ads load nothing: no price, no extras, and win/loss notices go nowhere.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

public abstract class LiteAbstractAD {
    /** The SDK's code for a request that got no ad. */
    protected static final int NO_FILL = 5004;
    protected static final String NO_FILL_MESSAGE = "no fill";

    /** Reports, on the main thread as the SDK does, that the request got no ad. */
    protected static void postNoAd(NoAdReport report) {
        new Handler(Looper.getMainLooper()).post(() -> report.onNoAD(new AdError(NO_FILL, NO_FILL_MESSAGE)));
    }

    protected interface NoAdReport {
        void onNoAD(AdError error);
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
    }
}
