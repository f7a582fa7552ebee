/*
 * Wraps a Volley JSON request so that replies arrive as a decompressed JSON envelope whose status
 * code decides the outcome. parseNetworkResponse runs first on the raw bytes, decompressing them
 * and parsing a JSONObject. deliverResponse then compares the envelope's code with successCode. On
 * a match it hands the inner data object to the listener; otherwise it turns the code and message
 * into a StarbabaServerError. The constructor may drop one key from a JSON token before getHeaders
 * sends the token as a header.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xiang.yun.common.base.net.StarbabaServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest extends JsonObjectRequest {


    public static final int CODE_SUCCESS = 0;

    public static final int ERROR_CODE_UNKNOWN = -1;

    public static final int ERROR_CODE_PARSE = -2;

    public static final int ERROR_CODE_AUTH = -3;

    public static final int ERROR_CODE_CANCELLED = -4;

    /**
     * Envelope code that counts as success. It defaults to CODE_SUCCESS (0), but a caller may pass
     * another value, e.g. 200, so that a reply whose code is 200 reaches the listener.
     */
    private int successCode = CODE_SUCCESS;

    private String accessToken;

    public ApiJsonRequest(int method, String url, JSONObject jsonRequest, String accessToken,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, accessToken, listener, errorListener, CODE_SUCCESS);
    }

    public ApiJsonRequest(int method, String url, JSONObject jsonRequest, String accessToken,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                          int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.accessToken = accessToken;
        // The token is treated as JSON only when it parses. A plain-string token throws
        // JSONException here and is kept unchanged, as is a JSON token that lacks the key.
        try {
            JSONObject token = new JSONObject(accessToken);
            if (token.has(StringDecryptor.decrypt(""))) {
                token.remove(StringDecryptor.decrypt(""));
                this.accessToken = token.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }


    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // With a non-empty token the returned map holds only that one header, in place of whatever
        // the parent would return; with a null or empty token the parent's headers are used.
        if (!TextUtils.isEmpty(accessToken)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecryptor.decrypt(""), accessToken);
            return headers;
        }
        return super.getHeaders();
    }

    @Override
    public void deliverResponse(JSONObject responseJson) {
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + responseJson);
        try {
            // optInt yields 0 when the code key is missing or not numeric, so with the default
            // successCode of 0 a reply without a code still counts as success.
            int rsp = responseJson.optInt(StringDecryptor.decrypt(""));
            if (rsp == successCode) {
                // optJSONObject gives null when the data key is absent or is not an object, so the
                // listener may receive null.
                JSONObject data = responseJson.optJSONObject(StringDecryptor.decrypt(""));
                super.deliverResponse(data);
            } else {
                String msg = responseJson.optString(StringDecryptor.decrypt(""));
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(rsp);
                error.setMessage(msg);
                deliverError(error);
            }
        } catch (Exception e) {
            if (AdLogger.isLoggingEnabled()) {
                e.printStackTrace();
            }
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        try {
            // Every body goes through Compression.decompressToString, so a reply that is not in
            // that format fails here and becomes a ParseError.
            String parsed = Compression.decompressToString(response.data);
            JSONObject jsonResponse = new JSONObject(parsed);
            // Cache entries follow the HTTP response headers, so Volley's caching is governed by
            // the server.
            return Response.success(jsonResponse, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }
}
