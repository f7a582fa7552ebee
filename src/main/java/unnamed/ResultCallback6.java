/*
 * Callback that receives a PermissionRequester2 together with a list of strings named deniedList.
 */
package unnamed;

import java.util.List;

public interface ResultCallback6 {

    void onResult(PermissionRequester2 requester, List<String> deniedList);

}
