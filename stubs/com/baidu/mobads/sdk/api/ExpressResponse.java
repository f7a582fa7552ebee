// Stand-in for Baidu Mobads SDK's com.baidu.mobads.sdk.api.ExpressResponse (one loaded template ad), which no
// registry serves. The stand-in SDK loads no ad, so no instance of it is ever handed out.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

public interface ExpressResponse {

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason, HashMap<String, Object> info);

    boolean isAdAvailable();

    View getExpressAdView();

    int getStyleType();

    void bindInteractionActivity(Activity activity);

    void setInteractionListener(ExpressInteractionListener listener);

    void render();

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
