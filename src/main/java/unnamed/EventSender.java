/*
 * Posts analytics events and user-profile properties as JSON through the request builder inherited
 * from BaseApiClient. A single instance is created lazily on SdkCore's application. Every public
 * send method funnels into send, which builds a POST to the path's URL and logs any exception
 * instead of throwing it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 把埋点事件和用户属性发往统计服务 (服务地址来自配置的服务器)
 */
public class EventSender extends BaseApiClient {

    private static final String TAG = StringDecryptor.decrypt("");

    private static volatile EventSender instance;

    public EventSender(Context context) {
        super(context);
    }

    public static EventSender getInstance() {
        if (instance == null) {
            synchronized (EventSender.class) {
                if (instance == null) {
                    // The check is repeated under the class lock so that concurrent first calls
                    // build only one instance; the field is volatile so other threads see it fully
                    // built.
                    instance = new EventSender(SdkCore.getApplication());
                }
            }
        }
        return instance;
    }

    @Override
    public String getRequestType() {
        return StringDecryptor.decrypt("");
    }

    /** 普通埋点事件 */
    public void sendTrack(String eventName, JSONObject properties) {
        try {
            // The event name and its properties are nested in one wrapper body. If building the
            // body fails, the failure is logged and nothing is sent.
            JSONObject body = new JSONObject();
            body.put(StringDecryptor.decrypt(""), eventName);
            body.put(StringDecryptor.decrypt(""), properties);
            // With null listeners, nobody is told the outcome of a tracking post.
            send(StringDecryptor.decrypt(""), body, null, null);
        } catch (Exception e) {
            AdLogger.logThrowable(TAG, e);
        }
    }

    /** 设置用户属性 */
    public void sendProfileSet(JSONObject properties, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        send(StringDecryptor.decrypt(""), properties, listener, errorListener);
    }

    /** 设置用户属性, 只在第一次有效 */
    public void sendProfileSetOnce(JSONObject properties, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        send(StringDecryptor.decrypt(""), properties, listener, errorListener);
    }

    private void send(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // Anything thrown while building or queuing the request is logged under TAG, so callers
        // are never interrupted by it.
        try {
            newRequest()
                    .url(buildUrl(path))
                    .body(body)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            AdLogger.logThrowable(TAG, e);
        }
    }
}
