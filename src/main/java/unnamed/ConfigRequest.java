/*
 * Sends config requests to the host from AdRequestParams.getConfigUrl, with paths built by
 * buildUrl. Each call posts an empty JSON object and reports to the listeners it is given.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 向配置服务请求广告配置
 */
public class ConfigRequest extends BaseApiClient {

    public ConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return StringDecryptor.decrypt("");
    }

    /** 配置服务地址（随网络模式切换） */
    @Override
    public String getHost() {
        return AdRequestParams.getConfigUrl();
    }

    /** 配置原文（JSON） */
    public void requestConfigJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The listener gets the response JSONObject as it is, unparsed.
        newRequest()
                .url(buildUrl(StringDecryptor.decrypt("")))
                .params(new JSONObject())
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build()
                .execute();
    }

    /** 全局配置，解析为 AdConfig2 */
    public void requestGlobalConfig(Response.Listener<AdConfig2> listener, Response.ErrorListener errorListener) {
        // fastjson parses the response into AdConfig2 before the listener sees it, turning the
        // JSONObject back into text first.
        newRequest()
                .url(buildUrl(StringDecryptor.decrypt("")))
                .params(new JSONObject())
                .listener(response -> listener.onResponse(JSON.parseObject(response.toString(), AdConfig2.class)))
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build()
                .execute();
    }
}
