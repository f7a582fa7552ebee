/*
 * Static wrapper around one MMKV instance opened in multi-process mode, so every process of the
 * app reads and writes the same values. Most typed getters have a companion that supplies a fixed
 * default: zero, false or an empty string.
 */
package unnamed;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public class MmkvHelper {

    /**
     * Opened once when the class loads; MULTI_PROCESS_MODE makes writes from other processes
     * visible here.
     */
    private static MMKV mmkv = MMKV.mmkvWithID(StringDecryptor.decrypt(""), MMKV.MULTI_PROCESS_MODE);

    public static void putParcelable(String key, Parcelable obj) {
        mmkv.encode(key, obj);
    }


    public static boolean getBoolean(String key, boolean defValue) {
        return mmkv.decodeBool(key, defValue);
    }

    public static boolean getBooleanOrFalse(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public static void putDouble(String key, double value) {
        mmkv.encode(key, value);
    }

    public static double getDouble(String key, double defValue) {
        return mmkv.decodeDouble(key, defValue);
    }

    public static double getDoubleOrZero(String key) {
        return getDouble(key, 0);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> cls) {
        return mmkv.decodeParcelable(key, cls);
    }

    public static void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    public static long getLong(String key, long defValue) {
        return mmkv.decodeLong(key, defValue);
    }

    public static long getLongOrZero(String key) {
        return getLong(key, 0L);
    }

    public static void putFloat(String key, float value) {
        mmkv.encode(key, value);
    }

    public static float getFloat(String key, float defValue) {
        return mmkv.decodeFloat(key, defValue);
    }

    public static float getFloatOrZero(String key) {
        return getFloat(key, 0);
    }

    public static String getString(String key, String defValue) {
        return mmkv.decodeString(key, defValue);
    }

    public static String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    public static void putString(String key, String value) {
        mmkv.encode(key, value);
    }

    public static int getInt(String key, int defValue) {
        return mmkv.decodeInt(key, defValue);
    }

    public static int getIntOrZero(String key) {
        return getInt(key, 0);
    }

    /**
     * The Integer is unboxed, so passing null throws a NullPointerException.
     */
    public static void putInt(String key, Integer value) {
        mmkv.encode(key, value.intValue());
    }

    /**
     * Removes every key in this shared instance, for all processes.
     */
    public static void clearAll() {
        mmkv.clearAll();
    }

    public static void removeKey(String key) {
        mmkv.remove(key);
    }

    /**
     * Removes all the listed keys in one call.
     */
    public static void removeKeys(String[] keys) {
        mmkv.removeValuesForKeys(keys);
    }

    /**
     * The argument is used as a key, not a value.
     */
    public static void removeValue(String value) {
        mmkv.removeValueForKey(value);
    }
}
