/*
 * Sets an activity's status bar color and light or dark look through members found once by
 * reflection in the static block. A missing method or field leaves that member null, or the flag
 * 0, and callers fall back in turn. setStatusBarColor tries the reflected color method first.
 * Otherwise it picks a mode from the color's luminance and applies it through a reflected Activity
 * method or through the window: from API 23 by a decor view flag, below that by a bit in the
 * layout params.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils2 {
    /**
     * Stays 0 if the lookup fails, and then setSystemUiLightFlag leaves visibility unchanged,
     * since OR with 0 and AND with ~0 change nothing.
     */
    private static int lightStatusBarFlag;
    private static Method lightStatusBarMethod;
    private static Field layoutFlagField;
    private static Method statusBarColorMethod;

    static {
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecryptor.decrypt(""), Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecryptor.decrypt(""), Boolean.TYPE);
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        }

        try {
            layoutFlagField = WindowManager.LayoutParams.class.getField(StringDecryptor.decrypt(""));
        } catch (NoSuchFieldException e3) {
            e3.printStackTrace();
        }

        try {
            lightStatusBarFlag = View.class.getField(StringDecryptor.decrypt("")).getInt(null);
        } catch (NoSuchFieldException e4) {
            e4.printStackTrace();
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Writes the value into the reflected attributes field and calls setAttributes only when it
     * differs, so a repeat call re-applies nothing. Does nothing if the field was not found.
     */
    private static void setLayoutFlag(Window window, int color) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (layoutFlagField != null) {
            try {
                if (layoutFlagField.getInt(attributes) != color) {
                    layoutFlagField.set(attributes, color);
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLightMode(Activity activity, boolean isLightMode) {
        applyLightMode(activity, isLightMode, true);
    }

    /**
     * Uses the named field's value as a bit mask and sets or clears it in a second declared int
     * field; e.g. flags 0b100, mask 0b001 and enable give 0b101 and return true. Returns false
     * when nothing changes or any Throwable is caught.
     */
    private static boolean modifyFlagField(WindowManager.LayoutParams layoutParams, String fieldName, boolean enable) {
        try {
            // getDeclaredField searches only the runtime class itself, and setAccessible lets
            // non-public fields be read and written.
            Field reflectedField = layoutParams.getClass().getDeclaredField(fieldName);
            reflectedField.setAccessible(true);
            int flagValue = reflectedField.getInt(layoutParams);
            Field reflectedLayoutParams = layoutParams.getClass().getDeclaredField(StringDecryptor.decrypt(""));
            reflectedLayoutParams.setAccessible(true);
            int currentFlags = reflectedLayoutParams.getInt(layoutParams);
            int newFlags = enable ? currentFlags | flagValue : ((~flagValue) & currentFlags);
            if (currentFlags != newFlags) {
                reflectedLayoutParams.setInt(layoutParams, newFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Below API 23 only the params bit is toggled; from 23 the decor view flag is set or cleared
     * and the layout field is reset to 0.
     */
    public static void setWindowLightMode(Window window, boolean isLightMode) {
        if (Build.VERSION.SDK_INT < 23) {
            modifyFlagField(window.getAttributes(), StringDecryptor.decrypt(""), isLightMode);
            return;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            setSystemUiLightFlag(decorView, isLightMode);
            setLayoutFlag(window, 0);
        }
    }

    public static boolean isLuminanceBelow(int color, int threshold) {
        return getLuminance(color) < threshold;
    }

    /**
     * The reflected method takes precedence, and autoSetLayoutFlag only matters when that method
     * is missing. An invoke failure is printed without any fallback.
     */
    private static void applyLightMode(Activity activity, boolean isLightMode, boolean autoSetLayoutFlag) {
        Method method = lightStatusBarMethod;
        if (method != null) {
            try {
                method.invoke(activity, isLightMode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else if (autoSetLayoutFlag) {
            setWindowLightMode(activity.getWindow(), isLightMode);
        }
    }

    public static void setWindowLayoutFlag(Window window, int layoutFlag) {
        try {
            setLayoutFlag(window, layoutFlag);
            // Above API 22 the light flag is always set, whatever value was written.
            if (Build.VERSION.SDK_INT > 22) {
                setSystemUiLightFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Method method = statusBarColorMethod;
        if (method != null) {
            try {
                method.invoke(activity, color);
                // A failed invoke also returns, so no luminance fallback runs once the method
                // exists.
                return;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
                return;
            }
        }
        // e.g. 0x202020 gives luminance 32, below 50, so true; white gives 255, so false.
        boolean isDarkText = isLuminanceBelow(color, 50);
        if (layoutFlagField != null) {
            // Passing the result as autoSetLayoutFlag means the window fallback runs only when it
            // is true.
            applyLightMode(activity, isDarkText, isDarkText);
            setWindowLayoutFlag(activity.getWindow(), color);
            return;
        }
        setLightMode(activity, isDarkText);
    }

    private static void setSystemUiLightFlag(View view, boolean show) {
        int systemUiVisibility = view.getSystemUiVisibility();
        int newFlag = show ? lightStatusBarFlag | systemUiVisibility : (~lightStatusBarFlag) & systemUiVisibility;
        if (newFlag != systemUiVisibility) {
            view.setSystemUiVisibility(newFlag);
        }
    }

    /**
     * The weights 38, 75 and 15 sum to 128, so the shift by 7 keeps the result in 0 to 255; pure
     * red 0xFF0000 gives 255*38 >> 7 = 75.
     */
    public static int getLuminance(int color) {
        int red = (16711680 & color) >> 16;
        return ((red * 38) + (((65280 & color) >> 8) * 75) + ((color & 255) * 15)) >> 7;
    }
}
