/*
 * Declares the callbacks an ad view uses to reach its hosting screen: the activity and containers
 * it draws into, toggles for banner, full screen, skip, mute and countdown, notices of load,
 * reward and close, and requests to show, load or refresh excitation ads.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiang.yun.common.base.beans.AdModuleExcitationBean;

public interface AdViewHost {

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void hideLoading();

    void finishAd();

    void showInterstitial();

    void setActionButtons(String buttons);

    void setBannerVisible(boolean hide);

    void setFullScreen(boolean full);

    void setSkipEnabled(boolean enabled);

    void setMuted(boolean mute);

    void setCountdown(int time);

    void onAdReward();

    void onAdLoaded();

    void onAdClosed();

    void close();

    void showExcitationAd(AdModuleExcitationBean moduleExcitationBean);

    void refreshAd();

    void loadExcitationAd(AdModuleExcitationBean moduleExcitationBean);


}
