package com.xiang.yun.major.adcore.ad.loader;

import android.app.Activity;

import com.xiang.yun.major.adcore.global.AdSourceType;

import unnamed.BaseAdSource;

/**
 * Loads and shows one ad from one ad source (one ad network's SDK).
 */
public abstract class AdLoader {
    protected BaseAdSource adSource;
    protected String adUnitId;
    protected String positionId;

    /** The ad source this loader loads from. */
    public BaseAdSource oo00OOOO() {
        return adSource;
    }

    /** The kind of ad this loader loads. */
    public abstract AdSourceType getAdSourceType();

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
