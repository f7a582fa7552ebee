package unnamed;

import java.util.List;

/**
 * 权限结果接口回调
 */
public interface PermissionResultCallback {
    /**
     * @param areAllGranted true: 全部授权. false 是未全部授权
     * @param grantedList   已授权的
     * @param deniedList    未授权的
     */
    void onResult(boolean areAllGranted, List<String> grantedList, List<String> deniedList);
}
