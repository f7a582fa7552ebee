/*
 * Counts how often each permission was requested and stores the time of the latest request in
 * MMKV, under keys made of a prefix plus the permission name. Several methods are aliases: the
 * three recorders all call record, and the other getters forward to getCount or
 * getLastRequestTime.
 */
package unnamed;

/**
 * 权限申请记录：每个权限申请过的次数与最近一次申请时间（MMKV），
 * 用于判断是否已向用户申请过（再次申请时改为引导去设置页）
 */
public final class PermissionRecord {

    private static final String KEY_COUNT = "permission_request_count_";
    private static final String KEY_TIME = "permission_request_time_";

    private PermissionRecord() {
    }

    /** 记录一次申请 */
    public static void record(String permission) {
        // A permission never recorded reads as 0, so the first record stores 1.
        MmkvHelper.putLong(KEY_COUNT + permission, getCount(permission) + 1);
        MmkvHelper.putLong(KEY_TIME + permission, System.currentTimeMillis());
    }

    public static void recordRequest(String permission) {
        record(permission);
    }

    public static void markRequested(String permission) {
        record(permission);
    }

    /** 申请过的次数 */
    public static long getCount(String permission) {
        return MmkvHelper.getLongOrZero(KEY_COUNT + permission);
    }

    public static long getRequestCount(String permission) {
        return getCount(permission);
    }

    /** 最近一次申请的时间，未申请过为 0 */
    public static long getLastRequestTime(String permission) {
        return MmkvHelper.getLongOrZero(KEY_TIME + permission);
    }

    public static long getRequestTime(String permission) {
        return getLastRequestTime(permission);
    }

    public static long getDeniedAt(String permission) {
        return getLastRequestTime(permission);
    }

    /** 还可以向用户申请（从未申请过） */
    public static boolean hasPermission(String permission) {
        // True only before the first record, whatever the system's actual grant state.
        return getCount(permission) <= 0;
    }
}
