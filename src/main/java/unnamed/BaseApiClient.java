/*
 * Base for business API clients: it builds signed service URLs and hands out request builders
 * bound to the stored context. A subclass names its service by overriding one of nine name hooks.
 * buildUrl takes the first non-null one, in a fixed order, and joins it with the current host and
 * a path through AdRequestParams.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import unnamed.net.BaseRequest;

/**
 * 各业务接口客户端的基类，持有 Context
 */
public abstract class BaseApiClient {

    protected final Context context;

    public BaseApiClient(Context context) {
        this.context = context;
    }

    /** 请求的附加标签，没有时为 null */
    public String getExtraTag() {
        return null;
    }

    /** 业务服务名：子类以下面几个名字之一覆写 */
    public String getTag() {
        // All name hooks return null here; a subclass overrides one of them.
        return null;
    }

    public String getBaseUrl() {
        return null;
    }

    public String getApiPath() {
        return null;
    }

    public String getTaskKey() {
        return null;
    }

    public String getModuleName() {
        return null;
    }

    public String getRequestType() {
        return null;
    }

    public String getBaseTag() {
        return null;
    }

    public String getCacheKey() {
        return null;
    }

    public String getBasePath() {
        return null;
    }

    private String getServiceName() {
        // Order matters when several hooks are set: getTag wins over getBaseUrl, and so on down
        // the list. If all are null, the service name is empty.
        String[] names = {getTag(), getBaseUrl(), getApiPath(), getTaskKey(), getModuleName(),
                getRequestType(), getBaseTag(), getCacheKey(), getBasePath()};
        for (String name : names) {
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    /** 服务端地址（随网络模式切换） */
    public String getHost() {
        // Read on every call, so a network mode switch applies to the next URL built.
        return AdRequestParams.getApiBaseUrl();
    }

    public String buildUrl(String path) {
        return buildUrl(getServiceName(), path);
    }

    public String buildUrl(String serviceName, String path) {
        // AdRequestParams.buildSignature signs the URL from host, service name and path.
        return AdRequestParams.buildSignature(getHost(), serviceName, path);
    }

    public String buildRequestUrl(String path) {
        // This and resolveUrl are aliases of buildUrl(path).
        return buildUrl(path);
    }

    public String resolveUrl(String path) {
        return buildUrl(path);
    }

    /** 业务请求（加密 JSON） */
    public BaseRequest.BaseRequestBuilder<ApiRequest, JSONObject> newRequest() {
        // Builders come from ApiRequest.newBuilder with the client's context; the three methods
        // below are aliases.
        return ApiRequest.newBuilder(context);
    }

    public BaseRequest.BaseRequestBuilder<ApiRequest, JSONObject> request() {
        return newRequest();
    }

    public BaseRequest.BaseRequestBuilder<ApiRequest, JSONObject> newRequestBuilder() {
        return newRequest();
    }

    public BaseRequest.BaseRequestBuilder<ApiRequest, JSONObject> getRequestBuilder() {
        return newRequest();
    }
}
