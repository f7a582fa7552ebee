package unnamed;

import android.content.Context;

/**
 * 创建桌面快捷方式时的权限与结果回调（ShortcutRecorder.pinShortcut）
 */
public abstract class PermissionCallback {

    /** 没有创建快捷方式的权限，需要引导用户去开启 */
    public abstract void onPermissionRequired(Context context, int requestCode, PermissionRequest request);

    /** 权限检查的结果 */
    public abstract void onPermissionResult(boolean granted, int requestCode, PermissionRequest request);

    /** 这一个快捷方式的创建请求结束（未能发起或已存在时） */
    public abstract void onInstallResult(boolean success);
}
