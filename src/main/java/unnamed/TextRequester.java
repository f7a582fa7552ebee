/*
 * Posts a text id to a server endpoint and hands the JSON reply to Volley listeners. requestText
 * puts the id into a JSON body under a key from StringDecryptor and builds a POST ApiRequest with
 * the application from SdkCore. It then executes the request. The URL comes from buildUrl, which
 * combines the API base URL, this client's base path and the request path.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 按文案 id 向服务端请求文案
 */
public class TextRequester extends BaseApiClient {

    public TextRequester(Context context) {
        super(context);
    }

    public void requestText(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecryptor.decrypt(""), id);
            ApiRequest.newBuilder(SdkCore.getApplication())
                    .url(buildUrl(StringDecryptor.decrypt("")))
                    .params(requestBody)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .execute();
        } catch (Exception e) {
            // Any exception thrown while building the body or the request reaches the same error
            // listener as a network failure, wrapped as a VolleyError.
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    @Override
    public String getExtraTag() {
        return null;
    }

    public String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }

    public String buildUrl(String path) {
        // Combines the API base URL, getBaseUrl's path and the given path through
        // AdRequestParams.buildSignature.
        return AdRequestParams.buildSignature(AdRequestParams.getApiBaseUrl(), getBaseUrl(), path);
    }
}
