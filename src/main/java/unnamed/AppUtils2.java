/*
 * Static helpers for PackageManager and ActivityManager lookups, launching activities, hiding the
 * app's task from Recents and resolving the current process name. Most helpers catch exceptions
 * and return null, false, an empty string or 0, though getLauncherActivityName and
 * getTopActivityClassName can throw. getProcessName tries Application.getProcessName on API 28 and
 * above; on older versions it tries a file read and then reflection. isMainProcess compares that
 * result with ApplicationInfo.processName.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class AppUtils2 {

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            // An unknown package or any other failure gives null.
            return null;
        }
    }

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
     * Returns an empty string when lookup fails; a package without a version name can still yield
     * null.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Since contains also covers equals, a name matches when it contains any class name. For
     * example, "a.B$Inner" and "a.BC" both match class a.B.
     */
    private static boolean matchesAnyClass(String name, List<Class<?>> classes) {
        for (Class<?> clazz : classes) {
            if (name.equals(clazz.getName()) || name.contains(clazz.getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or empty package name returns false without querying PackageManager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * Resolves activities for an intent built from a StringDecryptor action and category, limited
     * to this package, and returns the first one's class name. If the result list is empty,
     * it.next() throws NoSuchElementException, which is not caught here.
     */
    public static String getLauncherActivityName(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        Intent intent = new Intent(StringDecryptor.decrypt(""), null);
        intent.addCategory(StringDecryptor.decrypt(""));
        intent.setPackage(info.packageName);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        Iterator<ResolveInfo> it = list.iterator();
        ResolveInfo item = it.next();
        if (item != null) {
            String targetPackageName = item.activityInfo.packageName;
            String targetActivityName = item.activityInfo.name;
            return targetActivityName;
        }
        return null;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Marks the app's first task as excluded from Recents. This requires API 21 and a first task
     * with task info.
     */
    public static void excludeFromRecents(Context context, List<Class<?>> excludedClasses) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
            if (manager == null || Build.VERSION.SDK_INT < 21 || manager.getAppTasks() == null ||
                    manager.getAppTasks().size() == 0 || manager.getAppTasks().get(0).getTaskInfo() == null) {
                return;
            }
            // TaskInfo.baseActivity needs API 23, so only there can a task whose base activity
            // matches excludedClasses be left visible. On API 21 and 22 the task is always
            // excluded.
            if (Build.VERSION.SDK_INT >= 23) {
                ComponentName component = manager.getAppTasks().get(0).getTaskInfo().baseActivity;
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + component.getClassName());
                if (excludedClasses != null && matchesAnyClass(component.getClassName(), excludedClasses)) {
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    return;
                }
            }
            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            manager.getAppTasks().get(0).setExcludeFromRecents(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the package has no launch intent, getLaunchIntentForPackage returns null, startActivity
     * throws, and the method returns false.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only the process whose name equals the package name is checked, so secondary processes such
     * as "pkg:remote" are ignored.
     */
    public static boolean isAppInForeground(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
            if (manager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            String pkgName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(pkgName)) {
                    // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
                    return info.importance == 100;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the data URI by appending path to a fixed prefix and sets a fixed MIME type.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it, and launch failures are
     * swallowed by startActivitySafely.
     */
    public static void openDataUri(String path, Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decrypt(""));
        intent.setDataAndType(Uri.parse(StringDecryptor.decrypt("") + path), StringDecryptor.decrypt(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * An empty result from the file read falls back to reflection. Any exception gives null.
     */
    public static String getProcessName() {
        String name;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                name = Application.getProcessName();
            } else {
                name = readProcCmdline();
                if (TextUtils.isEmpty(name)) {
                    name = getProcessNameViaReflection();
                }
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one byte at a time until a byte of zero or less (a NUL terminator, or -1 at end of
     * stream) or until 256 bytes are collected. For example, "com.app\0..." yields "com.app",
     * using a charset from StringDecryptor. If nothing is read, it returns null.
     */
    private static String readProcCmdline() {
        FileInputStream inputStream = null;
        try {
            String filePath = StringDecryptor.decrypt("");
            inputStream = new FileInputStream(filePath);
            byte[] key = new byte[256];
            int i = 0;
            while (true) {
                int readByte = inputStream.read();
                if (readByte > 0 && i < 256) {
                    key[i] = (byte) readByte;
                    i++;
                } else {
                    if (i > 0) {
                        String result = new String(key, 0, i, StringDecryptor.decrypt(""));
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                    try {
                        inputStream.close();
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        } catch (Throwable th) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Same exclusion as excludeFromRecents, but with no class check and no task-info requirement.
     */
    public static void excludeTopTaskFromRecents(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
            if (manager != null && Build.VERSION.SDK_INT >= 21 && manager.getAppTasks() != null && manager.getAppTasks().size() > 0) {
                manager.getAppTasks().get(0).setExcludeFromRecents(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the int versionCode field and returns 0 on any failure.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Treats the process as main unless both names are known and differ. For example, configured
     * "com.app" and current "com.app:push" give false, while an unresolved current name gives
     * true.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String configured = getProcessNameFromAppInfo(context);
        if (!TextUtils.isEmpty(configured)) {
            String current = getProcessName();
            return TextUtils.isEmpty(current) || configured.equals(current);
        }
        return true;
    }

    /**
     * Loads a class by name through Application's class loader without initializing it, then
     * invokes a static no-argument declared method. A non-String result or any Throwable yields
     * null.
     */
    private static String getProcessNameViaReflection() {
        try {
            Method method = Class.forName(StringDecryptor.decrypt(""), false, Application.class.getClassLoader()).getDeclaredMethod(StringDecryptor.decrypt(""));
            method.setAccessible(true);
            Object result = method.invoke(null, new Object[0]);
            if (result instanceof String) {
                return (String) result;
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Scans up to 10 running tasks for the first whose top or base activity belongs to this
     * package. If none matches, index stays 0 and the top activity of the first task is returned,
     * even if it belongs to another app.
     */
    public static String getTopActivityClassName(Context context) {
        List<ActivityManager.RunningTaskInfo> taskList = ((ActivityManager) context.getSystemService(StringDecryptor.decrypt(""))).getRunningTasks(10);
        String packageName = context.getPackageName();
        if (taskList == null || taskList.isEmpty()) {
            return null;
        }
        int index = 0;
        int size = taskList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            ActivityManager.RunningTaskInfo task = taskList.get(i);
            if (task.topActivity.getPackageName().equals(packageName) || task.baseActivity.getPackageName().equals(packageName)) {
                index = i;
                break;
            }
            i++;
        }
        return taskList.get(index).topActivity.getClassName();
    }

    /**
     * Returns an empty string for a null context or on failure.
     */
    public static String getProcessNameFromAppInfo(Context context) {
        String str = "";
        if (context == null) {
            return str;
        }
        try {
            return context.getApplicationContext().getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
