/*
 * Writes a string field into a JSON object only when the value is neither null nor empty, leaving
 * the key absent otherwise.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息上报的配置与字段工具
 */
public class SyncConfig {

    /** 值非空时才写入字段 */
    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }
}
