/*
 * Sends widget-related queries to a server as JSON POST requests, one method per endpoint, and
 * delivers results only through the caller's Volley listener and error listener. Each method
 * resolves its endpoint with the inherited buildUrl, fills a JSONObject with its arguments, and
 * hands both to the ApiRequest builder before calling send(). Endpoint paths, the base URL and
 * every JSON key come from StringDecryptor.decrypt at runtime.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetApiClient extends BaseApiClient {

    /**
     * These static finals are decrypted once at class initialization, and each request method uses
     * exactly one of them.
     */
    private static final String END_POINT_SEARCH = StringDecryptor.decrypt("");
    private static final String END_POINT_PAGED = StringDecryptor.decrypt("");
    private static final String END_POINT_TAG = StringDecryptor.decrypt("");
    private static final String END_POINT_NAME = StringDecryptor.decrypt("");
    private static final String END_POINT_FILTERED = StringDecryptor.decrypt("");
    private static final String END_POINT_DEFAULT = StringDecryptor.decrypt("");
    private static final String END_POINT_ID = StringDecryptor.decrypt("");

    public WidgetApiClient(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        // Decrypted again on every call rather than cached like the endpoint constants.
        return StringDecryptor.decrypt("");
    }

    public void requestByName(String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = buildUrl(END_POINT_NAME);
        JSONObject parameter = new JSONObject();
        try {
            // An empty or null name still sends a request, but with an empty JSON object instead
            // of a name field.
            if (!TextUtils.isEmpty(name)) {
                parameter.put(StringDecryptor.decrypt(""), name);
            }
        } catch (JSONException e) {
        }
        ((ApiRequest) ApiRequest.newBuilder(context)
                .url(url)
                .requestData(parameter)
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build())
                .send();
    }

    public void requestByKeyword(String content, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = buildUrl(END_POINT_SEARCH);
        JSONObject parameter = null;
        // Unlike requestByName, an empty keyword leaves parameter null, so requestData receives
        // null rather than an empty object.
        if (!TextUtils.isEmpty(content)) {
            parameter = new JSONObject();
            try {
                parameter.put(StringDecryptor.decrypt(""), content);
            } catch (JSONException e) {
            }
        }
        ((ApiRequest) ApiRequest.newBuilder(context)
                .url(url)
                .requestData(parameter)
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build())
                .send();
    }

    public void requestDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = buildUrl(END_POINT_DEFAULT);
        // This method takes no arguments, so the body is always an empty JSON object.
        JSONObject parameter = new JSONObject();
        ((ApiRequest) ApiRequest.newBuilder(context)
                .url(url)
                .requestData(parameter)
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build())
                .send();
    }

    @Override
    public String getCacheKey() {
        // Delegates the cache key to AdRequestParams.getStatUrl rather than deriving it from an
        // endpoint.
        return AdRequestParams.getStatUrl();
    }

    public void requestPaged(String fileId, String size, int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = buildUrl(END_POINT_PAGED);
        JSONObject parameter = new JSONObject();
        // If a put throws JSONException, the exception is swallowed and the request is still sent
        // with whatever fields were added before it.
        try {
            if (!TextUtils.isEmpty(fileId)) {
                parameter.put(StringDecryptor.decrypt(""), fileId);
            }
            // size, page and pageSize are always sent, and only fileId is optional; for example,
            // page 2 with pageSize 20 and no fileId sends three fields.
            parameter.put(StringDecryptor.decrypt(""), size);
            parameter.put(StringDecryptor.decrypt(""), page);
            parameter.put(StringDecryptor.decrypt(""), pageSize);
        } catch (JSONException e) {
        }
        ((ApiRequest) ApiRequest.newBuilder(context)
                .url(url)
                .requestData(parameter)
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build())
                .send();
    }

    public void requestById(String oid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = buildUrl(END_POINT_ID);
        JSONObject parameter = new JSONObject();
        try {
            // oid is put without an emptiness check, unlike the optional fields in the other
            // methods.
            parameter.put(StringDecryptor.decrypt(""), oid);
        } catch (JSONException e) {
        }
        ((ApiRequest) ApiRequest.newBuilder(context)
                .url(url)
                .requestData(parameter)
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build())
                .send();
    }

    public void requestByTag(String content, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = buildUrl(END_POINT_TAG);
        JSONObject parameter = null;
        // Follows the same null-body rule as requestByKeyword when the tag text is empty.
        if (!TextUtils.isEmpty(content)) {
            parameter = new JSONObject();
            try {
                parameter.put(StringDecryptor.decrypt(""), content);
            } catch (JSONException e) {
            }
        }
        ((ApiRequest) ApiRequest.newBuilder(context)
                .url(url)
                .requestData(parameter)
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build())
                .send();
    }

    public void requestFiltered(String query, String filter, int page, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = buildUrl(END_POINT_FILTERED);
        JSONObject parameter = new JSONObject();
        try {
            if (!TextUtils.isEmpty(query)) {
                parameter.put(StringDecryptor.decrypt(""), query);
            }
            parameter.put(StringDecryptor.decrypt(""), filter);
            parameter.put(StringDecryptor.decrypt(""), page);
            // The fourth field is always the literal 1, independent of the arguments; query is the
            // only optional field.
            parameter.put(StringDecryptor.decrypt(""), 1);
        } catch (JSONException e) {
        }
        ((ApiRequest) ApiRequest.newBuilder(context)
                .url(url)
                .requestData(parameter)
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build())
                .send();
    }
}
