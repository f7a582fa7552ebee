/*
 * Adapts one fixed OkHttp EventListener into a factory, so every call it is asked about receives
 * that same shared listener instance.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

public final class EventListenerFactory implements EventListener.Factory {
  public final EventListener delegate;

  public EventListenerFactory(EventListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final EventListener create(Call call) {
    return delegate;
  }
}
