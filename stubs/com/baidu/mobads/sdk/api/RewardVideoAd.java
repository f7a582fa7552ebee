// Stand-in for Baidu Mobads SDK's com.baidu.mobads.sdk.api.RewardVideoAd, which no registry serves. It loads no ad:
// load() reports the failure to the listener on the main thread, and show() plays nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this(context, adPlaceId, listener, false);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and can be shown: never here. */
    public boolean isReady() {
        return false;
    }

    public void setAppSid(String appSid) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        if (listener != null) {
            NoFill.post(() -> listener.onAdFailed(NoFill.MESSAGE));
        }
    }

    public void show() {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdLoaded();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);
    }
}
