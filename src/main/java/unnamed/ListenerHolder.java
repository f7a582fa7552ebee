/*
 * Holds a single process-wide AdStateListener in a static field. setListener replaces any previous
 * listener and clearListener drops it. hasListener lets callers check before using getListener,
 * which returns null when no listener is set.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class ListenerHolder {
    public interface AdStateListener {
        void onAdShow(BaseDownloadTask event);
        void onAdReward(int reward, boolean success, DownloadListener2 listener2);
        void onAdClick(BaseDownloadTask event);
        void onAdClose(BaseDownloadTask event);
        void onAdError(BaseDownloadTask event);
    }

    private static AdStateListener listener;

    public static AdStateListener getListener() {
        return listener;
    }

    public static void setListener(AdStateListener l) {
        listener = l;
    }

    public static void clearListener() {
        listener = null;
    }

    public static boolean hasListener() {
        return getListener() != null;
    }
}
