/*
 * Loads and shows a splash ad through the open ad SDK for a bidding ad slot, and relays the ad's
 * lifecycle to an AdListener. loadAd builds a slot with buildSlot and requests the ad. When
 * rendering succeeds, the ad is stored in splashAd and onAdLoaded fires; both failure callbacks go
 * to loadNext and onLoadFailed. showAd then draws the stored ad into the container. In icon mode
 * it also hands the click-eye view over through the shared SplashManager singleton, which the
 * nested handler and the close callback later release. Callers must therefore wait for onAdLoaded
 * before calling showAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class CsjSplashAdapter extends BaseBiddingAd {
    private CSJSplashAd splashAd;
    /**
     * Fixed from the config item at construction, it decides how the slot is built, whether
     * click-eye binding happens, what reportBidResult does and whether the manager is released on
     * close.
     */
    private final boolean useIcon;
    private SplashClickEyeHandler clickEyeListener;
    /**
     * Set only by bindSplashAd; in icon mode reportBidResult stays silent while this is null.
     */
    private SplashManager splashManager;

    public CsjSplashAdapter(Context context, BaseAdSource adInfo, PositionConfigBean.PositionConfigItem configItem, AdListener adListener,
                            AdContainer2 adContainer, String tag) {
        super(context, adInfo, configItem, adListener, adContainer, tag);
        this.useIcon = configItem.isUseIcon();
    }

    /**
     * Icon mode builds its own slot sized to the container; the other mode uses the inherited
     * buildAdSlot unchanged.
     */
    private AdSlot buildSlot() {
        if (useIcon) {
            // Starts at 1080x1920, so the slot still has a size when getContainerView returns
            // null.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup container = CsjSplashAdapter.this.adContainer.getContainerView();
            if (container != null) {
                int w = container.getWidth();
                int h = container.getHeight();
                // A laid-out 720x1280 container gives an accepted size of 720x1280; before layout
                // both values are 0, so the screen size is used.
                if (w > 0 && h > 0) {
                    builder.setImageAcceptedSize(w, h);
                } else {
                    // container not laid out yet: fall back to screen size
                    builder.setImageAcceptedSize(
                            ScreenUtils.getAppScreenWidth(),
                            ScreenUtils.getAppScreenHeight());
                }
            }

            // When bidAdm is null or empty, no bid is attached and the slot carries only the code
            // id.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            applyAdloadParams(builder);
            return builder.build();
        }
        return this.buildAdSlot();
    }

    /**
     * 绑定闪屏广告点睛智投视图
     *
     * @param splashActivity 当前广告的Activity
     * @param splashAd       闪屏广告
     * @param splashView     广告视图
     */
    private void bindSplashAd(Activity splashActivity, CSJSplashAd splashAd, View splashView) {
        // Returning here leaves splashManager null, so reportBidResult logs nothing at close.
        if (splashAd == null || splashView == null) {
            return;
        }
        clickEyeListener = new SplashClickEyeHandler(splashActivity, splashAd,
                adContainer.getContainerView(), splashView, adContainer.isClickEyeEnabled());
        splashAd.setSplashClickEyeListener(clickEyeListener);

        // Registers the ad, its view and the activity's decor view in the singleton, whose state
        // the handler and the close callback later read and release.
        splashManager = SplashManager.getInstance();
        splashManager.bindAd(splashAd, splashView, splashActivity.getWindow().getDecorView());
    }

    @Override
    public Object getHostObject() {
        // Null until onSplashRenderSuccess has stored the rendered ad.
        return splashAd;
    }

    @Override
    public void showAd(Activity activity) {
        // Nothing is shown until a render has succeeded and a container view exists.
        if (splashAd == null || adContainer == null || adContainer.getContainerView() == null) {
            return;
        }

        splashAd.showSplashView(adContainer.getContainerView());
        if (useIcon) {
            AdLogger.logInfo(logTag, StringDecryptor.decrypt(""));
            // getSplashView is read after showSplashView has placed the ad in the container, and
            // that view is what gets bound.
            bindSplashAd(activity, splashAd, splashAd.getSplashView());
        } else {
            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildSlot();
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Both failure paths move on to the next source and report the error as the code,
                // a string from StringDecryptor, and the SDK message.
                loadNext();
                onLoadFailed(error.getCode() + StringDecryptor.decrypt("") + error.getMsg());
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));

                // Stored before onAdLoaded, so a listener that calls showAd or getHostObject from
                // that callback finds the ad.
                splashAd = ad;
                applyMapParams(ad.getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // Only ads with interaction type 4 get an AppDownloadListener tied to this
                // adapter.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AppDownloadListener(CsjSplashAdapter.this));
                }

                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdImpression();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        AdLogger.logPlain(logTag,
                                StringDecryptor.decrypt("") + closeType);

                        // Runs on every close, before any listener is notified.
                        reportBidResult();

                        // Types 2 and 4 send onAdClosing and then onAdClosed; types 1, 3 and any
                        // other value send onAdClosed alone, so with a listener set each close
                        // reaches onAdClosed once.
                        if (closeType == 1) {
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }

                        } else if (closeType == 2 || closeType == 4) {
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                            if (adListener != null) {
                                adListener.onAdClosing();
                                adListener.onAdClosed();
                            }

                        } else if (closeType == 3) {
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        final SplashManager splashManager = SplashManager.getInstance();
                        final boolean clickEyeShowing = splashManager.isClickEyeShowing();

                        // In icon mode the manager is released only while no click-eye view is
                        // showing, so a running click-eye keeps its binding until the handler's
                        // close callback releases it.
                        if (useIcon && !clickEyeShowing) {
                            SplashManager.getInstance().release();
                        }

                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                loadNext();
                onLoadFailed(error.getCode() + StringDecryptor.decrypt("") + error.getMsg());
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }
        }, 5000);
    }

    /**
     * Logs the click-eye state at close in icon mode, provided bindSplashAd has set splashManager.
     * In the other mode it writes a fixed warning instead.
     */
    private void reportBidResult() {
        if (useIcon && splashManager != null) {
            final boolean clickEyeShowing = splashManager.isClickEyeShowing();
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt("")).append(clickEyeShowing);
            String msg = sb.toString();
            AdLogger.logInfo(null, msg);
            // The toast appears only when SdkCore debugging is enabled and the click-eye view is
            // not showing.
            if (SdkCore.isDebugEnabled() && !clickEyeShowing) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AdLogger.logChunkedWarning(null, StringDecryptor.decrypt(""));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public String getBidToken() {
        // A fresh slot is built on each call, so the token uses the container size at request
        // time, or the screen size if layout has not happened yet.
        return TTAdSdk.getAdManager().getBiddingToken(buildSlot(), true, 3);
    }

    @Override
    public JSONObject getRawResponse() throws Throwable {
        // Reads a field of splashAd, then a field of that value, then calls a no-argument method
        // on the result and returns it as a JSONObject. Any reflection failure reaches the caller.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(
                splashAd).field(StringDecryptor.decrypt("")).get()).field(StringDecryptor.decrypt("")).get())
                .method(StringDecryptor.decrypt("")).get();
    }

    /**
     * 管理闪屏开屏广告点睛智投视图
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecryptor.decrypt("");
        /**
         * A soft reference, so the handler alone does not keep the splash activity reachable.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View splashView;
        private boolean useClickEye;

        public SplashClickEyeHandler(Activity activity, CSJSplashAd ad, ViewGroup containerView,
                                     View contentView, boolean frontAdEnable) {
            this.useClickEye = false;
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = ad;
            this.container = containerView;
            this.splashView = contentView;
            this.useClickEye = frontAdEnable;
        }

        /**
         * Returns early when the activity has been collected, no ad or container was given, or
         * click-eye is disabled. Otherwise it waits for SplashManager to signal onReady, then
         * shows the click-eye view in the container and releases the manager.
         */
        private void showClickEye(final CSJSplashAd ad) {

            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            if (!useClickEye) {
                return;
            }
            SplashManager.getInstance().bindClickEye(splashView, container, new SplashManager.ClickEyeCallback() {
                @Override
                public void onReady() {
                    ad.showSplashClickEyeView(container);
                    SplashManager.getInstance().release();
                }

                @Override
                public void onError(int code) {
                }
            });
        }

        /**
         * 点睛展示
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            // The ready flag is set even when showClickEye then returns early.
            SplashManager.getInstance().setReadyToShow(true);
            showClickEye(ad);
        }

        /**
         * 点睛移除
         */
        @Override
        public void onSplashClickEyeClose() {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            final SplashManager splashManager = SplashManager.getInstance();
            final boolean clickEyeShowing = splashManager.isClickEyeShowing();
            // Releases the shared manager on every click-eye close, including the case the splash
            // close callback skipped because the click-eye view was showing.
            splashManager.release();
        }

        private void finishActivity() {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }

        /**
         * 点睛点击跳转回调
         */
        @Override
        public void onSplashClickEyeClick() {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        }

    }
}
