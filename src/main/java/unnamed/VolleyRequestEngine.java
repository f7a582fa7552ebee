/*
 * Volley-backed BaseRequest. sendRequest wraps the params in a JSON body, maps the method code,
 * adds headers and the retry policy, and queues a HeaderJsonRequest. Responses are parsed by
 * fastjson into a ResponseBean of the listener's type, and the data goes to onSuccess. Volley and
 * parse errors become a pair of strings from VolleyErrorParser and go to onFailure. A null
 * listener makes both paths do nothing.
 */
package unnamed;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.telravik.tool.network.core.ResponseBean;
import com.telravik.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequestEngine extends BaseRequest {

    private final RequestQueue requestQueue;

    public VolleyRequestEngine(Application app) {
        this.requestQueue = Volley.newRequestQueue(app);
    }

    /**
     * A filter that matches every request, so cancelAll empties the whole queue.
     */
    private final RequestQueue.RequestFilter requestFilter = request -> true;

    /**
     * The params are nested under one key of the body. A null map gives an empty nested object,
     * and an entry that fails to convert is skipped.
     */
    private JSONObject toJsonBody(HashMap<String, Object> hashMap) {
        final JSONObject params = new JSONObject();
        if (hashMap != null) {
            for (String key : hashMap.keySet()) {
                try {
                    params.put(key, hashMap.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        final JSONObject body = new JSONObject();

        try {
            body.put(StringDecryptor.decrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    private <T> void deliverError(IResponse<T> responseListener, VolleyError e) {
        if (responseListener == null) {
            return;
        }
        Pair<String, String> errorPair = VolleyErrorParser.toErrorPair(e);
        responseListener.onFailure(errorPair.first, errorPair.second);
    }

    private void onVolleyError(IResponse iResponse, VolleyError volleyError) {
        deliverError(iResponse, volleyError);
    }

    private <T> void deliverSuccess(IResponse<T> responseListener, ResponseBean<T> response) {
        if (responseListener == null) {
            return;
        }
        responseListener.onSuccess(response.data);
    }

    @SuppressWarnings("unchecked")
    private void parseResponse(IResponse iResponse, JSONObject responseData) {
        try {
            final boolean data = responseData.has(StringDecryptor.decrypt(""));
            final Object responseBean = data ? responseData.get(StringDecryptor.decrypt("")) : null;
            // The list type is chosen only when the field exists and is a JSON array; a missing
            // field, or an object, uses getResponseType.
            final boolean isListData = responseBean != null && responseBean instanceof JSONArray;
            final ParameterizedType type = isListData ? getListResponseType(iResponse) : getResponseType(iResponse);
            // fastjson parses the whole response again, not only the field checked above.
            deliverSuccess(iResponse, (ResponseBean) JSON.parseObject(responseData.toString(), type));
        } catch (com.alibaba.fastjson.JSONException fe) {
            fe.printStackTrace();
            // Both kinds of parse failure are reported to the listener as a ParseError.
            deliverError(iResponse, new ParseError());
        } catch (JSONException e) {
            e.printStackTrace();
            deliverError(iResponse, new ParseError());
        }
    }

    @Override
    public <T> RequestHandle sendRequest(RequestConfig requestConfig, IResponse<T> iResponse) {
        requestQueue.add(new HeaderJsonRequest(toVolleyMethod(requestConfig.getMethod()), resolveUrl(requestConfig.getUrl()),
                toJsonBody(requestConfig.getParams()), appendHeaders(requestConfig.getHeaders()), requestConfig.getRetryPolicy(), response -> {
            parseResponse(iResponse, response);
        }, volleyError -> {
            onVolleyError(iResponse, volleyError);
        }));

        // The engine itself is returned as the handle; requests are cancelled through cancelAll or
        // cancelByTag.
        return this;
    }

    @Override
    public void cancelAll() {
        requestQueue.cancelAll(requestFilter);
    }

    @Override
    public void cancelByTag(String tag) {
        requestQueue.cancelAll(tag);
    }

    /**
     * Codes 1 to 4 map to GET, POST, PUT and DELETE; any other code, such as 0, falls through to
     * TRACE.
     */
    private int toVolleyMethod(int method) {
        switch (method) {
            case 1:
                return com.android.volley.Request.Method.GET;
            case 2:
                return com.android.volley.Request.Method.POST;
            case 3:
                return com.android.volley.Request.Method.PUT;
            case 4:
                return com.android.volley.Request.Method.DELETE;
            default:
                return com.android.volley.Request.Method.TRACE;
        }
    }
}
