/*
 * Adapts a Baidu NativeResponse to the AdDataHolder contract. Content getters read straight from
 * the response, and getButtonText picks its label from isDownloadAd. Click and exposure wiring
 * goes through registerInteractionViews, which bindView calls with the parent view as the only
 * click target when its reflective lookup on AdDataHolder fails. Baidu's interaction callbacks
 * then record the impression and forward exposure and click events through notifyAdExposed and
 * notifyAdClicked.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xiang.yun.major.adunit.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends AdDataHolder<NativeResponse> {

    public BaiduNativeAd2(NativeResponse data, AdListener listener) {
        super(data, listener);
    }

    @Override
    public boolean isDownloadAd() {
        // True only when the response's action type equals 2; getButtonText relies on this to
        // choose between the download and detail labels.
        return data.getAdActionType() == 2;
    }

    @Override
    public int getAdLogoResId() {
        return R.mipmap.xysdk_module_baidu_ad_logo;
    }

    @Override
    public void bindView(@NonNull ViewGroup container, @NonNull View parentView) {
        boolean isNativeAdContainer = false;
        try {
            // Registration is done here only when AdDataHolder lacks the looked-up method
            AdDataHolder.class.getDeclaredMethod(StringDecryptor.decrypt(""), ViewGroup.class, List.class);
            isNativeAdContainer = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!isNativeAdContainer) {
            AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            // The parent view becomes the sole click view, and the non-null container is passed
            // on, so registerInteractionViews skips its own container lookup.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(parentView);
            registerInteractionViews(container, clickViews);
        }
    }

    @Override
    public void registerInteractionViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Does nothing for a null response or a null or empty click list, so no listener is
        // attached in those cases.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // With no container, the first click view is used if it is a ViewGroup, otherwise its
            // parent; if it has neither, container stays null.
            if (container == null) {
                View firstView = clickViews.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    container = (ViewGroup) firstView.getParent();
                }
            }

            // The copy is needed because container may be reassigned above, and the anonymous
            // listener can only capture an effectively final variable; impressions are recorded
            // against this resolved container.
            View finalContainer = container;
            data.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    AdLogger.logInfo(null, StringDecryptor.decrypt(""));
                    data.recordImpression(finalContainer);
                    notifyAdExposed();
                }

                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {

                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onAdClick() {
                    AdLogger.logInfo(null, StringDecryptor.decrypt(""));
                    notifyAdClicked();
                }


            });
        }
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getBrandName() {
        return data.getBrandName();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in the inherited field. The single image URL wins, and the
        // multi-picture list is used only when that URL is empty. When both are missing an empty
        // list is cached, so later calls never query the response again.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                imageUrls.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(data.getMultiPicUrls());
            }
        }
        return imageUrls;
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public String getBaiduLogoUrl() {
        return data.getBaiduLogoUrl();
    }

    @Override
    public String getSourceName() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String getDescription() {
        return data.getDesc();
    }

    @Override
    public String getButtonText() {
        int stringId = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return SdkCore.getApplication().getResources().getString(stringId);
    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public void onRelease() {

    }
}
