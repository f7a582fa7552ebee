/*
 * PermissionX chain-task contract that adds steps to request a list of permissions, reach a
 * rationale handler and a result holder, and finish.
 */
package unnamed;

import com.permissionx.guolindev.request.ChainTask;

import java.util.List;

public interface PermissionRequester extends ChainTask {
    void finish();

    PermissionRequestChain getRationaleHandler();

    PermissionRequester2 getPermissionResult();

    void request();

    void requestPermissions(List<String> list);
}
