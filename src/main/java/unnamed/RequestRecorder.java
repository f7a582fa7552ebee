/*
 * Keeps this instance's set of request ids. A repeated id is stored only once, and clear empties
 * the set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录本次运行中已发起过的权限请求
 */
public class RequestRecorder {
    private final Set<String> requestIds = new HashSet<>();

    public void record(String requestId) {
        requestIds.add(requestId);
    }

    public void clear() {
        requestIds.clear();
    }
}
