/*
 * Returns a shortcut permission result for the current device. It matches the lowercased
 * manufacturer name against a fixed set of substrings and hands each match to one
 * PermissionChecker strategy. Results use the four RESULT_ constants grouped by the
 * PermissionResult annotation.
 */
package com.wk.theme.shortcut.setting;

import android.content.Context;
import android.os.Build;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.PermissionChecker;
import unnamed.Logger2;
import unnamed.StringDecryptor;

public class ShortcutPermission {

    private static final String logTag = StringDecryptor.decrypt("");

    /**
     * Read and lowercased once when the class loads, so every check compares against the same
     * value.
     */
    private static final String manufacturer = Build.MANUFACTURER.toLowerCase(); // 手机制造商

    public static final int RESULT_DENIED = 0;  // 没有权限
    public static final int RESULT_GRANTED = 1; // 有权限
    public static final int RESULT_UNKNOWN = -1;// 无法判断
    public static final int RESULT_UNSUPPORTED = 2; // 表示不需要处理

    /**
     * A source-only annotation, so lint can flag return values outside the four constants.
     */
    @IntDef({RESULT_DENIED, RESULT_GRANTED, RESULT_UNKNOWN, RESULT_UNSUPPORTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionResult {
    }

    /**
     * 判断设备是否有创建快捷方式的权限
     *
     * @return 0为没有权限，1有权限，-1无法判断，2不需要处理
     */
    public static @PermissionResult
    int checkPermission(Context context) {
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt("") + manufacturer + StringDecryptor.decrypt("") + Build.VERSION.SDK_INT);

        // Branches are tested in order and the first substring found wins, so a name containing
        // two of the substrings takes the earlier branch.
        if (manufacturer.contains(StringDecryptor.decrypt(""))) {
            return PermissionChecker.checkPermissionByReflection(context);

        } else if (manufacturer.contains(StringDecryptor.decrypt(""))) {
            return PermissionChecker.checkAppOpsPermission(context);

        } else if (manufacturer.contains(StringDecryptor.decrypt(""))) {
            return PermissionChecker.queryPermissionProvider(context);

        } else if (manufacturer.contains(StringDecryptor.decrypt(""))) {
            return PermissionChecker.checkPermissionByCursor(context);

        } else if (manufacturer.contains(StringDecryptor.decrypt("")) ||
                manufacturer.contains(StringDecryptor.decrypt(""))) {
            return RESULT_DENIED;

        } else {
            // Devices that match no branch get RESULT_UNSUPPORTED, not RESULT_UNKNOWN.
            return RESULT_UNSUPPORTED;
        }
    }
}
