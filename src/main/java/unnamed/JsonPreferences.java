package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以 JSON 形式保存在本地的一组属性（EventTracker4 的用户 profile）。
 */
public class JsonPreferences {

    private final KeyValueStore store = new KeyValueStore(SdkCore.getApplication(),
            StringDecryptor.decrypt(""));

    public JSONObject load() {
        String json = store.get(StringDecryptor.decrypt(""));
        if (json != null && json.length() > 0) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public void save(JSONObject json) {
        store.put(StringDecryptor.decrypt(""), json == null ? null : json.toString());
    }
}
