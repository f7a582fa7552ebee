/*
 * Holds a request's HTTP method, URL, headers, parameters and Volley retry policy. The getters
 * return the stored maps themselves, so later changes made through either reference are visible to
 * both.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import java.util.HashMap;

public class RequestConfig {
    private final int method;
    private final String url;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> params;
    /**
     * The only field that is not final.
     */
    private RetryPolicy retryPolicy;

    public RequestConfig(int method, String url, HashMap<String, String> headers, HashMap<String, Object> params, RetryPolicy retryPolicy) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.retryPolicy = retryPolicy;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getMethod() {
        return method;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }
}
