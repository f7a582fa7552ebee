package unnamed;

import com.google.common.cache.RemovalListener;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

/**
 * Auxiliary removal listener methods.
 */
@GwtIncompatible
public final class RemovalListeners {
    private RemovalListeners() {
    }

    /**
     * Returns a{@link RemovalListener} which processes all removal
     * notifications using{@code executor}.
     *
     * @param listener       the listener to invoke from{@code executor}
     * @param executor       the executor to use to process notifications
     */
    public static <K, V> RemovalListener<K, V> asynchronous(
            final RemovalListener<K, V> listener, final Executor executor) {
        Checks.checkNotNull(listener);
        Checks.checkNotNull(executor);
        return new RemovalListener<K, V>() {
            @Override
            public void onRemoval(final RemovalNotification<K, V> notification) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRemoval(notification);
                    }
                });
            }
        };
    }
}
