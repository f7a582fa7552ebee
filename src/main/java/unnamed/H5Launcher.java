/*
 * Opens WallpaperCommonWebActivity from either a JSON launch config or a raw URL. launch parses
 * the config, and text that is not JSON becomes an htmlUrl parameter. Each parameter is then
 * copied into the intent's extras by addJsonExtras. The put/add pairs are plain aliases.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tools.base.sdk.WallpaperCommonWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 按 H5 启动参数 ({"type":"webview","param":{...}}) 或网址打开应用自己的网页页面
 */
public class H5Launcher {
    private static final String KEY_TYPE = "type";
    private static final String KEY_PARAM = "param";
    private static final String KEY_HTML_URL = "htmlUrl";
    private static final String TYPE_WEBVIEW = "webview";

    public static void launch(Context context, String config) {
        if (context == null || TextUtils.isEmpty(config)) {
            return;
        }
        JSONObject param;
        try {
            JSONObject root = new JSONObject(config);
            // Valid JSON with any other type, or with no param object, opens nothing.
            if (!TYPE_WEBVIEW.equals(root.optString(KEY_TYPE))) {
                return;
            }
            param = root.optJSONObject(KEY_PARAM);
            if (param == null) {
                return;
            }
        } catch (JSONException e) {
            // 不是启动参数: 当作网址打开
            param = new JSONObject();
            try {
                param.put(KEY_HTML_URL, config);
            } catch (JSONException ignored) {
            }
        }
        Intent intent = new Intent(context, WallpaperCommonWebActivity.class);
        // The context may not be an Activity, and starting an activity from such a context needs a
        // new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        addJsonExtras(intent, param);
        context.startActivity(intent);
    }

    /**
     * 参数逐项放入 intent (已放入的项不覆盖), 布尔值按布尔放入 (json 中的 "true"/"false" 字符串亦然)
     */
    public static void addJsonExtras(Intent intent, JSONObject param) {
        if (intent == null || param == null) {
            return;
        }
        Iterator<String> keys = param.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Extras already on the intent take priority; a key that is already present is
            // skipped.
            if (intent.hasExtra(key)) {
                continue;
            }
            Object value = param.opt(key);
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if ("true".equals(value) || "false".equals(value)) {
                intent.putExtra(key, Boolean.parseBoolean((String) value));
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value != null && value != JSONObject.NULL) {
                intent.putExtra(key, String.valueOf(value));
            }
        }
    }

    public static void addExtra(Intent intent, String key, String value) {
        // Empty keys are ignored, but a null value is still put.
        if (intent != null && !TextUtils.isEmpty(key)) {
            intent.putExtra(key, value);
        }
    }

    public static void putJsonExtras(Intent intent, JSONObject param) {
        addJsonExtras(intent, param);
    }

    public static void putExtra(Intent intent, String key, String value) {
        addExtra(intent, key, value);
    }
}
