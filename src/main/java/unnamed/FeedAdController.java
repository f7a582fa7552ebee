/*
 * Loads a single feed ad through the KsAdSDK load manager and places its view in the ad container.
 * load builds a scene for one ad, sized to the container width when known, and hands the request
 * to the base class's scheduleLoad. On success the ad is stored and its video muted. An
 * interaction listener is then made that forwards click, show and dislike to adListener, and
 * adListener is told the ad loaded. On failure the load is marked failed and the reason is
 * reported. attachFeedView does nothing until a load has succeeded, and getAdInfo reads a private
 * field of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class FeedAdController extends BaseAdController {

    /**
     * Null until onFeedAdLoad stores the first ad of a successful load.
     */
    private KsFeedAd feedAd;

    public FeedAdController(Context context, BaseAdSource info, PositionConfigBean.PositionConfigItem item,
                            AdListener showCallback, AdContainer2 container, String mediaAppId) {
        super(context, info, item, showCallback, container, mediaAppId);
    }

    @Override
    public void attachFeedView(Activity activity) {
        // A non-null parent means the view is already attached. Returning here avoids adding it
        // twice, which Android rejects with IllegalStateException.
        if (feedAd == null || activity == null || feedAd.getFeedView(activity).getParent() != null) {
            return;
        }
        if (adContainer == null || adContainer.getContainerView() == null) {
            return;
        }
        // The interaction listener is set again before the view is added.
        feedAd.setAdInteractionListener(interactionListener);
        adContainer.getContainerView().addView(feedAd.getFeedView(activity));
    }
    @Override
    public void load() {
        KsScene.Builder builder = newSceneBuilder();
        // Only one ad is requested, and only the first list element is used.
        builder.adNum(1);
        if (adContainer != null && adContainer.getContainerView() != null) {
            int width = adContainer.getContainerView().getWidth();
            // The width is 0 before the container has been laid out. The scene width is then left
            // unset.
            if (width != 0) {
                builder.width(width);
            }
        }
        // The request runs when the base class's scheduleLoad invokes this lambda, not necessarily
        // right away.
        scheduleLoad(() -> requestFeedAd(builder));
    }

    /**
     * Assigned only in onFeedAdLoad, so it stays null until a load succeeds.
     */
    private KsFeedAd.AdInteractionListener interactionListener;
    private void requestFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int errorCode, String errorInfo) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + errorInfo);
                // The load is marked failed before the failure is reported to the base class.
                markLoadFailed();
                onLoadFailed(errorCode + StringDecryptor.decrypt("") + errorInfo);

            }
            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
                // A null list, an empty list or a null first element all lead to the failure
                // branch at the else.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    feedAd = adList.get(0);
                    setMediaExtra(feedAd.getMediaExtraInfo());
                    // The ad's video plays without sound from the start.
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            // 此信息流广告被点击了
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                            if (adListener != null){
                                adListener.onAdClicked();
                            }

                        }

                        @Override
                        public void onAdShow() {
                            // 此信息流广告开始展示
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            // 信息流广告点击了不喜欢按钮
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                            if (adListener != null) {
                                // A dislike is reported to the listener as the ad closing.
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            // 下载提示弹框展示
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            // 下载提示弹框消失
                        }
                    };

                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    markLoadFailed();
                    onLoadFailed(StringDecryptor.decrypt(""));
                }
            }
        });
    }

    /**
     * 获取对应广告
     * @return AdInfo
     */
    @Override
    public Object getAdInfo() throws Throwable {
        // Throws NullPointerException before a successful load and NoSuchFieldException if the
        // field is absent. Callers must handle Throwable.
        Field adInfoField = feedAd.getClass()
                .getDeclaredField(StringDecryptor.decrypt(""));
        adInfoField.setAccessible(true);
        // Throws ClassCastException if the field holds something other than AdInfo.
        return (AdInfo) adInfoField.get(feedAd);
    }

    @Override
    public boolean isNativeAd() {
        return true;
    }
}
