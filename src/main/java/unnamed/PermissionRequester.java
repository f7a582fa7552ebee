package unnamed;

import java.util.List;

public interface PermissionRequester {
    void finish();

    PermissionRequestChain getRationaleHandler();

    PermissionRequester2 getPermissionResult();

    void request();

    void requestPermissions(List<String> list);
}
