package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs low-priority view work once the main thread has nothing else to do (an idle handler of the main queue). */
public final class BackgroundRunner {

    private BackgroundRunner() {
    }

    public static void runInBackground(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> Looper.myQueue().addIdleHandler(() -> {
            runnable.run();
            return false;
        }));
    }
}
