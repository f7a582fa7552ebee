package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The older detail control bar (ControlView) hands its taps to the viewer activity through the same EventBus
 * events as ControlStateHelper: download, set wallpaper (setting mode), favourite, and a tap on the page.
 */
public final class WallpaperActions {

    private WallpaperActions() {
    }

    public static void download() {
        EventBus.getDefault().post(new DownloadEvent());
    }

    public static void setWallpaper(int mode) {
        EventBus.getDefault().post(new IntBox(mode));
    }

    public static void setFavorite(boolean favorite) {
        EventBus.getDefault().post(new BooleanHolder(favorite));
    }

    public static void onActionViewClick() {
        EventBus.getDefault().post(new CodeHolder(0));
    }
}
