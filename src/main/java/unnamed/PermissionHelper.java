/*
 * Thin static helpers for runtime permissions: a granted check through ContextCompat, and
 * factories for a PermissionMediator bound to an activity or a fragment.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionMediator;

public class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionMediator requestPermissions(FragmentActivity activity) {
        // Only constructs the mediator; nothing is requested until the caller uses it.
        return new PermissionMediator(activity);
    }

    public static PermissionMediator requestPermissions(Fragment fragment) {
        return new PermissionMediator(fragment);
    }
}
