package com.xiang.yun.major.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.component.views.style.INativeAdRenderFactory;

import unnamed.AccountHelper;
import unnamed.AdContainer2;
import unnamed.AdError2;
import unnamed.AdErrorListener;
import unnamed.AdDataHolder;
import unnamed.AdListener;
import unnamed.AdPositionConfig;
import unnamed.AdSourceMapping;
import unnamed.AdStatBean;
import unnamed.BaseAdSource;

/**
 * Loads and shows one ad from one ad source (one ad network's SDK).
 */
public abstract class AdLoader {
    protected BaseAdSource adSource;
    protected String adUnitId;
    protected String positionId;
    /** The id of this loader's source entry in the position's config. */
    public String sourceId;
    /** The ad network's kind of ad (its own type number). */
    protected int adTypeId;
    /** The price of the loaded ad. */
    protected double ecpm;
    /** The load state (a code of AdStateCodes). */
    protected int status;
    /** The next loader of the position's chain. */
    protected AdLoader nextLoader;
    /** The loader before this one in the position's chain. */
    protected AdLoader prevLoader;
    protected Context context;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    /** The listener of the screen that asked for the ad. */
    protected AdListener adListener;
    protected AdContainer2 adContainer;
    /** The ad network's id of the ad (its code id). */
    protected String codeId;
    protected String logTag;
    /** Why the last load failed. */
    protected int loadFailCode;
    protected String loadFailMessage;

    public AdLoader(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdListener adListener, AdContainer2 adContainer, String codeId) {
        this.context = context;
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.adContainer = adContainer;
        this.codeId = codeId;
        this.adUnitId = codeId;
        this.logTag = getClass().getSimpleName();
    }

    /** The ad source this loader loads from. */
    public BaseAdSource oo00OOOO() {
        return adSource;
    }

    /** The kind of ad this loader loads: from its source and the network's ad type. */
    public AdSourceType getAdSourceType() {
        return AdSourceMapping.resolveSourceType(this);
    }

    public abstract void loadAd();

    public abstract void doShow(Activity activity);

    public abstract boolean isReady();

    /** The ad source this loader loads from. */
    public BaseAdSource getSource() {
        return adSource;
    }

    /** The ad network's id of the ad this loader loads. */
    public String getAdUnitId() {
        return adUnitId;
    }

    /** The app's ad position this loader loads for. */
    public String getPositionId() {
        return positionId;
    }

    /** The ad source this loader loads from. */
    public BaseAdSource getAdSource() {
        return adSource;
    }

    /** The type name of the ad source this loader loads from. */
    public String getSourceName() {
        return adSource != null ? adSource.getSourceType() : null;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getAdTypeId() {
        return adTypeId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getStatus() {
        return status;
    }

    /** The next loader of the position's chain. */
    public AdLoader o0Ooooo0() {
        return nextLoader;
    }

    /** The next loader of the position's chain. */
    public AdLoader getNextLoader() {
        return nextLoader;
    }

    /** Sets the next loader of the position's chain. */
    public void ooO0OOo(AdLoader next) {
        this.nextLoader = next;
    }

    /** Sets the loader before this one in the position's chain. */
    public void oOO0OOO(AdLoader prev) {
        this.prevLoader = prev;
    }

    /** Records that this loader's source has no ad to show. */
    public void onLoadFailed(int code, String message) {
        this.loadFailCode = code;
        this.loadFailMessage = message;
    }

    /**
     * Moves the waterfall on after this loader failed: the next loader of the chain loads; with none left,
     * the screen's listener hears that the position has no ad.
     */
    public void loadNext() {
        if (nextLoader != null) {
            nextLoader.loadAd();
        } else if (adListener != null) {
            adListener.onAdFailed(loadFailMessage);
        }
    }

    /** The ad's statistics, read from the ad network's ad once it loaded. */
    protected final AdStatBean statBean = new AdStatBean();
    /** The app's ad position as a number (the key of its bidding records). */
    protected int adPositionId;
    /** The loader's entry in the ad statistics: its position, source, price and how its ad was shown. */
    protected final AdPositionConfig statisticsAdBean = new AdPositionConfig();

    public AdPositionConfig getStatisticsAdBean() {
        return statisticsAdBean;
    }

    /** Records why the load failed: the message (the code stays). */
    public void onLoadFailed(String message) {
        onLoadFailed(loadFailCode, message);
    }

    /** Sets the price of the loaded ad. */
    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /** Another loader won the bidding round this one took part in: a loader tells its ad network of the loss. */
    public void onBiddingFailed(AdLoader winner) {
    }

    /** Reads the ad network's data about the loaded ad into the ad's statistics. */
    public void collectAdInfo() {
    }

    /** Whether this loader's ad network supports this kind of ad. */
    public boolean isSupported() {
        return true;
    }

    /** The listener of the screen that asked for the ad. */
    public AdListener getAdListener() {
        return adListener;
    }

    /** The user an ad's reward is verified for (the ad network's server-side verification). */
    public String getUserId() {
        return AccountHelper.getUserId();
    }

    /** The extra data handed to the ad network with the request, which its reward verification hands back. */
    public String getMediaExtra() {
        return positionId;
    }

    /** The loaded ad could not be shown: the screen's listener hears why. */
    public void onShowFailed(String message) {
        if (adListener instanceof AdErrorListener) {
            ((AdErrorListener) adListener).onAdShowError(new AdError2(loadFailCode, message));
        }
    }

    /** Whether this loader takes part in the position's bidding round. */
    public boolean supportsBidding() {
        return false;
    }

    /** Whether this loader's ad is a rewarded video. */
    public boolean isRewardVideo() {
        return false;
    }

    /** The loaded native ad, which the ad container's render shows. */
    protected AdDataHolder<?> presenter;

    /**
     * Shows the loaded native ad: the ad container's render factory picks the layout for the ad, which gets the ad's
     * data and is bound to the ad's clicks.
     */
    public void showNativeAd() {
        if (presenter == null || adContainer == null || adContainer.getContainerView() == null) {
            return;
        }
        INativeAdRenderFactory factory = adContainer.getRenderFactory();
        ViewGroup parent = adContainer.getContainerView();
        INativeAdRender render = factory != null ? factory.getNativeAdRender(adTypeId, context, parent, presenter) : null;
        if (render == null) {
            return;
        }
        render.setNativeDate(presenter);
        presenter.bindView(render.getAdContainer(), render.getClickView());
    }

    /** The log tag of this loader: its source and position. */
    public String getTag() {
        return getSourceName() + "_" + positionId;
    }

    /** Loads the ad ahead of its showing (for a cache pool). */
    public void preload() {
        loadAd();
    }

    public String getLoaderName() {
        return getClass().getSimpleName();
    }

    /** Whether the price comes from server-to-server bidding. */
    public boolean useS2SBidding() {
        return false;
    }

    /** Whether the price comes from client-side template bidding. */
    public boolean useC2STemplateBid() {
        return false;
    }

    public void destroy() {
    }
}
