/*
 * Screen and window helpers: reading display size and density, converting between dp and px,
 * resizing or detaching views, and applying immersive system-UI flags. getUsableHeightDp ties
 * several together: it applies immersive flags, reads the real screen height, and subtracts the
 * status bar height when hasSpecialScreen reports a display cutout or one of its reflection,
 * feature or property checks succeeds. Those checks load classes and look up methods by name at
 * run time, and the failures they catch come back as 0 or false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtils2 {
    /**
     * Passed as the int argument of the reflected method in hasSystemPropertyFlag.
     */
    public static final int REFLECT_FLAG = 32;
    /**
     * System UI visibility value that setImmersiveFlags applies on API levels 12 through 18.
     */
    public static final int UI_VISIBILITY_FLAG = 8;

    /**
     * Loads a class through the activity's class loader, finds its method taking (String, int) and
     * calls it with methodName and 0. The Class object is passed as the receiver, which reflection
     * ignores only for static methods. Returns 0 when isReflectionAvailable is false or one of the
     * caught reflection exceptions occurs; a null or non-Integer return is not caught and reaches
     * the caller.
     */
    public static int reflectInvokeInt(String methodName, Activity activity) {
        int result = 0;
        if (isReflectionAvailable()) {
            try {
                Class<?> clazz = activity.getClassLoader().loadClass(StringDecryptor.decrypt(""));
                Class<?>[] paramTypes = new Class[2];
                int i = 0;
                // Copies String and the primitive int type into paramTypes, in that order, for
                // getMethod.
                for (Class<?> clazz2 : new Class[] {String.class, Integer.TYPE}) {
                    paramTypes[i] = clazz2;
                    i++;
                }
                Method method = clazz.getMethod(StringDecryptor.decrypt(""), paramTypes);
                result = (Integer) method.invoke(clazz, new String(methodName), new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads the application context's display metrics; unlike getScreenSize it does not use
     * getRealMetrics.
     */
    public static int getDisplayHeight(Context ctx) {
        return ctx.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up a dimension resource by name and returns its pixel size as a float; getIdentifier
     * returns 0 when no such resource exists, so the method then returns 0.
     */
    public static float getStatusBarHeight(Context ctx) {
        Context appCtx = ctx.getApplicationContext();
        String resourceName = StringDecryptor.decrypt("");
        String defType = StringDecryptor.decrypt("");
        String defPackage = StringDecryptor.decrypt("");
        int resId = appCtx.getResources().getIdentifier(resourceName, defType, defPackage);
        if (resId > 0) {
            return appCtx.getResources().getDimensionPixelSize(resId);
        }
        return 0;
    }

    /**
     * Returns {width, height} in pixels, or {0, 0} for a null context; from API 17 getRealMetrics
     * measures the full display rather than the app's usable area.
     */
    public static int[] getScreenSize(Context activity) {
        int[] size = new int[]{0, 0};
        if (activity == null) {
            return size;
        }
        WindowManager windowManager = (WindowManager)activity.getSystemService(StringDecryptor.decrypt(""));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        size[0] = displayMetrics.widthPixels;
        size[1] = displayMetrics.heightPixels;
        return size;
    }

    public static int getRealScreenHeight(Context ctx) {
        // Unlike getScreenSize, there is no null check on the context here.
        final WindowManager wm = (WindowManager) ctx.getSystemService(StringDecryptor.decrypt(""));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >=  17) {
            //新版本的api可以获取到包含底部虚拟功能键的屏幕真实高度
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * Multiplies by density and rounds by adding 0.5 before truncating: at density 2.75, 10 dp
     * gives 27.5 + 0.5 = 28 px. Truncation moves toward zero, so -10 dp gives -27 px.
     */
    public static int dpToPx(Context ctx, float dp) {
        float dp2 = dp;
        float scale = ctx.getResources().getDisplayMetrics().density;
        dp2 = (int) (dp2 * scale + 0.5f);
        return (int) dp2;
    }

    /**
     * Divides by density, treating a zero or negative density as 1, then rounds the same way: 1080
     * px at density 3 gives 360 + 0.5, truncated to 360 dp.
     */
    public static int pxToDp(Context ctx, float px) {
        float px2 = px;
        float scale = ctx.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            scale = 1;
        }
        px2 = (int) (px2 / scale + 0.5f);
        return (int) px2;
    }

    /**
     * Divides the width by density and adds 0.5 without truncating, so the fraction stays: 1080 px
     * at density 2.75 gives about 392.73 + 0.5 = 393.23.
     */
    public static float getScreenWidthDp(Context ctx) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        int widthPixels = ctx.getResources().getDisplayMetrics().widthPixels;
        if (scale <= 0) {
            scale = 1;
        }
        float f = widthPixels;
        f /= scale;
        return (float)((double)f + 0.5);
    }

    /**
     * Changes the window's system UI flags as a side effect before measuring. With a real height
     * of 2400 px, an 84 px status bar and density 3, a special screen gives (2400 - 84) / 3 = 772
     * + 0.5, truncated to 772 dp; any other screen gives 800 dp.
     */
    public static float getUsableHeightDp(Activity ctx) {
        setImmersiveFlags(ctx);
        float heightValue = getRealScreenHeight(ctx);
        if (hasSpecialScreen(ctx)) {
            heightValue -= getStatusBarHeight(ctx);
            return pxToDp(ctx, heightValue);
        }
        return pxToDp(ctx, heightValue);
    }

    /**
     * The layout params are cast to the parent's own LayoutParams class, tested in the order
     * FrameLayout, RelativeLayout, LinearLayout; any other parent, or no parent at all, leaves the
     * view unchanged.
     */
    public static void setViewSize(View view, int width, int height) {
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }

    /**
     * Hides the system bars on the activity's window, depending on the API level.
     */
    public static void setImmersiveFlags(Activity activity) {
        // A null activity is ignored, and below API 12 neither branch applies, so nothing changes.
        if (activity == null) {
            return;
        }
        try {
            // Levels 12 through 18 get only UI_VISIBILITY_FLAG; from 19 on, the layout,
            // fullscreen, immersive and hide-navigation flags are combined and the navigation bar
            // is made translucent.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                int visibility = UI_VISIBILITY_FLAG;
                activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run left to right and stop at the first true: a display cutout, a reflected int
     * call returning 1, a reflected boolean method, a PackageManager system feature, then a
     * reflected call taking REFLECT_FLAG.
     */
    public static boolean hasSpecialScreen(Activity activity) {
        return hasNotch(activity) || reflectInvokeInt(StringDecryptor.decrypt(""), activity) == 1
                || hasReflectedFeature(activity) || hasSystemFeatureFlag(activity) || hasSystemPropertyFlag(activity);
    }

    public static boolean hasNotch(Activity activity) {
        boolean result = false;
        // DisplayCutout exists only from API 28; root insets are null before the decor view is
        // attached, and that counts as no cutout.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                final WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                final DisplayCutout displayCutout = windowInsets != null ? windowInsets.getDisplayCutout() : null;
                result = displayCutout != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The feature name goes through replaceTokens first, which yields "" when neither of its
     * search strings is present; this method has no try block, so exceptions reach the caller.
     */
    public static boolean hasSystemFeatureFlag(Context ctx) {
        String systemFeature = replaceTokens(StringDecryptor.decrypt(""));
        return ctx.getPackageManager().hasSystemFeature(systemFeature);
    }

    /**
     * Calls a no-argument method on the loaded class and unboxes its Boolean result; any
     * Throwable, including a failed cast, gives false.
     */
    public static boolean hasReflectedFeature(Context ctx) {
        try {
            final ClassLoader classLoader = ctx.getClassLoader();
            final Class<?> clz = classLoader.loadClass(StringDecryptor.decrypt(""));
            return (boolean)clz.getMethod(StringDecryptor.decrypt("")).invoke(clz);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Same pattern as hasReflectedFeature, but the method takes an int and is called with
     * REFLECT_FLAG.
     */
    public static boolean hasSystemPropertyFlag(Context ctx) {
        try {
            final ClassLoader classLoader = ctx.getClassLoader();
            final Class<?> clz = classLoader.loadClass(StringDecryptor.decrypt(""));
            return (boolean)clz.getMethod(StringDecryptor.decrypt(""), Integer.TYPE).invoke(clz, REFLECT_FLAG);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Class.forName either returns the class or throws, so this is true when the class loads; a
     * thrown Exception gives false.
     */
    public static boolean isReflectionAvailable() {
        try {
            return Class.forName(StringDecryptor.decrypt("")) != null;
        } catch (Exception ignored) { }
        return false;
    }

    /**
     * Returns "" for null or empty input and also when neither search string occurs, rather than
     * returning input unchanged; if both occur, only the first is replaced.
     */
    public static String replaceTokens(String input) {
        String result = "";
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String firstReplacement = StringDecryptor.decrypt("");
        String secondReplacement = StringDecryptor.decrypt("");
        if (input.contains(StringDecryptor.decrypt(""))) {
            result = input.replace(StringDecryptor.decrypt(""), firstReplacement);
        } else if (input.contains(StringDecryptor.decrypt(""))){
            result = input.replace(StringDecryptor.decrypt(""), secondReplacement);
        }
        return result;
    }

    /**
     * Does nothing for a null view or for a parent that is not a ViewGroup.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) viewParent;
                group.removeView(view);
            }
        }
    }

    /**
     * Adds the status bar height to the display height and truncates to int: 2316 + 84 gives 2400
     * px.
     */
    public static int getSafeHeightPx(Context ctx) {
        final int pxHeight = (int) (getDisplayHeight(ctx) + getStatusBarHeight(ctx));
        return pxHeight;
    }

    public static int getDisplayWidth(Context ctx) {
        return ctx.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }
}
