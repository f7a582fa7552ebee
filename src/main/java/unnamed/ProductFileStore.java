/*
 * Reads four optional string overrides from a private SharedPreferences file, each giving an empty
 * string when unset or when SdkCore has no application yet.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 测试模式下的本地调试覆盖项（服务地址、基础地址、渠道、产品 ID），未设置时为空串
 */
public class ProductFileStore {

    private static final String PREFS_NAME = "product_debug";
    private static final String KEY_LOG = "log";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_SECRET = "secret";

    private static String read(String key) {
        Context context = SdkCore.getApplication();
        // With no application context there is nothing to read, so the empty string also stands
        // for unset here.
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The empty default means a missing key reads the same as a stored empty value.
        return prefs.getString(key, "");
    }

    /** 服务地址 */
    public static String getLog() {
        return read(KEY_LOG);
    }

    /** 基础地址 */
    public static String getToken() {
        return read(KEY_TOKEN);
    }

    /** 渠道 */
    public static String getUser() {
        return read(KEY_USER);
    }

    /** 产品 ID */
    public static String getSecret() {
        return read(KEY_SECRET);
    }
}
