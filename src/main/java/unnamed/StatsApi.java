/*
 * Sends statistics requests to the base URL from getBaseUrl: a startup call, a usage-duration
 * report and an event report. Each method builds its URL from a path and fills a JSONObject body.
 * It then builds and sends a request through newRequest, and the caller's listeners receive the
 * response or the error. Exceptions thrown while building or sending are logged and printed, not
 * rethrown, so the error listener is not called for them.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.net.BaseRequest;

public class StatsApi extends BaseApiClient {

    private final String logTag = getClass().getSimpleName();

    public StatsApi(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }

    public void postStartup(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));
        try {
            // The startup call attaches an empty body and goes out with GET.
            JSONObject obj = new JSONObject();
            BaseRequest.BaseRequestBuilder<ApiRequest, JSONObject> request = newRequest();
            request.url(url)
                    .body(obj)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.GET)
                    .build()
                    .send();
        } catch (Exception e) {
            // Catching Exception covers JSONException from put as well as anything thrown while
            // building or sending.
            AdLogger.logThrowable(logTag, e);
            e.printStackTrace();
        }
    }

    public void postDuration(int time, int launchCount, String source, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject obj = new JSONObject();
            // The body carries the duration, the launch count and the source, and the request goes
            // out with PUT.
            obj.put(StringDecryptor.decrypt(""), time);
            obj.put(StringDecryptor.decrypt("") , launchCount);
            obj.put(StringDecryptor.decrypt("") , source);
            BaseRequest.BaseRequestBuilder<ApiRequest, JSONObject> request = newRequest();
            request.url(url)
                    .body(obj)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.PUT)
                    .build()
                    .send();
        } catch (Exception e) {
            AdLogger.logThrowable(logTag, e);
            e.printStackTrace();
        }
    }

    public void postEvent(int eventId, int times, String des, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decrypt(""), eventId);

            // times is included only when it is positive, so 0 or a negative value leaves that
            // field out of the body.
            if (times > 0) {
                obj.put(StringDecryptor.decrypt(""), times);
            }

            // With org.json, putting a null des removes that key instead of storing null.
            obj.put(StringDecryptor.decrypt(""), des);
            BaseRequest.BaseRequestBuilder<ApiRequest, JSONObject> request = newRequest();
            request.url(url)
                    .body(obj)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            AdLogger.logThrowable(logTag, e);
            e.printStackTrace();
        }
    }
}
