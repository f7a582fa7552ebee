/*
 * Declares what a native ad layout exposes so that a loaded ad can be drawn into it: the container
 * and its layout resource, the views the ad's data fills, the one view that takes clicks, a setter
 * that binds the ad data, and display switches.
 */
package com.xiang.yun.component.views.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.AdDataHolder;

/**
 * A native ad's own layout: the views a loaded native ad is drawn into.
 */
public interface INativeAdRender {

    <T extends ViewGroup> T getAdContainer();

    int getAdContainerLayout();

    ImageView getAdTagIV();

    TextView getAdTitleTV();

    ViewGroup getBannerContainer();

    ImageView getBannerIV();

    TextView getBtnTV();

    /**
     * Must not return null; this is the view meant to receive the ad's clicks.
     */
    @NonNull
    View getClickView();

    View getCloseBtn();

    Context getContext();

    TextView getDesTV();

    ImageView getIconIV();

    void setDisplayMarquee(boolean displayMarquee);

    void setEnableDownloadGuide(boolean enabled);

    void setNativeDate(AdDataHolder<?> nativeAd);

    void setWrapHeight(boolean wrapHeight);
}
