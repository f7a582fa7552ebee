/*
 * Tells whether the caller runs on Android's main thread by comparing loopers.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
