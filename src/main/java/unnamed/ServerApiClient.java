/*
 * Builds signed URLs for a server API and sends JSON requests to it. buildUrl passes the pay URL
 * from AdRequestParams, this client's task key and the given path key to
 * AdRequestParams.buildSignature. Each request method builds such a URL, fills a JSONObject of
 * parameters and sends an ApiRequest with method code 1. Results go to the caller's Volley
 * listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerApiClient extends BaseApiClient {

    public ServerApiClient(Context context) {
        super(context);
    }

    @Override
    public String getTaskKey() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String buildUrl(String key) {
        String urlKey = AdRequestParams.getPayUrl();
        // The task key comes from getTaskKey, so a subclass that overrides it changes the signed
        // URL too.
        return AdRequestParams.buildSignature(urlKey, getTaskKey(), key);
    }

    public void postValue(String value, Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener) {
        final String url = buildUrl(StringDecryptor.decrypt(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecryptor.decrypt(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(this.context).setUrl(url).setParams(params)
                .setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build();
        request.send();
    }

    /**
     * Builds and sends the same kind of request as postValue: one value under one key, method code
     * 1.
     */
    public void postValueCopy(String value, Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener) {
        final String url = buildUrl(StringDecryptor.decrypt(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecryptor.decrypt(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(this.context).setUrl(url).setParams(params)
                .setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build();
        request.send();
    }

    /**
     * Posts an empty JSON object and hands the JSON response to the caller as a string produced by
     * toString().
     */
    public void getRawString(Response.Listener<String> successListener,
                             Response.ErrorListener errorListener) {
        final String url = buildUrl(StringDecryptor.decrypt(""));
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(this.context).setUrl(url)
                .setParams(new JSONObject())
                .setSuccessListener(response ->
                        successListener.onResponse(response.toString())).setErrorListener(errorListener)
                .setMethod(1)
                .build();
        request.send();
    }

    public void postValues(String apiKey, List<String> values,
                           Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener) {
        final String url = buildUrl(StringDecryptor.decrypt(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecryptor.decrypt(""), apiKey);
            // The values array is added only when the list is non-null and non-empty, so an empty
            // list sends apiKey alone.
            if (values != null && values.size() > 0) {
                // JSONArray built from a collection keeps the strings in list order.
                JSONArray jArrayValues = new JSONArray(values);
                params.put(StringDecryptor.decrypt(""), jArrayValues);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(this.context).setUrl(url).setParams(params)
                .setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build();
        request.send();
    }

}
