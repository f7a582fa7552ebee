/*
 * A forwarding decorator: each AdListener event goes on to the wrapped listener when one was
 * given. The loader is only kept so getLoader can return it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 包装外部的广告回调：把广告事件转给外部监听，子类可在转发前后做自己的处理（如展示时向广告平台上报竞胜）
 */
public class AdCallback implements AdListener {
    @Nullable
    private final AdListener listener;
    @Nullable
    private final AdLoader loader;

    /**
     * Both arguments may be null; nothing is registered here.
     */
    public AdCallback(@Nullable AdListener listener, @Nullable AdLoader loader) {
        this.listener = listener;
        this.loader = loader;
    }

    @Nullable
    public AdLoader getLoader() {
        return loader;
    }

    @Override
    public void onAdLoaded() {
        // A null listener makes each forwarding method a no-op instead of throwing. Subclasses
        // that override should call super to keep the forwarding.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        if (listener != null) {
            listener.onAdFailed(reason);
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) {
            listener.onSkippedVideo();
        }
    }
}
