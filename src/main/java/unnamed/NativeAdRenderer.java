package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wp.host.R;
import com.xiang.yun.component.views.style.INativeAdRender;

/**
 * 原生广告自渲染样式 (广告样式 51): 图标、标题、描述、大图、按钮放进调用方给的容器
 */
public class NativeAdRenderer implements INativeAdRender {

    private final Context context;
    private final ViewGroup adContainer;
    private AdDataHolder<?> nativeAd;
    private boolean displayMarquee;
    private boolean enableDownloadGuide;
    private boolean wrapHeight;

    public NativeAdRenderer(Context context, ViewGroup container) {
        this.context = context;
        this.adContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), container, false);
        container.removeAllViews();
        container.addView(adContainer);
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        return (T) adContainer;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.native_ad_style_51;
    }

    @Override
    public ImageView getAdTagIV() {
        return adContainer.findViewById(R.id.iv_ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return adContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return adContainer.findViewById(R.id.fl_ad_banner);
    }

    @Override
    public ImageView getBannerIV() {
        return adContainer.findViewById(R.id.iv_ad_banner);
    }

    @Override
    public TextView getBtnTV() {
        return adContainer.findViewById(R.id.tv_ad_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        return adContainer;
    }

    @Override
    public View getCloseBtn() {
        return adContainer.findViewById(R.id.iv_ad_close);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public TextView getDesTV() {
        return adContainer.findViewById(R.id.tv_ad_des);
    }

    @Override
    public ImageView getIconIV() {
        return adContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }

    @Override
    public void setEnableDownloadGuide(boolean enabled) {
        this.enableDownloadGuide = enabled;
    }

    @Override
    public void setNativeDate(AdDataHolder<?> nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        if (params != null) {
            params.height = wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            adContainer.setLayoutParams(params);
        }
    }
}
