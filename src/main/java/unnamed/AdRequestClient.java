/*
 * Builds JSON event reports and sends them to URLs built from this client's API path, using the
 * request builder inherited from BaseApiClient. Each of the three submit methods wraps the
 * caller's data in a fresh envelope object. It then logs the envelope, or in submitEncrypted logs
 * it only in debug mode. Finally it sends the request with the same timeout and retry settings and
 * hands the outcome straight to the caller's listener or error listener. submitEncrypted differs
 * in that it AES-encrypts the payload and falls back to the raw data if encryption or writing the
 * encrypted value throws.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.blankj.utilcode.util.JsonUtils;
import com.xiang.yun.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求类
 */
public class AdRequestClient extends BaseApiClient {

    /**
     * Log tag shared by every log call in this class.
     */
    private final static String TAG = StringDecryptor.decrypt("");

    public AdRequestClient(Context context) {
        super(context);
    }

    @Override
    public String getApiPath() {
        // The API path is produced by StringDecryptor each time the base class asks for it.
        return StringDecryptor.decrypt("");
    }

    public void submitEvent(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String requestUrl = buildRequestUrl(StringDecryptor.decrypt(""));

        JSONObject eventBody = new JSONObject();
        try {
            // A JSONException is only printed, so the request is still sent with whatever keys
            // were written before the failure.
            eventBody.put(StringDecryptor.decrypt(""), true);
            eventBody.put(StringDecryptor.decrypt(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdLogger.logChunkedWarning(TAG, JsonUtils.formatJson(eventBody.toString()));

        // Volley grows the timeout by timeout times multiplier on each retry, so the first attempt
        // gets 15000 ms and the single retry gets 15000 + 15000 * 1.0 = 30000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        newRequestBuilder()
                .url(requestUrl)
                .json(eventBody)
                .retryPolicy(retryPolicy)
                .success(listener)
                .fail(errorListener)
                .retryCount(1)
                .build()
                .request();


    }

    /**
     * 对上报的数据进行加密
     */
    public void submitEncrypted(String eventType, JSONObject data,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String requestUrl = buildRequestUrl(StringDecryptor.decrypt(""));

        JSONObject eventBody = new JSONObject();
        try {
            // The event type is written first, so it is present even when encryption fails below.
            eventBody.put(StringDecryptor.decrypt(""), eventType);
            // With null data no payload key and no flag key are written, and the body carries only
            // the event type.
            if (data != null) {
                // If encrypt or the following put throws, control jumps to the catch. The flag at
                // the next put is then never written, and the raw data is stored instead.
                String encData = AESUtils.encrypt(data.toString());
                eventBody.put(StringDecryptor.decrypt(""), encData);
                eventBody.put(StringDecryptor.decrypt(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fallback: the unencrypted data is placed in the body so the event is still
                // delivered.
                eventBody.put(StringDecryptor.decrypt(""), data);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Unlike submitEvent, this method logs only in debug mode, and it logs the plaintext data
        // rather than the encrypted body.
        if (SdkCore.isDebugEnabled() && data != null) {
            try {
                JSONObject debug = new JSONObject();
                debug.put(StringDecryptor.decrypt(""), eventType);
                debug.put(StringDecryptor.decrypt(""), data);
                AdLogger.logChunkedWarning(TAG, JsonUtils.formatJson(debug.toString()));
            } catch (Exception ignore) { }
        }

        final DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        newRequestBuilder()
                .url(requestUrl)
                .json(eventBody)
                .retryPolicy(retryPolicy)
                .success(listener)
                .fail(errorListener)
                .retryCount(1)
                .build()
                .request();
    }

    /**
     * 不对上报的数据进行加密
     */
    public void submitPlain(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String requestUrl = buildRequestUrl(StringDecryptor.decrypt(""));

        JSONObject eventBody = new JSONObject();
        try {
            // The plain envelope holds only the data key, without the true flag that submitEvent
            // adds.
            eventBody.put(StringDecryptor.decrypt(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdLogger.logChunkedWarning(TAG, JsonUtils.formatJson(eventBody.toString()));

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        newRequestBuilder()
                .url(requestUrl)
                .json(eventBody)
                .retryPolicy(retryPolicy)
                .success(listener)
                .fail(errorListener)
                .retryCount(1)
                .build()
                .request();

    }



}
