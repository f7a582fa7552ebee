/*
 * Adapts a GDT UnifiedBannerView to the ad framework inherited from GdtRewardVideoAdapter, reusing
 * its context, listener, container, codeId and bid fields. loadAd builds the banner with a
 * listener that turns SDK callbacks into bid updates and adListener events, and showAd later
 * places the loaded view in the container. Auction results come back through startLoad, which
 * sends a win notice, and loadAdSource, which sends a loss notice. bannerView and the loadFailed
 * flag together decide isReady.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtBannerAdapter extends GdtRewardVideoAdapter {

    private UnifiedBannerView bannerView;

    /**
     * Set only in onNoAD; once true it keeps later duplicate onNoAD calls from reporting failure
     * again and makes isReady return false.
     */
    private boolean loadFailed;

    public GdtBannerAdapter(Context context, BaseAdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer2 adContainer, String adName) {
        super(context, baseAdSource, positionConfigItem, adListener, adContainer, adName);
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing until loadAd has created bannerView and a container view exists; the parent
        // check stops repeated calls from adding the view twice, which addView rejects for a view
        // that already has a parent.
        if (bannerView != null) {
            if (adContainer != null) {
                if (adContainer.getContainerView() != null) {
                    if (bannerView.getParent() == null) {
                        adContainer.getContainerView().addView(bannerView);
                        // Registers destroy with ViewGroupRemoveHelper for this container and
                        // banner.
                        ViewGroupRemoveHelper.attachRemoveListener(adContainer.getContainerView(), bannerView, this::destroy);
                    }
                }
            }
        }
    }

    @Override
    public void loadAd() {
        Activity activity;
        // Without an Activity no banner is built: the load fails at once, and a toast naming
        // codeId appears only in debug mode.
        if ((activity = getActivity()) == null) {
            String msg = StringDecryptor.decrypt("");
            AdLogger.logPlain(logTag, msg);
            markLoadFailed();
            notifyFail(msg);
            if (SdkCore.getConfig().isDebugMode()) {
                Toast.makeText(context, StringDecryptor.decrypt("")
                                + codeId + " " + msg,
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener adListener = new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // The price is applied and extras handled before onAdLoaded fires, so listeners
                // hear of the load only after the bid values are recorded.
                applyBidPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                handleExtras(bannerView.getExtraInfo());
                if (GdtBannerAdapter.this.adListener != null) {
                    GdtBannerAdapter.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + adError.getErrorCode());
                if (!loadFailed) {
                    sendBidNotice("", 0, 3);
                    markLoadFailed();
                    notifyFail(adError.getErrorCode() + StringDecryptor.decrypt("")
                            + adError.getErrorMsg());
                    loadFailed = true;
                }
            }

            @Override
            public void onADExposure() {
                if (GdtBannerAdapter.this.adListener != null) {
                    GdtBannerAdapter.this.adListener.onAdImpression();
                }
            }

            @Override
            public void onADClosed() {
                if (GdtBannerAdapter.this.adListener != null) {
                    GdtBannerAdapter.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (GdtBannerAdapter.this.adListener != null) {
                    GdtBannerAdapter.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }
        };
        // A non-empty pendingBidToken selects the constructor that also takes a token, passing it
        // with a null fourth argument; otherwise a plain request is made for codeId.
        if (TextUtils.isEmpty(GdtBannerAdapter.this.pendingBidToken)) {
            bannerView = new UnifiedBannerView(GdtBannerAdapter.this.getActivity(), codeId, adListener);
        } else {
            bannerView = new UnifiedBannerView(GdtBannerAdapter.this.getActivity(),
                    codeId, adListener, null, GdtBannerAdapter.this.pendingBidToken);
        }

        // A refresh interval of 0 stops the SDK rotating ads in this view, so it keeps the one ad
        // that was loaded and priced.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    public void loadAdSource(String adBid, int win) {
        if (bannerView != null) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + this.getAdSource().getSourceType()
                    + StringDecryptor.decrypt("") + codeId
                    + StringDecryptor.decrypt("") + adBid
                    + StringDecryptor.decrypt("") + win);
            bannerView.sendLossNotification(win, 1, adBid);
        }
    }

    @Override
    public void startLoad() {
        if (bannerView != null) {
            // Reports a won auction with the inherited winPrice; skipped when loadAd never created
            // a banner.
            bannerView.sendWinNotification(winPrice);
        }
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    // 逐层反射读取 SDK 内部字段，最终取得广告数据的 JSONObject
    @Override
    public JSONObject getRawResponse() throws Throwable {
        Object object = bannerView;
        // Each hop reads a field from the runtime class or one or two superclasses above it, so
        // the chain fits only that exact class layout; a null bannerView makes this first getClass
        // call throw NullPointerException.
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecryptor.decrypt(""));
        object = ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecryptor.decrypt(""));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecryptor.decrypt(""));
        object = ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass(), StringDecryptor.decrypt(""));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecryptor.decrypt(""));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecryptor.decrypt(""));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecryptor.decrypt(""));
        object = ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass(), StringDecryptor.decrypt(""));
        return (JSONObject) ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass(), StringDecryptor.decrypt(""));
    }

    @Override
    public void destroy() {
        // The parent's cleanup runs first; bannerView.destroy is then called only if a banner was
        // created.
        super.destroy();
        AdLogger.logPlain(null, StringDecryptor.decrypt(""));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // Ready means a banner exists and onNoAD has not fired for this adapter.
        return bannerView != null && !loadFailed;
    }
}
