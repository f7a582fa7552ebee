// Stand-in for Baidu Mobads SDK's com.baidu.mobads.sdk.api.NativeResponse (one loaded native ad), which no registry
// serves. The stand-in SDK loads no ad, so no instance of it is ever handed out.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason, HashMap<String, Object> info);

    int getStyleType();

    int getAdActionType();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);

    String getTitle();

    String getDesc();

    String getBrandName();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getIconUrl();

    String getBaiduLogoUrl();

    String getVideoUrl();

    int getDuration();

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
