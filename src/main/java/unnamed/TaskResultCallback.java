/*
 * Receives the outcome of a task, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface TaskResultCallback {

    void onTaskResult(@Nullable TaskResult taskResult);

}
