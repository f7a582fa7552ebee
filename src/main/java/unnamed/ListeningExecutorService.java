package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.annotations.GwtIncompatible;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * An {@link ExecutorService} that returns {@link ListenableFuture} instances from its {@code
 * submit} methods.
 *
 */
@GwtIncompatible
public interface ListeningExecutorService extends ExecutorService {

  @Override
  <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
      throws InterruptedException;

  @Override
  <T> List<Future<T>> invokeAll(
      Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException;

  @Override
  // make sure we override submit(Runnable) from ExecutorService
  ListenableFuture<?> submit(Runnable task);

  @Override
  // make sure we override submit(Runnable, T) from ExecutorService
  <T> ListenableFuture<T> submit(Runnable task, T result);

  @Override
  // make sure we override submit(Callable) from ExecutorService
  <T> ListenableFuture<T> submit(Callable<T> task);
}
