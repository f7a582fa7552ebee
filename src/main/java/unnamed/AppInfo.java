/*
 * Reads app and install identifiers for reporting. getAppId creates a random id once and keeps it
 * in private shared preferences, and getDeviceId returns that same value. getDeviceInfo gathers
 * the id with the package, version and process names into one JSON object.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * 应用与设备标识
 */
public class AppInfo {

    private static final String PREFS_NAME = "app_info";
    private static final String KEY_APP_ID = "app_id";

    /**
     * The context argument is not used; Application.getProcessName needs API level 28 or later.
     */
    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty version name rather than an error.
            return "";
        }
    }

    /** 本机安装标识：首次读取时生成并保存 */
    public static synchronized String getAppId(Context context) {
        // Synchronized so two threads reading before the first save cannot create different ids.
        // The id is a UUID without dashes, 32 hex characters. apply() writes to disk in the
        // background, but later reads in this process see the new value at once.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_APP_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_APP_ID, id).apply();
        }
        return id;
    }

    public static String getDeviceId(Context context) {
        return getAppId(context);
    }

    public static JSONObject getDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("appId", getAppId(context));
            info.put("packageName", context.getPackageName());
            info.put("versionName", getVersionName(context));
            info.put("processName", getProcessName(context));
        } catch (JSONException e) {
            // On a JSON failure the object is returned holding only the keys put before it.
            e.printStackTrace();
        }
        return info;
    }
}
