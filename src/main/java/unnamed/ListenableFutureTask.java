/*
 * Runs a Callable or Runnable as a FutureTask and also lets callers register listeners, each with
 * its own executor, that run once the task finishes. FutureTask calls done() on normal completion,
 * failure or cancellation, and done() hands that moment to the ExecutionList.
 */
package unnamed;

import com.google.common.util.concurrent.ExecutionList;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

@GwtIncompatible
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {
    /**
     * Holds listener and executor pairs until done() triggers them; pairs added after that are run
     * right away.
     */
    private final ExecutionList listeners = new ExecutionList();

    @Override // java.util.concurrent.FutureTask
    public void done() {
        this.listeners.execute();
    }

    @Override // unnamed.ListenableFuture
    public void addListener(Runnable listener, Executor executor) {
        this.listeners.add(listener, executor);
    }

    public ListenableFutureTask(Callable<V> callable) {
        super(callable);
    }

    public ListenableFutureTask(Runnable runnable, V result) {
        super(runnable, result);
    }

    public static <V> ListenableFutureTask<V> create(Runnable runnable, V result) {
        return new ListenableFutureTask<>(runnable, result);
    }

    public static <V> ListenableFutureTask<V> create(Callable<V> callable) {
        return new ListenableFutureTask<>(callable);
    }
}
