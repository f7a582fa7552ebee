/*
 * Sends POST requests with a JSON body through the BaseApiClient request builder. The URL comes
 * from buildUrl with two fixed parts, and the response or error goes to the caller's Volley
 * listeners.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class JsonRequestHelper extends BaseApiClient {

    @Override
    public String getApiPath() {
        return StringDecryptor.decrypt("");
    }

    private final String requestTag;

    public JsonRequestHelper(Context context) {
        super(context);
        this.requestTag = StringDecryptor.decrypt("");
    }

    public void requestWithExtras(int adId, String scene, String uuid, String val, String extra, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    }

    public void postRequest(@NonNull JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String fullUrl = buildUrl(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // The request is built and executed in one chain, so each call sends exactly one POST.
        newRequestBuilder().url(fullUrl).body(body).listener(listener).errorListener(errorListener).setMethod(Request.Method.POST).build().execute();
    }

}
