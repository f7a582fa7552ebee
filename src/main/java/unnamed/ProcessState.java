/*
 * Keeps the foreground flag volatile, so a write from one thread is seen by readers on others.
 */
package unnamed;

/**
 * 应用进程是否在前台（ActivityLifecycleDispatcher 按可见 Activity 数维护）
 */
public class ProcessState {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
