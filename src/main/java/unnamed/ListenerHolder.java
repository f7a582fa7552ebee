package unnamed;

public class ListenerHolder {
    public interface AdStateListener {
        void onAdShow(AdEvent event);
        void onAdReward(int reward, boolean success, DownloadListener2 listener2);
        void onAdClick(AdEvent event);
        void onAdClose(AdEvent event);
        void onAdError(AdEvent event);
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
