/*
 * Loads an interactive ad and sends fire-and-forget tracking requests. requestAd posts the request
 * body through ApiClient3. The success listener reads one field of the response into an HdAdBean
 * and passes the ad to the callback only when the bean exists and has a jump protocol. Every
 * failure path, whether a bad bean or a network error, goes through deliverResult, which logs the
 * message and then posts onError to the UI thread. sendTrackingRequest sends an empty GET through
 * the shared RequestQueues queue and only logs the outcome. One lazily created instance, holding
 * the application context, serves the whole process.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xiang.yun.component.beans.HdAdBean;
import com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;

import org.json.JSONObject;

/**
 * 互动广告加载器
 */
public class HdAdLoader {
    
    private static final String logTag = StringDecryptor.decrypt("");
    /**
     * The field is volatile so that threads reading it outside the synchronized block in
     * getInstance see a fully constructed object.
     */
    private static volatile HdAdLoader instance;
    private Context context;
    
    // 网络客户端，用于发送广告请求
    private final ApiClient3 requestClient;
    
    private HdAdLoader(Context context) {
        // Using the application context keeps the long-lived singleton from holding an Activity.
        // The client and the tracking queue both use this context.
        this.context = context.getApplicationContext();
        this.requestClient = new ApiClient3(this.context);
    }
    
    /**
     * Only the context from the first call is used. Contexts passed to later calls are ignored
     * once the instance exists.
     */
    public static HdAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 请求互动广告
     *
     * @param requestBody 请求参数
     * @param callback 互动广告回调
     */
    public void requestAd(String requestBody, HdAdCallback callback) {
        // 发送请求
        requestClient.postJson(requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // 解析应答数据
                String dataField = StringDecryptor.decrypt("");
                // The bean is parsed from the string value of a single named field, not from the
                // whole response object.
                HdAdBean bean = JSON.parseObject(response.optString(dataField), HdAdBean.class);
                
                // 数据校验
                if (bean == null) {
                    deliverResult(callback, StringDecryptor.decrypt(""));
                    return;
                }
                
                // A bean without a jump protocol counts as a failure, so onAdLoaded only receives
                // beans that have one.
                if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    deliverResult(callback, StringDecryptor.decrypt(""));
                    return;
                }
                
                // 数据有效，回调成功
                if (callback != null) {
                    // The success callback is posted to the UI thread, the same thread
                    // deliverResult uses for onError.
                    ThreadUtils2.runInUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is handed to HdAdData as well as being notified with
                            // it.
                            HdAdData adData = new HdAdData(bean, callback);
                            callback.onAdLoaded(adData);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A VolleyError may have no detail message, in which case null is passed on to the
                // log and to onError unchanged.
                deliverResult(callback, error.getMessage());
            }
        });
    }
    
    /**
     * 传递错误结果给回调
     *
     * @param callback 回调
     * @param errorMsg 错误信息
     */
    private void deliverResult(HdAdCallback callback, String errorMsg) {
        // The message is logged before the null check, so failures are recorded even when there is
        // no callback.
        AdLogger.logPlain(null, errorMsg);
        if (callback == null) return;
        
        ThreadUtils2.runInUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorMsg);
            }
        });
    }
    
    /**
     * 发送上报请求
     *
     * @param reportUrl 上报URL
     */
    public void sendTrackingRequest(String reportUrl) {
        // 检查URL是否有效
        if (TextUtils.isEmpty(reportUrl)) {
            // A null or empty URL sends nothing and logs nothing.
            return;
        }
        
        // 创建GET请求（空参数）
        JSONObject requestParams = new JSONObject();
        // The response is only logged, and no result reaches the caller of sendTrackingRequest.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                reportUrl,
                requestParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // 上报成功，记录日志
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // 上报失败，记录错误信息
                        String errorMsg = StringDecryptor.decrypt("") + error.getMessage();
                        AdLogger.logPlain(StringDecryptor.decrypt(""), errorMsg);
                    }
                }
        );
        
        // 将请求添加到队列
        RequestQueue queue = RequestQueues.getRequestQueue(context);
        // Tracking requests go through the shared queue from RequestQueues, not through the
        // ApiClient3 used for ad requests.
        queue.add(request);
    }
}
