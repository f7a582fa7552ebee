/*
 * Builds and sends JSON API calls over Volley. ApiRequestBuilder.build supplies an empty body when
 * none is set, requires a url and returns an ApiRequest. createRequest then wraps the caller's
 * listeners and creates an EncryptedJsonRequest, which sends the JSON AES-encrypted through
 * EncodeUtils and decrypts the reply when asked. It reads a code field from the reply envelope and
 * compares it with expectedCode, which is 0 here. A match passes one envelope string on to be
 * parsed as a JSONObject for the success listener, while a mismatch or parse failure reaches the
 * error listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.encode.EncodeUtils;
import unnamed.net.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequest extends BaseRequest<ApiRequest, JSONObject> {

    public ApiRequest(BaseRequestBuilder<ApiRequest, JSONObject> builder) {
        super(builder);
        // Replies whose code field equals this value count as success; createRequest passes it
        // into each EncryptedJsonRequest.
        expectedCode = 0;
    }

    /**
     * Creates a builder for a JSON request.
     *
     * @param context
     * @return {@link ApiRequestBuilder}
     */
    public static BaseRequestBuilder<ApiRequest, JSONObject> newBuilder(Context context) {
        // The builder is bound to the queue that RequestQueues returns for this context, so
        // requests built from it share that queue.
        return new ApiRequestBuilder(context, RequestQueues.getRequestQueue(context));
    }

    /**
     * Same result as newBuilder.
     */
    public static BaseRequestBuilder<ApiRequest, JSONObject> builder(Context context) {
        return newBuilder(context);
    }

    /**
     * Called when a response is received
     */
    private void deliverSuccess(String url, JSONObject response) {
        // The url argument receives the authValue captured in createRequest and is logged next to
        // this.url; the log strings are only built while logging is on.
        if (AdLogger.isLoggingEnabled()) {
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + method);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + this.url);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + (body != null ? body.toString() : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + url);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + (response != null ? response.toString() : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }

        // With no listener the response is dropped after logging.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Called when the request fails
     */
    private void deliverFailure(String url, VolleyError error) {
        // Mirrors deliverSuccess but logs the error message instead of the response; a null error
        // is logged as an empty message.
        if (AdLogger.isLoggingEnabled()) {
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + method);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + this.url);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + (body != null ? body.toString() : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + url);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + (error != null ? error.getMessage() : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }

        // With no errorListener the failure is swallowed.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public Request<?> createRequest(String authValue, JSONObject params) {
        // Both lambdas capture authValue so the delivery methods can log it together with the
        // outcome.
        Response.Listener<JSONObject> l = (response) -> {
            deliverSuccess(authValue, response);
        };
        Response.ErrorListener es = (err) -> {
            deliverFailure(authValue, err);
        };

        // The Volley result type is String; EncryptedJsonRequest turns the delivered string into a
        // JSONObject before l sees it.
        Request<String> request = new EncryptedJsonRequest(
                method,
                this.url,
                params,
                authValue,
                encrypted, l,
                es,
                expectedCode);
        request.setShouldCache(shouldCache);

        // A policy set on the builder wins. Otherwise the first attempt times out after 10000 ms
        // and one retry is allowed; with multiplier 1.0 Volley raises that retry's timeout to
        // 20000 ms.
        if (null != retryPolicy) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    1.0F));
        }

        if (AdLogger.isLoggingEnabled()) {
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + method);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + this.url);
            // When extraParams is set, it is logged in place of body, although params is what the
            // request sends.
            if (extraParams != null) {
                AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                        + extraParams.toString());
            } else {
                AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                        + (body != null ? body.toString() : ""));
            }
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + authValue);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }

        // This method does not add the request to any queue.
        return request;
    }

    public static class EncryptedJsonRequest extends JsonRequest<String> {

        public static final int SUCCESS_CODE = 0;

        private boolean encrypted;

        private String authToken;

        private int expectedCode = 0;

        public EncryptedJsonRequest(int method, String url, JSONObject jsonRequest,
                                    String authToken, boolean encrypted,
                                    final Response.Listener<JSONObject> listener,
                                    final Response.ErrorListener errorListener,
                                    int expectedCode) {
            // Volley is given the AES-encrypted text of jsonRequest, so jsonRequest must not be
            // null. The inner string listener parses each delivered string back into a JSONObject
            // and reports a JSONException to errorListener instead.
            super(method, url, EncodeUtils.encryptAesBody(jsonRequest.toString()),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (listener != null) {
                                try {
                                    listener.onResponse(new JSONObject(response));
                                } catch (JSONException e) {
                                    errorListener.onErrorResponse(new VolleyError(e));
                                }
                            }
                        }
                    }, errorListener);
            this.encrypted = encrypted;
            // The body is encrypted a second time here only for the log.
            if (AdLogger.isLoggingEnabled()) {
                AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                        + EncodeUtils.encryptAesBody(jsonRequest.toString()));
            }
            this.expectedCode = expectedCode;
            this.authToken = authToken;
            // If authToken parses as a JSON object that holds a certain key, that key is removed
            // and the object is re-serialised as the header value; a string that is not JSON is
            // kept unchanged.
            try {
                JSONObject authTokenJson = new JSONObject(authToken);
                if (authTokenJson.has(StringDecryptor.decrypt(""))) {
                    authTokenJson.remove(StringDecryptor.decrypt(""));
                    this.authToken = authTokenJson.toString();
                }
            } catch (JSONException e) {
                // not JSON: the header value is used as given
            }
        }

        @Override
        public String getBodyContentType() {
            // Returns a fixed string from StringDecryptor.decrypt in place of the JsonRequest
            // default content type.
            return StringDecryptor.decrypt("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty token gives a map that holds only that one header; otherwise the
            // JsonRequest headers are used.
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecryptor.decrypt(""), authToken);
                return headers;
            }
            return super.getHeaders();
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // Bytes are decoded with the platform default charset and decrypted when encrypted
                // is set; a failure in either step becomes a ParseError.
                String jsonString = new String(response.data);
                if (encrypted) {
                    jsonString = EncodeUtils.decryptAesBody(jsonString);
                }
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public void deliverResponse(String response) {
            // This log line is not wrapped in the isLoggingEnabled check used elsewhere.
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + response);
            // A null response is replaced by a fixed string, which still goes to the string
            // listener and its JSON parse.
            if (response == null) {
                super.deliverResponse(StringDecryptor.decrypt(""));
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                // optInt yields 0 when the field is missing or not numeric, so with expectedCode 0
                // a reply without a code still counts as success.
                int codeValue = json.optInt(StringDecryptor.decrypt(""));
                // Example: code 0 against expectedCode 0 takes this branch; code 1001 builds a
                // StarbabaServerError with error code 1001 and the reply's message field.
                if (codeValue == expectedCode) {
                    // On success, one envelope field is passed on when its text differs from a
                    // comparison string; otherwise a fixed fallback string is passed, and the
                    // inner listener parses either one as JSON.
                    if (json.optString(StringDecryptor.decrypt("")) != null &&
                            !StringDecryptor.decrypt("").equals(json.optString(StringDecryptor.decrypt("")))) {
                        super.deliverResponse(json.optString(StringDecryptor.decrypt("")));
                    } else {
                        super.deliverResponse(StringDecryptor.decrypt(""));
                    }
                } else {
                    String msg = json.optString(StringDecryptor.decrypt(""));
                    StarbabaServerError statusError = new StarbabaServerError();
                    statusError.setErrorCode(codeValue);
                    statusError.setMessage(msg);
                    // deliverError goes to the errorListener given to the constructor, which
                    // createRequest routes to deliverFailure.
                    deliverError(statusError);
                }
            } catch (Exception e) {
                // Invalid JSON, or any other exception in this block, becomes a ParseError that
                // keeps the original stack trace.
                if (AdLogger.isLoggingEnabled()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }
    }

    public static class ApiRequestBuilder extends BaseRequestBuilder<ApiRequest, JSONObject> {

        public ApiRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public ApiRequest build() {
            // After build, body is never null.
            if (body == null) {
                body = new JSONObject();
            }
            // A null url fails the build with IllegalArgumentException; an empty url is not
            // rejected here.
            if (url == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            return new ApiRequest(this);
        }
    }

}
