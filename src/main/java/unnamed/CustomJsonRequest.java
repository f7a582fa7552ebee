/*
 * Extends ApiJsonRequest so that each outgoing body passes through Compression.compress and one
 * extra header is added to the superclass headers. Both constructors only forward their arguments,
 * and the second one also passes a compression type.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class CustomJsonRequest extends ApiJsonRequest {

    public CustomJsonRequest(int method, String url, JSONObject obj, String deviceId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, obj, deviceId, listener, errorListener);
    }

    @Override
    public byte[] getBody() {
        byte[] body = super.getBody();
        return Compression.compress(body);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map is changed in place, so the superclass must return a mutable map or put will
        // throw.
        Map<String, String> headers = super.getHeaders();
        headers.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return headers;
    }

    public CustomJsonRequest(int method, String url, JSONObject body, String contentType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int compressionType) {
        super(method, url, body, contentType, listener, errorListener, compressionType);
    }
}
