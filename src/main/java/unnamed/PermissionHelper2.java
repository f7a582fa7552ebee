/*
 * Requests runtime permissions and checks a popup permission. requestPermissionWithGuide is the
 * shared path: with a FragmentActivity on top it launches a guide screen, otherwise it checks and
 * requests directly through PermissionUtils, and in both cases it records the permission name
 * through MmkvHelper. requestStorageAndLocation chains two such requests, storage and then
 * location, and reports only the storage result to its caller. The popup check is separate and
 * queries AppOpsManager by reflection.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.telravik.tool.utils.permission.PermissionGuideActivity;
import com.wk.wallpaper.R;
import com.wk.wallpaper.permission.PermissionHelperActivity;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 权限工具
 */
public class PermissionHelper2 {
    private static void requestPermissionWithGuide(final PermissionUtils.SimpleCallback callback, String permission, final String guideText) {
        Activity activity = ActivityUtils.getTopActivity();
        // The guide screen needs a FragmentActivity; any other top activity, or none, falls back
        // to a direct request that does not show the guide text.
        if (activity instanceof FragmentActivity) {
            PermissionHelperActivity.requestPermissions((FragmentActivity) activity, guideText, new PermissionGuideActivity.PermissionResultCallback() {
                @Override
                public void onResult(boolean b, List<String> permissionGranted, List<String> permissionUngranted) {
                    // Only the boolean decides the outcome; the granted and ungranted lists are
                    // ignored.
                    if (callback != null) {
                        if (b) callback.onGranted();
                        else callback.onDenied();
                    }
                }
            }, permission);
        } else {
            if (PermissionUtils.isGranted(permission))
                callback.onGranted();
            else {
                // 部分权限按映射后的名称申请，记录时仍用原名称
                String requested = permission;
                // Any permission name other than the two matched here is requested unchanged.
                if (StringDecryptor.decrypt("").equals(permission))
                    requested = StringDecryptor.decrypt("");
                else if (StringDecryptor.decrypt("").equals(permission))
                    requested = StringDecryptor.decrypt("");
                PermissionUtils.permission(requested).callback(callback).request();
            }
        }
        // Runs as soon as the request has been started, not when the result arrives, so the stored
        // true marks only that the permission was asked for, whatever the user chose.
        MmkvHelper.putBoolean(permission, true);
    }


    /**
     * 申请组合权限，以数据存储权限为主
     */
    public static void requestStorageAndLocation(final PermissionUtils.SimpleCallback callback) {
        // Storage is requested first and its outcome is captured in storagePermission; the
        // location request then follows whether storage was granted or denied.
        requestPermissionWithGuide(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                onPermissionsGet(true);
            }

            @Override
            public void onDenied() {
                onPermissionsGet(false);
            }

            private void onPermissionsGet(final boolean storagePermission) {
                requestPermission(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        onPermissionsGet(true);
                    }

                    @Override
                    public void onDenied() {
                        onPermissionsGet(false);
                    }

                    // Both outcomes are logged, but the caller's callback follows storage alone,
                    // so storage granted with location denied still calls onGranted.
                    private void onPermissionsGet(final boolean locationPermission) {
                        Logger2.printError(StringDecryptor.decrypt("") + storagePermission + StringDecryptor.decrypt("") + locationPermission);
                        if (callback != null) {
                            if (storagePermission) callback.onGranted();
                            else callback.onDenied();
                        }
                    }
                }, StringDecryptor.decrypt(""), Utils.getApp().getString(R.string.permission_location_tips));

            }
        }, StringDecryptor.decrypt("")
                , Utils.getApp().getString(R.string.permission_storage_tips));

    }


    /**
     * Passes the permission string and tip text through unchanged to the guided request.
     */
    public static void requestPermission(PermissionUtils.SimpleCallback callback, String android_permission_location, String tips) {
        requestPermissionWithGuide(callback, android_permission_location, tips);
    }

    /**
     * 是否有小米悬浮窗权限：
     * 1）非小米返回true
     * 2）小米通过AppOpsManager反射检测
     */
    public static boolean isXiaomiPopupAllowed(@NonNull Context context) {
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // When the ROM check is false, the method returns true without any system query.
        if (!RomUtils.isXiaomi()) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return true;
        } else {
            try {
                AppOpsManager ops = (AppOpsManager) context.getSystemService(StringDecryptor.decrypt(""));

                Context appContext = context.getApplicationContext();
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = appContext.getPackageName();
                int uid = appInfo.uid;

                Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
                // Looks up an AppOpsManager method taking (int, int, String) by reflection and
                // calls it with 10045, the app's uid and its package name.
                Method checkOpNoThrowMethod = appOpsClazz.getDeclaredMethod(StringDecryptor.decrypt(""),
                        Integer.TYPE, Integer.TYPE, String.class);
                Object result = checkOpNoThrowMethod.invoke(ops, 10045, uid, pkg);

                if (result == null) {
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                String logStr = result.toString();
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + logStr);
                // The result's string form is compared against three values: the first counts as
                // allowed, the next two as not allowed, and anything else falls back to allowed.
                if (logStr.equals(StringDecryptor.decrypt(""))) {
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    return true;
                } else if (logStr.equals(StringDecryptor.decrypt(""))) {
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    return false;
                } else if (logStr.equals(StringDecryptor.decrypt(""))) {
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                // Any reflection or lookup failure also counts as allowed, so false comes only
                // from the two matched denied values.
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return true;
            }
        }
    }

    public static void requestStoragePermission(final PermissionUtils.SimpleCallback callback) {
        // Runs the same guided flow for the storage permission alone, with the storage tip text
        // and no location follow-up.
        requestPermissionWithGuide(callback, StringDecryptor.decrypt(""), Utils.getApp().getString(R.string.permission_storage_tips));
    }
}
