package com.xiang.yun.major.adcore.ad.loader;

import android.app.Activity;

import com.xiang.yun.major.adcore.global.AdSourceType;

import unnamed.BaseAdSource;

/**
 * Loads and shows one ad from one ad source (one ad network's SDK).
 */
public abstract class AdLoader {
    protected BaseAdSource adSource;

    /** The ad source this loader loads from. */
    public BaseAdSource oo00OOOO() {
        return adSource;
    }

    /** The kind of ad this loader loads. */
    public abstract AdSourceType getAdSourceType();

    public abstract void loadAd();

    public abstract void doShow(Activity activity);

    public abstract boolean isReady();

    public void destroy() {
    }
}
