/*
 * Contract for a typed resource value that exposes its class and a size, and can be recycled.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Resource<Z> {
  @NonNull
  Class<Z> getResourceClass();

  @NonNull
  Z get();

  int getSize();

  void recycle();
}
