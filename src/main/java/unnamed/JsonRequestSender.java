/*
 * Builds and sends a Volley JSON request whose body carries signed common parameters and whose
 * payload wraps the caller's object or array. A Builder from newBuilder or create collects url,
 * method, params and listeners, and build() checks them and copies them into public fields.
 * sendRequest or sendOpenSignRequest then runs generateSignedBody, buildParams and buildRequest in
 * that order before adding the request to the queue. The response and error callbacks log the
 * exchange through AdLogger and then hand off to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestSender {

    public static final String LOG_TAG = StringDecryptor.decrypt("");

    /**
     * Public and mutable: the send methods read these fields at call time, so changing one after
     * build() alters later requests.
     */
    public Context context;

    public int method;

    @NonNull
    public String url;

    /**
     * Set to an empty JSONObject by build() when none was given.
     */
    public JSONObject params;

    public JSONArray paramsArray;

    public Response.Listener<JSONObject> successListener;

    public Response.ErrorListener errorListener;

    public RequestQueue requestQueue;

    public DefaultRetryPolicy retryPolicy;

    /**
     * Passed unchanged to ApiJsonRequest; it is 0 when never set.
     */
    public int timeout;

    /**
     * Copies each builder setting once, so later builder changes do not reach this sender.
     */
    public JsonRequestSender(Builder builder) {
        params = Builder.getParams(builder);
        paramsArray = Builder.getParamsArray(builder);
        url = Builder.getUrl(builder);
        successListener = Builder.getSuccessListener(builder);
        errorListener = Builder.getErrorListener(builder);
        context = Builder.getContext(builder);
        retryPolicy = Builder.getRetryPolicy(builder);
        requestQueue = Builder.getRequestQueue(builder);
        method = Builder.getMethod(builder);
        timeout = Builder.getTimeout(builder);
    }


    public static class Builder {

        private Context context;

        private int method = Request.Method.POST;

        private String url;

        private JSONObject params;

        private JSONArray paramsArray;

        private Response.Listener<JSONObject> successListener;

        private Response.ErrorListener errorListener;

        private RequestQueue requestQueue;

        private DefaultRetryPolicy retryPolicy;

        private int timeout = 0;


        /**
         * Private, so builders come only from create, which also binds the RequestQueue that the
         * send methods add to.
         */
        private Builder(Context context) {
            this.context = context;
        }

        public static Builder create(Context context, RequestQueue requestQueue) {
            Builder builder = new Builder(context);
            builder.requestQueue = requestQueue;
            return builder;
        }


        public Builder setParamsArray(JSONArray paramsArray) {
            this.paramsArray = paramsArray;
            return this;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /**
         * These static getters are how the JsonRequestSender constructor reads the builder's
         * private fields.
         */
        public static DefaultRetryPolicy getRetryPolicy(Builder builder) {
            return builder.retryPolicy;
        }

        public static JSONArray getParamsArray(Builder builder) {
            return builder.paramsArray;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static Response.ErrorListener getErrorListener(Builder builder) {
            return builder.errorListener;
        }

        public static int getMethod(Builder builder) {
            return builder.method;
        }

        public static JSONObject getParams(Builder builder) {
            return builder.params;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static Response.Listener getSuccessListener(Builder builder) {
            return builder.successListener;
        }

        public static RequestQueue getRequestQueue(Builder builder) {
            return builder.requestQueue;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }


        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * A missing params becomes an empty object so logging and buildParams have something to
         * wrap, while a null url is rejected with IllegalArgumentException.
         */
        public JsonRequestSender build() {
            if (params == null) {
                params = new JSONObject();
            }
            if (null == url) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            return new JsonRequestSender(this);
        }
    }


    /**
     * Logs method, url, params, the sent body and the response, using an empty string for null
     * params or a null response. It then forwards to successListener; with no listener, the
     * response goes no further than the log.
     */
    private void handleResponse(String bodyBeforeSending, JSONObject response) {
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt(""));
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt(""));
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + method);

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + url);

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + (params != null ? params.toString() : ""));

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + bodyBeforeSending);

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + (response != null ? response.toString() : ""));

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt(""));

        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    /**
     * Does the same logging as handleResponse but with the error's message, then forwards to
     * errorListener if one is set.
     */
    private void handleError(String bodyBeforeSending, VolleyError error) {
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt(""));
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt(""));
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + method);

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + url);

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + (params != null ? params.toString() : ""));

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + bodyBeforeSending);

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + (error != null ? error.getMessage() : ""));

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt(""));

        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }


    /**
     * Supplies the queue from RequestQueues.getRequestQueue(context), so callers only pass a
     * context.
     */
    public static Builder newBuilder(Context context) {

        return Builder.create(context, RequestQueues.getRequestQueue(context));
    }



    /**
     * 创建具体Request 子类实例
     * @param bodyBeforeSending 最终的请求体字符串，用于日志输出
     */
    public Request<?> buildRequest(String bodyBeforeSending, JSONObject params) {
        // The lambdas capture bodyBeforeSending so the callbacks can log the exact body that was
        // sent.
        Request<JSONObject> request = new ApiJsonRequest(method, url, params, bodyBeforeSending,
                response -> handleResponse(bodyBeforeSending, response),
                error -> handleError(bodyBeforeSending, error),
                timeout);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Without a caller policy this gives a 10 s initial timeout, one retry and backoff
            // multiplier 1.0, so Volley gives the retry 10 000 + 10 000 × 1.0 = 20 000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10_000, 1, 1.0f));
        }
        // 记录请求信息
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt(""));
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt(""));
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + method);

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + url);

        // Logs paramsArray whenever it is non-null, otherwise the object params.
        if (paramsArray != null) {
            AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + paramsArray.toString());
        } else {
            AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + (this.params != null ? this.params.toString() : ""));
        }

        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt("") + bodyBeforeSending);
        AdLogger.logChunkedError(LOG_TAG, StringDecryptor.decrypt(""));

        return request;
    }


    /**
     * 生成签名后的body  字符串
     */
    public String generateSignedBody(boolean openSign) throws JSONException {
        // The body holds only the common parameters plus timestamp and sign; the caller's params
        // travel separately through buildParams.
        JSONObject newParams = AdRequestParams.buildCommonParams(context);
        // The timestamp is added before signing so the sign covers it, and each call yields a
        // fresh timestamp and therefore a fresh sign.
        newParams.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
        String sign = openSign ? EncodeUtils.generateOpenSign(newParams) : EncodeUtils.generateSign(newParams);
        // The sign is added after it is computed, so it is not part of its own input;
        // RequestSigner then sees the finished object.
        newParams.put(StringDecryptor.decrypt(""), sign);
        RequestSigner.signRequest(newParams);
        // Request发出前  最终body字符串
        return newParams.toString();
    }


    /**
     * 发送Json请求
     */
    public final void sendRequest() {
        // A JSONException while building the body is printed and nothing is queued.
        try {

            Request<?> request = buildRequest(generateSignedBody(false), buildParams());
            // Volley runs the request off the calling thread and reports back through the
            // handleResponse or handleError lambdas.
            requestQueue.add(request);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 使用OpenSign签名发送Json请求
     */
    public final void sendOpenSignRequest() {
        try {
            // Same as sendRequest except that the body is signed with
            // EncodeUtils.generateOpenSign.
            Request<?> request = buildRequest(generateSignedBody(true), buildParams());
            requestQueue.add(request);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 确定最终使用JsonObject还是JsonArray   作为请求的参数  包装为common参数对象
     */
    public JSONObject buildParams() {
        // A non-empty paramsArray wins; a null or empty array falls back to params, so an empty
        // JSONArray never replaces the object payload.
        return paramsArray != null && paramsArray.length() > 0 ? AdRequestParams.wrapArray(paramsArray) : AdRequestParams.wrapParams(params);
    }


}
