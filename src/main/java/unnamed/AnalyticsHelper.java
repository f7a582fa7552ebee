/*
 * Normalizes the device manufacturer name, copies and merges JSONObject key sets, and sends app
 * and device profile fields to the EventTracker4 singleton. The knownBrands list is filled once
 * when the class loads, and afterwards only getBrand reads it. Each reporting method builds a
 * fresh JSONObject per call, so no state is shared between calls.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {
    /**
     * 已知品牌名，匹配时返回列表中的写法
     */
    private static final List<String> knownBrands = new ArrayList<>();

    static {
        knownBrands.add(StringDecryptor.decrypt(""));
        knownBrands.add(StringDecryptor.decrypt(""));
        knownBrands.add(StringDecryptor.decrypt(""));
    }

    /**
     * 便捷 Json Copy
     */
    public static void copyJson(JSONObject source, JSONObject target) {
        // A null source does nothing. Any exception, including one from a null target, stops the
        // copy silently and keeps the keys already put.
        if (source == null) {
            return;
        }
        try {
            // 遍历key
            for (Iterator<String> iterator = source.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                target.put(key, source.get(key));
            }
        } catch (Exception ignored) {
        }
    }

    public static String getBrand() {
        // get manufacturer from system
        String sysManufacturer = Build.MANUFACTURER;
        // Trimming makes a padded value such as " abc " compare and return as "abc". A null
        // manufacturer falls back to a fixed value.
        String validatedManufacturer = sysManufacturer == null
                ? StringDecryptor.decrypt("")
                : sysManufacturer.trim();
        try {
            // 根据字符串大小写忽略判定
            if (!TextUtils.isEmpty(validatedManufacturer)) {
                // The first known brand that is equal ignoring case wins and is returned in the
                // list's own casing. With no match, the trimmed system value is returned
                // unchanged.
                for (String originalBrand : knownBrands) {
                    if (originalBrand.equalsIgnoreCase(validatedManufacturer)) {
                        return originalBrand;
                    }
                }
            }
        } catch (Exception ignored) { /* Ignore */ }
        return validatedManufacturer;
    }

    public static void mergeJson(JSONObject source, JSONObject target) {
        try {
            for (Iterator<String> keyRT = source.keys(); keyRT.hasNext(); ) {
                // Source key name
                String sourceKey = keyRT.next();
                // At most one target key that matches the source key ignoring case is removed
                // before the put. So target {"Name":1} merged with source {"name":2} gives
                // {"name":2} rather than both keys.
                for (Iterator<String> targetRT = target.keys(); targetRT.hasNext(); ) {
                    // target key name
                    String targetKey = targetRT.next();
                    // 忽略大小写的同名键先移除
                    if (!TextUtils.isEmpty(sourceKey)
                            && sourceKey.toLowerCase().equals(targetKey.toLowerCase())) {
                        target.remove(targetKey);
                        break;
                    }
                }
                target.put(sourceKey, source.get(sourceKey));
            }

        } catch (Exception ignored) {
        }

    }

    public static void reportEvent(JSONObject properties) {
        EventTracker4.getInstance().updateProfile(properties);
    }


    public static void reportAppInfo() {
        try {
            JSONObject appInfo = new JSONObject();
            appInfo.put(StringDecryptor.decrypt(""), SdkCore.getAppKey());
            appInfo.put(StringDecryptor.decrypt(""), SdkCore.getChannel());
            appInfo.put(StringDecryptor.decrypt(""), AppUtils.getAppName());
            // Sent only when all three puts succeed; a JSONException skips the profile update
            // entirely.
            EventTracker4.getInstance().profileSet(appInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(StringDecryptor.decrypt(""), SdkCore.getAppKey());
            deviceInfo.put(StringDecryptor.decrypt(""), SdkCore.getAppKey());
            deviceInfo.put(StringDecryptor.decrypt(""), SdkCore.getChannel());
            deviceInfo.put(StringDecryptor.decrypt(""), SdkCore.getChannel());
            deviceInfo.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionCode());
            deviceInfo.put(StringDecryptor.decrypt(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so after a JSONException it still sends whatever fields
        // were added before the failure.
        EventTracker4.getInstance().updateProfile(deviceInfo);
    }

    /**
     * value 为 0 或 2 时返回 otherwise
     */
    public static int chooseIfNotZeroOrTwo(int value, int ifOneOrOther, int otherwise) {
        // Example: value 0 or 2 returns otherwise, and value 1 or 5 returns ifOneOrOther;
        // chooseIfZeroOrTwo below is its mirror.
        return (value == 0 || value == 2) ? otherwise : ifOneOrOther;
    }

    /**
     * value 为 0 或 2 时返回第二个参数
     */
    public static int chooseIfZeroOrTwo(int value, int ifOneOrOther, int otherwise) {
        return (value == 0 || value == 2) ? ifOneOrOther : otherwise;
    }
}
