/*
 * Client for one backend built on BaseApiClient that sends info, register and login calls as
 * Volley JSON requests. Each call builds a signed URL with AdRequestParams.buildSignature from the
 * stat URL, a key and one of the path constants. It then configures the builder from newRequest
 * with method 1, the value of Volley's Request.Method.POST, and executes it at once. Results reach
 * listeners supplied by the caller, except in postSilently, whose listeners discard both the
 * response and any error.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ServerApi extends BaseApiClient {
    private static final String logoutPath = StringDecryptor.decrypt("");
    private static final String infoPath = StringDecryptor.decrypt("");
    private static final String loginPath = StringDecryptor.decrypt("");
    private static final String registerPath = StringDecryptor.decrypt("");

    public ServerApi(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }

    /**
     * Sends a request with no body; the outcome goes straight to the given listeners.
     */
    public void fetchInfo(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        String url = AdRequestParams.buildSignature(AdRequestParams.getStatUrl(), StringDecryptor.decrypt(""), infoPath);
        newRequest()
                .url(url)
                .body(null)
                .listener(onSuccess)
                .errorListener(onError)
                .method(1)
                .build()
                .execute();
    }

    /**
     * Registers the channel and uuid fire-and-forget. A JSON error while filling the body is
     * ignored, and the request is still sent with whatever fields were set.
     */
    public void postSilently(String channel, String uuid) {
        String url = AdRequestParams.buildSignature(AdRequestParams.getStatUrl(), StringDecryptor.decrypt(""), registerPath);
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecryptor.decrypt(""), channel);
            data.put(StringDecryptor.decrypt(""), uuid);
        } catch (Exception e) {
        }
        newRequest()
                .url(url)
                .body(data)
                .listener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                })
                .method(1)
                .build()
                .execute();
    }

    /**
     * Sends uuid and safeCode as a JSON body. A failure while filling the body is only printed,
     * and the request still goes out; network results reach onSuccess or onError.
     */
    public void login(String uuid, String safeCode, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecryptor.decrypt(""), uuid);
            data.put(StringDecryptor.decrypt(""), safeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = AdRequestParams.buildSignature(AdRequestParams.getStatUrl(), StringDecryptor.decrypt(""), loginPath);
        newRequest()
                .url(url)
                .body(data)
                .listener(onSuccess)
                .errorListener(onError)
                .method(1)
                .build()
                .execute();
    }
}
