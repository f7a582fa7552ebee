/*
 * Holds what a Volley request needs, copied from a fluent builder, and sends it: execute turns the
 * ad service's request header into JSON text, asks the subclass to build the concrete Request from
 * it and the parameters, and adds that to the queue. The self-typed R lets each subclass's builder
 * return its own request type from build. Most builder methods are aliases that forward to a few
 * base setters, so whichever alias is called last wins.
 */
package unnamed.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdRequestParams;
import unnamed.ServiceRegistry;

/**
 * Volley 请求的泛型基类：由 {@link BaseRequestBuilder} 构建，execute() 时带上请求头交给请求队列
 *
 * @param <R> 具体请求类型
 * @param <T> 回调的响应类型
 */
public abstract class BaseRequest<R extends BaseRequest<R, T>, T> {

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final String url;
    protected final int method;
    protected final JSONObject body;
    protected final Response.Listener<T> listener;
    protected final Response.ErrorListener errorListener;
    /**
     * Stored only; execute does not apply the retry policy or the cache flag itself, that is left
     * to createRequest.
     */
    protected final RetryPolicy retryPolicy;
    protected final boolean shouldCache;
    /**
     * Set only when the builder had an array body; execute sends it in place of body.
     */
    protected JSONObject extraParams;
    protected boolean encrypted = true;
    protected int expectedCode;

    protected BaseRequest(BaseRequestBuilder<R, T> builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
        this.listener = builder.listener;
        this.errorListener = builder.errorListener;
        this.retryPolicy = builder.retryPolicy;
        this.shouldCache = builder.shouldCache;
        // The array is wrapped once, here, through AdRequestParams.wrapArray.
        if (builder.bodyArray != null) {
            this.extraParams = AdRequestParams.wrapArray(builder.bodyArray);
        }
    }

    /**
     * @param authValue 请求头（JSON 文本）
     * @param params    请求参数
     */
    public abstract Request<?> createRequest(String authValue, JSONObject params);

    public void execute() {
        // No registered service or no header gives an empty auth value rather than a failure.
        IModuleSceneAdService service = ServiceRegistry.getService(IModuleSceneAdService.class);
        JSONObject header = service != null ? service.getRequestHeader() : null;
        String authValue = header != null ? header.toString() : "";
        Request<?> request;
        try {
            // The wrapped array wins over body no matter which builder call came first.
            request = createRequest(authValue, extraParams != null ? extraParams : body);
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return;
        }
        // Each execute adds a new Request, so calling it twice sends twice.
        requestQueue.add(request);
    }

    /** 发出请求（同 execute） */
    public void send() {
        execute();
    }

    public void request() {
        execute();
    }

    public abstract static class BaseRequestBuilder<R extends BaseRequest<R, T>, T> {

        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        /**
         * POST unless method or setMethod says otherwise; url stays null until set.
         */
        protected int method = Request.Method.POST;
        protected JSONObject body;
        protected Response.Listener<T> listener;
        protected Response.ErrorListener errorListener;
        protected RetryPolicy retryPolicy;
        protected JSONArray bodyArray;
        protected boolean shouldCache = true;

        public BaseRequestBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public BaseRequestBuilder<R, T> url(String url) {
            this.url = url;
            return this;
        }

        public BaseRequestBuilder<R, T> params(JSONObject params) {
            this.body = params;
            return this;
        }

        public BaseRequestBuilder<R, T> listener(Response.Listener<T> listener) {
            this.listener = listener;
            return this;
        }

        public BaseRequestBuilder<R, T> errorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public BaseRequestBuilder<R, T> method(int method) {
            this.method = method;
            return this;
        }

        public BaseRequestBuilder<R, T> retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /** 失败后重试的次数 */
        public BaseRequestBuilder<R, T> retryCount(int count) {
            // count becomes DefaultRetryPolicy's maximum retries, with Volley's default timeout
            // and backoff multiplier; it replaces any policy set before.
            return retryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, count,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        /**
         * This and the other set, body, json, requestData, onSuccess, success, onError and fail
         * variants below only forward to url, params, listener, errorListener, method and
         * retryPolicy.
         */
        public BaseRequestBuilder<R, T> setUrl(String url) {
            return url(url);
        }

        public BaseRequestBuilder<R, T> setListener(Response.Listener<T> listener) {
            return listener(listener);
        }

        public BaseRequestBuilder<R, T> setRetryPolicy(RetryPolicy retryPolicy) {
            return retryPolicy(retryPolicy);
        }

        /** 请求是否进 Volley 的缓存 */
        public BaseRequestBuilder<R, T> setShouldCache(boolean shouldCache) {
            this.shouldCache = shouldCache;
            return this;
        }

        public BaseRequestBuilder<R, T> setParams(JSONObject params) {
            return params(params);
        }

        public BaseRequestBuilder<R, T> setBody(JSONObject params) {
            return params(params);
        }

        public BaseRequestBuilder<R, T> setRequestUrl(String url) {
            return url(url);
        }

        public BaseRequestBuilder<R, T> setResponseListener(Response.Listener<T> listener) {
            return listener(listener);
        }

        public BaseRequestBuilder<R, T> body(JSONObject params) {
            return params(params);
        }

        public BaseRequestBuilder<R, T> json(JSONObject params) {
            return params(params);
        }

        public BaseRequestBuilder<R, T> requestData(JSONObject params) {
            return params(params);
        }

        /** 以数组为请求参数（包装成对象后发出） */
        public BaseRequestBuilder<R, T> bodyArray(JSONArray array) {
            // Kept apart from params: BaseRequest wraps it and sends it instead of the params
            // object.
            this.bodyArray = array;
            return this;
        }

        public BaseRequestBuilder<R, T> onSuccess(Response.Listener<T> listener) {
            return listener(listener);
        }

        public BaseRequestBuilder<R, T> onError(Response.ErrorListener errorListener) {
            return errorListener(errorListener);
        }

        public BaseRequestBuilder<R, T> setMethod(int method) {
            return method(method);
        }

        public BaseRequestBuilder<R, T> setSuccessListener(Response.Listener<T> listener) {
            return listener(listener);
        }

        public BaseRequestBuilder<R, T> success(Response.Listener<T> listener) {
            return listener(listener);
        }

        public BaseRequestBuilder<R, T> setCallback(Response.Listener<T> listener) {
            return listener(listener);
        }

        public BaseRequestBuilder<R, T> setErrorListener(Response.ErrorListener errorListener) {
            return errorListener(errorListener);
        }

        public BaseRequestBuilder<R, T> fail(Response.ErrorListener errorListener) {
            return errorListener(errorListener);
        }

        /**
         * Each subclass builder makes its own request type, which must pass a builder to the
         * BaseRequest constructor.
         */
        public abstract R build();

        /**
         * Same as build.
         */
        public R create() {
            return build();
        }
    }
}
