/*
 * An ad source whose type string comes from StringDecryptor and whose init reports success at once
 * through initSucceed, without reading the context or config.
 */
package com.xiang.yun.major.adunit.gdtcore;

import android.content.Context;

import unnamed.AdConfig;
import unnamed.BaseAdSource;
import unnamed.StringDecryptor;

/**
 * 广点通广告源：应用在广点通的 app id（S2S 竞价时带上）
 */
public class GDTSource extends BaseAdSource {

    private String appId;

    @Override
    public String getSourceType() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public void init(Context context, AdConfig config) {
        initSucceed();
    }

    public String getAppId() {
        return appId;
    }
}
