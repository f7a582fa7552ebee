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
        return StringDecoder.decode("");
    }

    @Override
    public String buildUrl(String key) {
        String urlKey = AdRequestParams.getPayUrl();
        return AdRequestParams.buildSignature(urlKey, getTaskKey(), key);
    }

    public void postValue(String value, Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener) {
        final String url = buildUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(this.context).setUrl(url).setParams(params)
                .setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build();
        request.send();
    }

    public void postValueCopy(String value, Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener) {
        final String url = buildUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(this.context).setUrl(url).setParams(params)
                .setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build();
        request.send();
    }

    public void getRawString(Response.Listener<String> successListener,
                             Response.ErrorListener errorListener) {
        final String url = buildUrl(StringDecoder.decode(""));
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
        final String url = buildUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), apiKey);
            if (values != null && values.size() > 0) {
                JSONArray jArrayValues = new JSONArray(values);
                params.put(StringDecoder.decode(""), jArrayValues);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(this.context).setUrl(url).setParams(params)
                .setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build();
        request.send();
    }

}
