/*
 * Reports a boolean through a callback. It reports false at once when AppPrefsCache has no cached
 * flag. Otherwise it waits 5000 ms via ThreadUtil.postMainDelayed and reports true only if
 * SwitchFlags.isLogEnabled() is false at that later moment.
 */
package unnamed;

public class DelayedCheck {

    public interface Callback2 {
        void onResult(boolean z);
    }

    public static void checkAsync(Callback2 callback) {
        if (AppPrefsCache.isFlagCached()) {
            ThreadUtil.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!SwitchFlags.isLogEnabled()) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                }
            }, 5000L);
        } else {
            callback.onResult(false);
        }
    }
}
