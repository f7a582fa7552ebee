/*
 * Creates and shows toasts. showToast and showToastDuration run on the UI thread through
 * ThreadUtils2 and share one Toast in cachedToast. That toast is created lazily from the
 * application context and reused, so a new message replaces the current text.
 * makeToastFromResource and createToast make a fresh Toast each time and leave showing it to the
 * caller. On API 25 every Toast made here passes through CompatToast.hookToast.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils2 {

    private static Toast cachedToast;

    /**
     * Like {@link Toast#makeText(Context, CharSequence,
     * int)}, but with a text resource instead of a string.
     *
     * @param context  The context to use. Usually your {android.app.Application} or {android.app.Activity} object.
     * @param resId    The resource id of the string resource to use. Can be formatted text.
     * @param duration How long to display the message. Either #LENGTH_SHORT or
     *                 #LENGTH_LONG
     */
    public static Toast makeToastFromResource(Context context, @StringRes int resId, int duration) {
        // getText keeps any styling spans in the resource, unlike getString.
        CharSequence mesId = context.getResources().getText(resId);
        return createToast(context, mesId, duration);
    }


    /**
     * The duration is fixed when the shared toast is created. Whichever of showToast or
     * showToastDuration runs first sets the duration that every later message keeps, because later
     * calls only call setText.
     */
    public static void showToast(final Context context, final String msg) {
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getToast() == null) {
                    // The second null check under the class lock ensures that only one Toast is
                    // ever created for the shared slot.
                    synchronized (ToastUtils2.class) {
                        if (getToast() == null) {
                            setToast(
                                    Toast.makeText(
                                            context.getApplicationContext(), "", Toast.LENGTH_LONG));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {  //7.1
                                CompatToast.hookToast(getToast());
                            }
                        }
                    }
                }
                getToast().setText(msg);
                getToast().show();
            }
        }, false);
    }

    public static Toast getToast() {
        return cachedToast;
    }

    /**
     * Replaces the shared toast and returns it. Setting null makes the next show call create a new
     * one.
     */
    public static Toast setToast(Toast t) {
        cachedToast = t;
        return cachedToast;
    }

    /**
     * longDuration matters only when no toast is cached yet; for example, after showToast has run,
     * a call with false still shows for LENGTH_LONG.
     */
    public static void showToastDuration(final Context context, final String msg, final boolean longDuration) {
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (getToast() == null) {
                            setToast(
                                    Toast.makeText(
                                            context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {  //7.1
                                CompatToast.hookToast(getToast());
                            }
                        }
                    }
                }

                getToast().setText(msg);
                getToast().show();
            }
        }, false);

    }

    public static Toast createToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {  //7.1
            CompatToast.hookToast(toast);
        }
        return toast;
    }

}
