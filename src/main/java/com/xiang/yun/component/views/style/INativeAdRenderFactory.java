package com.xiang.yun.component.views.style;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.AdDataHolder;

/**
 * Picks the native ad layout for an ad style: null when the style has no layout of its own.
 */
public interface INativeAdRenderFactory {

    INativeAdRender getNativeAdRender(int adType, Context context, ViewGroup parent, AdDataHolder<?> nativeAd);
}
