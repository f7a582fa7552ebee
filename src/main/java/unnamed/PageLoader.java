package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Paging of a full-screen wallpaper page: the page that opened it keeps one loader (its paging mode);
 * a page view asks it for the next page with {@link #startPaging()}.
 */
public class PageLoader {

    private static WeakReference<PageLoader> current = new WeakReference<>(null);

    private final WeakReference<Activity> host;
    private final int mode;
    private int requestedPages;

    public PageLoader(Activity activity, int mode) {
        this.host = new WeakReference<>(activity);
        this.mode = mode;
        current = new WeakReference<>(this);
    }

    public int getMode() {
        return mode;
    }

    public int getRequestedPages() {
        return requestedPages;
    }

    public static void startPaging() {
        PageLoader loader = current.get();
        if (loader == null || loader.host.get() == null) {
            return;
        }
        loader.requestedPages++;
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + loader.mode + StringDecryptor.decrypt("") + loader.requestedPages);
    }
}
