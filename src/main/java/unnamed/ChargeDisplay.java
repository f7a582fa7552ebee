/*
 * Shows the charge animation as one full-screen overlay window and removes it again, keeping the
 * shown view in a static field. show adds a view only when none is shown, the record is non-null
 * and, from API 23, overlay drawing is allowed. refresh resumes the shown view, and dismiss
 * releases it and takes it off the window manager. current is set only after addView succeeds, so
 * a failed add records nothing and a later show can try again.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.realpage.details.view.VideoPlayView;
import com.wk.wallpaper.view.ChargeAnimationDisplayView;

/**
 * The charging animation: a full-screen {@link ChargeAnimationDisplayView} over other apps (the app's
 * "draw over apps" permission), showing the wallpaper chosen as charge animation.
 */
public final class ChargeDisplay {

    /**
     * Null while no overlay is shown; the guard at the top of show keeps this class to one overlay
     * at a time.
     */
    private static ChargeAnimationDisplayView current;

    private ChargeDisplay() {
    }

    public static ChargeAnimationDisplayView getCurrent() {
        return current;
    }

    public static void show(Context context, WallPaperSourceBean.RecordsBean record) {
        if (current != null || record == null) {
            return;
        }
        // The view is built on the application context, so the overlay does not hold the calling
        // activity.
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(app)) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }
        ChargeAnimationDisplayView view = new ChargeAnimationDisplayView(app);
        view.setData(record);
        // Records of type 1 get a video player bound at index 0 and wallpaper type 0; other types
        // only get setData.
        if (record.getType() == 1) {
            view.bindVideoPlayView(new VideoPlayView(app), 0);
            view.setWallpaperType(0);
        }
        // TYPE_APPLICATION_OVERLAY exists only from API 26, so older systems use TYPE_PHONE; the
        // flags let the window show over the lock screen and lay out over the whole screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.addView(view, params);
            current = view;
        } catch (RuntimeException e) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), String.valueOf(e.getMessage()));
        }
    }

    /** The screen came back: the animation plays on. */
    public static void refresh() {
        if (current != null) {
            current.resume();
        }
    }

    public static void dismiss() {
        ChargeAnimationDisplayView view = current;
        // current is cleared before release and removeView, so a failure there still leaves the
        // state dismissed and show can add a new overlay.
        current = null;
        if (view == null) {
            return;
        }
        view.release();
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.removeView(view);
        } catch (RuntimeException e) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), String.valueOf(e.getMessage()));
        }
    }
}
