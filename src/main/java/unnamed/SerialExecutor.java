/*
 * Runs tasks one at a time, in submission order, on a single background thread. post and
 * getInstance share one instance held in InstanceHolder and created when that class is first
 * initialized; the public constructor lets other code make separate instances, each with its own
 * thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor {

    private final ExecutorService executor;

    public SerialExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static void post(Runnable action) {
        final SerialExecutor instance = getInstance();
        instance.execute(action);
    }

    public static SerialExecutor getInstance() {
        return InstanceHolder.get();
    }

    public void execute(Runnable action) {
        executor.execute(action);
    }


    public static class InstanceHolder {
        private static final SerialExecutor INSTANCE = new SerialExecutor();

        private InstanceHolder() {
        }

        public static SerialExecutor get() {
            return INSTANCE;
        }
    }
}
