/*
 * Uploads one batch of cached statistics events as a single JSON payload; the sending itself is
 * left to implementations.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 本地统计缓存的上传端: 把一批统计事件组成的请求体发往服务端。
 */
public interface StatDbConfig {
    void send(JSONObject payload);
}
