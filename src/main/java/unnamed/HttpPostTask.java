/*
 * Runnable that sends a JSON POST carrying an API-key header on whichever thread runs it. It
 * reports back on the main thread through the shared static mainHandler. After the request returns
 * it posts a SuccessNotifier. If the context check fails it posts a ResultNotifier with 0, and if
 * anything throws it posts one with 1.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class HttpPostTask implements Runnable {
    public String url;
    public String apiKey;
    public String body;
    public final HttpCallback callback;
    public Context context;
    /**
     * 主线程Handler
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Post task
     *
     * @param url      the url
     * @param apiKey   the api key
     * @param body     the body
     * @param listener the listener
     * @param context  the context
     */
    public HttpPostTask(String url, String apiKey, String body, HttpCallback listener, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
        this.callback = listener;
        this.context = context;
    }

    @Override
    public void run() {
        // Catching Throwable turns a null body, a failed request or any other error into code 1,
        // so the worker thread does not crash.
        try {
            if (!com.bytedance.applog.x2.oOoOoO(context)) {
                mainHandler.post(new ResultNotifier(this, 0));
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("Content-Type", "application/json");
            params.put("X-APIKEY", apiKey);
            // The return value is ignored; getting past this call without an exception is what
            // counts as success.
            HttpClient.getInstance().post(url, body.getBytes(), params);
            mainHandler.post(new SuccessNotifier(this));
        } catch (Throwable e) {
            e.printStackTrace();
            mainHandler.post(new ResultNotifier(this, 1));
        }
    }

}
