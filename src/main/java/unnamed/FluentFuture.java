/*
 * Adds chaining methods to a listenable future. Each one hands this future to a static helper in
 * Futures along with the caller's callback, transformer or executor. It then casts the helper's
 * result back to FluentFuture, so calls can be strung together. The from factory turns any
 * ListenableFuture into this type, wrapping it only when it is not already fluent. FinalFuture is
 * the base for subclasses that must keep the Future and listener methods exactly as the superclass
 * implements them.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Partially;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future whose result can be handled with callbacks, recovered from failures, transformed
 * and bounded by a timeout.
 *
 * @param <V> type of the future's value
 */
@Beta
@GwtCompatible(emulated = true)
public abstract class FluentFuture<V> extends BaseFuture<V> {

    /**
     * Returns {@code future} itself if it already is a {@code FluentFuture}, otherwise a wrapper
     * around it.
     */
    public static <V> FluentFuture<V> from(ListenableFuture<V> future) {
        // An existing FluentFuture comes back unchanged, so no extra wrapper layer is added; any
        // other future gets a new WrappedFuture on each call.
        return (future instanceof FluentFuture)
                ? (FluentFuture<V>) future
                : new WrappedFuture<V>(future);
    }

    /**
     * Registers {@code callback} to be run on {@code executor} once this future completes.
     */
    public final void addCallback(Callback4<? super V> callback, Executor executor) {
        // Delegates with this future itself as the source; being final, subclasses cannot change
        // how callbacks are attached.
        Futures.addCallback(this, callback, executor);
    }

    @GwtIncompatible
    public final FluentFuture<V> withTimeout(
            long timeout, TimeUnit unit, ScheduledExecutorService scheduledExecutor) {
        // The cast assumes Futures.withTimeout returns a FluentFuture; any other result type fails
        // here with ClassCastException.
        return (FluentFuture<V>) Futures.withTimeout(this, timeout, unit, scheduledExecutor);
    }

    @Partially.GwtIncompatible("AVAILABLE but requires exceptionType to be Throwable.class")
    public final <X extends Throwable> FluentFuture<V> catching(
            Class<X> exceptionType, Transformer3<? super X, ? extends V> fallback, Executor executor) {
        // Same cast pattern as withTimeout; the fallback receives the caught exception, X or any
        // subtype, and yields a V.
        return (FluentFuture<V>) Futures.catching(this, exceptionType, fallback, executor);
    }

    @Partially.GwtIncompatible("AVAILABLE but requires exceptionType to be Throwable.class")
    public final <X extends Throwable> FluentFuture<V> catchingAsync(
            Class<X> exceptionType, AsyncTransformer<? super X, ? extends V> fallback, Executor executor) {
        // Async variant of catching: the fallback is an AsyncTransformer instead of a
        // Transformer3, and the result is cast back the same way.
        return (FluentFuture<V>) Futures.catchingAsync(this, exceptionType, fallback, executor);
    }

    public final <T> FluentFuture<T> transform(Transformer3<? super V, T> function, Executor executor) {
        // Changes the value type from V to T; the function may accept V or any supertype of it.
        return (FluentFuture<T>) Futures.transform(this, function, executor);
    }

    public final <T> FluentFuture<T> transformAsync(
            AsyncTransformer<? super V, T> function, Executor executor) {
        return (FluentFuture<T>) Futures.transformAsync(this, function, executor);
    }

    /**
     * A {@code FluentFuture} whose {@code Future} methods are final and simply delegate to the
     * superclass.
     */
    public abstract static class FinalFuture<V> extends FluentFuture<V> implements AbstractFuture.Trusted<V> {
        @CanIgnoreReturnValue
        @Override
        public final boolean cancel(boolean mayInterruptIfRunning) {
            return super.cancel(mayInterruptIfRunning);
        }

        @CanIgnoreReturnValue
        @Override
        public final V get() throws InterruptedException, ExecutionException {
            return super.get();
        }

        @Override
        public final boolean isCancelled() {
            return super.isCancelled();
        }

        @Override
        public final boolean isDone() {
            return super.isDone();
        }

        @Override
        public final void addListener(Runnable listener, Executor executor) {
            super.addListener(listener, executor);
        }

        /**
         * Timeout and unit are forwarded unchanged, so any TimeoutException comes from the
         * superclass's wait.
         */
        @CanIgnoreReturnValue
        @Override
        public final V get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return super.get(timeout, unit);
        }
    }
}
