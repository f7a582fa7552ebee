/*
 * Hands tasks to ThreadUtil's background executor; holds no state and cannot be instantiated.
 */
package unnamed;

/**
 * 在后台线程池执行任务
 */
public class AsyncExecutor {

    private AsyncExecutor() {
    }

    public static void execute(Runnable runnable) {
        ThreadUtil.executeInBackground(runnable);
    }
}
