/*
 * Sends a user's feedback message as JSON through a shared JsonRequestClient and reports progress
 * on the default EventBus. A single instance is built lazily from the first caller's context.
 * submitFeedback posts status 1 before sending, then 2 on a response or 3 on an error. sendPayload
 * hands a JSON object to the client's cache under a flag.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackManager {


    public static final String TAG = StringDecryptor.decrypt(""); 
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile FeedbackManager instance = null;
    private JsonRequestClient sender;
    private Context appContext;


    private FeedbackManager(Context context) {
        // Later calls with other contexts reuse this application context and client.
        this.appContext = context.getApplicationContext();
        this.sender = new JsonRequestClient(context);
    }

    public static FeedbackManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager(context);
                }
            }
        }
        return instance;
    }

    public void submitFeedback(String message) {
        EventBus.getDefault().post(new FeedbackStatusEvent(1));
        try {
            JSONObject payload = new JSONObject();
            payload.put( StringDecryptor.decrypt(""), message); 

            sender.postJson(payload,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            EventBus.getDefault().post(new FeedbackStatusEvent(2));
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            EventBus.getDefault().post(new FeedbackStatusEvent(3));
                        }
                    });
        } catch (JSONException je) {
            // If building the payload fails, no request is sent and neither 2 nor 3 is posted, so
            // listeners last saw status 1.
            AdLogger.logThrowable(TAG, je);
            je.printStackTrace();
        }
    }

    public void sendPayload(String flag,JSONObject jsonObject ){
        sender.cacheJson(flag, jsonObject);
    }

}
