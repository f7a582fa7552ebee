/*
 * Callback that is handed a non-null Result2 holding a value of type T.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback4<T> {
    void accept(@NonNull Result2<T> resultResolver);
}
