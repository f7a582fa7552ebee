/*
 * Callback for one ad: receives the loaded HdAdData, clicks, close and error messages.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface HdAdCallback {
    void onAdLoaded(HdAdData adData);

    void onAdClick();

    void onClose();

    void onError(String message);
}
