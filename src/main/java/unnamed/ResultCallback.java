/*
 * Callback handed a Task result, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback {

    void onResult(final @Nullable Task task);
}
