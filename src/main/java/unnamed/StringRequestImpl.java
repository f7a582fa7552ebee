/*
 * Issues a plain-text GET through Volley and reports the result. The builder from newBuilder
 * checks that url is set before constructing the request, and createRequest then makes a
 * StringRequest. That request's listeners log method, url, the builder's body, the tag and the
 * outcome when logging is on, and then forward to the inherited listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import unnamed.net.BaseRequest;

import org.json.JSONObject;

/**
 * The response type is the raw body text; no parsing is done beyond Volley's StringRequest
 * decoding.
 */
public final class StringRequestImpl extends BaseRequest<StringRequestImpl, String> {

    public StringRequestImpl(BaseRequestBuilder<StringRequestImpl, String> builder) {
        super(builder);
    }

    /**
     * Logs the inherited body field for context only, because the GET request built below never
     * sends it.
     */
    private void notifySuccess(String responseTag, String response) {
        if (AdLogger.isLoggingEnabled()) {
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + method);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (body != null ? body.toString() : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + responseTag);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (response != null ? response.toString() : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        // A null listener means the result is logged but not delivered anywhere.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Both transport failures and HTTP error statuses reported by Volley arrive here; a null error
     * is logged with an empty message.
     */
    private void notifyError(String responseTag, VolleyError error) {
        if (AdLogger.isLoggingEnabled()) {
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + method);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (body != null ? body.toString() : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + responseTag);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (error != null ? error.getMessage() : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public Request<?> createRequest(String responseTag, JSONObject body) {
        Response.Listener<String> listener = response -> notifySuccess(responseTag, response);
        Response.ErrorListener errorListener = error -> notifyError(responseTag, error);
        return new StringRequest(Request.Method.GET, url, listener, errorListener);
    }


    /**
     * Uses the shared queue that RequestQueues gives for this context.
     */
    public static BaseRequest.BaseRequestBuilder<StringRequestImpl, String> newBuilder(Context context) {
        return new StringRequestBuilder(context, RequestQueues.getRequestQueue(context));
    }

    public static class StringRequestBuilder extends BaseRequestBuilder<StringRequestImpl, String> {
        public StringRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public StringRequestImpl build() {
            if (url == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            return new StringRequestImpl(this);
        }
    }
}
