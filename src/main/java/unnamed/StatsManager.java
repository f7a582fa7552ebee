/*
 * Queues statistics records in SharedPreferences, one JSON array string per tag, through a lazily
 * created singleton. logEvent wraps an event as name, properties and time under "events", and
 * submit stores session info under "sessions". Both go through save, which rewrites the whole
 * array for its tag each time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据的本地存储: 按标签保存待上报的 JSON 记录
 */
public class StatsManager {
    private static volatile StatsManager instance;
    private final SharedPreferences store;

    private StatsManager(Context context) {
        this.store = context.getApplicationContext().getSharedPreferences("stats_store", Context.MODE_PRIVATE);
    }

    public static StatsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager(context);
                }
            }
        }
        return instance;
    }

    /** 把一条记录追加到该标签的待上报列表 */
    public synchronized void save(String tag, JSONObject jsonObject) {
        JSONArray records;
        try {
            records = new JSONArray(store.getString(tag, "[]"));
        } catch (JSONException e) {
            records = new JSONArray();
        }
        records.put(jsonObject);
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // next save already sees this record.
        store.edit().putString(tag, records.toString()).apply();
    }

    /** 记一条事件: 事件名, 属性与发生时间, 存入事件列表待上报 */
    public void logEvent(String eventName, JSONObject eventData) {
        JSONObject record = new JSONObject();
        try {
            record.put("event", eventName);
            record.put("properties", eventData);
            // Wall-clock milliseconds, so a change to the device clock shifts the recorded time.
            record.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            // A JSONException drops the event without saving anything.
            return;
        }
        save("events", record);
    }

    /** 交一条会话信息, 存入会话列表待上报 */
    public void submit(JSONObject sessionInfo) {
        save("sessions", sessionInfo);
    }

    /** 把暂存的记录立即写入存储 */
    public synchronized void flush() {
        store.edit().commit();
    }
}
