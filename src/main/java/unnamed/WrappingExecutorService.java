/*
 * Forwards every ExecutorService call to a delegate, passing each submitted task through the
 * subclass's wrapCallable first. A Runnable is turned into a Callable with Executors.callable,
 * wrapped, and adapted back into a Runnable. Task collections are wrapped into an immutable list
 * before invokeAll or invokeAny. Lifecycle calls such as shutdown and awaitTermination pass
 * straight through. Every override is final, so a subclass can change behaviour only through
 * wrapCallable and wrapRunnable.
 */
package unnamed;

import com.google.common.base.Throwables;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Executor service that delegates to another one, wrapping every submitted task first.
 */
@GwtIncompatible
@CanIgnoreReturnValue
public abstract class WrappingExecutorService implements ExecutorService {
	private final ExecutorService delegate;
	
	public WrappingExecutorService(ExecutorService delegate) {
		this.delegate = Checks.checkNotNull(delegate);
	}
	
	public abstract <T> Callable<T> wrapCallable(Callable<T> callable);
	
	private <T> ImmutableList<Callable<T>> wrapAll(Collection<? extends Callable<T>> tasks) {
		// The list is built eagerly, so wrapCallable runs for every task, in the collection's
		// order, before the delegate sees any of them. The ImmutableList builder rejects null, so
		// a wrapCallable that returns null fails here.
		ImmutableList.Builder<Callable<T>> builder = ImmutableList.builder();
		for (Callable<T> task : tasks) {
			builder.add(wrapCallable(task));
		}
		return builder.build();
	}
	
	@Override
	public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
		return delegate.awaitTermination(timeout, unit);
	}
	
	@Override
	public final void execute(Runnable command) {
		delegate.execute(wrapRunnable(command));
	}
	
	@Override
	public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
			throws InterruptedException {
		return delegate.invokeAll(wrapAll(tasks));
	}
	
	@Override
	public final <T> List<Future<T>> invokeAll(
			Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
			throws InterruptedException {
		return delegate.invokeAll(wrapAll(tasks), timeout, unit);
	}
	
	@Override
	public final <T> T invokeAny(Collection<? extends Callable<T>> tasks)
			throws InterruptedException, ExecutionException {
		return delegate.invokeAny(wrapAll(tasks));
	}
	
	@Override
	public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
			throws InterruptedException, ExecutionException, TimeoutException {
		return delegate.invokeAny(wrapAll(tasks), timeout, unit);
	}
	
	@Override
	public final boolean isShutdown() {
		return delegate.isShutdown();
	}
	
	@Override
	public final boolean isTerminated() {
		return delegate.isTerminated();
	}
	
	public Runnable wrapRunnable(Runnable command) {
		// A null result is passed to Executors.callable because only the side effect of the
		// Runnable matters.
		final Callable<Object> callable = wrapCallable(Executors.callable(command, null));
		return new Runnable() {
			@Override
			public void run() {
				try {
					callable.call();
				} catch (Exception e) {
					// A RuntimeException from the task is rethrown unchanged. A checked exception
					// can only come from the wrapper, since a Runnable cannot throw one, and it is
					// boxed in a RuntimeException.
					Throwables.throwIfUnchecked(e);
					throw new RuntimeException(e);
				}
			}
		};
	}
	
	@Override
	public final void shutdown() {
		delegate.shutdown();
	}
	
	@Override
	public final List<Runnable> shutdownNow() {
		// The returned Runnables are the task forms the delegate queued, such as wrapped ones, not
		// the caller's original objects.
		return delegate.shutdownNow();
	}
	
	@Override
	public final <T> Future<T> submit(Callable<T> task) {
		// Only this Callable form passes the task through Checks.checkNotNull before wrapping. The
		// Runnable forms hand it straight to wrapRunnable.
		return delegate.submit(wrapCallable(Checks.checkNotNull(task)));
	}
	
	@Override
	public final Future<?> submit(Runnable task) {
		return delegate.submit(wrapRunnable(task));
	}
	
	@Override
	public final <T> Future<T> submit(Runnable task, T result) {
		// The delegate's future yields the given result, because the wrapped Runnable itself
		// produces nothing.
		return delegate.submit(wrapRunnable(task), result);
	}
}
