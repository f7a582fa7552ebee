/*
 * Window-styling helpers for activities. setupWindow makes the status bar transparent and sets the
 * shade of its text, and every styling method here, under whichever name, runs it first.
 * setFullScreen and hideNavigationBar then add their own window or decor flags. The two height
 * helpers only read system resources.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 页面窗口样式：沉浸式状态栏、状态栏文字深浅色、全屏与导航栏
 * 各方法的 boolean 参数为 true 时状态栏文字为深色（浅色背景）
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** 透明沉浸式状态栏 + 状态栏文字颜色 */
    public static void setupWindow(Activity activity, boolean darkText) {
        // A null activity or window turns the call into a silent no-op instead of a crash.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        StatusBarUtils.setTransparentStatusBar(activity);
        StatusBarUtils2.setLightMode(activity, darkText);
    }

    /**
     * Alias for setupWindow; the same holds for each one-line method down to setStatusBarDark.
     */
    public static void applyStyle(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void configure(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void initStatusBar(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void applyScreenFlags(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void setStatusBarMode(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void setStatusBarTransparent(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void setTransparentBar(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void setStatusBarLight(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void setLightStatusBar(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void changeLightStatusBar(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    public static void setStatusBarDark(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
    }

    /** 全屏：隐藏状态栏 */
    public static void setFullScreen(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
        // Checked again because setupWindow returns quietly on a null activity, and the flag below
        // needs a live window.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 沉浸式并隐藏底部导航栏 */
    public static void hideNavigationBar(Activity activity, boolean darkText) {
        setupWindow(activity, darkText);
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // ORing onto the current visibility keeps flags already on the decor view. Sticky
        // immersive mode lets the bar reappear briefly on a swipe and then hide again.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static int getStatusBarHeight(Resources res) {
        return StatusBarUtils.getStatusBarHeight(res);
    }

    public static int getNavigationBarHeight(Resources res) {
        if (res == null) {
            return 0;
        }
        // The framework dimen is looked up by name. getIdentifier returns 0 when it is absent, and
        // the method then returns 0 instead of throwing.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
