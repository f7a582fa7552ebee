/*
 * Static factories that build either an XYAdHandler or an AdHandlerWrapper for one ad unit id,
 * with or without a container. The XYAdHandler factories pass the listener as given. The
 * AdHandlerWrapper factories first wrap it with toAdListener, which tolerates a null listener.
 * Each call builds a fresh XYAdRequest from the unit id.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

public class AdLoaderFactory3 {
    public static XYAdHandler createAdHandler(Context context, String unitId, AdListener listener) {
        // No container is passed, so the handler has no view to place the ad into.
        return new XYAdHandler(context, new XYAdRequest(unitId), null, listener);
    }

    public static AdHandlerWrapper createAdLoader(Context context, AdContainer2 container, String unitId, AdListener listener) {
        return new AdHandlerWrapper(context, new XYAdRequest(unitId), container, toAdListener(listener));
    }

    public static XYAdHandler createAdHandlerWithContainer(Context context, ViewGroup viewContainer, String unitId, AdListener listener) {
        // A new container is made on every call and given the caller's view; the handler receives
        // the container, not the view.
        AdContainer2 container2 = new AdContainer2();
        container2.setContainerView(viewContainer);
        return new XYAdHandler(context, new XYAdRequest(unitId), container2, listener);
    }

    public static XYAdHandler createAdHandlerWithConfig(Context context, AdContainer2 container2, String unitId, AdListener listener) {
        // Works like createAdHandlerWithContainer, but it takes a container the caller has already
        // set up, so whatever the caller configured on it is kept.
        return new XYAdHandler(context, new XYAdRequest(unitId), container2, listener);
    }

    public static AdHandlerWrapper createAdLoader(Context context, String unitId, AdListener listener) {
        // Same as the container overload called with a null container, so the wrapper has no view.
        return new AdHandlerWrapper(context, new XYAdRequest(unitId), null, toAdListener(listener));
    }

    public static AdHandlerWrapper createAdLoaderWithContainer(Context context, ViewGroup viewContainer, String unitId, AdListener listener) {
        AdContainer2 c = new AdContainer2();
        c.setContainerView(viewContainer);
        return new AdHandlerWrapper(context, new XYAdRequest(unitId), c, toAdListener(listener));
    }

    /**
     * The loader of a source that makes its own loaders (a source that is an {@link AdLoaderFactory2});
     * null for any other source, whose loader {@link AdLoaderFactory4} looks up.
     */
    public static AdLoader createAdLoader(Context context, BaseAdSource source, PositionConfigBean.PositionConfigItem configItem,
                                          AdListener listener, AdContainer2 container, String adHandlerTag) {
        if (source instanceof AdLoaderFactory2) {
            // All six arguments are handed on unchanged, and the source itself is passed again as
            // the second argument.
            return ((AdLoaderFactory2) source).createLoader(context, source, configItem, listener, container, adHandlerTag);
        }
        return null;
    }

    /**
     * Adapts the caller's listener into an AdListenerAdapter that forwards each of the ten
     * callbacks it overrides, keeping the same name and arguments. A null listener turns every
     * callback into a no-op instead of a NullPointerException.
     */
    private static AdListenerAdapter toAdListener(final AdListener listener) {

        return new AdListenerAdapter() {

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdPreparing() {
                if (listener != null) {
                    listener.onAdPreparing();
                }
            }

            @Override
            public void onAdPaused() {
                if (listener != null) {
                    listener.onAdPaused();
                }
            }

            @Override
            public void onAdResumed() {
                if (listener != null) {
                    listener.onAdResumed();
                }
            }

            @Override
            public void onAdStopped() {
                if (listener != null) {
                    listener.onAdStopped();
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
            public void onAdFailed(String s) {
                if (listener != null) {
                    // The failure message is passed through unchanged, even when it is null.
                    listener.onAdFailed(s);
                }
            }

            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        };
    }

}
