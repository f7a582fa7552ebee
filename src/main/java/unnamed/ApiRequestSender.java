/*
 * Builds and posts device-info uploads and single-event reports to URLs signed under the pay URL
 * with this module's name. uploadDeviceInfo gathers install time, user agents, optional location,
 * device setting flags and a selected URL into one JSON object. It then waits for a black-box
 * string, and sendRequest adds that string and the collected package set before posting. After
 * each upload, updateLastSyncTime stores the install time and emits a tracking event, but only
 * when the time differs from the cached copy. reportEvent posts one event and tracks it separately
 * through EventTracker4.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestSender extends BaseApiClient {
    private KeyValueStore prefs;
    /**
     * Cached copy of the stored sync value, read once in the constructor; it is zero when nothing
     * has been stored yet, because of getLongOrZero.
     */
    private long lastSyncTime;

    public ApiRequestSender(Context context) {
        super(context);
        this.prefs = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
        // Loading the value here lets updateLastSyncTime compare against memory instead of reading
        // storage on every upload.
        this.lastSyncTime = this.prefs.getLongOrZero(StringDecryptor.decrypt(""));
    }

    /**
     * Runs from the black-box callback in uploadDeviceInfo. If adding a field throws, the
     * exception is printed and the request is still posted with whatever fields were already set.
     */
    private void sendRequest(JSONObject uploadRequest, Set blackBoxResults, String uploadDeviceInfoUrl, Response.Listener<JSONObject> listener, Response.ErrorListener listener1, final long upTime, final String blackBox) {
        try {
            // A null or empty black-box string leaves its key out of the request entirely.
            if (!TextUtils.isEmpty(blackBox)) {
                uploadRequest.put(StringDecryptor.decrypt(""), blackBox);
            }
            JSONArray blankJsonArray = new JSONArray();
            int index = 0;
            // The set holds whatever the load callback in uploadDeviceInfo has added by the time
            // this runs; because it is a HashSet, the array order is arbitrary.
            for (String blackBoxResult : (Set<String>) blackBoxResults) {
                blankJsonArray.put(index++, blackBoxResult);
            }
            uploadRequest.put(StringDecryptor.decrypt(""), blankJsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full request body is logged only when debug mode is on.
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + uploadRequest.toString());
        }
        ((ApiRequest) ApiRequest.builder(context)
                .url(uploadDeviceInfoUrl)
                .params(uploadRequest)
                .listener(listener)
                .errorListener(listener1)
                .method(1)
                .build())
                .execute();
        // Runs right after execute returns and does not wait for either listener, so the stored
        // value changes even when the upload later fails.
        updateLastSyncTime(upTime);
    }

    /**
     * Only a changed value is stored and reported. For example, with a cached 0, a call with 5000
     * stores 5000 and sends one tracking event; a second call with 5000 does nothing.
     */
    private void updateLastSyncTime(long upTime) {
        if (upTime != lastSyncTime) {
            lastSyncTime = upTime;
            prefs.putLong(StringDecryptor.decrypt(""), lastSyncTime);

            JSONObject updateConfigRequest = new JSONObject();
            try {
                updateConfigRequest.put(StringDecryptor.decrypt(""), SdkCore.getAppKey());
                updateConfigRequest.put(StringDecryptor.decrypt(""), TimeFormatter.format(lastSyncTime, null));
                EventTracker3.sendJsonObject(StringDecryptor.decrypt(""), updateConfigRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the event to its own endpoint and then tracks it. Any exception is printed instead of
     * being thrown to the caller.
     */
    public void reportEvent(String event) {
        String url = resolveUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject eventRequest = new JSONObject();
            eventRequest.put(StringDecryptor.decrypt(""), true);
            eventRequest.put(StringDecryptor.decrypt(""), event);
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + event);

            ((ApiRequest) ApiRequest.builder(context)
                    .url(url)
                    .params(eventRequest)
                    .method(1)
                    .build())
                    .execute();

            // The inner try means a JSON failure while building tracking data skips only the
            // tracking call, after the post has already been queued.
            JSONObject trackData = new JSONObject();
            try {
                trackData.put(StringDecryptor.decrypt(""), SdkCore.getAppKey());
                trackData.put(StringDecryptor.decrypt(""), event);
                EventTracker4.getInstance().track(StringDecryptor.decrypt(""), trackData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resolveUrl uses this name as the module part of every signed URL.
     */
    @Override
    public String getModuleName() {
        return StringDecryptor.decrypt("");
    }

    /**
     * Both listeners are handed on to the final request. If anything throws before requestBlackBox
     * is called, the exception is printed and nothing is sent.
     */
    public void uploadDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener listener2) {
        final String uploadDeviceInfoUrl = resolveUrl(StringDecryptor.decrypt(""));
        try {
            final JSONObject uploadRequest = new JSONObject();
            // The first install time is the request field and also the value that
            // updateLastSyncTime later compares and stores.
            final long upTime = DeviceInfo3.getFirstInstallTime(context);
            uploadRequest.put(StringDecryptor.decrypt(""), upTime);

            final String webUserAgent = DeviceInfo3.getWebUserAgent();
            final String httpAgent = DeviceInfo3.getSystemPropertyValue();
            // The single-argument URLEncoder.encode uses the platform default charset, and empty
            // agents are omitted.
            if (!TextUtils.isEmpty(webUserAgent)) {
                uploadRequest.put(StringDecryptor.decrypt(""), URLEncoder.encode(webUserAgent));
            }
            if (!TextUtils.isEmpty(httpAgent)) {
                uploadRequest.put(StringDecryptor.decrypt(""), URLEncoder.encode(httpAgent));
            }
            // Location is added only when the config enables it and a last-location array exists;
            // elements 0 and 1 go under two separate keys.
            if (SdkCore.getConfig().isLocationEnabled()) {
                double[] lastLocationArray = DeviceInfo3.getLastLocation(context);
                if (lastLocationArray != null) {
                    uploadRequest.put(StringDecryptor.decrypt(""), lastLocationArray[0]);
                    uploadRequest.put(StringDecryptor.decrypt(""), lastLocationArray[1]);
                }
            }
            uploadRequest.put(StringDecryptor.decrypt(""), DeviceInfo3.isAdbEnabled(context));
            uploadRequest.put(StringDecryptor.decrypt(""), DeviceInfo3.isUnknownSourcesEnabled(context));
            uploadRequest.put(StringDecryptor.decrypt(""), NetworkUtils2.hasNetworkInterface());
            uploadRequest.put(StringDecryptor.decrypt(""), DeviceInfo3.isSimCardReady());
            // A non-empty selected URL is sent as a one-element JSON array.
            final String selectedUrl = AdStrategyManager2.getInstance().getSelectedUrl();
            if (!TextUtils.isEmpty(selectedUrl)) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(selectedUrl);
                uploadRequest.put(StringDecryptor.decrypt(""), jsonArray);
            }
            uploadRequest.put(StringDecryptor.decrypt(""), DeviceInfo3.isUsbDebugEnabled(context));
            uploadRequest.put(StringDecryptor.decrypt(""), 1);
            // The raw Set is captured by both lambdas below, so it is filled by one callback and
            // read by the other.
            final Set blackBoxResults = new HashSet();
            // The load callback ignores its flag and always adds every package that
            // getValidPackages returns.
            AdStrategyManager2.getInstance().load(context, (valid) -> blackBoxResults.addAll(AdStrategyManager2.getInstance().getValidPackages()));

            // The post happens only inside this callback, so if requestBlackBox never calls back,
            // nothing is uploaded.
            BlackBoxManager.requestBlackBox((blackBox) -> sendRequest(uploadRequest, blackBoxResults, uploadDeviceInfoUrl, listener, listener2, upTime, blackBox));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every endpoint path is signed together with the pay URL and this module's name.
     */
    @Override
    public String resolveUrl(String path) {
        return AdRequestParams.buildSignature(AdRequestParams.getPayUrl(), getModuleName(), path);
    }

}
