// Stand-in for Baidu Mobads SDK's com.baidu.mobads.sdk.api.BaiduNativeManager (loads feed and template ads), which no
// registry serves. It loads no ad: every request reports "no ad" to its listener on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

/**
 * Both load methods ignore their arguments and never call onNativeLoad or onNativeFail, unlike the
 * Baidu SDK, which fetches an ad; cacheVideoOnlyWifi is ignored too.
 */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (listener != null) {
            NoFill.post(() -> listener.onNoAd(NoFill.CODE, NoFill.MESSAGE));
        }
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        if (listener != null) {
            NoFill.post(() -> listener.onNoAd(NoFill.CODE, NoFill.MESSAGE));
        }
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
