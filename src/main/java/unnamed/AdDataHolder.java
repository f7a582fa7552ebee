package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A loaded native ad: the ad network's ad object and the listener that hears about it.
 */
public abstract class AdDataHolder<T> {
    protected final T data;
    @Nullable
    protected final AdListener listener;
    /** The callback the loader set when it showed the ad: it hears the ad's events in place of the listener. */
    @Nullable
    protected AdListener callback;
    /** The ad's image urls, read once from the ad. */
    protected List<String> imageUrls;

    public AdDataHolder(T data, @Nullable AdListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public void setCallback(@Nullable AdListener callback) {
        this.callback = callback;
    }

    @Nullable
    private AdListener target() {
        return callback != null ? callback : listener;
    }

    /** The ad was shown to the user. */
    public void notifyAdExposed() {
        AdListener target = target();
        if (target != null) {
            target.onAdImpression();
        }
    }

    public void notifyAdClicked() {
        AdListener target = target();
        if (target != null) {
            target.onAdClicked();
        }
    }

    /** The ad network could not count the ad as shown. */
    public void notifyAdExposureFailed(AdError2 error) {
        AdListener target = target();
        if (target instanceof AdErrorListener) {
            ((AdErrorListener) target).onAdShowError(error);
        }
    }

    /** Whether a click on the ad downloads an app. */
    public boolean isDownloadAd() {
        return false;
    }

    /** The ad network's logo shown on the ad (a drawable resource), 0 for none. */
    public int getAdLogoResId() {
        return 0;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getBrandName() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getIconUrl() {
        return null;
    }

    public String getBaiduLogoUrl() {
        return null;
    }

    /** The ad's video view, null for an ad without video. */
    public View getVideoView() {
        return null;
    }

    /** The ad network's extra information about the ad. */
    public String getExtraInfo() {
        return null;
    }

    /** The name of the ad's network. */
    public String getSourceName() {
        return null;
    }

    /** Binds the ad to its container: a click on clickView opens the ad. */
    public void bindView(@NonNull ViewGroup container, @NonNull View clickView) {
    }

    /** Registers the views whose clicks open the ad, and the container whose showing counts as the ad's exposure. */
    public void registerInteractionViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
    }

    /** Releases the ad network's ad. */
    public void onRelease() {
    }
}
