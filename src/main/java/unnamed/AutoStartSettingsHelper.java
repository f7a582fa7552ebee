/*
 * Opens the system settings page for this app. Falls back to the general settings screen when that
 * page cannot be started.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页，让用户开启自启动 / 创建桌面快捷方式等权限
 */
public class AutoStartSettingsHelper {

    private final Context context;

    public AutoStartSettingsHelper(Context context) {
        this.context = context;
    }

    public void openAutoStartSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed because the stored context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(settings);
            } catch (ActivityNotFoundException ignored) {
                // When neither screen exists, only the first failure's message is logged and the
                // call returns quietly.
                Logger2.printDebug("no settings page: " + e.getMessage());
            }
        }
    }
}
