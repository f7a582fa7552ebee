// Stand-in for Kuaishou ad SDK's com.kwad.sdk.api.KsInterstitialAd (one loaded interstitial), which no registry
// serves. The stand-in SDK loads no ad, so no instance of it is ever handed out.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public interface KsInterstitialAd {
    int getECPM();

    Map<String, Object> getMediaExtraInfo();

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
