package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

/**
 * 线程工具: 切到主线程执行
 */
public class ThreadUtils2 {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** The ad chains' work (the callers of the two-argument forms): one thread, so a chain takes its loaders' results one at a time */
    private static final ExecutorService AD_WORKER = ThreadPools.createFixedPool(1, "ad");

    /**
     * 在主线程执行 runnable
     *
     * @param runNowIfMain 已在主线程时是否立即执行 (false 时总是投递到主线程队列)
     */
    public static void runOnUiThread(Runnable runnable, boolean runNowIfMain) {
        if (runNowIfMain && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * 在主线程执行 runnable (已在主线程时立即执行)
     */
    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, true);
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable, true);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable, true);
    }

    /** 投递到主线程队列执行 */
    public static void post(Runnable runnable) {
        runOnUiThread(runnable, false);
    }

    /**
     * 延迟 delayMs 毫秒后在主线程执行 runnable
     */
    public static void runDelayed(Runnable runnable, long delayMs) {
        MAIN_HANDLER.postDelayed(runnable, delayMs);
    }

    /**
     * 在后台线程池执行 runnable
     */
    public static void execute(Runnable runnable) {
        ThreadUtil.executeInBackground(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        execute(runnable);
    }

    /**
     * 在后台线程执行 runnable
     *
     * @param runNowIfBackground 已在后台线程时是否立即执行 (false 时总是交给线程池)
     */
    public static void execute(Runnable runnable, boolean runNowIfBackground) {
        if (runNowIfBackground && Looper.myLooper() != Looper.getMainLooper()) {
            runnable.run();
        } else {
            AD_WORKER.execute(runnable);
        }
    }

    public static void runAsync(Runnable runnable, boolean runNowIfBackground) {
        execute(runnable, runNowIfBackground);
    }

    /**
     * 后台任务完成后在主线程回调 (runnable 可为空)
     */
    public static void runCallback(Runnable runnable) {
        if (runnable != null) {
            runOnUiThread(runnable, false);
        }
    }

    /**
     * 在主线程执行 runnable (已在主线程时立即执行)
     */
    public static void runInUiThread(Runnable runnable) {
        runOnUiThread(runnable, true);
    }

    /**
     * 延迟 delayMs 毫秒后在主线程执行
     */
    public static void postDelayed(Runnable runnable, long delayMs) {
        MAIN_HANDLER.postDelayed(runnable, delayMs);
    }

    /**
     * 移除尚未执行的主线程任务
     */
    public static void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            MAIN_HANDLER.removeCallbacks(runnable);
        }
    }

    /**
     * 取消尚未执行的主线程任务
     */
    public static void cancel(Runnable runnable) {
        removeCallbacks(runnable);
    }
}
