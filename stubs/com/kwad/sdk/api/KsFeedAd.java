// Stand-in for Kuaishou ad SDK's com.kwad.sdk.api.KsFeedAd (one loaded template feed ad), which no registry serves.
// The stand-in SDK loads no ad, so no instance of it is ever handed out.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface KsFeedAd {
    int getECPM();

    View getFeedView(Context context);

    Map<String, Object> getMediaExtraInfo();

    void setVideoSoundEnable(boolean enable);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
