/*
 * Static helpers that query Android system state: whether a service class is currently running,
 * whether a component of this app is listed in a colon-separated secure setting, and launching an
 * activity by action with a fallback intent.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ServiceUtils2 {
    //////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// 服务 //////////////////////////////////
    ////////////////////////////////////////////////////////////////////////

    /**
     * Runtime 服务是否运行中
     */
    public static Boolean isServiceRunning(Context ctx, String serviceName) {
        // Null or empty names return false before any system service is queried.
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) ctx.getSystemService(StringDecryptor.decrypt(""));
        // Looks at no more than 1000 running services and matches the full class name exactly; the
        // cast assumes the returned list is an ArrayList.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            if (serviceName.equals(runningService.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 启动页面，失败时改用备用 Intent
     */
    public static void startActivityWithFallback(Context ctx) {
        try {
            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            // Runs only if starting the first intent threw; an exception from this second start is
            // not caught and reaches the caller.
            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            e.printStackTrace();
        }
    }

    /**
     * 检测服务是否可用
     */
    public static boolean isServiceEnabledInSettings(Context ctx, Class<?> cls) {
        if (ctx == null) {
            return false;
        }
        // Stays 0 when the setting is missing, which makes the method return false.
        int enabledFlag = 0;
        try {
            enabledFlag = Settings.Secure.getInt(ctx.getApplicationContext().getContentResolver(), StringDecryptor.decrypt(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The expected entry is the package name, a separator string and the fully qualified class
        // name; entries are split on ':' and compared ignoring case.
        final String service = ctx.getPackageName() + StringDecryptor.decrypt("") + cls.getName();
        if (enabledFlag == 1) {
            TextUtils.SimpleStringSplitter stringColonSplitter = new TextUtils.SimpleStringSplitter(':');
            String settingValue = Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(), StringDecryptor.decrypt(""));
            if (settingValue != null) {
                stringColonSplitter.setString(settingValue);
                while (stringColonSplitter.hasNext()) {
                    if (stringColonSplitter.next().equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
