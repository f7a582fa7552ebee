/*
 * Sends custom statistics events through SdkCore. Each report builds a JSON object holding a
 * decoded name field and a value field, and posts it under a decoded event name. Boolean and long
 * values have their own helpers.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {

    /**
     * 上报统计数据
     *
     * @param key   名称
     * @param value 数值
     */
    public static void reportStringFlag(String key, boolean value) {
        JSONObject obj = new JSONObject();
        // A JSONException is only printed, and the event is still sent with whatever fields were
        // set.
        try {
            obj.put(StringDecryptor.decrypt(""), key);
            obj.put(StringDecryptor.decrypt(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.sendCustomEvent(StringDecryptor.decrypt(""), obj);
    }

    public static void reportLongValue(boolean value, long delayed, int tstatus) {
        reportStringLong(StringDecryptor.decrypt(""), delayed);
    }

    public static String getFlagText(int tstatus) {
        // Chooses between two decoded texts: one for status 1, the other for any other value.
        return StringDecryptor.decrypt(tstatus == 1 ? "" : "");
    }

    /**
     * 上报统计数据
     *
     * @param key   名称
     * @param value 数值
     */
    public static void reportStringLong(String key, long value) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecryptor.decrypt(""), key);
            obj.put(StringDecryptor.decrypt(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.sendCustomEvent(StringDecryptor.decrypt(""), obj);
    }

    public static void logAndReport(boolean mtactive,int tstatus,long pingval) {
        // Logs all three inputs, then reports only the mtactive flag.
        AdLogger.logPlain(StringDecryptor.decrypt(""),  StringDecryptor.decrypt("") + mtactive + StringDecryptor.decrypt("") + tstatus + StringDecryptor.decrypt("") + pingval);
        reportStringFlag(StringDecryptor.decrypt(""), mtactive);
    }
}
