/*
 * Sends one of two status calls to a server through the base client's request builder and passes
 * the results to the caller's listeners. Both methods derive the URL from a decoded path through
 * buildRequestUrl. The active call uses POST with no body, and the inactive call uses GET.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class StatusRequest extends BaseApiClient {

    private final String path = StringDecryptor.decrypt("");

    public StatusRequest(Context context) {
        super(context);
    }
    @Override
    public String getTag() {
        return StringDecryptor.decrypt("");
    }

    public void requestActive(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // A new request is built and sent on every call, and nothing is kept between calls.
        String realUrl = buildRequestUrl(StringDecryptor.decrypt(""));
        newRequest()
                .setUrl(realUrl)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .build()
                .send();
    }

    public void requestInactive(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String realUrl = buildRequestUrl(StringDecryptor.decrypt(""));
        newRequest()
                .setUrl(realUrl)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.GET)
                .build()
                .send();
    }
}
