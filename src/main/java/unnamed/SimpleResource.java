/*
 * Resource wrapper that holds one non-null object and returns it unchanged. It reports a fixed
 * size of 1 and has nothing to release on recycle.
 */
package unnamed;

import androidx.annotation.NonNull;

public class SimpleResource<T> implements Resource<T> {
  public final T data;

  public SimpleResource(@NonNull T data) {
    this.data = Preconditions.checkNotNull(data);
  }

  @Override
  @NonNull
  public final T get() {
    return data;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Class<T> getResourceClass() {
    // Uses the object's run-time class, so a subclass instance reports the subclass.
    return (Class<T>) data.getClass();
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
