/*
 * Reports and requests the app's exemption from Android battery optimization through PowerManager,
 * and only on API 23 (M) and later. The check reads the current state, and the request opens a
 * system screen for this package only when the exemption is not yet granted and some activity can
 * handle the intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

public final class BatteryOptimizationHelper {

    /**
     * Below API 23 this returns true, so callers treat the exemption as already held.
     */
    public static boolean isBatteryOptimizationIgnored(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final PowerManager pm = (PowerManager) context.getSystemService(StringDecryptor.decrypt(""));
            return pm.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return true;
    }

    public static void requestIgnoreBatteryOptimization(final Activity activity, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final PowerManager pm = (PowerManager) activity.getSystemService(StringDecryptor.decrypt(""));
            if (pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                return;
            }

            final Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.setData(Uri.parse(StringDecryptor.decrypt("") + activity.getPackageName()));
            // The intent is only launched when an activity resolves it, so devices without a
            // handler get no screen and no result callback.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
