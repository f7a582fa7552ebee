/*
 * A singleton client that builds signed URLs and talks to the stat endpoint. Every URL passes
 * through the buildUrl override, which gives AdRequestParams.buildSignature the stat URL, this
 * client's API path and the requested path. requestSigned builds a method path from the product
 * id, the app secret or channel, and an optional action. It fetches that path with
 * StringRequestImpl and unwraps one nested JSON object from the reply. reportEvent posts an event
 * and only logs the result.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 extends BaseApiClient {

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe.
     */
    public static class InstanceHolder {
        private static final ApiClient2 instance;

        static {
            instance = new ApiClient2();
        }

        private InstanceHolder() {
        }

        public static ApiClient2 getInstance() {
            return instance;
        }
    }

    /**
     * The constructor is public, so other instances can exist beside the singleton. All of them
     * use the SdkCore application context.
     */
    public ApiClient2() {
        super(SdkCore.getApplication());
    }

    public static ApiClient2 getInstance() {
        return ApiClient2.InstanceHolder.getInstance();
    }

    @Override
    public String getApiPath() {
        return StringDecryptor.decrypt("");
    }


    public void requestSigned(String action, Response.Listener<JSONObject> listener, final Response.ErrorListener error) {
        String appSecret = SdkCore.getAppSecret();
        // A null or empty app secret is replaced by the channel value in the signed path.
        if (TextUtils.isEmpty(appSecret)) {
            appSecret = SdkCore.getChannel();
        }
        String method = StringDecryptor.decrypt("")
                + SdkCore.getConfig().getProductId()
                + StringDecryptor.decrypt("")
                + appSecret;

        // The action segment is appended only for a non-null, non-empty action.
        if (!TextUtils.isEmpty(action)) {
            method = method + StringDecryptor.decrypt("") + action;
        }

        final String requestUrl = buildUrl(method);
        StringRequestImpl.newBuilder(SdkCore.getApplication())
                .url(requestUrl)
                .success(response -> {

                    try {
                        // optJSONObject returns null when the key is missing or is not an object.
                        // In that case the code falls through to the error callback.
                        JSONObject resData = new JSONObject(response).optJSONObject(StringDecryptor.decrypt(""));
                        if (resData != null) {
                            listener.onResponse(resData);
                            return;
                        }
                    } catch (JSONException ex) {
                        // 解析失败时按错误回调处理
                    }

                    // Reached both for a missing object and for a reply that is not JSON. Each
                    // successful HTTP response therefore triggers exactly one of the listener or
                    // error callbacks.
                    error.onErrorResponse(new VolleyError(StringDecryptor.decrypt("")));
                })
                .fail(error::onErrorResponse)
                .build()
                .request();
    }

    @Override
    public String buildUrl(String paths) {
        // The signature builder receives the stat base URL, getApiPath and the given path, in that
        // order.
        return AdRequestParams.buildSignature(AdRequestParams.getStatUrl(), getApiPath(), paths);
    }

    /**
     * 上报事件数据，data 为空时不上报该字段
     */
    public void reportEvent(String eventType, String data, String actionSrc) {
        String requestUrl = buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject eventBody = new JSONObject();
            eventBody.put(StringDecryptor.decrypt(""), eventType);
            // TextUtils.isEmpty covers both null and "", and either one leaves the data key out of
            // the body.
            if (!TextUtils.isEmpty(data)) {
                eventBody.put(StringDecryptor.decrypt(""), data);
            }
            eventBody.put(StringDecryptor.decrypt(""), actionSrc);
            // The caller supplies no callbacks, so success and failure are only written to the
            // log.
            newRequestBuilder().url(requestUrl)
                    .json(eventBody)
                    .success(response -> AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))
                    .fail(error -> AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + error.getMessage()))
                    .retryCount(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Catches JSONException from the puts and anything thrown while building or sending
            // the request. The caller is never told.
            e.printStackTrace();
        }
    }


}
