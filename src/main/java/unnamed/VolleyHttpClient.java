/*
 * Volley request engine that merges a fixed JSON object into each request's parameters before
 * sending. sendRequest adds every JSON field that the builder's parameter map lacks, using a new
 * map when the request has none. It then rebuilds the RequestConfig with the same method, URL,
 * headers and retry policy and hands it to the base engine.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.telravik.tool.network.response.IResponse;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The Volley engine for one request whose body carries the given JSON fields besides the parameters
 * added on the request builder.
 */
public class VolleyHttpClient extends VolleyRequestEngine {
    private final JSONObject body;

    public VolleyHttpClient(JSONObject body) {
        super(Utils.getApp());
        this.body = body;
    }

    @Override
    public <T> RequestHandle sendRequest(RequestConfig requestConfig, IResponse<T> iResponse) {
        HashMap<String, Object> params = requestConfig.getParams() != null ? requestConfig.getParams() : new HashMap<>();
        if (body != null) {
            Iterator<String> keys = body.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Builder parameters win on a clash. For example, params {page: 2} and body {page:
                // 1, uid: 7} are sent as page 2 and uid 7.
                if (!params.containsKey(key)) {
                    params.put(key, body.opt(key));
                }
            }
        }
        RequestConfig withBody = new RequestConfig(requestConfig.getMethod(), requestConfig.getUrl(),
                requestConfig.getHeaders(), params, requestConfig.getRetryPolicy());
        return super.sendRequest(withBody, iResponse);
    }
}
