package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends BaseApiClient {
    private static final String PATH_ONE = StringDecryptor.decrypt("");
    private static final String PATH_TWO = StringDecryptor.decrypt("");
    private static final String PATH_THREE = StringDecryptor.decrypt("");
    private static final String PATH_FOUR = StringDecryptor.decrypt("");


    public ApiClient(Context context) {
        super(context);
    }

    @Override
    public String getBaseTag() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String buildUrl(String url) {
        return AdRequestParams.buildSignature(AdRequestParams.getStatUrl(), getBaseTag(), url);
    }


    public void postParams(Map<String, String> params,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecryptor.decrypt(""), entry.getKey());
                object.put(StringDecryptor.decrypt(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.put(object);
        }

        newRequest()
                .url(buildUrl(PATH_FOUR))
                .bodyArray(list)
                .onSuccess(listener)
                .onError(errorListener)
                .method(Request.Method.POST)
                .build()
                .execute();
    }


    public void fetchFirst(Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        newRequest()
                .url(buildUrl(PATH_THREE))
                .body(null)
                .onSuccess(listener)
                .onError(errorListener)
                .method(Request.Method.POST)
                .build()
                .execute();
    }


    public void fetchSecond(Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        newRequest()
                .url(buildUrl(PATH_TWO))
                .body(null)
                .onSuccess(listener)
                .onError(errorListener)
                .method(Request.Method.POST)
                .build()
                .execute();
    }


    public void postFour(String key, String reason, String reportType, String reportCardId,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecryptor.decrypt(""), key);
            body.put(StringDecryptor.decrypt(""), reason);
            body.put(StringDecryptor.decrypt(""), reportType);
            body.put(StringDecryptor.decrypt(""), reportCardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        newRequest()
                .url(buildUrl(PATH_ONE))
                .body(body)
                .onSuccess(listener).onError(errorListener)
                .method(Request.Method.POST)
                .build().execute();
    }

}
