/*
 * Sends JSON POST requests through the base client's builder. reportEvent posts one event string,
 * and reportStats posts flags, an SDK id and a push id. Each builds its URL with buildUrl, fills a
 * JSONObject, then chains url, body, listeners and method before build and send. Results reach the
 * caller through the Volley listeners it passes in.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

// Report data to server.
public class ReportRequest extends BaseApiClient {

    private static final String TAG = StringDecryptor.decrypt("");

    private static final String ENDPOINT_PATH = StringDecryptor.decrypt("");

    public ReportRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestType() {
        return StringDecryptor.decrypt("");
    }

    // Report event
    public void reportEvent(String event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Uses its own path; ENDPOINT_PATH is used only by reportStats.
        String url = buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecryptor.decrypt(""), event);

            newRequest()
                    .url(url)
                    .body(requestBody)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            // Exceptions from filling the JSON body or building the request are logged here and
            // not rethrown, so the caller gets no exception.
            AdLogger.logThrowable(TAG, e);
        }
    }

    public void reportStats(long sdkId, int flags, int pushId, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        String url = buildUrl(ENDPOINT_PATH);

        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecryptor.decrypt(""), flags);
            // sdkId is put as a long, so large ids keep their full value in the JSON body.
            requestBody.put(StringDecryptor.decrypt(""), sdkId);
            requestBody.put(StringDecryptor.decrypt(""), pushId);

            newRequest()
                    .url(url)
                    .body(requestBody)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            AdLogger.logThrowable(TAG, e);
            e.printStackTrace();
        }
    }

}
