/*
 * Adapts an SDK full-screen video ad to BaseAdController. startLoad hands loadFullScreenVideoAd to
 * runLoad, and the load callback stores the first returned ad in fullScreenAd and reports
 * onAdLoaded. showAd then attaches an interaction listener that forwards clicks, impressions,
 * skips, completion and dismissal to adListener before playing the ad. isReady and showAd both
 * depend on fullScreenAd having been set by a load and still reporting isAdEnable. Load failures
 * always call onLoadFailed first and then reportErrorMessage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class FullScreenVideoAdAdapter extends BaseAdController {

    /**
     * Set only by a successful load callback; until then it is null, which makes isReady false and
     * showAd do nothing.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdAdapter(Context context, BaseAdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer2 adContainer2, String logTag) {
        super(context, baseAdSource, positionConfigItem, listener, adContainer2, logTag);
    }

    @Override
    public boolean isRewardSupported() {
        return true;
    }

    @Override
    public boolean isSkipSupported() {
        return true;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Reads a declared field of the SDK ad object by reflection, so it needs a loaded ad; a
        // failed field lookup surfaces to the caller through the declared Throwable.
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        field.setAccessible(true);
        return (AdInfo) field.get(fullScreenAd);
    }

    @Override
    public void showAd(final Activity activity) {
        // When no ad is loaded, the SDK reports the ad unusable, or no activity is given, the
        // method returns without playing and without firing any listener callback.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The listener is attached before showFullScreenVideoAd so that events from the very
            // start of playback reach adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                /**
                 * 广告被点击
                 */
                @Override
                public void onAdClicked() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                /**
                 * 页面被关闭
                 */
                @Override
                public void onPageDismiss() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        // Dismissal is reported as two calls, onAdClosing and then onAdClosed,
                        // always in that order.
                        adListener.onAdClosing();
                        adListener.onAdClosed();
                    }
                }

                /**
                 * 视频发生错误
                 *
                 * @param what  错误信息
                 * @param extra 拓展信息
                 */
                @Override
                public void onVideoPlayError(int what, int extra) {
                    // Playback errors are only logged; adListener is not told about them.
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + what + StringDecryptor.decrypt("") + extra);
                }

                /**
                 * 视频播放完成
                 */
                @Override
                public void onVideoPlayEnd() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                /**
                 * 视频开始播放
                 */
                @Override
                public void onVideoPlayStart() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        // The start of video playback is what this adapter reports as the
                        // impression.
                        adListener.onAdImpression();
                    }
                }

                /**
                 * 视频被跳过
                 */
                @Override
                public void onSkippedVideo() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
    }

    @Override
    public void startLoad() {
        // The SDK request itself is made only when runLoad invokes loadFullScreenVideoAd through
        // this method reference.
        runLoad(this::loadFullScreenVideoAd);
    }

    private void loadFullScreenVideoAd() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }

            /**
             * 全屏视频广告加载回调
             */
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
                // Only index 0 is kept, so a list of three ads uses the first and drops the other
                // two. A null list, an empty list, or a null first element all take the failure
                // path.
                if (list != null && list.size() > 0) {
                    KsFullScreenVideoAd fullScreenVideoAd = list.get(0);
                    if (fullScreenVideoAd != null) {
                        fullScreenAd = fullScreenVideoAd;
                        // The ad's extra media info is handed to the base class before onAdLoaded,
                        // so it is already set when listeners react to the load.
                        setMediaExtraInfo(fullScreenAd.getMediaExtraInfo());
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } else {
                        onLoadFailed();
                        reportErrorMessage(StringDecryptor.decrypt(""));
                    }
                } else {
                    onLoadFailed();
                    reportErrorMessage(StringDecryptor.decrypt(""));
                }
            }

            /**
             * 请求视频加载失败
             *
             * @param code    错误码
             * @param message 错误信息
             */
            @Override
            public void onError(int code, String message) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message);
                onLoadFailed();
                // The reported text joins the numeric code and the SDK message, so code 7 gives a
                // string that starts with 7.
                reportErrorMessage(code + StringDecryptor.decrypt("") + message);
            }
        });
    }

    @Override
    public boolean isReady() {
        // Same condition as the guard in showAd, so true means showAd will try to play when it is
        // given a non-null activity.
        return fullScreenAd != null && fullScreenAd.isAdEnable();
    }
}
