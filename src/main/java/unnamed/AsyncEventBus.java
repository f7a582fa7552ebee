package unnamed;

import com.google.common.annotations.Beta;

import java.util.concurrent.Executor;

@Beta
public class AsyncEventBus extends EventBus {

  public AsyncEventBus(Executor executor, SubscriberExceptionHandler handler) {
    super("default", executor, Dispatcher.OOO000O(), handler);
  }

  public AsyncEventBus(String identifier, Executor executor) {
    super(identifier, executor, Dispatcher.OOO000O(),
        EventBus.LoggingHandler.INSTANCE);
  }

  public AsyncEventBus(Executor executor) {
    super("default", executor, Dispatcher.OOO000O(),
        EventBus.LoggingHandler.INSTANCE);
  }
}
