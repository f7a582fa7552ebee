/*
 * Reads FileDownloader totals, progress and status, and starts its foreground notification,
 * calling the library directly when its service is connected. Otherwise each method wraps the call
 * in a BlockingTask and hands it to bindService through executeTask. The calling thread then
 * blocks until the task has run after binding, or until a timeout passes. After that the task's
 * value is unboxed as the result.
 */
package unnamed;

import android.app.Notification;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 下载任务辅助类
 */
public class DownloadTaskHelper {

    /**
     * 阻塞任务接口
     */
    public interface BlockingTask {
        /**
         * 执行阻塞任务
         */
        void execute();

        /**
         * 获取任务结果
         */
        Object getValue();
    }

    /**
     * 阻塞任务执行器
     */
    public static class BlockingTaskRunner implements Runnable {
        private final BlockingTask blockingTask;
        /**
         * Written only inside the runner's own monitor, and executeTask reads it while holding
         * that same monitor.
         */
        private boolean isFinished = false;

        public BlockingTaskRunner(BlockingTask task) {
            this.blockingTask = task;
        }

        @Override
        public void run() {
            // Needs the monitor that executeTask holds until it calls wait, so execute cannot
            // finish unseen between the bind and the wait.
            synchronized (this) {
                this.blockingTask.execute();
                this.isFinished = true;
                this.notifyAll();
            }
        }

        public boolean isDone() {
            return isFinished;
        }
    }

    /**
     * 执行阻塞任务
     */
    private void executeTask(BlockingTask blockingTask) {
        final BlockingTaskRunner taskRunner = new BlockingTaskRunner(blockingTask);

        // The monitor is taken before binding, so the runner's notifyAll cannot fire before this
        // thread has either seen isDone or started waiting.
        synchronized (taskRunner) {
            FileDownloader.getImpl().bindService(taskRunner);
            // True when bindService ran the runner at once on this thread, which re-enters the
            // monitor it already holds.
            if (taskRunner.isDone()) {
                // 任务已完成
            } else if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                throw new IllegalThreadStateException("Sorry, FileDownloader can not block the main thread, because the system is also  callbacks ServiceConnection#onServiceConnected method in the main thread.");
            } else {
                try {
                    // Waits at most 200 seconds. On timeout or interruption, execution continues
                    // and the caller reads whatever value the task holds, which is zero for a task
                    // that has not run.
                    taskRunner.wait(200000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取下载总大小
     */
    public long getDownloadTotal(final int taskId) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return FileDownloader.getImpl().getTotal(taskId);
        }

        BlockingTask task = new BlockingTask() {
            private long value;

            @Override
            public void execute() {
                value = FileDownloader.getImpl().getTotal(taskId);
            }

            @Override
            public Object getValue() {
                return value;
            }
        };
        // Blocks until the service has connected and execute has stored the total.
        executeTask(task);
        return (Long) task.getValue();
    }

    /**
     * 获取已下载大小
     */
    public long getDownloadedBytes(final int taskId) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return FileDownloader.getImpl().getSoFar(taskId);
        }

        BlockingTask task = new BlockingTask() {
            private long value;

            @Override
            public void execute() {
                value = FileDownloader.getImpl().getSoFar(taskId);
            }

            @Override
            public Object getValue() {
                return value;
            }
        };
        executeTask(task);
        return (Long) task.getValue();
    }

    /**
     * 获取下载状态
     */
    public byte getDownloadStatus(final int taskId, final String path) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return FileDownloader.getImpl().getStatus(taskId, path);
        }

        // If a file already exists at the path, this returns status -3 without binding the
        // service. A null path skips this check.
        if (path != null && new File(path).exists()) {
            return -3;
        }

        BlockingTask task = new BlockingTask() {
            private byte value;

            @Override
            public void execute() {
                value = FileDownloader.getImpl().getStatus(taskId, path);
            }

            @Override
            public Object getValue() {
                return value;
            }
        };
        executeTask(task);
        return (Byte) task.getValue();
    }

    /**
     * 启动前台通知
     */
    public void startForeground(final int notificationId, final Notification notification) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().startForeground(notificationId, notification);
            return;
        }

        // No value is returned, so this only waits until the call has been made once the service
        // connects.
        executeTask(new BlockingTask() {
            @Override
            public void execute() {
                FileDownloader.getImpl().startForeground(notificationId, notification);
            }

            @Override
            public Object getValue() {
                return null;
            }
        });
    }
}
