/*
 * Switches the status bar between light and dark content. setLightStatusBar looks up, by
 * reflection, an Activity method and a public WindowManager.LayoutParams field, both named through
 * StringDecryptor, and keeps them in static fields that each call overwrites. It invokes the
 * method when one is held; only when it holds none does it turn to applyWindowFlag. That method
 * toggles a bit in a LayoutParams field below Android 6.0, and on newer versions resets the layout
 * field to 0 and toggles a system UI visibility bit on the decor view.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    private static Method setStatusBarMethod;
    private static Field layoutFlagField;
    private static int lightFlag;


    /**
     * Below Android 6.0 the result tells whether a bit changed. From 6.0 on it is true whenever a
     * decor view exists, since applySystemUiFlag always returns true.
     */
    private static boolean applyWindowFlag(Window window, boolean light) {
        //android6.0以后可以对状态栏文字颜色和图标进行修改
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WindowManager.LayoutParams params = window.getAttributes();
            String flagName = StringDecryptor.decrypt("");
            return applyParamFlag(params, flagName, light);
        }

        View decorView = window.getDecorView();
        if (decorView != null) {
            setLayoutFlag(window, 0);
            return applySystemUiFlag(decorView, light);
        }
        return false;
    }

    /**
     * Reads a bit mask from the field named flagName, then sets or clears it in a second field.
     * For example, with mask 0x10 and old value 0x01, light gives 0x11 and returns true, while
     * dark leaves 0x01 and returns false. Any reflection error also returns false.
     */
    private static boolean applyParamFlag(WindowManager.LayoutParams params, String flagName, boolean light) {
        try {
            Field field = params.getClass().getDeclaredField(flagName);
            field.setAccessible(true);
            int bit = field.getInt(params);
            Field targetField = params.getClass().getDeclaredField(StringDecryptor.decrypt(""));
            targetField.setAccessible(true);
            int oldVal = targetField.getInt(params);
            int newVal;
            if (light) {
                newVal = oldVal | bit;
            } else {
                newVal = oldVal & (~bit);
            }
            if (oldVal != newVal) {
                targetField.setInt(params, newVal);
                return true;
            }
            return false;
        } catch (Exception e) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        return false;
    }

    public static boolean setLightStatusBar(Activity activity, boolean light) {
        //android4.4以后可以使用沉浸式状态栏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        try {
            // getMethod finds only public methods, inherited ones included; if none is found, the
            // call returns false before anything changes.
            setStatusBarMethod = Activity.class.getMethod(StringDecryptor.decrypt(""), boolean.class);
        } catch (NoSuchMethodException e) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return false;
        }

        try {
            // A missing field also returns false here, before the method found above is ever
            // invoked.
            layoutFlagField = WindowManager.LayoutParams.class.getField(StringDecryptor.decrypt(""));

        } catch (NoSuchFieldException e) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return false;
        }
        if (setStatusBarMethod != null) {
            try {
                setStatusBarMethod.invoke(activity, light);
                return true;
            } catch (Exception e) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                return false;
            }
        }
        return applyWindowFlag(activity.getWindow(), light);
    }

    /**
     * Does nothing when no field is held. It writes and pushes the params back with setAttributes
     * only when the value actually differs.
     */
    private static void setLayoutFlag(Window window, int flag) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (layoutFlagField != null) {
            int oldFlag;
            try {
                oldFlag = layoutFlagField.getInt(params);
                if (oldFlag != flag) {
                    layoutFlagField.set(params, flag);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets or clears the lightFlag mask. With a mask of 0x2000, an old value of 0x0400 becomes
     * 0x2400 when light and stays 0x0400 when not. The visibility is written only on change, but
     * true is returned either way.
     */
    private static boolean applySystemUiFlag(View view, boolean light) {
        int oldUiFlag = view.getSystemUiVisibility();
        int newUiFlag;
        if (light) {
            newUiFlag = oldUiFlag | lightFlag;
        } else {
            newUiFlag = oldUiFlag & (~lightFlag);
        }
        if (oldUiFlag != newUiFlag) {
            view.setSystemUiVisibility(newUiFlag);
        }
        return true;
    }

}
