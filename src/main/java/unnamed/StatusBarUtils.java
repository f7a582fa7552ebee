/*
 * Helps Android screens measure the status bar and set its colour, transparency and icon tint for
 * the running API level. The height is worked out once and cached in a static field. It is tried
 * first from a reflected resource id, then from a resource lookup, and last from a fixed dp
 * default. The colour methods branch on API 21 and up, where they use the window colour and layout
 * flags, and on 19 to 20, where they use the translucent flag and SystemBarTintHelper. Icon tint
 * is set only from API 23.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class StatusBarUtils {
    /**
     * Fallback height in dp, turned into pixels by DisplayUtils.dpToPx.
     */
    private static final int DEFAULT_HEIGHT_DP = 36;
    /**
     * Cached pixel height; it is 0 until first computed, and once it is positive it is returned
     * with no lookup.
     */
    private static int statusBarHeight;

    /**
     * A null Resources returns the default without touching the cache. Each later step runs only
     * while the height is still not positive, so the first step to give a positive size wins.
     */
    public static int getStatusBarHeight(Resources res) {
        if (res == null) {
            return getDefaultStatusBarHeight();
        }
        if (statusBarHeight <= 0) {
            try {
                Class<?> clz = Class
                        .forName(StringDecryptor.decrypt(""));
                Object object = clz.newInstance();
                Field field = clz.getField(StringDecryptor.decrypt(""));
                // The field value is read as text and parsed into the dimension resource id.
                int dimenId = Integer.parseInt(field.get(object).toString());
                statusBarHeight = res.getDimensionPixelSize(dimenId);
            } catch (Exception e) {
                // Any reflection failure is printed, and the next fallback is tried.
                e.printStackTrace();
            }
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarResourceHeight(res);
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = getDefaultStatusBarHeight();
        }
        return statusBarHeight;
    }

    /**
     * Below KitKat this returns 0 instead of a measured height.
     */
    public static int getStatusBarHeightCompat(Resources res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getStatusBarHeight(res);
        }
        return 0;
    }

    private static int getStatusBarResourceHeight(Resources res) {
        // Name, type and package come from decrypted strings. An id of 0 means no such resource,
        // and -1 is returned so the caller falls through to the default.
        int id = res.getIdentifier(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));

        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return -1;
    }

    /**
     * ORs the flag into the current visibility so the other flags stay set; below API 23 nothing
     * changes.
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static int getDefaultStatusBarHeight() {
        return DisplayUtils.dpToPx(DEFAULT_HEIGHT_DP);
    }

    /**
     * Nothing changes below KitKat or when the view has no layout params.
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusHeight = getStatusBarHeight(context.getResources());

            if (params != null) {
                params.height = statusHeight;
                view.setLayoutParams(params);
            }
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }

        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces the flags rather than adding to them, so an earlier
            // light-status-bar flag is cleared.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setTranslucentStatus(Activity activity, boolean dayMode) {
        if (activity == null) {
            return;
        }
        // Trace: dayMode false gives isLight true, colour 0 with dark icons on API 23 and up, and
        // 0x33000000 (black at alpha 0x33) on 19 to 22. dayMode true passes 0 for both colours and
        // sets no icon flag.
        final boolean isLight = !dayMode;
        final int lightColor = isLight ? 0x00000000 : 0;
        final int darkOverlay = isLight ? 0x33000000 : 0;
        setStatusBarColor(activity, isLight, lightColor, darkOverlay);
    }

    /**
     * isDarkTheme decides the light-status-bar flag. darkThemeColor is used only from API 23, and
     * lightThemeColor on 19 to 22, because icon tinting needs API 23.
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean isDarkTheme, int darkThemeColor, int lightThemeColor) {
        Window window = activity.getWindow();
        int status = Build.VERSION.SDK_INT;
        if (status >= 21) {
            int flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            int statusBarColor = darkThemeColor;

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(flag);
            if (status >= 23) {
                window.setStatusBarColor(statusBarColor);
                if (isDarkTheme) {
                    // Must run after the setSystemUiVisibility call above, which replaces all
                    // flags and would clear this one.
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(lightThemeColor);
            }
        } else if (status >= 19) {
            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            int statusBarColor = lightThemeColor;

            window.addFlags(flag);
            // Failures of the tint helper are swallowed, which leaves just the translucent flag in
            // effect.
            try {
                SystemBarTintHelper tintHelper = new SystemBarTintHelper(activity);
                tintHelper.setStatusBarVisible(true);
                tintHelper.setTintColor(statusBarColor);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public static void setFullScreenFlags(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Passing the same value as flags and mask sets only that flag and leaves the others
            // as they were.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    , WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
