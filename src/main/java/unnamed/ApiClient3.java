/*
 * Volley-based client: postJson parses the body text and sends it through the BaseApiClient
 * request builder to a path under the address from getBaseUrl.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动广告接口的网络客户端
 */
public class ApiClient3 extends BaseApiClient {
    private final String logTag = StringDecryptor.decrypt("");

    public ApiClient3(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }

    /**
     * POST 一个 JSON 请求体
     */
    public void postJson(String body,
                         Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        try {
            // The listener receives the JSON response and the error listener receives a network
            // error.
            request()
                    .url(buildUrl(StringDecryptor.decrypt("")))
                    .body(new JSONObject(body))
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(1)
                    .build().execute();
        } catch (JSONException e) {
            // Malformed body JSON ends here: nothing is sent and neither listener is called.
            AdLogger.logThrowable(logTag, e);
        }
    }
}
