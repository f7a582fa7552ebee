/*
 * Builds one process-wide Volley queue on first use, with double-checked locking. Because the
 * field is volatile, later calls can skip the lock. The inner null check stops two racing threads
 * from each building a queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局共用的 Volley 请求队列
 */
public class RequestQueues {

    private static volatile RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (RequestQueues.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }
}
