/*
 * Gives AdDataHolder subclasses an empty bindView, so a subclass overrides it only when it has
 * views to bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAdapterViewHolder<T> extends AdDataHolder<T> {
    public BaseAdapterViewHolder(T mData, @Nullable AdListener listener) {
        super(mData, listener);
    }

    @Override
    public void bindView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        // Override me
    }
}
