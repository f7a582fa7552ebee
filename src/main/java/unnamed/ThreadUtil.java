/*
 * Sends Runnables to three places: the main thread's Handler, one lazily started background
 * HandlerThread, and an unbounded cached thread pool. Main-thread calls either run inline when the
 * caller is already on the main looper or post to its queue. Worker calls queue in order on the
 * single worker thread. Pool calls may run at the same time on any number of threads. Several
 * public methods are plain aliases of others.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程工具：主线程 Handler、后台工作线程 Handler 与后台线程池
 */
public class ThreadUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile Handler workerHandler;
    /**
     * A cached pool creates threads on demand and reuses idle ones, so the number of tasks running
     * at once has no bound.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Created on first use with double-checked locking. The thread is started before getLooper is
     * called, so the looper exists when the Handler is built.
     */
    private static Handler getWorkerHandler() {
        if (workerHandler == null) {
            synchronized (ThreadUtil.class) {
                if (workerHandler == null) {
                    HandlerThread thread = new HandlerThread("ThreadUtil-worker");
                    thread.start();
                    workerHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workerHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        // Running inline on the main thread keeps the task in step with the caller's code instead
        // of placing it behind the messages already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delay) {
        postMainDelayed(runnable, delay);
    }

    public static void postMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postMainDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public static void removeMainCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Tasks posted here run one after another in post order, unlike executeInBackground, whose
     * tasks may overlap.
     */
    public static void runOnWorkerThread(Runnable runnable) {
        getWorkerHandler().post(runnable);
    }

    public static void postWorkerDelayed(Runnable runnable, long delay) {
        getWorkerHandler().postDelayed(runnable, delay);
    }

    public static void executeInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}
