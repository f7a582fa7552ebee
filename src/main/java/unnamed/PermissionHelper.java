package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionRequest requestPermissions(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public static PermissionRequest requestPermissions(Fragment fragment) {
        return new PermissionRequest(fragment);
    }
}
