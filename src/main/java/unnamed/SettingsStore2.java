/*
 * Static accessors for one named MMKV store holding a token, the time the token was saved, a count
 * and a text value. Every getter supplies a default, 0 or an empty string, for a key that was
 * never written.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class SettingsStore2 {

    private static final String KEY_STORE_NAME = StringDecryptor.decrypt("");
    private static final String KEY_TOKEN = StringDecryptor.decrypt("");
    private static final String KEY_TIME = StringDecryptor.decrypt("");
    private static final String KEY_COUNT = StringDecryptor.decrypt("");
    private static final String KEY_TEXT = StringDecryptor.decrypt("");

    public static long getTime() {
        return getStore().getLong(KEY_TIME, 0);
    }

    /**
     * Each accessor calls this again rather than caching, so the store named KEY_STORE_NAME is
     * looked up through MmkvProvider on every read and write.
     */
    public static MMKV getStore() {
        return MmkvProvider.mmkvWithName(KEY_STORE_NAME);
    }

    public static String getText() {
        return getStore().getString(KEY_TEXT, "");
    }

    public static String getToken() {
        return getStore().getString(KEY_TOKEN, "");
    }

    public static void setText(String text) {
        getStore().encode(KEY_TEXT, text);
    }

    public static void setCount(long count) {
        getStore().encode(KEY_COUNT, count);
    }

    public static long getCount() {
        return getStore().getLong(KEY_COUNT, 0);
    }

    /**
     * Writes the token and the current time in milliseconds together, so getTime reports when the
     * token was last saved, or 0 if it never was.
     */
    public static void saveToken(String token) {
        getStore().encode(KEY_TOKEN, token);
        getStore().encode(KEY_TIME, System.currentTimeMillis());
    }

}
