/*
 * Adapts a TTNativeAd to the AdDataHolder interface. Getters read the title, text, images and icon
 * straight from the wrapped ad. registerInteractionViews hands the caller's views to the ad SDK
 * and turns its click and show callbacks into notifyAdClicked and notifyAdExposed. bindView
 * forwards to registerInteractionViews only when AdDataHolder does not itself declare a method of
 * a given name taking a ViewGroup and a List. The AdLoader passed in goes into the download
 * listener set at each registration, and onRelease destroys the wrapped ad.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adunit.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAdWrapper extends AdDataHolder<TTNativeAd> {

    public CsjNativeAdWrapper(TTNativeAd ad, AdListener listener, AdLoader adLoader) {
        super(ad, listener);
        this.adLoader = adLoader;
    }

    @Override
    public boolean isDownloadAd() {
        // Only an interaction type of exactly 4 returns true; every other value gives false.
        return data.getInteractionType() == 4;
    }

    @Override
    public String getSourceName() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public int getAdLogoResId() {
        return R.drawable.xysdk_module_csj_ad_tag;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDescription();
    }

    @Override
    public String getBrandName() {
        return data.getSource();
    }

    @Override
    public String getButtonText() {
        String buttonText = data.getButtonText();
        if (TextUtils.isEmpty(buttonText)){//默认给一个按钮文字
            buttonText = StringDecryptor.decrypt("");
        }
        return buttonText;
    }

    @Override
    public List<String> getImageUrls() {
        // Built on the first call and cached in imageUrls, so later calls return the same list. A
        // null image list from the ad yields an empty list.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> tiList = ((TTNativeAd) data).getImageList();
            if (tiList != null) {
                for (TTImage tImage : tiList) {
                    imageUrls.add(tImage.getImageUrl());
                }
            }
        }
        return imageUrls;
    }

    @Override
    public String getIconUrl() {
        final TTImage icon = data.getIcon();
        if (icon != null) {
            return icon.getImageUrl();
        }
        // Null when the ad has no icon, so callers must handle a missing icon.
        return null;
    }

    @Override
    public View getVideoView() {
        return data.getAdView();
    }

    @Override
    public void bindView(@NonNull ViewGroup container, @NonNull View clickView) {
        // getDeclaredMethod looks only at AdDataHolder's own declarations, not inherited ones.
        // When the method is found, bindView does nothing at all.
        boolean hasListMethod = false;
        try {
            AdDataHolder.class.getDeclaredMethod(StringDecryptor.decrypt(""), ViewGroup.class, List.class);//检测父类是否声明了该方法
            hasListMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if(!hasListMethod){
            AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            registerInteractionViews(container, clickViews);
        }
    }

    @Override
    public void registerInteractionViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // A null ad, or a null or empty view list, makes this a no-op, so no listener is
        // registered and no click or exposure is ever reported.
        if (data == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }
        //容器为空时，用第一个view（或其parent）作为容器
        if (container == null) {
            View firstView = clickViews.get(0);
            if(firstView instanceof ViewGroup){
                container = (ViewGroup) firstView;
            }else if(firstView.getParent() != null){
                container = (ViewGroup) firstView.getParent();
            }else {
                // With no usable container, null is still passed on to the SDK.
                container = null;
            }
        }
        // Separate copies serve as the click and creative lists, each holding every caller view,
        // so later edits to the caller's list do not change what the SDK received.
        List<View> clickViewsCsj = new ArrayList<>(clickViews);
        List<View> creativeViewsCsj = new ArrayList<>(clickViews);
        // A fresh download listener, built with the loader given to the constructor, is attached
        // on every call.
        data.setDownloadListener(new AppDownloadListener(adLoader));
        ((TTNativeAd) data).registerViewForInteraction(container, clickViewsCsj, creativeViewsCsj, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks report the same click event as ordinary clicks.
                notifyAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdExposed();
            }
        });
    }

    @Override
    public void onRelease() {
        // Exceptions from destroy, including one from a null ad, are swallowed, so release never
        // throws.
        try {
            data.destroy();
        }catch (Exception e){
        }
    }

    private AdLoader adLoader;

    @Override
    public String getExtraInfo() {
        // Stays empty unless the media extra map holds a JSONObject under the looked-up key. A
        // value of another type throws ClassCastException, which is caught and also leaves the
        // result empty.
        String result = "";
        Map<String, Object> info = ((TTNativeAd) data).getMediaExtraInfo();
        if(info != null){
            try {
                JSONObject object = (JSONObject) info.get(StringDecryptor.decrypt(""));
                if(object != null){
                    result = object.optString(StringDecryptor.decrypt(""));
                }
            }catch (Exception e){
            }
        }
        return result;
    }
}
