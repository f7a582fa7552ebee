/*
 * Turns JSON configuration into model objects. parseConfig reads three string arrays from a raw
 * string, while parseDetailConfig and parseBaseConfig read a JSONObject and share fillBaseFields
 * for the common fields. Every key comes from StringDecryptor.decrypt, and absent keys fall back
 * to the opt* defaults. Each public parser dumps the resulting model through fastjson when SdkCore
 * debug mode is on.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonParser {
    /**
     * Never returns null: a null or empty array gives an empty list, and empty strings are
     * dropped, so a three-element array with one empty entry yields two values.
     */
    private static List<String> parseStringArray(JSONArray jsonArr) {
        List<String> array = new ArrayList<>();
        if (jsonArr != null && jsonArr.length() > 0) {
            for (int i = 0; i < jsonArr.length(); i++) {
                String value = jsonArr.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    array.add(value);
                }
            }
        }
        return array;
    }

    private static void fillBaseFields(RequestConfig2 model, JSONObject json) {
        // A null object leaves every field at the model's own initial value. Otherwise missing
        // keys default to enabled true, max retries 1, zero code and delay, and false flags, and
        // the listener is null when the nested object is absent.
        if (json == null) return;

        model.tag = json.optString(StringDecryptor.decrypt(""));
        model.enabledByDefault = json.optBoolean(StringDecryptor.decrypt(""), true);
        model.errorCode = json.optInt(StringDecryptor.decrypt(""), 0);
        model.maxRetries = json.optInt(StringDecryptor.decrypt(""), 1);
        model.listener = parseNestedConfig(json.optJSONObject(StringDecryptor.decrypt("")));
        model.cacheable = json.optBoolean(StringDecryptor.decrypt(""), false);
        model.url = json.optString(StringDecryptor.decrypt(""));
        model.forceRefresh = json.optBoolean(StringDecryptor.decrypt(""), false);
        model.fallbackUrls = parseStringArray(json.optJSONArray(StringDecryptor.decrypt("")));
        model.delayMs = json.optLong(StringDecryptor.decrypt(""), 0L);
    }

    public static StringLists parseConfig(String jsonStr) {
        // Null or empty input returns null, but malformed JSON still returns a model: the
        // exception is printed and any lists not yet assigned keep their initial values.
        if (TextUtils.isEmpty(jsonStr)) return null;

        StringLists model = new StringLists();
        try {
            JSONObject json = new JSONObject(jsonStr);
            model.keys = parseStringArray(json.optJSONArray(StringDecryptor.decrypt("")));
            model.values = parseStringArray(json.optJSONArray(StringDecryptor.decrypt("")));
            model.entries = parseStringArray(json.optJSONArray(StringDecryptor.decrypt("")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JSON.toJSONString(model));
        }
        return model;
    }

    public static ItemModel parseDetailConfig(JSONObject json) {
        // Never returns null; a null object yields a default model. Passing it to fillBaseFields
        // means ItemModel is a RequestConfig2 subtype.
        ItemModel model = new ItemModel();
        if (json != null) {
            fillBaseFields(model, json);
            model.isEnabled = json.optBoolean(StringDecryptor.decrypt(""), false);
            model.nextCursor = json.optString(StringDecryptor.decrypt(""));
            model.slug = json.optString(StringDecryptor.decrypt(""));
            model.title = json.optString(StringDecryptor.decrypt(""));
            model.description = json.optString(StringDecryptor.decrypt(""));
            model.isPinned = json.optBoolean(StringDecryptor.decrypt(""), false);
            model.hasMore = json.optBoolean(StringDecryptor.decrypt(""), false);
            // Assigned only when the key exists, so an absent key keeps the model's initial
            // timestamp instead of overwriting it with 0.
            if (json.has(StringDecryptor.decrypt(""))) {
                model.timestamp = json.optLong(StringDecryptor.decrypt(""), 0L);
            }
            model.isVisible = json.optBoolean(StringDecryptor.decrypt(""), false);
            model.avatarUrl = json.optString(StringDecryptor.decrypt(""));
            model.authorName = json.optString(StringDecryptor.decrypt(""));
            model.tags = parseStringArray(json.optJSONArray(StringDecryptor.decrypt("")));
        }
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JSON.toJSONString(model));
        }
        return model;
    }


    private static FlagWithTime parseNestedConfig(JSONObject json) {
        // Null in gives null out, which fillBaseFields stores directly as the listener.
        if (json == null) return null;
        FlagWithTime model = new FlagWithTime();
        model.flag = json.optBoolean(StringDecryptor.decrypt(""), false);
        model.timestamp = json.optLong(StringDecryptor.decrypt(""), 0L);
        return model;
    }

    public static RequestConfig2 parseBaseConfig(JSONObject json) {
        RequestConfig2 model = new RequestConfig2();
        fillBaseFields(model, json);
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JSON.toJSONString(model));
        }
        return model;
    }
}
