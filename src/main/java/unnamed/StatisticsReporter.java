/*
 * Builds small JSON events from int codes and sends each through EventTracker3.sendJsonObject
 * under an event name from StringDecryptor. The nested interfaces hold shared key strings and
 * numeric code constants for callers.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {
    public interface ExtraKeys {
        String keyOne = StringDecryptor.decrypt("");
        String keyTwo = StringDecryptor.decrypt("");

    }

    public interface StringKeys {
        String keyOne = StringDecryptor.decrypt("");
        String keyTwo = StringDecryptor.decrypt("");
        String keyThree = StringDecryptor.decrypt("");
        String keyFour = StringDecryptor.decrypt("");

    }

    public interface ResultCodes {
        int one = 1;
        int two = 2;
        int three = 3;
        int four = 4;
        int five = 5;
        int six = 6;

    }

    public interface StatusCodes {
        int one = 1;
        int two = 2;

    }

    public interface ActionCodes {
        int one = 1;
        int two = 2;
        int three = 3;

    }



    /**
     * Adds the device id only when the config returns a non-empty one; a JSONException is printed
     * and whatever was already put is still sent.
     */
    public static void reportStatus(int status) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), status);


            if (!TextUtils.isEmpty(SdkCore.getConfig().getDeviceId())) {
                json.put(StringDecryptor.decrypt(""), SdkCore.getConfig().getDeviceId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker3.sendJsonObject(StringDecryptor.decrypt(""), json);
    }

    /**
     * The action code is written before the status code; both go into one object sent as a single
     * event.
     */
    public static void reportPair(int statusCode, int actionCode) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), actionCode);
            json.put(StringDecryptor.decrypt(""), statusCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker3.sendJsonObject(StringDecryptor.decrypt(""), json);
    }

    /**
     * Mirrors reportPair with the status code written first and the result code second, each under
     * its own key.
     */
    public static void reportPairAlt(int resultCode, int statusCode) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), statusCode);
            json.put(StringDecryptor.decrypt(""), resultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker3.sendJsonObject(StringDecryptor.decrypt(""), json);
    }




}
