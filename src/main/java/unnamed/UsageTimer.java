/*
 * Repeats one task on a daemon java.util.Timer. schedule stores the task, delay and period, then
 * starts. start cancels any running timer before creating a new one, so at most one runs. cancel
 * stops the timer but keeps the stored task, so a later start resumes with the same settings.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 使用时长统计的定时器（AppUsageTracker）：schedule 记下任务与间隔并开始，cancel 停止，start 以同样的任务与间隔重新开始
 */
public class UsageTimer {
    private Runnable task;
    private long delayMs;
    private long periodMs;
    private Timer timer;

    public synchronized void schedule(Runnable task, long delayMs, long periodMs) {
        this.task = task;
        this.delayMs = delayMs;
        this.periodMs = periodMs;
        start();
    }

    public synchronized void start() {
        cancel();
        if (task == null) {
            return;
        }
        final Runnable runnable = task;
        timer = new Timer(true);
        // Timer.schedule throws IllegalArgumentException when delayMs is negative or periodMs is
        // zero or less.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runnable.run();
            }
        }, delayMs, periodMs);
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
