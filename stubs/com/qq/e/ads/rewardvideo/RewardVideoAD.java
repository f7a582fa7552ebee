// Stand-in for Tencent GDT (Youlianghui) SDK's com.qq.e.ads.rewardvideo.RewardVideoAD, which no registry serves. It loads no
// ad: loadAD reports the error to its listener on the main thread, and showAD plays nothing.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        if (listener != null) {
            postNoAd(listener::onError);
        }
    }

    public boolean hasShown() {
        return false;
    }

    public void showAD() {
    }
}
