/*
 * Offers four independent checks of whether this app may add launcher shortcuts, each returning 1
 * for allowed, 0 for denied and -1 when it cannot tell. Two ask AppOpsManager: one checks a hidden
 * numeric op through reflection, and one checks the op mapped from the INSTALL_SHORTCUT
 * permission. The other two ask the package manager and the context for the permission grant. Each
 * catches every Throwable and turns it into -1, so no exception leaves these methods.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * 各厂商 ROM 的"创建桌面快捷方式"权限检查，结果同 ShortcutPermission：0 没有权限，1 有权限，-1 无法判断
 */
public final class PermissionChecker {

    private static final String INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT";

    /** 小米等 ROM 把创建快捷方式做成一个隐藏的 AppOps 操作 */
    private static final int OP_INSTALL_SHORTCUT = 10017;

    private static final int RESULT_DENIED = 0;
    private static final int RESULT_GRANTED = 1;
    private static final int RESULT_UNKNOWN = -1;

    private PermissionChecker() {
    }

    /** 反射调用 AppOpsManager.checkOpNoThrow(op, uid, pkg) 查 ROM 的隐藏操作 */
    public static int checkPermissionByReflection(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Looks up the int-op overload; where the platform lacks it, the NoSuchMethodException
            // lands in the catch and yields -1.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", int.class, int.class, String.class);
            // Outside an incoming binder call, Binder.getCallingUid() is this process's own uid.
            int mode = (Integer) method.invoke(manager, OP_INSTALL_SHORTCUT, Binder.getCallingUid(), context.getPackageName());
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_DEFAULT, is reported
            // as denied.
            return mode == AppOpsManager.MODE_ALLOWED ? RESULT_GRANTED : RESULT_DENIED;
        } catch (Throwable e) {
            Logger2.printDebug("checkPermissionByReflection: " + e.getMessage());
            return RESULT_UNKNOWN;
        }
    }

    /** 用权限对应的 AppOps 操作检查 */
    public static int checkAppOpsPermission(Context context) {
        try {
            String op = AppOpsManager.permissionToOp(INSTALL_SHORTCUT);
            // permissionToOp gives null when no app op is tied to the permission, and that is
            // reported as unknown rather than denied.
            if (op == null) {
                return RESULT_UNKNOWN;
            }
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = manager.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
            // As above, only MODE_ALLOWED counts as granted.
            return mode == AppOpsManager.MODE_ALLOWED ? RESULT_GRANTED : RESULT_DENIED;
        } catch (Throwable e) {
            Logger2.printDebug("checkAppOpsPermission: " + e.getMessage());
            return RESULT_UNKNOWN;
        }
    }

    /** 查系统记录的本应用权限授予状态 */
    public static int queryPermissionProvider(Context context) {
        try {
            int state = context.getPackageManager().checkPermission(INSTALL_SHORTCUT, context.getPackageName());
            return state == PackageManager.PERMISSION_GRANTED ? RESULT_GRANTED : RESULT_DENIED;
        } catch (Throwable e) {
            return RESULT_UNKNOWN;
        }
    }

    /** 查当前进程是否持有该权限 */
    public static int checkPermissionByCursor(Context context) {
        try {
            int state = context.checkCallingOrSelfPermission(INSTALL_SHORTCUT);
            return state == PackageManager.PERMISSION_GRANTED ? RESULT_GRANTED : RESULT_DENIED;
        } catch (Throwable e) {
            return RESULT_UNKNOWN;
        }
    }
}
