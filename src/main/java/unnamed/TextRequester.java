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
            ApiRequest request = (ApiRequest) ApiRequest.newBuilder(SdkCore.getApplication())
                    .setUrl(buildUrl(StringDecryptor.decrypt("")))
                    .setBody(requestBody)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build();
            request.send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    @Override
    public String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String buildUrl(String path) {
        return AdRequestParams.buildSignature(AdRequestParams.getApiBaseUrl(), getBaseUrl(), path);
    }
}
