/*
 * Posts a JSON object to the API. The object is wrapped under one key in an outer object and sent
 * through the request builder inherited from BaseApiClient. Success and failure go to the caller's
 * Volley listeners. cacheJson passes an object to StatsManager to be saved under a tag instead.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestClient extends BaseApiClient {
    private final String logTag = StringDecryptor.decrypt("");

    public JsonRequestClient(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }

    public void cacheJson(String tag, JSONObject jsonObject) {
        StatsManager.getInstance(context).save(tag, jsonObject);
    }

    public void postJson(final JSONObject jsonObject,
                         final Response.Listener<JSONObject> listener,
                         final Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decrypt(""), jsonObject);

            // Method code 1 is Volley's Request.Method.POST. build and execute run in one chain,
            // so each call sends one request.
            request()
                    .url(url)
                    .body(data)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(1)
                    .build().execute();
        } catch (JSONException e) {
            // A JSONException from put is logged and swallowed, and neither listener is called in
            // that case.
            AdLogger.logThrowable(logTag, e);
            e.printStackTrace();
        }
    }
}
