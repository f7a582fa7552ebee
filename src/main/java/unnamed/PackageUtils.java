/*
 * Static helpers around Android's PackageManager, intents and process information. They test
 * whether intents, packages or components resolve, start activities, build a file-viewing intent,
 * read icons, labels and version data, list non-system packages and find the current process name.
 * Many of them catch failures and return false, null, 0 or an empty string instead of throwing.
 * Two values persist beyond a single call: getFirstLaunchTime stores its first clock reading in a
 * KeyValueStore, and getFirstInstallTime keeps this app's install time in a static field. Actions,
 * URIs, keys and names all come from StringDecryptor.decrypt.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {
    /**
     * Zero means the time has not been read yet. Because a failed read leaves it at zero, the next
     * call tries again.
     */
    private static long firstInstallTime = 0;

    /**
     * Reports whether any activity would handle an intent built from a decrypted action and URI;
     * resolveActivity returns null when nothing matches. There is no exception handling here, so a
     * null context throws.
     */
    public static boolean isIntentResolvable(Context context) {
        Uri uri = Uri.parse(StringDecryptor.decrypt(""));
        Intent intent = new Intent(StringDecryptor.decrypt(""), uri);
        ComponentName resolveActivity = intent.resolveActivity(context.getPackageManager());
        return resolveActivity != null;
    }

    /**
     * Returns a time in milliseconds. A read of 0 is taken to mean no value has been stored yet,
     * so the current time is stored and returned, and later calls get that same value back.
     */
    public static long getFirstLaunchTime(Context context) {
        KeyValueStore storage = new KeyValueStore(context, StringDecryptor.decrypt(""));
        long value = storage.getLong(StringDecryptor.decrypt(""));
        if (value == 0) {
            value = System.currentTimeMillis();
            storage.putLong(StringDecryptor.decrypt(""), value);
        }
        return value;
    }

    /**
     * Any failure from startActivity propagates to the caller, whereas startActionSafely catches
     * and prints it.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Flags 0 asks for no extra package details. Any lookup failure, such as NameNotFoundException
     * for a package that is not installed, is swallowed and reported as false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo != null;
    }

    /**
     * Starts the intent from the application context; the NEW_TASK flag set by createFileIntent
     * allows a start outside an Activity. Returns false when the start throws.
     */
    public static boolean openFile(Context context, File file) {
        Intent intent = createFileIntent(context, file);
        return PackageUtils.startActivitySafely(context.getApplicationContext(), intent);
    }

    public static Intent createFileIntent(Context context, File file) {
        Intent i = new Intent(StringDecryptor.decrypt(""));
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // If context is null, or the file is missing or not a regular file, the intent comes back
        // with its action and flags but no data. A null file throws here.
        if (context == null || !file.exists() || !file.isFile()) {
            return i;
        }
        Uri uri;
        // A FileProvider content URI is used only when the app targets API 24 or later and the
        // device also runs API 24 or later; otherwise a file URI is used. The authority is the
        // package name plus a decrypted suffix, and it must match a provider the app declares, or
        // getUriForFile throws.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecryptor.decrypt(""), file);
        } else {
            uri = Uri.fromFile(file);
        }
        i.setDataAndType(uri, StringDecryptor.decrypt(""));
        return i;
    }

    /**
     * Any exception from startActivity, such as ActivityNotFoundException, is printed and turned
     * into false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens url in a new task using a decrypted action. Returns false for a null url or when
     * startActivity throws.
     */
    public static boolean startUriIntent(Context context, String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent(StringDecryptor.decrypt(""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads a framework class by a decrypted name without initializing it, makes a decrypted
     * no-argument method accessible and calls it with a null receiver, which works only for a
     * static method. The result is kept only if it is a String. Any Throwable, such as a missing
     * class or method, yields null.
     */
    public static String getProcessNameReflect() {
        String processName = null;
        try {
            Class<?> activityThread = Class.forName(StringDecryptor.decrypt(""), false, Application.class.getClassLoader());
            Method getProcessName = activityThread.getDeclaredMethod(StringDecryptor.decrypt(""));
            getProcessName.setAccessible(true);
            Object obj = getProcessName.invoke(null);
            if (obj instanceof String) {
                processName = (String) obj;
            }
        } catch (Throwable e) {
        }
        return processName;
    }

    /**
     * Tries three sources in turn and returns the first name it gets: Application.getProcessName
     * on API 28 or later, then the first line of a file whose path is built from decrypted parts
     * around the current pid, then the ActivityManager's list of running processes matched by pid.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }

        try {
            BufferedReader cmd = new BufferedReader(new FileReader(new File(StringDecryptor.decrypt("") + android.os.Process.myPid() + StringDecryptor.decrypt(""))));
            // A file with no lines makes readLine return null, so trim throws; the catch then
            // falls through to the next source.
            String processName = cmd.readLine().trim();
            cmd.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String processName = null;
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // When the list is null, the reflective lookup is used instead. When the list exists but
        // holds no entry for this pid, the result is null.
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : infos) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
        } else {
            processName = getProcessNameReflect();
        }
        return processName;
    }

    /**
     * OutOfMemoryError from loading a large icon is caught and mapped to null, the same result as
     * a failed lookup or a null argument.
     */
    public static Drawable getPackageIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            return null;
        }

        return null;
    }


    /**
     * Returns the icon resource id from ApplicationInfo, which refers to that package's resources.
     * The result is 0 when the package has no icon or the lookup fails.
     */
    public static int getPackageIconRes(Context context, String packageName) {
        if (context == null || packageName == null) {
            return 0;
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            return 0;
        }

        return 0;
    }

    /**
     * Returns an empty string on failure. A null context fails inside the try and is caught the
     * same way.
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reads the int versionCode field. The result is 0 when the lookup fails.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Returns an empty string when the lookup fails. If the package defines no versionName, the
     * field's null is returned as is.
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns null, not an empty list, for a null context. Keeps only packages whose
     * ApplicationInfo lacks FLAG_SYSTEM, so updated system apps, which keep that flag, are left
     * out.
     */
    public static List<String> getUserPackageNames(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packages) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(packageInfo.packageName);
            }
        }
        return packageNames;
    }

    /**
     * Returns null when either argument is null or when the package has no launcher activity.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        if (packageName == null || context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getLaunchIntentForPackage(packageName);
    }


    /**
     * An explicit component intent can match only that one activity, so a non-empty query result
     * means it exists for this app. Any failure gives false.
     */
    public static boolean isComponentResolvable(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            if (infos != null && !infos.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike startAction, this uses setFlags, which replaces any existing flags, and routes the
     * start through startActivitySafely, so a failure is printed instead of thrown.
     */
    public static void startActionSafely(Context context) {
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }


    /**
     * If the decrypted permission is granted, this starts an activity for a decrypted action.
     * Otherwise it requests the permission with request code 1001, but only when context is an
     * Activity; from any other context nothing happens. Nothing here opens the screen once the
     * user grants the permission.
     */
    public static void requestPermissionAndOpen(Context context) {
        if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            // 权限已授予
            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                // 请求权限
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecryptor.decrypt("")}, 1001);
            }
        }
    }

    /**
     * Works from an ApplicationInfo the caller already holds, so it needs no lookup by package
     * name.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo app) {
        if (context == null || app == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        return app.loadIcon(pm);
    }

    public static String getAppName(Context context, ApplicationInfo app) {
        if (context == null || app == null) {
            return "";
        }

        PackageManager pm = context.getPackageManager();
        CharSequence label = app.loadLabel(pm);
        // A null label maps to an empty string, the same result as null arguments.
        return label != null ? label.toString() : "";
    }

    /**
     * Catches OutOfMemoryError as well as lookup failures and returns null for both.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        try {
            return pm.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            return null;
        }

        return null;
    }

    public static boolean launchApp(Context context, String packageName) {
        boolean success = true;
        try {
            PackageManager pm = context.getPackageManager();
            // A package with no launcher activity gives a null intent here, and startActivity then
            // throws. That exception is caught and reported as false, as is a null context.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }


    /**
     * Only the first successful read touches PackageManager; later calls return the cached field.
     */
    public static long getFirstInstallTime(Context context) {
        if (firstInstallTime != 0) {
            return firstInstallTime;
        }

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            // The log line carries both firstInstallTime and lastUpdateTime, which differ once the
            // app has been updated; only the install time is cached.
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + installTime + StringDecryptor.decrypt("") + lastUpdateTime);
            firstInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return firstInstallTime;
    }
}
