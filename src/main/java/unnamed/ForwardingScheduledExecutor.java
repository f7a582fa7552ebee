/*
 * Sends the four scheduling methods of ScheduledExecutorService to one delegate, first passing
 * each task through the wrapRunnable or wrapCallable hooks inherited from WrappingExecutorService.
 * The same delegate is also given to the superclass constructor. All four methods are final, so a
 * subclass can change scheduling behaviour only through the wrap hooks.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Wraps a {@link ScheduledExecutorService}, wrapping each scheduled task before
 * handing it to the delegate.
 */
@GwtIncompatible
@CanIgnoreReturnValue
public abstract class ForwardingScheduledExecutor
        extends WrappingExecutorService
        implements ScheduledExecutorService {

    /**
     * The object passed to super, stored here with its ScheduledExecutorService type so that the
     * schedule methods below can call it.
     */
    public final ScheduledExecutorService delegate2;

    /**
     * Creates a new {@code ForwardingScheduledExecutor} instance.
     */
    public ForwardingScheduledExecutor(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate2 = delegate;
    }

    @Override
    public final ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return delegate2.schedule(wrapRunnable(command), delay, unit);
    }

    @Override
    public final <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return delegate2.schedule(wrapCallable(callable), delay, unit);
    }

    @Override
    public final ScheduledFuture<?> scheduleAtFixedRate(
            Runnable command, long initialDelay, long period, TimeUnit unit) {
        // The runnable is wrapped once, so the same wrapper runs on every period rather than being
        // wrapped again for each run.
        return delegate2.scheduleAtFixedRate(wrapRunnable(command), initialDelay, period, unit);
    }

    @Override
    public final ScheduledFuture<?> scheduleWithFixedDelay(
            Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return delegate2.scheduleWithFixedDelay(wrapRunnable(command), initialDelay, delay, unit);
    }
}
