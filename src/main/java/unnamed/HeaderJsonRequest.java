/*
 * A Volley JSON request that sends device information and caller-supplied headers together as one
 * JSON-encoded header. When no retry policy is given, it uses a single 10-second attempt. It also
 * converts responses whose success flag is not true into CommonServerError. Volley calls
 * getHeaders to build the outgoing request, then calls deliverResponse or deliverError.
 * deliverResponse logs the URL, body and response, then either forwards the response to the
 * listener or builds a server error and routes it through deliverError. deliverError notifies the
 * error listener first and then logs. These callbacks read the URL, body and header map that the
 * constructor stores.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.telravik.tool.network.volley.CommonServerError;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带请求头的JSON请求类
 * 扩展了 JsonObjectRequest，添加了自定义请求头和服务端错误处理
 */
public class HeaderJsonRequest extends JsonObjectRequest {

    // 自定义请求头
    private final HashMap<String, String> extraHeaders;

    // 请求URL（用于日志）
    private String requestUrl;

    // 请求体（用于日志）
    private JSONObject requestBody;

    /**
     * 构造函数
     *
     * @param method 请求方法（GET, POST等）
     * @param url 请求地址
     * @param jsonRequest 请求体
     * @param headers 自定义请求头
     * @param retryPolicy 重试策略（可为null，使用默认策略）
     * @param listener 成功监听器
     * @param errorListener 错误监听器
     */
    public HeaderJsonRequest(int method, String url, JSONObject jsonRequest,
                             HashMap<String, String> headers, RetryPolicy retryPolicy,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        // The caller's map is kept by reference, so changes made to it before Volley calls
        // getHeaders are reflected in what is sent.
        this.extraHeaders = headers;
        this.requestUrl = url;
        this.requestBody = jsonRequest;

        // 设置重试策略
        if (retryPolicy == null) {
            applyDefaultRetryPolicy();
        } else {
            setRetryPolicy(retryPolicy);
        }
    }

    /**
     * 应用默认重试策略
     * 超时时间：10秒
     * 重试次数：0次
     */
    private void applyDefaultRetryPolicy() {
        // 2000 * 5 gives a 10000 ms timeout. With zero retries only one attempt is made, so the
        // backoff multiplier never takes effect.
        DefaultRetryPolicy defaultPolicy = new DefaultRetryPolicy(
                2000 * 5,  // 超时时间
                0,         // 重试次数
                0F         // 退避乘数
        );
        setRetryPolicy(defaultPolicy);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * 处理错误响应
     * 记录详细的错误日志
     */
    @Override
    public void deliverError(VolleyError error) {
        // The parent is called first, so the error listener is notified before the log line is
        // built from the URL, extra headers and error text.
        super.deliverError(error);

        // 记录错误日志
        String errorLog = String.format(
                StringDecryptor.decrypt(""),
                requestUrl,
                extraHeaders,
                error.toString()
        );
        Logger2.logPairDebug(StringDecryptor.decrypt(""), errorLog);
    }

    /**
     * 获取HTTP请求头
     * 将设备信息和自定义请求头合并
     *
     * @return 包含所有请求头的Map
     */
    @Override
    public Map<String, String> getHeaders() {
        // 获取设备信息
        JSONObject deviceInfo = ApiParams.buildDeviceInfo(Utils.getApp());

        // 检查设备信息是否为空
        if (deviceInfo == null) {
            // When no device info is available, the request reports an error, cancels itself, and
            // returns an empty map rather than null.
            deliverError(new VolleyError(StringDecryptor.decrypt("")));
            cancel();
            return new HashMap<>();
        }

        // 合并自定义请求头
        if (extraHeaders != null) {
            Set<String> headerKeys = extraHeaders.keySet();
            for (String key : headerKeys) {
                try {
                    // JSONObject.put replaces existing keys, so an extra header overrides a
                    // device-info field with the same name. An entry that throws is skipped, and
                    // the remaining entries are still merged.
                    deviceInfo.put(key, extraHeaders.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // 构建请求头Map
        Map<String, String> headers = new HashMap<>();
        // All device fields and extra headers travel as one JSON string in a single header, not as
        // separate HTTP headers.
        String headerJson = deviceInfo.toString();

        // 记录请求头日志
        String headerLog = StringDecryptor.decrypt("") + headerJson;
        Logger2.logPairDebug(StringDecryptor.decrypt(""), headerLog);

        headers.put(StringDecryptor.decrypt(""), headerJson);
        return headers;
    }

    /**
     * 处理成功响应
     * 响应标记为失败时转为服务端错误
     */
    @Override
    public void deliverResponse(JSONObject response) {
        // 记录请求日志
        String urlLog = StringDecryptor.decrypt("") + requestUrl;
        Logger2.logPairDebug(StringDecryptor.decrypt(""), urlLog);

        // 记录请求体日志
        if (requestBody != null) {
            String bodyLog = StringDecryptor.decrypt("") + requestBody.toString();
            Logger2.logPairDebug(StringDecryptor.decrypt(""), bodyLog);
        }

        // 记录响应日志
        String respLog = StringDecryptor.decrypt("") + response.toString();
        Logger2.logPairDebug(StringDecryptor.decrypt(""), respLog);

        // 检查响应状态
        String successKey = StringDecryptor.decrypt("");
        // optBoolean returns false when the flag is missing or cannot be read as a boolean, so
        // such responses are treated as failures.
        if (response.optBoolean(successKey)) {
            // 请求成功，调用父类方法
            super.deliverResponse(response);
        } else {
            // 请求失败，解析错误信息
            int levelCode = response.optInt(StringDecryptor.decrypt(""));
            int errCode = response.optInt(StringDecryptor.decrypt(""));
            String errToast = response.optString(StringDecryptor.decrypt(""));

            // 创建错误对象
            CommonServerError serverError = new CommonServerError(response.toString());
            serverError.setCode(levelCode);
            // optInt gives 0 for a missing field, and a zero error code falls back to the level
            // code. For example, level 500 with error 0 gives errorCode 500, while level 500 with
            // error 1002 gives 1002.
            serverError.setErrorCode(errCode == 0 ? levelCode : errCode);
            serverError.setToastMsg(errToast);

            // 传递错误
            deliverError(serverError);
        }
    }
}
