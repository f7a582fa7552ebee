/*
 * Thin subclass of Guava's AsyncEventBus that passes its three constructors through unchanged;
 * posted events are delivered to subscribers on the given executor.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.eventbus.SubscriberExceptionHandler;

import java.util.concurrent.Executor;

@Beta
public class AsyncEventBus extends com.google.common.eventbus.AsyncEventBus {

  public AsyncEventBus(Executor executor, SubscriberExceptionHandler handler) {
    super(executor, handler);
  }

  public AsyncEventBus(String identifier, Executor executor) {
    super(identifier, executor);
  }

  public AsyncEventBus(Executor executor) {
    super(executor);
  }
}
