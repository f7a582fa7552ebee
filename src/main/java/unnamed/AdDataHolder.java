package unnamed;

import androidx.annotation.Nullable;

/**
 * A loaded native ad: the ad network's ad object and the listener that hears about it.
 */
public abstract class AdDataHolder<T> {
    protected final T data;
    @Nullable
    protected final AdListener listener;

    public AdDataHolder(T data, @Nullable AdListener listener) {
        this.data = data;
        this.listener = listener;
    }
}
