/*
 * Builds a one-field JSON string that maps a decrypted key to false; the context is unused, and on
 * JSONException the trace is printed and the object built so far is returned.
 */
package unnamed;

import static unnamed.StringDecryptor.decrypt;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPayloadBuilder {

    public static String buildDefaultPayload(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decrypt(""), false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
