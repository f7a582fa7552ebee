/*
 * Adapts the ad SDK's NativeExpressAD to the adapter base class. loadAd sizes the ad to the
 * container, requests one ad, keeps the first returned view, applies its bid price and reports the
 * load to adListener. showAd later renders that view into a centered wrapper FrameLayout inside
 * the container and registers destroyExpressAdView with ViewGroupRemoveHelper. The bidding outcome
 * is sent back to the loaded view through loadAdSource for a loss and startLoad for a win, so both
 * act only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeExpressAd extends GdtRewardVideoAdapter {

    /**
     * Set only in onADLoaded and null until then; showAd, loadAdSource, startLoad and
     * destroyExpressAdView do nothing while it is null.
     */
    private NativeExpressADView expressAdView;

    public GdtNativeExpressAd(Context context, BaseAdSource adInfo, PositionConfigBean.PositionConfigItem item, AdListener listener, AdContainer2 containerHolder, String logTag) {
        super(context, adInfo, item, listener, containerHolder, logTag);
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    // Walks a chain of internal SDK fields via reflection to reach the ad's extra JSON.
    @Override
    public JSONObject getRawResponse() throws Throwable {
        // The last two lookups search the superclass because the field is declared there, not on
        // the runtime class; a null at any step makes field.getClass() throw, which the throws
        // clause passes to the caller.
        Object field = ReflectionUtils.getFieldValue(expressAdView, expressAdView.getClass(), StringDecryptor.decrypt(""));
        field = ReflectionUtils.getFieldValue(field, field.getClass(), StringDecryptor.decrypt(""));
        field = ReflectionUtils.getFieldValue(field, field.getClass().getSuperclass(), StringDecryptor.decrypt(""));
        return (JSONObject) ReflectionUtils.getFieldValue(field, field.getClass().getSuperclass(), StringDecryptor.decrypt(""));
    }

    private void destroyExpressAdView() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }


    @Override
    public void showAd(Activity activity) {
        // Leaving when the view already has a parent keeps a second showAd call from adding the
        // same view twice, which Android rejects with an exception.
        if (expressAdView == null || expressAdView.getParent() != null) {
            return;
        }
        if (adContainer == null) {
            return;
        }

        ViewGroup container = adContainer.getContainerView();
        if (container == null) {
            return;
        }

        expressAdView.render();

        // The wrapper spans the container width with wrapped height, while the ad view inside
        // wraps its own size, so both are centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout frameLayout = new FrameLayout(activity);
        layoutParams.gravity = Gravity.CENTER;
        container.addView(frameLayout, layoutParams);

        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER;
        frameLayout.addView(expressAdView, layoutParams1);

        ViewGroupRemoveHelper.attachRemoveListener(frameLayout, expressAdView, this::destroyExpressAdView);
    }

    @Override
    public void loadAd() {
        // The callbacks write into the adapter's shared state: onADLoaded sets expressAdView and
        // loaded, and both no-fill paths move on with loadNext.
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // A null or empty list counts as no fill, but unlike onNoAD it calls loadNext
                // without onLoadFailed.
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first view is used, matching the single ad requested by loadAD(1).
                expressAdView = adList.get(0);

                AdData adData = expressAdView.getBoundData();
                if (adData != null) {
                    // The price is applied only when bound data exists; otherwise the base class
                    // keeps whatever price it held.
                    applyBidPrice(adData.getECPM(), adData.getECPMLevel());
                }

                handleExtras(expressAdView.getExtraInfo());
                // loaded is set before onAdLoaded so the listener already sees the adapter as
                // loaded.
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onNoAD(AdError error) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // Sends a bid notice with an empty source, zero price and code 3, then starts the
                // next source before reporting this failure.
                sendBidNotice("", 0, 3);
                loadNext();
                // The failure text is the error code, a separator and the SDK message joined
                // together.
                String msg = error.getErrorCode() + StringDecryptor.decrypt("") + error.getErrorMsg();
                onLoadFailed(msg);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        };

        ContextWrapper activity = getActivity();
        // Prefers the activity from getActivity and falls back to the adapter's context when there
        // is none.
        Context adContext = activity != null ? activity : context;

        // The default width of 320 applies when there is no container or when it is not laid out
        // yet and its width is still 0.
        int adWidth = 320;

        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup container = adContainer.getContainerView();

            // Example: a width of 1080 px with 24 px padding on each side gives 1032 px, and at
            // density 3 px2dp turns that into 344 dp.
            int measuredWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (measuredWidth > 0) {
                int dpWidth = SizeUtils.px2dp(measuredWidth);
                adWidth = dpWidth;
            }
        }

        NativeExpressAD ad;

        // The token-taking constructor is used only when pendingBidToken is non-empty.
        if (TextUtils.isEmpty(pendingBidToken)) {
            ad = new NativeExpressAD(
                    adContext,
                    new ADSize(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT),
                    codeId,
                    (NativeExpressAD.NativeExpressADListener) listener
            );
        } else {
            ad = new NativeExpressAD(
                    adContext,
                    new ADSize(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT),
                    codeId,
                    (NativeExpressAD.NativeExpressADListener) listener,
                    pendingBidToken
            );
        }

        ad.setVideoOption(
                new VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true)
                        .build());
        // Asks for exactly one ad.
        ad.loadAD(1);
    }


    @Override
    public void loadAdSource(String source, int price) {
        // A loss is reported only once an ad view exists; the log records source type, codeId, the
        // winning source and the price before sendLossNotification receives the price, code 1 and
        // source.
        if (expressAdView != null) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + source + StringDecryptor.decrypt("") + price);
            expressAdView.sendLossNotification(price, 1, source);
        }
    }

    @Override
    public void startLoad() {
        // Reports winPrice, held by the base class, to the loaded view.
        if (expressAdView != null) {
            expressAdView.sendWinNotification(winPrice);
        }
    }
}
