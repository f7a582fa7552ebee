/*
 * Fixes a random session id and a start time when the builder is created. Every build call returns
 * a new JSON object holding those same two values.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * 会话信息 (AdStatsReporter2.reportSession 交给 StatsManager 上报): 本次会话的 id 与开始时间
 */
public class SessionInfoBuilder {
    private final String sessionId = UUID.randomUUID().toString();
    private final long startTime = System.currentTimeMillis();

    public JSONObject build() {
        JSONObject session = new JSONObject();
        try {
            session.put("session_id", sessionId);
            session.put("start_time", startTime);
        } catch (JSONException ignored) {
        }
        return session;
    }
}
