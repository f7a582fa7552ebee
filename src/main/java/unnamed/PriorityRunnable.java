/*
 * Wraps a task so that the thread running it drops to Android background priority before running
 * the task.
 */
package unnamed;

import android.os.Process;

public class PriorityRunnable implements Runnable {
    public final Runnable runnable;
    public final ActiveResourceThreadFactory threadFactory;

    public PriorityRunnable(ActiveResourceThreadFactory threadFactory, Runnable runnable) {
        this.threadFactory = threadFactory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Lowers the priority of the current thread, which is the factory-created thread running
        // this task.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        runnable.run();
    }
}
