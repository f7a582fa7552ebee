/*
 * Single-method callback that receives an ad result, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback7 {
    void onResult(@Nullable AdResult result);
}
