/*
 * Adapts one Baidu NativeResponse to the AdDataHolder contract. The getters read text, icon and
 * image URLs straight from the response. registerInteractionViews hands views to the SDK and turns
 * its exposure, exposure-failure and click callbacks into the holder's notify methods.
 * getVideoView builds a player from the stored Context on first use and caches it in nativeView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xiang.yun.major.adunit.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AdDataHolder<NativeResponse> {

    /**
     * Only getVideoView reads this; while it is null no video view is built, and setContext can
     * supply it after construction.
     */
    private Context context;
    public XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse baiduAdData, AdListener adStateListener) {
        super(baiduAdData, adStateListener);
        setContext(context);
    }

    /**
     * An action type of exactly 2 makes this true, and getButtonText uses it to choose between the
     * download and the detail labels.
     */
    @Override
    public boolean isDownloadAd() {
        return data.getAdActionType() == 2;
    }

    @Override
    public int getAdLogoResId() {
        return R.mipmap.xysdk_module_baidu_ad_logo;
    }

    @Override
    public void bindView(@NonNull ViewGroup container, @NonNull View clickView) {
        // Looks up a method declared on AdDataHolder itself with (ViewGroup, List) parameters,
        // under a name from StringDecryptor. Only when that lookup throws NoSuchMethodException is
        // clickView wrapped in a one-element list and registered here, so when the method exists
        // this call registers nothing.
        boolean methodExist = false;
        try {
            // getDeclaredMethod可以获取私有方法，getMethod只能获取公开方法！
            AdDataHolder.class.getDeclaredMethod(StringDecryptor.decrypt(""), ViewGroup.class, List.class);
            methodExist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!methodExist) {
            AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            List<View> list = new ArrayList<>();
            list.add(clickView);
            registerInteractionViews(container, list);
        }
    }

    @Override
    public String getButtonText() {
        int adActionType = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return SdkCore.getApplication().getResources().getString(adActionType);
    }

    @Override
    public void registerInteractionViews(@NonNull final ViewGroup container, @NonNull final List<View> clickViews) {
        // Null data or no click views leaves the ad unregistered, so none of the listener
        // callbacks below can fire.
        if (data == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }
        ViewGroup realContainer = container;
        // With no container, the first click view serves as container when it is a ViewGroup;
        // otherwise its parent is used.
        if (realContainer == null) {
            View clickView = clickViews.get(0);
            if (clickView instanceof ViewGroup) {
                realContainer = (ViewGroup) clickView;
            } else {
                realContainer = (ViewGroup) clickView.getParent();
            }
        }
        final ViewGroup impressionView = realContainer;
        // 给View绑定点击事件及展示下载信息
        data.registerViewForInteraction(realContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
            // On exposure the impression is recorded against the resolved container before the
            // holder's listeners hear of it through notifyAdExposed.
            @Override
            public void onADExposed() {
                /*上报*/
                AdLogger.logInfo(null, StringDecryptor.decrypt(""));
                ((NativeResponse) data).recordImpression(impressionView);
                notifyAdExposed();
            }

            @Override
            public void onADExposureFailed(int reason) {
                // The default message stays for any reason code other than 1, 3, 4 or 5; for
                // example, reason 2 reaches AdError2 with this text and the code 2 unchanged.
                String errorMsg = StringDecryptor.decrypt("");
                switch (reason) {
                    case 1:
                        errorMsg = StringDecryptor.decrypt("");
                        break;
                    case 3:
                        errorMsg = StringDecryptor.decrypt("");
                        break;
                    case 4:
                        errorMsg = StringDecryptor.decrypt("");
                        break;
                    case 5:
                        errorMsg = StringDecryptor.decrypt("");
                        break;
                }
                notifyAdExposureFailed(new AdError2(reason, errorMsg));
            }

            // Status changes and union clicks (below) are only logged; neither reaches the
            // holder's listeners.
            @Override
            public void onADStatusChanged() {
                /*可更新视图*/
                AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            }

            @Override
            public void onAdClick() {
                /*上报*/
                AdLogger.logInfo(null, StringDecryptor.decrypt(""));
                notifyAdClicked();
            }

            @Override
            public void onAdUnionClick() {
                /*上报*/
                AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            }
        });
    }

    @Override
    public String getSourceName() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public void onRelease() {

    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDesc();
    }

    @Override
    public String getBrandName() {
        return data.getBrandName();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is filled on the first call and cached in the inherited imageUrls. A non-empty
        // single image URL wins; otherwise the multi-picture list is copied, so an empty image URL
        // with pictures [a, b] gives [a, b]. If neither exists, the empty list is cached and never
        // rebuilt.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                imageUrls.add(data.getImageUrl());
            } else if (((NativeResponse) data).getMultiPicUrls() != null && ((NativeResponse) data).getMultiPicUrls().size() > 0) {
                imageUrls.addAll(((NativeResponse) data).getMultiPicUrls());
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
        AdLogger.logPlain(null, StringDecryptor.decrypt("") + data.getBaiduLogoUrl());
        return data.getBaiduLogoUrl();
    }

    @Override
    public View getVideoView() {
        // A missing video URL or a duration of zero or less means no video, so callers get null.
        if ((TextUtils.isEmpty(data.getVideoUrl()) || data.getDuration() <= 0)) {
            AdLogger.logPlain(null, StringDecryptor.decrypt(""));
            return null;
        }
        if (context == null) {
            AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            return null;
        }
        // The player is built once with a thin gray progress bar on black, given the response and
        // rendered; later calls return this same view even if setContext has changed the context.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true); // 是否显示进度条
            nativeView.setProgressBarColor(Color.GRAY); // 进度条颜色
            nativeView.setProgressBackgroundColor(Color.BLACK); // 进度条底色
            nativeView.setProgressHeightInDp(1); // 进度条的厚度，单位dp
            nativeView.setNativeItem(data);
            nativeView.render();
        }
        return nativeView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static Object getAdResponse(BaiduNativeAd baiduResponse) {
        return baiduResponse.data;
    }
}
